/*
 * Sends debug messages to Android's log under the fixed tag DebugLog.
 */
package co.o.gegz.a;

import android.util.Log;

public final class DebugLog {
	public static void print(String msg) {
		Log.d(tag, msg);
	}

	private static String tag = "DebugLog";
}
