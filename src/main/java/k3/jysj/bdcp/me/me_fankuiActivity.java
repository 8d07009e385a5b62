/*
 * Shows the feedback screen and reacts to its submit button. onCreate sets the layout and
 * registers this activity as the button's click listener.
 */
package k3.jysj.bdcp.me;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import k3.jysj.bdcp.R;

public class me_fankuiActivity extends AppCompatActivity implements View.OnClickListener{
    private Button btn_fankui;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_fankui);
        btn_fankui=(Button)findViewById(R.id.btn_fankui);
        btn_fankui.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only shows a confirmation toast; nothing on the screen is read or sent here.
        Toast.makeText(this,"提交成功",Toast.LENGTH_SHORT).show();
    }
}
