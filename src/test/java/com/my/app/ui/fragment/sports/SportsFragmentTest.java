/*
 * Hosts SportsFragment, waits for its five entries, checks the second row's image resource and
 * follows a tap on the first row into SportsDetailsActivity. The details screen is built from the
 * first tap's intent after a second tap. Its title, texts and left drawable are then checked.
 */
package com.my.app.ui.fragment.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.app.TestSupport;
import com.my.app.ui.activity.sports_details.SportsDetailsActivity;
import com.zalvabex.feichang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SportsFragmentTest {
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsOneImagePerEntryAndTapOpensDetails() {
        // Starting an Activity missing from the manifest then fails, so the details screen must be
        // declared.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity host = TestSupport.host(SportsFragment.newInstance());
        RecyclerView list = host.findViewById(R.id._RecyclerView);
        // Entries arrive from a worker-thread load, so the count is polled.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 5);
        ImageView football = list.getChildAt(1).findViewById(R.id._ImageView);
        // Robolectric records which resource a drawable was created from, so the football row's
        // image is checked by id.
        assertEquals(R.mipmap.image_zq, Shadows.shadowOf(football.getDrawable()).getCreatedFromResId());

        list.getChildAt(0).performClick();
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(SportsDetailsActivity.class.getName(), started.getComponent().getClassName());
        // A later tap does not change what the first screen shows when it is created again.
        list.getChildAt(1).performClick();
        Activity details = Robolectric.buildActivity(SportsDetailsActivity.class, started).setup().get();
        assertEquals("篮球", text(details, R.id.textViewTitle));
        TextView desc = details.findViewById(R.id._TextViewDesc);
        assertEquals("篮球是两队各五人在长方形场地上把球投进对方篮筐的运动。", desc.getText().toString());
        // Index 0 of the compound drawables is the left one.
        assertNotNull(desc.getCompoundDrawables()[0]);
        assertEquals("起源于美国，1936年成为奥运会正式项目。", text(details, R.id._TextViewDesc2));
        assertEquals("篮球、篮架和一块平整的场地。", text(details, R.id._TextViewHardwareCondition));
        assertEquals("投中得2分，三分线外得3分，罚球得1分。", text(details, R.id._TextViewRule));
    }
}
