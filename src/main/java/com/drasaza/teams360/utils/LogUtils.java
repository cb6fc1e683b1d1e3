/*
 * Writes a message to the debug log under one fixed tag, in debug builds only.
 */
package com.drasaza.teams360.utils;

import android.util.Log;

import com.drasaza.teams360.BuildConfig;

public class LogUtils {

	public static void logDebug(String message) {
		if (BuildConfig.DEBUG) {
			Log.d("Teams360", message);
		}
	}
}
