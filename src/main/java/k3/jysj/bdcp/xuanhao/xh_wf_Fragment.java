/*
 * A tab page that shows a help web page for the game named by the "type" argument and hides parts
 * of it. setUrl fills both url and js from type and must run before InitView, which passes js to
 * NoDivWeb and then loads url. The layout listener, its removal in onDestroyView and the Back key
 * handling work as in xh_kj_Fragment.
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

public class xh_wf_Fragment extends Fragment {
	private ProgressWebView webView;
	private WebSettings settings;
	private Window window;
	private View.OnLayoutChangeListener layoutListener;

	private String url = "";
	/**
	 * Built in setUrl and re-run by NoDivWeb on each tick of its loop.
	 */
	private String js = "";
	String type = "";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		// A null type would throw at type.equals in setUrl, before the switch is reached.
		type = getArguments().getString("type");
		setUrl();
		// Inflation comes after setUrl, but only InitView depends on url and js being ready.
		View view = inflater.inflate(R.layout.fragment_xh_wf_, container, false);
		window = getActivity().getWindow();

		InitView(view);
		webView.setOnKeyListener(new View.OnKeyListener(){

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the first Back press goes to history; when there is none, false lets the
				// activity handle it.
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
	private void setUrl()
	{
		// js starts again here, since the pager recreates this view. This unbraced if covers only
		// the banner line: ssc skips it, while buyHeader is hidden for every type.
		js = "";
		if(!type.equals("ssc"))
		js += "javascript:document.getElementsByClassName('banner')[0].style.display ='none';void(0);";
		js += "javascript:document.getElementsByClassName('buyHeader')[0].style.display ='none';void(0);";
		// A type matching no case leaves url empty, while js still holds the buyHeader statement.
		switch (type) {
		case "ssc":
			url = "http://m.159cai.com/help/sschelp.html";
			break;
		case "fc3d":
			url = "http://m.159cai.com/help/3dhelp.html";
			break;
		case "dlt":
			url = "http://m.159cai.com/help/dlthelp.html";
			break;
		case "ssq":
			url = "http://m.159cai.com/help/ssqhelp.html";
			break;
		case "pls":
			url = "http://m.159cai.com/help/p3help.html";
			break;
		case "plw":
			url = "http://m.159cai.com/help/p5help.html";
			break;
		case "qxc":
			url = "http://m.159cai.com/help/qxc.html";
			break;
		case "qlc":
			url = "http://m.159cai.com/help/qlc.html";
			break;

		default:
			break;
		}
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

		// Runs after the settings above, so any of them it sets again take its value.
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
		// NoDivWeb receives js here, which is why setUrl has to run before InitView.
		webView.setWebViewClient(new NoDivWeb(getActivity(), webView, js));
		webView.loadUrl(url);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the add in InitView; the window is stored so the same decor view is used for
		// removal.
		window.getDecorView().removeOnLayoutChangeListener(layoutListener);
	}
}
