package com.valvavo.android.answer.utils;

import java.lang.reflect.Field;

/** Drops SharedPreferencesUtil's static instance, which outlives Robolectric's per-test Application. */
public class PreferencesReset {
    public static void reset() throws Exception {
        Field instance = SharedPreferencesUtil.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
