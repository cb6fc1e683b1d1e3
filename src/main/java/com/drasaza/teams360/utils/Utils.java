/*
 * Screen helpers for toasts, the connectivity check, the device identifier and a progress dialog;
 * the MD5 call is passed straight to the net package's Utils.
 */
package com.drasaza.teams360.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.Toast;

public class Utils {

	public static String getMD5(String val) {
		return com.drasaza.teams360.net.Utils.getMD5(val);
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 当前是否有已连接的网络
	 */
	public static boolean getNetWorkStatus(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which yields false here
		// rather than a null dereference.
		return info != null && info.isConnected();
	}

	/**
	 * 设备标识
	 */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	public static ProgressDialog getProgressDialog(Context context, String message) {
		// The dialog is only built and given its message; the caller shows and dismisses it.
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		return dialog;
	}
}
