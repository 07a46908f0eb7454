package com.valrera.android.b.ut;

import android.util.Log;

/**
 * Reports errors the business layer catches, under the name of the place they came from.
 */
public class XSSDKDebug {
    private static final String TAG = "XSSDKDebug";

    public static void onError(String name, Exception e) {
        Log.e(TAG, name, e);
    }
}
