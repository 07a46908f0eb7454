package com.android.common.utils;

import android.util.Log;

/**
 * Stand-in for the logger of the maker's common library (not served): writes to the Android log.
 */
public class JkLogger {
    private static final String TAG = "JkLogger";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
