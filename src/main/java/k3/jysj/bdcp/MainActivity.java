/*
 * Hosts a bottom navigation bar over one fragment container, adding the home fragment on first
 * creation. Selecting an item replaces the container with a fresh HomeFragment, a WebFragment with
 * type "zstb", or a me_Fragment. The "zjcx" item starts WebActivity instead. The back key must be
 * pressed twice within two seconds to end the process.
 */
package k3.jysj.bdcp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Toast;

import k3.jysj.bdcp.me.me_Fragment;
import k3.jysj.bdcp.view.HomeFragment;
import k3.jysj.bdcp.view.WebActivity;
import k3.jysj.bdcp.view.WebFragment;

public class MainActivity extends AppCompatActivity {
    private Context context;
    private BottomNavigationView navigation;
    private String url="";
    private boolean show=false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        initView();
    }

    private void initView(){
        navigation =  (BottomNavigationView) findViewById(R.id.navigation_view);
        //取消图片默认颜色
        navigation.setItemIconTintList(null);
        //取消bottomNavigationBar的动画效果
        OtherUtil.disableShiftMode(navigation);
        // The check avoids adding a second HomeFragment when the activity is recreated and the
        // fragment manager has already restored one.
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentcontainer) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentcontainer, new HomeFragment()).commit();
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                WebFragment webFragment = new WebFragment();
                Bundle bundle = new Bundle();
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        transaction.replace(R.id.fragmentcontainer, new HomeFragment());
                        transaction.commit();
                        break;
                    case R.id.navigation_zstb:
                        bundle.putString("type", "zstb");
                        webFragment = new WebFragment();
                        webFragment.setArguments(bundle);
                        transaction.replace(R.id.fragmentcontainer, webFragment);
                        transaction.commit();
                        break;
                    case R.id.navigation_zjcx:
                        // This branch starts an activity and never commits the transaction it
                        // began, so the visible fragment does not change.
                        Intent zjcxIntent = new Intent(context,WebActivity.class);
                        zjcxIntent.putExtra("type","zjcx");
                        startActivity(zjcxIntent);
                        break;
                    case R.id.navigation_me:
                        transaction.replace(R.id.fragmentcontainer, new me_Fragment());
                        transaction.commit();
                        break;
                }
                // Returning true marks the tapped item as selected, including zjcx, whose screen
                // opens as a separate activity.
                return true;
            }

        });
    }
    //上次按返回键的时间
    private long firstTime=0;
    /*
     * 两次按返回键的间隔小于2000毫秒时退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 判断用户是否点击了“返回键”
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: firstTime starts at 0, so the first press always shows the toast. A second
            // press 1500 ms later is within 2000 ms and exits, while one 2500 ms later shows the
            // toast again and restarts the window.
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                // 如果两次按键时间间隔大于2秒，则不退出
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                // 更新firstTime
                firstTime = secondTime;
                return true;
            } else {
                // 两次按键小于2秒时，退出应用
                System.exit(0);
            }
        }
        // Other keys and back key-up events go to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
