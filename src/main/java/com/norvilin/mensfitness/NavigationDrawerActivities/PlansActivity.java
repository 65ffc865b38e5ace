/*
 * Shows the plans layout inside the Splasher library's activity. Its reveal animation is
 * configured with a start value of 3 and a duration of 1000, and nothing happens when the splash
 * finishes.
 */
package com.norvilin.mensfitness.NavigationDrawerActivities;

import android.os.Bundle;

import com.norvilin.mensfitness.R;

import wail.splacher.com.splasher.lib.SplasherActivity;
import wail.splacher.com.splasher.models.SplasherConfig;

public class PlansActivity extends SplasherActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plans);

    }

    @Override
    public void initSplasher(SplasherConfig config) {
        config.setReveal_start(3)//Init the start of animation circle radius
                .setAnimationDuration(1000);
    }

    @Override
    public void onSplasherFinished() {

    }
}
