/*
 * Checks CommonData's level: 1 when nothing is stored, the new value after setLevel(4), and that
 * same value read straight from the QuizGameSP preferences under SP_LEVEL.
 */
package com.my.common.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonDataTest {
    @Test
    public void levelIsOneUntilStoredThenKeptAcrossStarts() {
        assertEquals(1, CommonData.getInstance().getLevel());
        CommonData.getInstance().setLevel(4);
        assertEquals(4, CommonData.getInstance().getLevel());
        // Kept in the app's preferences file, which a new start reads again.
        assertEquals(4, RuntimeEnvironment.getApplication().getSharedPreferences("QuizGameSP", 0).getInt("SP_LEVEL", 1));
    }
}
