package k3.jysj.bdcp.webutil;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class MyWebSettings {
	/**
	 * Runs JavaScript (the hiding scripts are javascript: URLs) and fits the page to the view.
	 */
	public static void GetSetting(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
	}
}
