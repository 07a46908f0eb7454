package com.valvavo.android.answer.ut;

import android.content.Context;

import com.zalvabex.feichang.BuildConfig;

/**
 * App facts sent with requests.
 */
public class CommonUtil {

    /** The channel the app was packed for (its Umeng channel). */
    public static String getUmChannel(Context context) {
        return BuildConfig.UM_CH_CODE;
    }

    /** The installed version name. */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return BuildConfig.VERSION_NAME;
        }
    }

    public static int getCurrentVersionCode() {
        return BuildConfig.VERSION_CODE;
    }
}
