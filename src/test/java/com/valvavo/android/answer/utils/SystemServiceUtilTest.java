package com.valvavo.android.answer.utils;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemServiceUtilTest {

    @Test
    public void androidIdIsCachedOnceNonEmpty() {
        // Checks that SystemServiceUtil.getAndroidId reads Settings.Secure.ANDROID_ID through the
        // application's ContentResolver. The first non-empty value it gets is cached.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "");
        // An empty id comes back as is but is not cached, so the next call reads the setting
        // again.
        assertEquals("", SystemServiceUtil.getAndroidId());

        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "first");
        assertEquals("first", SystemServiceUtil.getAndroidId());

        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "second");
        // After the first non-empty read, later changes to the setting are ignored.
        assertEquals("first", SystemServiceUtil.getAndroidId());
        // The cached id is also stored in SharedPreferencesUtil under SP_ANDROID_ID.
        assertEquals("first", SharedPreferencesUtil.getInstance().getString(SharedPreferencesUtil.SP_ANDROID_ID));
    }
}
