/*
 * Robolectric tests of UpdateActivity against a MockWebServer: the forced prompt resists closing
 * and a good download ends in the installer Intent with the bytes on disk; a 404 toasts,
 * re-enables the button and starts nothing; an unforced prompt closes on Back and outside taps.
 */
package com.example.version_update.version;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import k3.jysj.bdcp.HttpUtil;
import k3.jysj.bdcp.Idle;
import k3.jysj.bdcp.IndexActivity;
import k3.jysj.bdcp.R;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // HttpUtil.client is static and shared by every test, so a fresh client is put back after
        // each one.
        server.shutdown();
        HttpUtil.client = new OkHttpClient();
    }

    /**
     * Goes through UpdateActivity.launch from an IndexActivity that is built but not created, then
     * starts the recorded Intent, so the model crosses the Intent the way it does in the app.
     */
    private UpdateActivity launch(int forced) {
        VersionModel model = new VersionModel();
        model.forced = forced;
        model.versionName = "2.0";
        model.desc = "fixes";
        // The download hits the mock server, which answers with whatever the test queued first.
        model.url = server.url("/app.apk").toString();
        Activity index = Robolectric.buildActivity(IndexActivity.class).get();
        UpdateActivity.launch(index, model);
        Intent intent = shadowOf(index).getNextStartedActivity();
        return Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
    }

    @Test
    public void forcedUpdateDownloadsAndInstalls() throws Exception {
        byte[] apk = {1, 2, 3, 4};
        // Four raw bytes as the body; the last assertion compares them with the saved file byte
        // for byte.
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
        final UpdateActivity activity = launch(1);
        assertEquals("发现新版本 2.0", ((TextView) activity.findViewById(R.id.tv_update_version)).getText().toString());
        assertEquals("fixes", ((TextView) activity.findViewById(R.id.tv_update_desc)).getText().toString());

        // forced is 1, so Back is swallowed and the activity keeps running.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertFalse(activity.getWindow().shouldCloseOnTouchOutside());

        activity.findViewById(R.id.btn_update).performClick();
        // The download finishes on a background thread; Idle.until pumps the main looper until
        // install has posted its Intent.
        Idle.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        // getPackageName() plus ".fileprovider", with the app package k3.jysj.bdcp.
        assertEquals("k3.jysj.bdcp.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(apk, Files.readAllBytes(new File(activity.getFilesDir(), "update.apk").toPath()));
    }

    @Test
    public void failedDownloadSaysSoAndInstallsNothing() throws Exception {
        // A 404 makes isSuccessful false, so download returns false before writing anything.
        server.enqueue(new MockResponse().setResponseCode(404));
        final UpdateActivity activity = launch(1);
        activity.findViewById(R.id.btn_update).performClick();
        // Only the failure branch re-enables the button, so waiting for it waits for the failure
        // handler to run.
        Idle.until(() -> activity.findViewById(R.id.btn_update).isEnabled());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unforcedUpdateCanBeClosed() {
        // forced 0, so both closing paths are open.
        UpdateActivity activity = launch(0);
        assertTrue(activity.getWindow().shouldCloseOnTouchOutside());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
