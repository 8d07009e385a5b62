/*
 * Shows a static about screen; onCreate only sets the activity_me_about_ layout.
 */
package k3.jysj.bdcp.me;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import k3.jysj.bdcp.R;

public class me_about_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_about_);
    }
}
