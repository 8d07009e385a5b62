/*
 * Shows one web page chosen by the "type" extra, with a splash image over it for three seconds.
 * onCreate resolves url in setUrl and builds the script string in setJs before calling InitView,
 * since InitView hands js to the NoDivWeb client and then loads url. onKeyDown sends Back into
 * page history while there is some; otherwise it requires a second Back within two seconds before
 * ending the process.
 */
package k3.jysj.bdcp.view;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;

import java.util.ArrayList;

import k3.jysj.bdcp.R;
import k3.jysj.bdcp.webutil.MyWebSettings;
import k3.jysj.bdcp.webutil.NoDivWeb;
import k3.jysj.bdcp.webutil.ProgressWebView;

public class WebActivity extends AppCompatActivity {
    private ProgressWebView webView;
    private WebSettings settings;
    private ImageView image1;
    private String type = "";
    private String url = "";
    private String js = "";

    /**
     * Time in milliseconds of the last Back press that showed the exit toast. Its starting value
     * of 0 makes the first press always count as a first press.
     */
    private long firstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        image1 = (ImageView) findViewById(R.id.image1);
        // The Handler is created on the main thread, so the runnable hides image1 there 3000 ms
        // later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                image1.setVisibility(View.GONE);
            }
        }, 3000);
        setUrl();
        setJs();
        InitView();
    }

    private void setUrl() {
        // The launching intent must carry "type": a null value makes the String switch throw
        // NullPointerException. A type with no case leaves url unchanged.
        type = getIntent().getStringExtra("type");
        switch (type) {
            case "bifen":
                url = "https://mm.139cai.com/live";
                break;
            case "ztfy":
                url = "http://news.api.aifootball365.com/wap/ftl/list?title=%E8%B6%B3%E5%9D%9B%E9%A3%8E%E4%BA%91&keyWord=%E4%B8%96%E7%95%8C%E6%9D%AF";
                break;
            case "yuce":
                url = "https://h5.jiangduoduo.com/hd/forecast/champion?source=app";
                break;
            case "saichen":
                url = "https://m.9188.com/#/sjbssxq?tabname=1";
                break;
            case "remen":
                url = "http://m.sporttery.cn/wap/dtc/fb_league_hot.html";
                break;
            case "zhishu":
                url = "https://m.500.com/info/odds/index.shtml";
                break;
            case "basketball":
                url = "https://mm.139cai.com/live/basketball";
                break;
            case "index":
                url = "http://news.api.aifootball365.com/wap/ftl/list?title=%E8%B6%B3%E5%9D%9B%E9%A3%8E%E4%BA%91&keyWord=%E4%B8%96%E7%95%8C%E6%9D%AF";
                break;
        }
    }

    private void setJs() {
        // 隐藏返回按钮和前三个iframe
        js = js + "javascript:if (document.getElementsByClassName('back')[0]){document.getElementsByClassName('back')[0].style.display ='none';}void(0);";
        js = js + "javascript:if (document.getElementsByTagName('iframe')[0]){document.getElementsByTagName('iframe')[0].style.display ='none';}void(0);";
        js = js + "javascript:if (document.getElementsByTagName('iframe')[1]){document.getElementsByTagName('iframe')[1].style.display ='none';}void(0);";
        js = js + "javascript:if (document.getElementsByTagName('iframe')[2]){document.getElementsByTagName('iframe')[2].style.display ='none';}void(0);";
    }

    private void InitView() {
        webView = (ProgressWebView) findViewById(R.id.webView1);
        webView.setDrawingCacheEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.requestFocus();//获取焦点
        webView.setFocusable(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        //支持DrawingCache
        webView.setDrawingCacheEnabled(true);
        MyWebSettings.GetSetting(webView);

        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ArrayList<View> outView = new ArrayList<>();
                //隐藏显示"QQ浏览器"的控件
                getWindow().getDecorView().findViewsWithText(outView,
                        "QQ浏览器", View.FIND_VIEWS_WITH_TEXT);
                if (outView.size() > 0) {
                    outView.get(0).setVisibility(View.GONE);
                }
            }
        });
        webView.setWebViewClient(new NoDivWeb(WebActivity.this, webView, js));
        webView.loadUrl(url);
    }

// 监听键盘
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While history exists, every key is answered false here and never reaches super; only
        // Back acts, by going one page back.
        if (webView.canGoBack()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack(); //返回上一页面
            }
            return false;
        } else {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                // Example: with firstTime 0, a press at time 10000 differs by 10000, so the toast
                // shows and firstTime becomes 10000. A second press at 11500 differs by 1500 and
                // exits, while one at 12500 differs by 2500 and shows the toast again.
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) { // 如果两次按键时间间隔大于2秒，则不退出
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;// 更新firstTime
                    return true;
                } else { // 两次按键小于2秒时，退出应用
                    System.exit(0);
                }
            }
        }
        // Reached for keys other than Back, and for Back events that are not key-down.
        return super.onKeyDown(keyCode, event);
    }


}
