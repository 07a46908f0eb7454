/*
 * Starts the app's launcher Activity, which must be SplashActivity, and drives its consent dialog.
 * Agreeing starts MainSHActivity and finishes the splash, and a later launch skips the dialog.
 * Disagreeing finishes without starting anything, and the dialog comes back on the next launch.
 * The dialog's text holds two clickable titles, each opening H5Activity with a title and an asset
 * URL.
 */
package com.my.app.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.my.app.ui.activity.h5.H5Activity;
import com.my.app.ui.activity.main.MainSHActivity;
import com.zalvabex.feichang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Builds from the manifest's launch intent, so the test takes the same entry path as a tap on
     * the launcher icon.
     */
    private Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent);
        return controller.setup().get();
    }

    @Test
    public void agreeOpensMainAndLaterStartsSkipTheDialog() {
        Activity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_info_protect_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(MainSHActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Clearing the recorded dialogs makes the null below mean the second launch showed none,
        // rather than a leftover from the first.
        ShadowDialog.reset();
        // The agreement outlives the first Activity, so it must be stored where a new instance
        // reads it.
        Activity again = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainSHActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeClosesAndAsksAgainNextTime() {
        Activity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewDisagree).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        ShadowDialog.reset();
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theTwoTitlesOpenTheirPages() {
        Activity splash = launch();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_protect_content);
        Spanned text = (Spanned) content.getText();
        // The loop pairs spans with titles by index, so the first span returned must be the user
        // agreement one.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        String[] titles = {"用户协议", "隐私政策"};
        String[] pages = {"file:///android_asset/user_agreement.html", "file:///android_asset/privacy.html"};
        for (int i = 0; i < 2; i++) {
            // Each span covers the title together with its 《》 brackets.
            assertEquals("《" + titles[i] + "》", text.subSequence(text.getSpanStart(spans[i]), text.getSpanEnd(spans[i])).toString());
            // Calls onClick directly, as a tap on the linked text would.
            spans[i].onClick(content);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra("title"));
            assertEquals(pages[i], intent.getStringExtra("url"));
        }
    }
}
