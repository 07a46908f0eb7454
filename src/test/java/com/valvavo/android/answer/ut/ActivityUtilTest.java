/*
 * Tests ActivityUtil's static activity stack. setUp empties it, then pushes First, Second and a
 * second Second instance in that order. After that, secondAgain is on top, second is just below
 * it, and first is at the bottom. The tests tell apart an activity being finished, seen through
 * isFinishing, from it being taken off the stack, seen through activitySize.
 */
package com.valvavo.android.answer.ut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilTest {
    public static class First extends Activity {
    }

    public static class Second extends Activity {
    }

    private Activity first;
    private Activity second;
    private Activity secondAgain;

    @Before
    public void setUp() {
        // The helper is static and outlives each test, so activities from an earlier test are
        // dropped first.
        ActivityUtil.getActivityHelper().clear();
        // Activities are only created, so isFinishing turns true only through the finish calls
        // under test.
        first = Robolectric.buildActivity(First.class).create().get();
        second = Robolectric.buildActivity(Second.class).create().get();
        secondAgain = Robolectric.buildActivity(Second.class).create().get();
        ActivityUtil.addActivity(first);
        ActivityUtil.addActivity(second);
        ActivityUtil.addActivity(secondAgain);
    }

    @Test
    public void tracksAddedAndRemovedActivities() {
        assertSame(secondAgain, ActivityUtil.currentActivity());
        assertSame(second, ActivityUtil.beforeActivity());
        assertSame(first, ActivityUtil.stackBottomActivity());
        // With two instances of Second, lookup by class gives the older one, not the top one.
        assertSame(second, ActivityUtil.getActivity(Second.class));
        assertTrue(ActivityUtil.isContainsActivity(First.class));

        assertTrue(ActivityUtil.removeActivity(secondAgain));
        assertTrue(ActivityUtil.removeActivity(second));
        assertFalse(ActivityUtil.isContainsActivity(Second.class));
        assertNull(ActivityUtil.getActivity(Second.class));
        assertSame(first, ActivityUtil.currentActivity());
        // With a single activity left, there is nothing below the top.
        assertNull(ActivityUtil.beforeActivity());
    }

    @Test
    public void finishByClassFinishesEveryInstanceAndByInstanceOnlyThatOne() {
        ActivityUtil.finishActivity(Second.class);
        assertTrue(second.isFinishing());
        assertTrue(secondAgain.isFinishing());
        assertFalse(first.isFinishing());
        // Finishing by class finishes and removes both Second instances, so only first stays on
        // the stack.
        assertEquals(1, ActivityUtil.activitySize());

        ActivityUtil.finishActivity(first);
        assertTrue(first.isFinishing());
        assertEquals(0, ActivityUtil.activitySize());
    }

    @Test
    public void finishOtherAllKeepsOnlyTheGivenClass() {
        // Every activity whose class is not First is finished and removed, and First's instance
        // becomes the top.
        ActivityUtil.finishOtherAllActivity(First.class);
        assertFalse(first.isFinishing());
        assertTrue(second.isFinishing());
        assertTrue(secondAgain.isFinishing());
        assertSame(first, ActivityUtil.currentActivity());
        assertEquals(1, ActivityUtil.activitySize());
    }

    @Test
    public void finishAllEmptiesTheStackWhileExitOnlyFinishes() {
        ActivityUtil.exit();
        assertTrue(first.isFinishing());
        assertTrue(secondAgain.isFinishing());
        // exit finishes the activities but keeps all three entries, while finishAllActivity also
        // empties the stack.
        assertEquals(3, ActivityUtil.activitySize());

        ActivityUtil.finishAllActivity();
        assertEquals(0, ActivityUtil.activitySize());
    }
}
