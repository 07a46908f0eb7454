package com.valvavo.android.answer.ut;

import android.content.Context;

import com.valvavo.android.answer.utils.SharedPreferencesUtil;

/**
 * Reads from the app's preferences file, the one SharedPreferencesUtil keeps.
 */
public class UtilsSharePre {

    public static int getPreferenceInt(Context context, String key, int defaultValue) {
        return SharedPreferencesUtil.getInstance(context).getInt(key, defaultValue);
    }
}
