/*
 * Tests IndexActivity's startup routing over Config rows read from Config.json in a temporary
 * folder named by the system property "avoscloud.dir". The newest row by createdAt decides by its
 * "show": "0" opens WebActivity of type index and finishes, "2" opens UrlWebActivity and is stored
 * in h5_show, any other value opens the forced UpdateActivity and keeps the index open. Also
 * covered: a failed query stays put, no network shows a dialog, and install broadcasts are logged
 * only while the activity lives.
 */
package k3.jysj.bdcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.example.version_update.version.UpdateActivity;
import com.example.version_update.version.VersionModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

import k3.jysj.bdcp.view.UrlWebActivity;
import k3.jysj.bdcp.view.WebActivity;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        // The property outlives the test, so it is cleared to keep one test's folder from reaching
        // the next.
        System.clearProperty("avoscloud.dir");
    }

    private IndexActivity activity;

    /** Starts IndexActivity over the given Config rows and returns the screen it opened. */
    private Intent launch(String rows) throws Exception {
        // The file is written before the property points at the folder and before the activity
        // starts, since onCreate starts the query.
        Files.write(new File(folder.getRoot(), "Config.json").toPath(), rows.getBytes("UTF-8"));
        System.setProperty("avoscloud.dir", folder.getRoot().getPath());
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The query completes off the main thread; this waits until some screen has been started.
        Idle.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showZeroOpensTheIndexWebPage() throws Exception {
        Intent next = launch("[{\"url\":\"http://a/\",\"show\":\"0\",\"createdAt\":\"2018-01-01\"}]");
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("index", next.getStringExtra("type"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showTwoOpensTheUrlAndIsRemembered() throws Exception {
        // The newest row by createdAt wins, whatever the file's order.
        Intent next = launch("[{\"url\":\"http://old/\",\"show\":\"0\",\"createdAt\":\"2018-01-01\"},"
                + "{\"url\":\"http://new/\",\"show\":\"2\",\"createdAt\":\"2019-01-01\"}]");
        assertEquals(UrlWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://new/", next.getStringExtra("url"));
        // The stored UrlWebActivity Intent has land false; the default true makes a missing extra
        // fail.
        assertFalse(next.getBooleanExtra("land", true));
        // "2" ends up stored in the h5_show file under the key h5_show.
        assertEquals("2", RuntimeEnvironment.getApplication()
                .getSharedPreferences("h5_show", Context.MODE_PRIVATE).getString("h5_show", ""));

        // Once stored, "2" wins over a later "0".
        next = launch("[{\"url\":\"http://b/\",\"show\":\"0\",\"createdAt\":\"2020-01-01\"}]");
        assertEquals(UrlWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://b/", next.getStringExtra("url"));
    }

    @Test
    public void otherShowOpensTheForcedUpdate() throws Exception {
        // show "1" turns the row into a VersionModel with forced 1 and the row's url.
        Intent next = launch("[{\"url\":\"http://a/app.apk\",\"show\":\"1\",\"createdAt\":\"2018-01-01\"}]");
        assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
        VersionModel model = (VersionModel) next.getSerializableExtra("model");
        assertEquals(1, model.forced);
        assertEquals("http://a/app.apk", model.url);
        // The index keeps its update layout visible behind the prompt and doesn't finish.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_IndexUpdate).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFailedQueryStays() throws Exception {
        System.setProperty("avoscloud.dir", folder.getRoot().getPath()); // no Config.json there
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // There is no started screen to wait for, so the test sleeps a fixed 300 ms and then runs
        // anything posted to the main looper.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noNetworkShowsTheDialog() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes onCreate show the warning dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(IndexActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("网络不给力，请检查网络设置！！！", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void watchesInstallsWhileAlive() {
        // setup runs onCreate, which registers MyInstalledReceiver on the application context.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one line under the receiver's log tag, naming the added package.
        assertEquals(1, ShadowLog.getLogsForTag("MyInstalledReceiver").size());
        assertTrue(ShadowLog.getLogsForTag("MyInstalledReceiver").get(0).msg.contains("com.example.game"));

        // destroy unregisters the receiver, so the later removal broadcast adds no log line.
        controller.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("MyInstalledReceiver").size());
    }
}
