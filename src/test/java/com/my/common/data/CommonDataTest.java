package com.my.common.data;

import static org.junit.Assert.assertEquals;

import com.my.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonDataTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.resetPreferences();
    }

    @Test
    public void levelIsOneUntilStoredThenKeptAcrossStarts() throws Exception {
        assertEquals(1, CommonData.getInstance().getLevel());
        CommonData.getInstance().setLevel(4);
        // A new start reads the preferences file again.
        TestSupport.resetPreferences();
        assertEquals(4, CommonData.getInstance().getLevel());
    }
}
