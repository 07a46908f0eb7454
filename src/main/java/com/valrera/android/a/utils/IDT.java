package com.valrera.android.a.utils;

import android.content.Context;

import com.valvavo.android.answer.utils.SystemServiceUtil;

/**
 * The device id sent as "oaid". No OAID SDK is served, so it is the Android ID.
 */
public class IDT {

    public static String getDeviceID(Context context) {
        return SystemServiceUtil.getAndroidId();
    }
}
