/*
 * Checks the web pages under Robolectric. WebActivity picks its page from the "type" extra and
 * hides a cover image after a delay, and its back key steps through history before the exit
 * prompt. UrlWebActivity loads its "url" extra. ProgressWebView shows and hides a progress bar as
 * a load progresses. ProgressWebView.getView() returns a platform WebView here, so its
 * ShadowWebView exposes history and client state.
 */
package k3.jysj.bdcp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import k3.jysj.bdcp.R;
import k3.jysj.bdcp.webutil.ProgressWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * The casts assume that the view is a ProgressWebView and that its inner view is an
     * android.webkit.WebView.
     */
    static ShadowWebView page(View webView) {
        return shadowOf((android.webkit.WebView) ((ProgressWebView) webView).getView());
    }

    private WebActivity web(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void webActivityLoadsTheTypesPageUnderItsCover() {
        // The "bifen" type loads the live-score page with JavaScript and overview mode switched
        // on.
        WebActivity activity = web("bifen");
        ProgressWebView webView = activity.findViewById(R.id.webView1);
        assertEquals("https://mm.139cai.com/live", webView.getUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getLoadWithOverviewMode());

        View cover = activity.findViewById(R.id.image1);
        assertEquals(View.VISIBLE, cover.getVisibility());
        // The looper clock is advanced without sleeping. The cover is still visible at 2900 ms and
        // gone at 3100 ms, so it hides somewhere in that 200 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.VISIBLE, cover.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, cover.getVisibility());
    }

    @Test
    public void backGoesThroughHistoryBeforeTheExitPrompt() {
        WebActivity activity = web("index");
        ShadowWebView page = page(activity.findViewById(R.id.webView1));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // While there is history, back calls goBack once, returns false and shows no toast.
        page.setCanGoBack(true);
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, page.getGoBackInvocations());
        assertNull(ShadowToast.getLatestToast());

        page.setCanGoBack(false);
        // Without history, the first back consumes the key and shows the prompt but does not
        // finish the activity, so leaving takes a second press.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void urlWebActivityLoadsTheUrlExtra() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UrlWebActivity.class)
                .putExtra("url", "http://localhost/news/1");
        UrlWebActivity activity = Robolectric.buildActivity(UrlWebActivity.class, intent).setup().get();
        ProgressWebView webView = activity.findViewById(R.id.webView1);
        assertEquals("http://localhost/news/1", webView.getUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void progressBarFollowsTheLoadAfterTheCallersClient() {
        ProgressWebView webView = web("index").findViewById(R.id.webView1);
        ProgressBar bar = null;
        // Searches the direct children of the ProgressWebView for the ProgressBar. If there were
        // several, the last one found would be kept.
        for (int i = 0; i < webView.getChildCount(); i++) {
            if (webView.getChildAt(i) instanceof ProgressBar) {
                bar = (ProgressBar) webView.getChildAt(i);
            }
        }
        android.webkit.WebView inner = (android.webkit.WebView) webView.getView();
        // Calls the installed WebChromeClient directly. At 40 the bar is visible and shows 40, and
        // at 100 it is hidden.
        shadowOf(inner).getWebChromeClient().onProgressChanged(inner, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        shadowOf(inner).getWebChromeClient().onProgressChanged(inner, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
