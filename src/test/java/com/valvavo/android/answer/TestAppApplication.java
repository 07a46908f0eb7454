package com.valvavo.android.answer;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Robolectric uses this in place of AppApplication (same package, "Test" prefix): it makes a new
 * Application for every test, so the statics that would still hold the previous test's
 * Application are dropped first.
 */
public class TestAppApplication extends AppApplication {
    @Override
    public void onCreate() {
        dropStatics();
        super.onCreate();
    }

    /** Also what a new start of the app finds: no singletons made yet. */
    public static void dropStatics() {
        try {
            set("com.valvavo.android.answer.utils.SharedPreferencesUtil", "sInstance", null);
            set("com.valrera.android.a.utils.WxHandler", "instance", null);
            set("com.valrera.android.b.ServiceManager", "serviceManager", null);
            set("com.valrera.android.b.ServiceManager", "serviceMap", new LinkedHashMap<>());
            set("com.valrera.android.b.ServiceManager", "hasCheck", false);
            // FileProvider caches its roots; each test has a new external files folder.
            Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(String className, String name, Object value) throws ReflectiveOperationException {
        Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
