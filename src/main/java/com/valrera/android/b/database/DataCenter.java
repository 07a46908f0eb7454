/*
 * Each read and write looks up the same private preferences file through the application context.
 * Nothing is cached here, and AppApplication must exist before any call.
 */
package com.valrera.android.b.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrera.android.b.se.Constant;
import com.valvavo.android.answer.AppApplication;

/**
 * Key-value store of the business layer (cached configs, flags, counters), kept in the
 * preferences file Constant.COMMON_SHARE.
 */
public class DataCenter {

    private static SharedPreferences preferences() {
        return AppApplication.getContext().getSharedPreferences(Constant.COMMON_SHARE, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // commit writes to disk before returning, so a read right after sees the value, at the
        // cost of a disk write on the calling thread.
        preferences().edit().putString(key, value).commit();
    }

    /**
     * An absent key returns defaultValue; a key stored under another type throws
     * ClassCastException.
     */
    public static int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).commit();
    }
}
