/*
 * Reads two asset paths with AccessUtils.openFile. An existing riddle file must contain a known
 * line, and a missing file must come back as an empty string.
 */
package com.my.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessUtilsTest {
    @Test
    public void readsAssetsAsUtf8AndMissingOnesAsEmpty() {
        assertTrue(AccessUtils.openFile("谜语/经典.json").contains("千条线，万条线"));
        assertEquals("", AccessUtils.openFile("谜语/没有.json"));
    }
}
