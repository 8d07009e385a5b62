/*
 * Between register and unregister on a Context, logs every package-added and package-removed
 * broadcast with the package name it carries.
 */
package k3.jysj.bdcp.webutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

/**
 * Logs each package that is installed or removed while it is registered.
 */
public class MyInstalledReceiver extends BroadcastReceiver {
	private static final String TAG = "MyInstalledReceiver";

	public void register(Context context) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry package: Uris, so without this scheme the filter would match
		// none of them.
		filter.addDataScheme("package");
		context.registerReceiver(this, filter);
	}

	public void unregister(Context context) {
		// Android throws IllegalArgumentException if this receiver isn't registered on that
		// Context.
		context.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// For the data package:com.example.game the scheme-specific part is com.example.game.
		Log.i(TAG, intent.getAction() + " " + intent.getData().getSchemeSpecificPart());
	}
}
