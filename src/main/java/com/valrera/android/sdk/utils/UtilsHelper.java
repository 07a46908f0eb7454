package com.valrera.android.sdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Device facts for requests.
 */
public class UtilsHelper {

    /** The IMEI, or "" where the system does not give it (no permission, Android 10 and later). */
    public static String getImei(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
