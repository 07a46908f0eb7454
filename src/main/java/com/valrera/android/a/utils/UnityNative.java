package com.valrera.android.a.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.valrera.android.b.database.DataCenter;
import com.valrera.android.b.mo.InitConfig;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;

import java.util.UUID;

/**
 * Device and user facts the business layer reads, and its event hook. The phone ID and the AB
 * mode are fixed per install and kept in DataCenter.
 */
public class UnityNative {
    private static final String TAG = "UnityNative";
    private static final String KEY_PHONE_ID = "PHONE_ID";
    public static final String KEY_AB_MODE = "AB_MODE";

    /** An id made on first use and kept for the install. */
    public static synchronized String getPhoneID() {
        String id = DataCenter.getString(KEY_PHONE_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            DataCenter.putString(KEY_PHONE_ID, id);
        }
        return id;
    }

    /** An app event; no analytics service is wired, so it goes to the log. */
    public static void OnEvent(String event) {
        Log.i(TAG, event);
    }

    public static String getUserWxName() {
        return SharedPreferencesUtil.getInstance().getString(SharedPreferencesUtil.USER_NIKENAME);
    }

    /**
     * Older versions kept the AB mode only in the cached init config (check/conf): an install with
     * no mode of its own takes the one found there, and keeps it.
     */
    public static void abModeCompatOldVersion() {
        if (DataCenter.getInt(KEY_AB_MODE, -1) == -1) {
            String cached = DataCenter.getString(InitConfig.class.toString(), null);
            if (!TextUtils.isEmpty(cached)) {
                DataCenter.putInt(KEY_AB_MODE, JSON.parseObject(cached, InitConfig.class).abMode);
            }
        }
    }

    /** The stored AB mode; 0 (no mode) until one is stored. */
    public static int getABMode() {
        return DataCenter.getInt(KEY_AB_MODE, 0);
    }

    public static String GetDeviceInfo() {
        return Build.BRAND + "_" + Build.MODEL + "_Android" + Build.VERSION.RELEASE;
    }

    /** A new random id on each call. */
    public static String GetRandomId() {
        return UUID.randomUUID().toString();
    }

    public static String GetUAParam() {
        return System.getProperty("http.agent", "");
    }

    /** When the app first ran on this device (ms); the first call records it. */
    public static long getActiveTime() {
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
        long time = preferences.getLong(SharedPreferencesUtil.FIRST_TIME_ENTER_TIME, 0);
        if (time == 0) {
            time = System.currentTimeMillis();
            preferences.putLong(SharedPreferencesUtil.FIRST_TIME_ENTER_TIME, time);
        }
        return time;
    }
}
