/*
 * Builds the home screen from fragment_home: ten GridLayout tiles share this fragment as their
 * click listener. onClick maps the tapped tile's id to a type key and a target activity, then
 * starts that activity. Four tiles keep WebActivity as the target and the other six switch it to
 * xh_main_Activity. onCreateView inflates the layout, wires the tiles through initView, and then
 * places a new NewsFragment into layout_News through the child fragment manager.
 */
package k3.jysj.bdcp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k3.jysj.bdcp.R;
import k3.jysj.bdcp.xuanhao.xh_main_Activity;

/**
 * Home screen: a grid of tiles that each open WebActivity, or for the six games the number picker
 * xh_main_Activity, with a type key, plus a NewsFragment shown in layout_News.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Host activity, captured in onCreate, which runs only once the fragment is attached.
     */
    private Context context;
    private GridLayout grid_kjgg, grid_sztb, grid_mnyh, grid_btjs, grid_ssq, grid_dlt, grid_fc3d, grid_pls, grid_plw, grid_qxc;


    List<String> listImgUrl = new ArrayList<>();
    Map<Integer, String> map = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        this.context = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        initView(v);
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        NewsFragment fragment = new NewsFragment();
        // replace rather than add, so layout_News holds a single NewsFragment, and each new view
        // from onCreateView gets a fresh one that loads its news again. It is created with no
        // arguments, so NewsFragment keeps newsflag "0" and requests pageSize 3.
        transaction.replace(R.id.layout_News, fragment);
        transaction.commit();
        return v;
    }

    /**
     * Looks up the ten tiles in the inflated view and registers this fragment as the click
     * listener of each. onClick tells the tiles apart by view id, so a tile added here needs a
     * matching case there.
     */
    private void initView(View v) {
        //九宫格
        grid_kjgg = (GridLayout) v.findViewById(R.id.grid_kjgg);
        grid_sztb = (GridLayout) v.findViewById(R.id.grid_sztb);
        grid_mnyh = (GridLayout) v.findViewById(R.id.grid_mnyh);
        grid_btjs = (GridLayout) v.findViewById(R.id.grid_btjs);
        grid_ssq = (GridLayout) v.findViewById(R.id.grid_ssq);
        grid_dlt = (GridLayout) v.findViewById(R.id.grid_dlt);
        grid_fc3d = (GridLayout) v.findViewById(R.id.grid_fc3d);
        grid_pls = (GridLayout) v.findViewById(R.id.grid_pls);
        grid_plw = (GridLayout) v.findViewById(R.id.grid_plw);
        grid_qxc = (GridLayout) v.findViewById(R.id.grid_qxc);

        grid_kjgg.setOnClickListener(this);
        grid_sztb.setOnClickListener(this);
        grid_mnyh.setOnClickListener(this);
        grid_btjs.setOnClickListener(this);
        grid_ssq.setOnClickListener(this);
        grid_dlt.setOnClickListener(this);
        grid_fc3d.setOnClickListener(this);
        grid_pls.setOnClickListener(this);
        grid_plw.setOnClickListener(this);
        grid_qxc.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // These are the defaults for any id without a case: an empty type and WebActivity. For
        // example, tapping grid_dlt sets type "dlt" and the target xh_main_Activity, while
        // grid_btjs keeps WebActivity with type "btjs".
        String type = "";
        Class<?> cls = WebActivity.class;
        switch (v.getId()) {
            case R.id.grid_kjgg:
                type = "kjgg";
                break;
            case R.id.grid_sztb:
                type = "sztb";
                break;
            case R.id.grid_mnyh:
                type = "mnyh";
                break;
            case R.id.grid_btjs:
                type = "btjs";
                break;
            case R.id.grid_ssq:
                type = "ssq";
                cls = xh_main_Activity.class;
                break;
            case R.id.grid_dlt:
                type = "dlt";
                cls = xh_main_Activity.class;
                break;
            case R.id.grid_fc3d:
                type = "fc3d";
                cls = xh_main_Activity.class;
                break;
            case R.id.grid_pls:
                type = "pls";
                cls = xh_main_Activity.class;
                break;
            case R.id.grid_plw:
                type = "plw";
                cls = xh_main_Activity.class;
                break;
            case R.id.grid_qxc:
                type = "qxc";
                cls = xh_main_Activity.class;
                break;
        }
        Intent intent = new Intent(getActivity(), cls);
        // WebActivity and xh_main_Activity read this key with getStringExtra("type") and switch on it.
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
