/*
 * Bare activity registered as a click listener whose onClick does nothing.
 */
package com.my.app.ui.activity.team_details;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class TeamDetailsActivity extends AppCompatActivity implements View.OnClickListener{
    @Override
    public void onClick(View v) {

    }
}
