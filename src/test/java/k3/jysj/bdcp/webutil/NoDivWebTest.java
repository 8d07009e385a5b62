/*
 * Checks the NoDivWeb client against the web view of a real UrlWebActivity. Urls with any of the
 * four app schemes become ACTION_VIEW intents, while other urls are left to the web view. SSL
 * errors are cancelled. A script passed to the client is loaded into the page after a page starts,
 * and this stops once the activity is destroyed. JUnit creates a new instance for each test, so
 * every test gets its own activity and web view from the field initializers.
 */
package k3.jysj.bdcp.webutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import k3.jysj.bdcp.Idle;
import k3.jysj.bdcp.R;
import k3.jysj.bdcp.view.UrlWebActivity;

@RunWith(RobolectricTestRunner.class)
public class NoDivWebTest {
    private final ActivityController<UrlWebActivity> controller = Robolectric.buildActivity(UrlWebActivity.class,
            new Intent().putExtra("url", "http://localhost/page")).setup();
    private final Activity activity = controller.get();
    private final ProgressWebView webView = activity.findViewById(R.id.webView1);

    @Test
    public void handsTheFourAppSchemesToOtherApps() {
        // The empty third argument means there is no script to inject.
        NoDivWeb client = new NoDivWeb(activity, webView, "");
        // Each url is consumed and starts a VIEW intent whose data is that same url.
        for (String url : new String[]{"mqqopensdkapi://bizAgent/qm", "weixin://wap/pay", "alipays://platformapi", "alipay://pay"}) {
            assertTrue(url, client.shouldOverrideUrlLoading(webView, url));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
        }
        // http and tel urls return false and start nothing, so the web view handles them.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://localhost/other"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "tel:10086"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // From here, startActivity throws when no app resolves the intent. The call still returns
        // true, so a failed start does not escape shouldOverrideUrlLoading.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://wap/pay"));
    }

    @Test
    public void cancelsSslErrors() {
        // A one-element array, so the anonymous handler can record the call.
        final boolean[] cancelled = {false};
        new NoDivWeb(activity, webView, "").onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void proceed() {
            }

            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        // The null SslError is not a problem here, because the handler was cancelled without the
        // client needing it.
        assertTrue(cancelled[0]);
    }

    @Test
    public void reRunsTheHidingScriptUntilTheActivityIsDestroyed() throws Exception {
        final String js = "javascript:document.body.style.display='none';void(0);";
        // Starting a page is what loads the script. The test waits until the web view's current
        // url is the script itself.
        new NoDivWeb(activity, webView, js).onPageStarted(webView, "http://localhost/page", null);
        Idle.until(() -> js.equals(webView.getUrl()));
        // Once the activity is destroyed, a url loaded afterwards must still be current after 50
        // ms and a drained looper. If the script were loaded again, it would replace that url.
        controller.destroy();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        webView.loadUrl("http://localhost/after");
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://localhost/after", webView.getUrl());
    }
}
