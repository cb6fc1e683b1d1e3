/*
 * Logs debug messages when a static flag is set, and computes an MD5 digest of a string as
 * lowercase hex.
 */
package com.drasaza.teams360.net;

import android.util.Log;

import java.security.MessageDigest;

public class Utils {

	public static boolean DEBUG = true;

	public static void logDebug(String message) {
		try {
			if (Utils.DEBUG) {
				Log.d("ShenZhou", message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the platform default charset; any failure, including a null val, returns "".
	 */
	public static String getMD5(String val) {
		String result = "";
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(val.getBytes());
			byte[] m = md5.digest();
			result = convertHashToString(m);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	private static String convertHashToString(byte[] md5Bytes) {
		String returnVal = "";
		// Example: byte 0x0a gives 10+256=266, hex "10a", trimmed to "0a".
		for (int i = 0; i < md5Bytes.length; i++) {
			// two lowercase hex digits per byte, keeping the leading zero
			returnVal += Integer.toString((md5Bytes[i] & 0xff) + 0x100, 16)
					.substring(1);
		}
		return returnVal;

	}

}
