/*
 * A WebViewClient that keeps a page's script running and routes some app links to other apps. Once
 * a page starts loading, it starts a background loop that posts to a main-thread Handler about
 * every 10 ms. Each post loads the given javascript: URL into the shared WebView. Pages with SSL
 * errors are cancelled. Links with certain app schemes are passed to another app through
 * ACTION_VIEW instead of being loaded.
 */
package k3.jysj.bdcp.webutil;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class NoDivWeb extends WebViewClient {
	private Context context;
	private WebView webView;
	/**
	 * A javascript: URL run in the page on each tick; the fragments build it from several
	 * statements, and an empty value skips the load.
	 */
	private String js;
	/**
	 * Set by the loop thread once it runs, so page loads after that point start no second loop.
	 */
	private boolean isRunning;

	public NoDivWeb(Context context, WebView webView , String js) {
		super();
		this.context = context;
		this.webView = webView;
		this.js=js;
	}
	
	@Override
	public void onPageStarted(WebView ws, String url, Bitmap b) {
		super.onPageStarted(ws, url, b);
		
		// Keep re-injecting the script so hidden elements stay hidden
		if (!isRunning) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					isRunning = true;
					// The cast requires the context passed in to be an Activity. Inside this class
					// the loop stops only when that activity reports destroyed.
					while (isRunning && !((Activity) context).isDestroyed()) {
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Posts about every 10 ms until the activity is destroyed.
						handler.sendEmptyMessage(1);

					}

				}

			}).start();
		}
	}
	private long firstTime = 0;
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

		// Cancelling refuses any page whose certificate check fails instead of proceeding with it.
		handler.cancel();
	}
	
	/**
	 * The no-argument Handler binds to the thread that builds this client (the main thread when
	 * built from a fragment's onCreateView), so loadUrl in handleMessage runs on the UI thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (js != "") {
				webView.loadUrl(js);
			}		
		};
	};
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true keeps the WebView from trying to load these schemes itself; every other
		// URL returns false and loads normally.
		if (url.startsWith("mqqopensdkapi://") || 
				url.startsWith("weixin://") || 
				url.startsWith("alipays://") || 
				url.startsWith("alipay://")) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			
			// When no installed app handles the scheme the link is dropped.
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
						
			return true;
		}
		return false;
	}
}
