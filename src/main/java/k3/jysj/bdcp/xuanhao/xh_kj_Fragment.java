/*
 * A tab page that shows a web page chosen by the "type" argument in a WebView and hides parts of
 * that page. onCreateView reads type and fills url and js. InitView then configures the WebView,
 * attaches NoDivWeb with that js and loads url, so setUrl and setJs must run before InitView. A
 * window-wide layout listener, added in InitView and removed in onDestroyView, hides a view
 * carrying a fixed label. A key listener lets Back step through the WebView's history.
 */
package k3.jysj.bdcp.xuanhao;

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

public class xh_kj_Fragment extends Fragment {
	private ProgressWebView webView;
	private WebSettings settings;
	private Window window;
	/**
	 * Kept so onDestroyView can remove the same listener instance it added.
	 */
	private View.OnLayoutChangeListener layoutListener;

	private String url = "";
	private String js = "";
	String type = "";
	private void setUrl()
	{
		
		// A type matching no case leaves url empty. A null type throws here, since a String switch
		// calls hashCode on its value.
		switch (type) {
		case "ssc":
			url = "http://m.159cai.com/kjxx/kpc.html?gid=04&qici=180623095&time=2018-06-23&jiang=8,6,5,1,7";
			break;
		case "fc3d":
			url = "http://m.159cai.com/kj1/3d.html?gid=03&pid=2018167";
			break;
		case "dlt":
			url = "http://m.159cai.com/kj1/dlt.html?gid=50&pid=2018072";
			break;
		case "ssq":
			url = "http://m.159cai.com/kj1/ssq.html?gid=01&pid=2018071";
			break;
		case "pls":
			url = "http://m.159cai.com/kj1/p3.html?gid=53&pid=2018167";
			break;
		case "plw":
			url = "http://m.159cai.com/kj1/p5.html?gid=52&pid=2018167";
			break;
		case "qxc":
			url = "http://m.159cai.com/kj1/qxc.html?gid=51&pid=2018071";
			break;
		case "qlc":
			url = "http://m.159cai.com/kj1/qlc.html?gid=07&pid=2018072";
			break;

		default:
			break;
		}
	}
	private void setJs()
	{
		// Five statements in one string, each hiding the first element of a class. If a class is
		// absent from the page, its [0] is undefined and that statement throws, stopping the
		// statements after it in that pass.
		js = "javascript:document.getElementsByClassName('banner')[0].style.display ='none';void(0);";
		js += "javascript:document.getElementsByClassName('footer')[0].style.display ='none';void(0);";
		js += "javascript:document.getElementsByClassName('tz')[0].style.display ='none';void(0);";
		js += "javascript:document.getElementsByClassName('top')[0].style.display ='none';void(0);";
		js += "javascript:document.getElementsByClassName('wfjs')[0].style.display ='none';void(0);";
	}
	@Override
	public View onCreateView(
			final LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_xh_kj_,
				container, false);
		// The Bundle comes from xh_main_Activity; a missing "type" gives null, which setUrl's
		// switch cannot take.
		type = getArguments().getString("type");
		
		setUrl();
		setJs();
		// Stored for the layout listener and for onDestroyView, which both need this window's
		// decor view.
		window = getActivity().getWindow();

		InitView(view);
		webView.setOnKeyListener(new View.OnKeyListener(){

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Repeats are excluded so holding Back does not rewind several pages; goBack runs
				// only on ACTION_DOWN, while the matching ACTION_UP is still consumed below.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					if (webView != null && webView.canGoBack()) {
						if (event.getAction() == KeyEvent.ACTION_DOWN) webView.goBack();// 返回上一页面
					} else {
						return false;
					}

				} 
				// Returning true consumes every other key sent to the WebView; Back with no history
				// goes on to the activity.
				return true;
			}

		});
		return view;
	}

	private void InitView(View view) {
		webView = (ProgressWebView) view.findViewById(R.id.webView1);
		webView.setDrawingCacheEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.requestFocus();
		webView.setFocusable(true);
		webView.getSettings().setDomStorageEnabled(true);
		

		// 设置webview推荐使用的窗口
		webView.getSettings().setUseWideViewPort(true);
		webView.setDrawingCacheEnabled(true);

		MyWebSettings.GetSetting(webView);
		// Runs on every layout of the whole window until onDestroyView removes it, and hides only
		// the first view showing this text.
		getActivity().getWindow().getDecorView().addOnLayoutChangeListener(layoutListener = new View.OnLayoutChangeListener() {

			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
					int oldRight, int oldBottom) {
				ArrayList<View> outView = new ArrayList<View>();
				window.getDecorView().findViewsWithText(outView, "QQ浏览器", View.FIND_VIEWS_WITH_TEXT);
				if (outView.size() > 0) {
					outView.get(0).setVisibility(View.GONE);
				}
			}

		});
		// js is read at construction, so setJs must already have run; the client's refresh loop
		// starts when this load begins.
		webView.setWebViewClient(new NoDivWeb(getActivity(), webView, js));
		webView.loadUrl(url);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Without removal the listener would keep running on the activity window after this view
		// is gone.
		window.getDecorView().removeOnLayoutChangeListener(layoutListener);
	}
}
