/*
 * Checks that TeamDetailsActivity is declared in the manifest, because resolveActivity finds it,
 * and that a plain intent with no extras starts it without the screen finishing itself.
 */
package com.my.app.ui.activity.team_details;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TeamDetailsActivityTest {
    @Test
    public void opensFromItsIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, TeamDetailsActivity.class);
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        // setup runs the lifecycle through resume, so a finish during create or resume would show
        // here.
        assertFalse(Robolectric.buildActivity(TeamDetailsActivity.class, intent).setup().get().isFinishing());
    }
}
