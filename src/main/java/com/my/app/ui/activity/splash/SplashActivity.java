/*
 * On each launch reads the stored agreement flag. When it is set, the activity goes straight to
 * the main screen; otherwise it shows the agreement dialog and waits. Agreeing stores the flag
 * before opening the main screen, so later launches skip the dialog.
 */
package com.my.app.ui.activity.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.my.app.ui.activity.main.MainSHActivity;
import com.my.app.ui.dialog.UserArgmentDialog;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;

/**
 * The launcher: shows the agreement until the user agrees, then opens MainSHActivity; disagree
 * closes the app.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
        // The default is false, so a fresh install or cleared app data shows the dialog.
        if (preferences.getBoolean(SharedPreferencesUtil.CONFIG_LOOK_CLAUSE, false)) {
            openMain();
            // Returning here keeps the dialog from also being shown on an activity that is already
            // finishing.
            return;
        }
        UserArgmentDialog.show(this, new UserArgmentDialog.Listener() {
            @Override
            public void onAgree() {
                // The flag is written before openMain so it is stored even though this activity
                // finishes right after.
                preferences.putBoolean(SharedPreferencesUtil.CONFIG_LOOK_CLAUSE, true);
                openMain();
            }

            @Override
            public void onDisagree() {
                finish();
            }
        });
    }

    private void openMain() {
        startActivity(new Intent(this, MainSHActivity.class));
        // Finishing takes the splash off the back stack, so Back from the main screen does not
        // come here.
        finish();
    }
}
