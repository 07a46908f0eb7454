package com.valvavo.android.answer;

import com.valvavo.android.answer.utils.SharedPreferencesUtil;

import java.lang.reflect.Field;

/**
 * Robolectric uses this in place of AppApplication (same package, "Test" prefix): it makes a new
 * Application for every test, so the preferences singleton of the previous test is dropped first.
 */
public class TestAppApplication extends AppApplication {
    @Override
    public void onCreate() {
        try {
            Field field = SharedPreferencesUtil.class.getDeclaredField("sInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
