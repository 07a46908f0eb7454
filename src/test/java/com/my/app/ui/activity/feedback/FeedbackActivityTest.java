/*
 * Fills FeedbackActivity's content and contact fields, taps submit and reads the toast it shows. A
 * complete form ends with a success toast and the screen finishing. Blank content, an empty
 * contact or no network each give their own toast, and the screen stays open.
 */
package com.my.app.ui.activity.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.my.app.TestSupport;
import com.zalvabex.feichang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private FeedbackActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    /**
     * Idling the main looper runs what the click posted, so the returned toast is the one this
     * submit produced.
     */
    private String submit(String content, String contact) {
        ((EditText) activity.findViewById(R.id.editTextContent)).setText(content);
        ((EditText) activity.findViewById(R.id.editTextContact)).setText(contact);
        activity.findViewById(R.id.textViewSubmit).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void filledFormIsSentAndCloses() {
        submit("题目太少了", "qq 123456");
        // Sending finishes later than the click, so the test polls instead of checking once.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingFieldsOrNetworkAreRefused() {
        assertEquals("请输入内容", submit("   ", "qq 123456"));
        assertEquals("请输入联系方式", submit("题目太少了", ""));
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Both fields are empty here, yet the network toast is expected, so the network check has
        // to run before the field checks.
        assertEquals("网络未连接", submit("", ""));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backCloses() {
        activity.findViewById(R.id.linearLayoutBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
