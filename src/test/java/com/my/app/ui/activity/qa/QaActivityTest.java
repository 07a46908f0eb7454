/*
 * Hosts NewQaFragment, checks its five categories and follows a tap into QaActivity, which shows
 * the question numbered by CommonData's stored level within the chosen category. A wrong answer
 * gives a toast and leaves the level as it was. A right answer opens a dialog whose next button
 * closes it, raises the level by one and loads the following question. The other two tests start
 * QaActivity directly with a category extra: one category has fewer questions than the level, and
 * the other has no file at all.
 */
package com.my.app.ui.activity.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.app.TestSupport;
import com.my.app.ui.fragment.new_qa.NewQaFragment;
import com.my.common.data.CommonData;
import com.zalvabex.feichang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** NewQaFragment's categories and the quiz screen they open. */
@RunWith(RobolectricTestRunner.class)
public class QaActivityTest {
    @Before
    public void setUp() {
        // Starting an Activity missing from the manifest then fails, as on a device.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void categoryOpensQuestionOfStoredLevelAndNextAdvances() {
        Activity host = TestSupport.host(NewQaFragment.newInstance());
        RecyclerView list = host.findViewById(R.id._RecyclerView);
        String[] names = {"篮球", "足球", "网球", "乒乓球", "运动"};
        // Counts child views rather than adapter items, and without waiting, so all five rows must
        // be laid out as soon as the fragment is hosted.
        assertEquals(names.length, list.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id._TextViewName)).getText().toString());
        }
        // This is the fourth row. The intent it starts carries that category, which the quiz shows
        // as its title.
        list.getChildAt(3).performClick();
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(QaActivity.class.getName(), started.getComponent().getClassName());

        // The level is set after the tap but before QaActivity is built, because it is read when
        // the quiz loads, so 2 picks the category's second question.
        CommonData.getInstance().setLevel(2);
        Activity qa = Robolectric.buildActivity(QaActivity.class, started).setup().get();
        assertEquals("乒乓球", ((TextView) qa.findViewById(R.id._TextViewTopTitle)).getText().toString());
        TestSupport.waitForText(qa.getWindow().getDecorView(), R.id._TextViewQuestion, "乒乓球的标准直径是多少？");

        TestSupport.tapAnswer(qa.getWindow().getDecorView(), "38毫米");
        assertEquals("回答错误", TestSupport.latestToast());
        // No dialog has been shown after the wrong answer.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, CommonData.getInstance().getLevel());

        TestSupport.tapAnswer(qa.getWindow().getDecorView(), "40毫米");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id._ButtonNext).performClick();
        assertFalse(dialog.isShowing());
        // The level goes from 2 to 3, and question three is the next one shown.
        assertEquals(3, CommonData.getInstance().getLevel());
        TestSupport.waitForText(qa.getWindow().getDecorView(), R.id._TextViewQuestion, "每方连续发球几次后换发？");
    }

    @Test
    public void levelWithoutQuestionInCategoryShowsQuestionOne() {
        // This category has no question 9, so the quiz falls back to question one.
        CommonData.getInstance().setLevel(9);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QaActivity.class).putExtra("category", "足球");
        Activity qa = Robolectric.buildActivity(QaActivity.class, intent).setup().get();
        TestSupport.waitForText(qa.getWindow().getDecorView(), R.id._TextViewQuestion, "足球场上每队最多有几名球员？");
    }

    @Test
    public void categoryWithoutFileShowsNoQuestionAndDoesNotCrash() throws InterruptedException {
        // Collects exceptions thrown on any thread, since a crash on a worker thread would
        // otherwise not fail this test. The previous handler is put back in finally.
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), QaActivity.class).putExtra("category", "冰球");
            Activity qa = Robolectric.buildActivity(QaActivity.class, intent).setup().get();
            // Nothing will appear to poll for, so a fixed pause gives the load time to run, and
            // idling then delivers whatever it posted.
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            assertEquals(List.of(), uncaught);
            assertEquals("", ((TextView) qa.findViewById(R.id._TextViewQuestion)).getText().toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
