package com.valvavo.android.answer;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.valvavo.android.answer.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        assertEquals(AppApplication.getContext(), RuntimeEnvironment.getApplication());
        assertEquals("file:///android_asset/privacy.html", SharedPreferencesUtil.getInstance().getString("SP_PRIVACY_URL"));
    }
}
