/*
 * Starts MainSHActivity, switches its bottom navigation and follows taps from each tab's list into
 * the Activity that tap starts. tab selects a menu item and returns the list of the one visible
 * fragment, so every tab fragment's layout needs a view with that RecyclerView id. open clicks a
 * view, checks the intent Robolectric recorded and builds the target Activity from it, so extras
 * reach it as they would on a device. Row counts and texts come from the data shipped in assets.
 */
package com.my.app.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.my.app.TestSupport;
import com.my.app.ui.activity.feedback.FeedbackActivity;
import com.my.app.ui.activity.gushi.GuShiActivity;
import com.my.app.ui.activity.h5.H5Activity;
import com.my.app.ui.activity.idiom_explan.IdiomExplainActivity;
import com.my.app.ui.activity.miyu.MiYuActivity;
import com.my.app.ui.activity.miyu.MiyuAnswerActivity;
import com.my.app.ui.fragment.gushi.GuShiFragment;
import com.my.app.ui.fragment.home.HomeFragment;
import com.my.app.ui.fragment.idiom.IdiomFragment;
import com.my.app.ui.fragment.my.MyFragment;
import com.zalvabex.feichang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The four tabs and the screens each opens, on the data shipped in assets. */
@RunWith(RobolectricTestRunner.class)
public class MainSHActivityTest {
    private MainSHActivity main;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainSHActivity.class).setup().get();
    }

    /**
     * Idling lets the fragment transaction run before the visible fragment's view is looked up.
     */
    private RecyclerView tab(int menuId) {
        ((BottomNavigationView) main.findViewById(R.id._BottomNavigationView)).setSelectedItemId(menuId);
        ShadowLooper.idleMainLooper();
        return shownFragment().getView().findViewById(R.id._RecyclerView);
    }

    /** The one fragment not hidden. */
    private Fragment shownFragment() {
        // Stays null if every fragment is hidden. A second visible fragment fails the assertion,
        // because all four tab fragments stay added and only one may be shown.
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    /** Taps view and starts the Activity it asks for, as Android would. */
    private <T extends Activity> T open(Activity from, View view, Class<T> expected) {
        // Robolectric only records a started intent. getNextStartedActivity takes it off the
        // queue, so each call sees the next start.
        view.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabShowsItsFragment() {
        // The home tab is shown on launch, before any item is selected.
        assertTrue(shownFragment() instanceof HomeFragment);
        // The order ends on home again, so it also covers returning to a tab whose fragment
        // already exists.
        int[] ids = {R.id.navigation_idiom, R.id.navigation_qa, R.id.navigation_my, R.id.navigation_home};
        Class<?>[] fragments = {IdiomFragment.class, GuShiFragment.class, MyFragment.class, HomeFragment.class};
        for (int i = 0; i < ids.length; i++) {
            tab(ids[i]);
            assertEquals(fragments[i], shownFragment().getClass());
        }
    }

    @Test
    public void recreatedActivityKeepsItsFourTabs() {
        // The controller is kept so that recreate can destroy and rebuild this same Activity, as a
        // configuration change would.
        ActivityController<MainSHActivity> controller = Robolectric.buildActivity(MainSHActivity.class).setup();
        main = controller.get();
        tab(R.id.navigation_idiom);
        main = controller.recreate().get();
        // Four fragments after recreation means the restored ones were reused rather than added
        // again, and the idiom tab is still the one shown.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        assertTrue(shownFragment() instanceof IdiomFragment);
        tab(R.id.navigation_my);
        assertTrue(shownFragment() instanceof MyFragment);
    }

    @Test
    public void homeCategoryOpensItsRiddlesAndAnAnswer() {
        RecyclerView list = tab(R.id.navigation_home);
        // Waits for four categories, lays the two-column grid out and takes the second row.
        View second = TestSupport.row(list, 4, 1);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("搞笑", ((TextView) second.findViewById(R.id._TextViewName)).getText().toString());

        // On the home grid the row's image is the tap target. The riddles screen uses the category
        // name as its title.
        MiYuActivity riddles = open(main, second.findViewById(R.id._ImageView), MiYuActivity.class);
        assertEquals("搞笑", text(riddles, R.id._TextViewTitle));
        View riddle = TestSupport.row(riddles.findViewById(R.id._RecyclerView), 3, 0);
        assertEquals("什么东西越洗越脏？", ((TextView) riddle.findViewById(R.id._TextViewQuestion)).getText().toString());

        // Tapping a riddle row's answer text opens the answer screen, which prefixes the answer.
        MiyuAnswerActivity answer = open(riddles, riddle.findViewById(R.id._TextViewAnswer), MiyuAnswerActivity.class);
        assertEquals("答案 : 水", text(answer, R.id._TextViewAnswer));
        // Each screen's back image finishes it.
        answer.findViewById(R.id._ImageViewBack).performClick();
        assertTrue(answer.isFinishing());
        riddles.findViewById(R.id._ImageViewBack).performClick();
        assertTrue(riddles.isFinishing());
    }

    @Test
    public void idiomOpensItsExplanation() {
        RecyclerView list = tab(R.id.navigation_idiom);
        View row = TestSupport.row(list, 4, 1);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        // Here the whole row is the tap target, unlike on the home grid.
        IdiomExplainActivity explain = open(main, row, IdiomExplainActivity.class);
        assertEquals("亡羊补牢", text(explain, R.id._TextViewIdiom));
        assertTrue(text(explain, R.id._TextViewExplain).startsWith("丢了羊再去修补羊圈"));
        assertEquals("《战国策·楚策四》", text(explain, R.id._TextViewSource));
        explain.findViewById(R.id._ImageViewBack).performClick();
        assertTrue(explain.isFinishing());
    }

    @Test
    public void storyShowsItsPictureAndOpensItsText() {
        // The navigation_qa item maps to GuShiFragment, and this takes the third of its three
        // story rows.
        View row = TestSupport.row(tab(R.id.navigation_qa), 3, 2);
        assertEquals("井底之蛙", ((TextView) row.findViewById(R.id._TextViewTitle)).getText().toString());
        // The cast expects the picture to be set as a bitmap, and a non-null bitmap shows it was
        // decoded.
        BitmapDrawable picture = (BitmapDrawable) ((ImageView) row.findViewById(R.id._ImageView)).getDrawable();
        assertNotNull(picture.getBitmap());

        GuShiActivity story = open(main, row, GuShiActivity.class);
        assertEquals("井底之蛙", text(story, R.id._TextViewIdiom));
        assertTrue(text(story, R.id._TextViewExplain).startsWith("一只青蛙住在井底"));
        story.findViewById(R.id._ImageViewBack).performClick();
        assertTrue(story.isFinishing());
    }

    @Test
    public void myEntriesOpenThePagesAndFeedback() {
        RecyclerView list = tab(R.id.navigation_my);
        String[] titles = {"用户协议", "隐私政策"};
        String[] pages = {"file:///android_asset/user_agreement.html", "file:///android_asset/privacy.html"};
        for (int i = 0; i < 2; i++) {
            // Each of the first two rows opens H5Activity, which loads a page bundled in assets
            // under the row's title.
            H5Activity page = open(main, TestSupport.row(list, 3, i), H5Activity.class);
            assertEquals(titles[i], text(page, R.id.textViewTitle));
            WebView webView = page.findViewById(R.id._WebView);
            // The WebView shadow records the last URL the page was asked to load.
            assertEquals(pages[i], shadowOf(webView).getLastLoadedUrl());
            page.findViewById(R.id.imageViewBack).performClick();
            assertTrue(page.isFinishing());
        }
        // The third row opens feedback through its enter image, not through the row itself. open
        // already checks the class.
        open(main, TestSupport.row(list, 3, 2).findViewById(R.id._ImageViewEnter), FeedbackActivity.class);
    }
}
