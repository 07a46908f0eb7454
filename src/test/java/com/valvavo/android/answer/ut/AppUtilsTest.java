/*
 * Tests AppUtils: the isAlive result for a debug flag and a channel name, and getAbAliveTest
 * reading back an int stored through SharedPreferencesUtil.
 */
package com.valvavo.android.answer.ut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valvavo.android.answer.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void isAliveForToutiaoAndKuaishouAlwaysAndOppoVivoOnlyOutsideDebug() {
        // toutiao and kuaishou give true even with debug set, while oppo and vivo give true only
        // when debug is false. An unlisted channel such as huawei, or a null channel, gives false.
        assertTrue(AppUtils.isAlive(true, "toutiao"));
        assertTrue(AppUtils.isAlive(true, "kuaishou"));
        assertTrue(AppUtils.isAlive(false, "oppo"));
        assertTrue(AppUtils.isAlive(false, "vivo"));
        assertFalse(AppUtils.isAlive(true, "oppo"));
        assertFalse(AppUtils.isAlive(true, "vivo"));
        assertFalse(AppUtils.isAlive(false, "huawei"));
        assertFalse(AppUtils.isAlive(false, null));
    }

    @Test
    public void abAliveTestIsMinusOneUntilStored() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing is stored yet, so -1 comes back. After putInt under "SP_AB_ALIVE_TEST", the
        // stored 2 is returned.
        assertEquals(-1, AppUtils.getAbAliveTest(context));
        SharedPreferencesUtil.getInstance(context).putInt("SP_AB_ALIVE_TEST", 2);
        assertEquals(2, AppUtils.getAbAliveTest(context));
    }
}
