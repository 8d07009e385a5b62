/*
 * Shows the "me" settings screen and routes taps on its rows. onCreateView inflates fragment_me,
 * and InitView binds five rows with this fragment as each one's click listener. onClick then picks
 * an action from the tapped view's id: three rows open a separate activity, and the other two only
 * show a short toast.
 */
package k3.jysj.bdcp.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import k3.jysj.bdcp.R;

public class me_Fragment extends Fragment implements View.OnClickListener {
    private LinearLayout layout_haoma, layout_qingchuhuanchun, layout_update, layout_fankui, layout_guanyu,layout_wanfa;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_me, container, false);
        InitView(v);
        return v;
    }

    /**
     * Must run on the freshly inflated view before it is returned, because onClick only fires for
     * views registered here.
     */
    private void InitView(View v) {
        layout_guanyu = (LinearLayout) v.findViewById(R.id.layout_guanyu);
        layout_haoma = (LinearLayout) v.findViewById(R.id.layout_haoma);
        layout_qingchuhuanchun = (LinearLayout) v.findViewById(R.id.layout_qingchuhuanchun);
        layout_update = (LinearLayout) v.findViewById(R.id.layout_update);
        layout_fankui = (LinearLayout) v.findViewById(R.id.layout_fankui);
        layout_haoma.setOnClickListener(this);
        layout_qingchuhuanchun.setOnClickListener(this);
        layout_update.setOnClickListener(this);
        layout_fankui.setOnClickListener(this);
        layout_guanyu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Only ids of rows registered in InitView can arrive here; any other id falls through to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.layout_fankui:
                intent = new Intent(getActivity(), me_fankuiActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_guanyu:
                intent = new Intent(getActivity(), me_about_Activity.class);
                startActivity(intent);
                break;
            case R.id.layout_haoma:
                intent = new Intent(getActivity(), me_haoma_Activity.class);
                startActivity(intent);
                break;
            // Only shows a success message; no data is removed in this code.
            case R.id.layout_qingchuhuanchun:
                Toast.makeText(getActivity(), "清除成功!", Toast.LENGTH_SHORT).show();
                break;
            // Always reports the current version as the latest; no check is made.
            case R.id.layout_update:
                Toast.makeText(getActivity(), "当前已是最新版!", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
