package com.valrera.android.a.ma;

import com.valrera.android.a.utils.UnityNative;

/**
 * Deep-conversion key events for TrackingIO attribution. They count only within the first day
 * after activation (the init config's deepHours, 24). The TrackingIO SDK is not served, so a key
 * event goes out as an app event.
 */
public class TrackingIOHelper {
    private static final long REPORT_HOURS = 24;

    public static boolean needReport() {
        return System.currentTimeMillis() - UnityNative.getActiveTime() < REPORT_HOURS * 60 * 60 * 1000;
    }

    public static void reportKeyEvent(int value) {
        UnityNative.OnEvent("TKIO_KEY_EVENT_" + value);
    }
}
