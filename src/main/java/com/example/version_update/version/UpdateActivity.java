/*
 * Shows an update prompt for the VersionModel passed in the Intent under "model", and on request
 * downloads the package and opens the system installer. launch packs the model, onCreate unpacks
 * it and fills the texts, and forced == 1 blocks both outside taps and Back; any other value
 * allows closing. onClick runs download on a new thread, then returns to the UI thread to either
 * call install or re-enable the button with a toast. Every download writes the same update.apk
 * under getFilesDir, so a new one replaces the last.
 */
package com.example.version_update.version;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import k3.jysj.bdcp.HttpUtil;
import k3.jysj.bdcp.R;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The update prompt: shows the new version and its description; its button downloads the
 * package into the app's files and hands it to the package installer.
 */
public class UpdateActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set once in onCreate from the Intent; onBackPressed and the click handler read it, so the
     * activity can't run without the "model" extra.
     */
    private VersionModel model;
    private Button btn_update;

    /**
     * The model travels as a Serializable extra, so VersionModel must stay Serializable and its
     * fields serializable.
     */
    public static void launch(Activity activity, VersionModel model) {
        Intent intent = new Intent(activity, UpdateActivity.class);
        intent.putExtra("model", model);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        model = (VersionModel) getIntent().getSerializableExtra("model");
        // A forced update can't be closed by a tap outside the prompt, nor by Back below.
        setFinishOnTouchOutside(model.forced != 1);
        ((TextView) findViewById(R.id.tv_update_version)).setText("发现新版本 " + model.versionName);
        ((TextView) findViewById(R.id.tv_update_desc)).setText(model.desc);
        btn_update = (Button) findViewById(R.id.btn_update);
        btn_update.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        if (model.forced != 1) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Disabled for the whole download, so repeated taps can't start parallel downloads into
        // the same file; only the failure branch turns it back on.
        btn_update.setEnabled(false);
        final File file = new File(getFilesDir(), "update.apk");
        // download blocks on network I/O, so it runs off the main thread; the views are touched
        // only inside runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean done = download(model.url, file);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (done) {
                            install(file);
                        } else {
                            btn_update.setEnabled(true);
                            Toast.makeText(UpdateActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns true only when the server answered 2xx and the whole body was copied into file; a
     * non-2xx reply, an I/O error or a malformed url give false. A partly written file may stay
     * behind on failure.
     */
    private static boolean download(String url, File file) {
        // try-with-resources closes the Response, and with it the connection, on every path,
        // including the early return.
        try (Response response = HttpUtil.client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A content:// Uri through the FileProvider, since Android 7 refuses file:// Uris.
     */
    private void install(File file) {
        // The authority must equal a FileProvider declared in the manifest, and getFilesDir must
        // be among its paths, or getUriForFile throws; with package k3.jysj.bdcp it is
        // "k3.jysj.bdcp.fileprovider".
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content Uri; NEW_TASK starts the installer in
        // its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
