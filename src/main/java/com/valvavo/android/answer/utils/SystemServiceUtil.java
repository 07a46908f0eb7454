/*
 * Static getters fetch system services through the context from AppApplication. getAndroidId
 * returns the device's Android ID, cached in SharedPreferencesUtil after the first read.
 */
package com.valvavo.android.answer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.valvavo.android.answer.AppApplication;

public class SystemServiceUtil {

    public static WifiManager getWifiService() {
        // Only this getter goes through getApplicationContext() before looking up the service.
        return (WifiManager) AppApplication.getContext()
                .getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
    }

    public static InputMethodManager getInputMethodService() {
        return (InputMethodManager) AppApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static ConnectivityManager getConnectivityService() {
        return (ConnectivityManager) AppApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static TelephonyManager getTelephonyService() {
        return (TelephonyManager) AppApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getAndroidId() {
        String id = SharedPreferencesUtil.getInstance().getString(SharedPreferencesUtil.SP_ANDROID_ID);
        // A stored non-empty id is returned without querying the system.
        if (!TextUtils.isEmpty(id)) {
            return id;
        }

        id = Settings.Secure.getString(AppApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Cached for later calls. SharedPreferences treats a null value as removing the key, so a
        // null id is queried again next time.
        SharedPreferencesUtil.getInstance().putString(SharedPreferencesUtil.SP_ANDROID_ID, id);
        return id;
    }
}
