/*
 * Shows a single page whose address arrives as the "url" intent extra. The page is displayed in a
 * ProgressWebView set up with DOM storage, a wide viewport, the shared MyWebSettings and a
 * NoDivWeb client. onCreate reads the extra before calling InitView, because InitView ends by
 * loading url.
 */
package k3.jysj.bdcp.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;

import java.util.ArrayList;

import k3.jysj.bdcp.R;
import k3.jysj.bdcp.webutil.MyWebSettings;
import k3.jysj.bdcp.webutil.NoDivWeb;
import k3.jysj.bdcp.webutil.ProgressWebView;

public class UrlWebActivity extends AppCompatActivity {
    private ProgressWebView webView;
    private WebSettings settings;
    private String url = "";
    private String js = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url_web);
        url = getIntent().getStringExtra("url");
        InitView();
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

        // The listener sits on the window's decor view, so it runs after every layout pass of the
        // whole screen. Each pass searches again and hides only the first matching view.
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

        webView.setWebViewClient(new NoDivWeb(UrlWebActivity.this, webView, js));
        // Loads last, after the client is set, so the first page already goes through NoDivWeb.
        webView.loadUrl(url);
    }
}
