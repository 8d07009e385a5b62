/*
 * Shows one web page in a fragment, chosen by the "type" argument. setUrl and setjs turn the type
 * into a URL and a script string, and InitView sets up the ProgressWebView with them and loads the
 * page. A key listener on the web view maps Back onto page history. InitView also adds a layout
 * listener to the host window, and onDestroyView removes it through the window saved in
 * onCreateView.
 */
package k3.jysj.bdcp.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;

import java.util.ArrayList;

import k3.jysj.bdcp.R;
import k3.jysj.bdcp.webutil.MyWebSettings;
import k3.jysj.bdcp.webutil.NoDivWeb;
import k3.jysj.bdcp.webutil.ProgressWebView;

public class WebFragment extends Fragment {
    private ProgressWebView webView;
    private WebSettings settings;
    private String url = "";
    private String js = "";
    String type = "";
    private Context context;
    /**
     * Host window, saved in onCreateView so that onDestroyView can reach the same decor view when
     * removing layoutListener.
     */
    private Window window;
    /**
     * Holds the listener added in InitView so that the same instance can be removed; each
     * onCreateView replaces it with a new one.
     */
    private View.OnLayoutChangeListener layoutListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set and must hold "type". With no arguments this call throws, and a
        // missing key gives null, on which the switch in setUrl throws NullPointerException.
        type = getArguments().getString("type");
        // url and js must be set before InitView, which passes js to the client and loads url.
        setUrl();
        setjs();

        View v = inflater.inflate(R.layout.fragment_web, container, false);
        window =getActivity().getWindow();
        InitView(v);
        // The listener returns true for every key but a Back with no history, which goes on to
        // the activity. A Back key-down with repeat count 0 steps back in history when there is
        // some, so holding Back goes back only one page.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0) {
                    if (webView != null && webView.canGoBack()) {
                        if (event.getAction()==KeyEvent.ACTION_DOWN) webView.goBack();
                    } else {
                        return false;
                    }
                }
                return true;
            }
        });
        return v;
    }

    private void setUrl() {
        // Only "zstb" has a URL; any other type leaves url unchanged.
        switch (type) {
            case "zstb":
                url = "http://m.78500.cn/zs/";
                break;
        }
    }

    /**
     * Builds one string of three guarded hide snippets for the "zstb" page; other types add
     * nothing.
     */
    private void setjs() {
        switch (type) {
            case "zstb":
                js = js + "javascript:if (document.getElementsByClassName('reback')[0]){document.getElementsByClassName('reback')[0].style.display ='none';}void(0);";
                js = js + "javascript:if (document.getElementsByClassName('remap')[0]){document.getElementsByClassName('remap')[0].style.display ='none';}void(0);";
                js = js + "javascript:if (document.getElementsByClassName('footer')[0]){document.getElementsByClassName('footer')[0].style.display ='none';}void(0);";
                break;
        }
    }

    private void InitView(View v) {
        webView = (ProgressWebView) v.findViewById(R.id.webView1);
        webView.setDrawingCacheEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.requestFocus();//获取焦点
        webView.setFocusable(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        //支持DrawingCache
        webView.setDrawingCacheEnabled(true);
        MyWebSettings.GetSetting(webView);

        // Registered on the host activity's decor view rather than this fragment's view, until
        // onDestroyView removes it. It runs on every layout pass of the whole window and hides only
        // the first view whose text matches.
        getActivity().getWindow().getDecorView().addOnLayoutChangeListener(layoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ArrayList<View> outView = new ArrayList<>();
                //隐藏显示"QQ浏览器"的控件
                window.getDecorView().findViewsWithText(outView,
                        "QQ浏览器", View.FIND_VIEWS_WITH_TEXT);
                if (outView.size() > 0) {
                    outView.get(0).setVisibility(View.GONE);
                }
            }
        });
        webView.setWebViewClient(new NoDivWeb(getActivity(), webView, js));
        webView.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needed because the decor view belongs to the activity and outlives this view. Without
        // the removal, each recreated view would add another listener that keeps the old fragment
        // reachable.
        window.getDecorView().removeOnLayoutChangeListener(layoutListener);
    }
}
