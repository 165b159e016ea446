/*
 * Writes info and error messages to the Android log, always under the one tag SafeKB.
 */
package com.misarel.safekb.support;

import android.util.Log;

public class SafeKBLog {
    private static final String TAG = "SafeKB";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
