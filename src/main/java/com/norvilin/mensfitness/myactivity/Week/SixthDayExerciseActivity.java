/*
 * Shows one sixth-day exercise for a given week. onCreate reads the week and list position from
 * the intent, getData fills the name, description and video id, and the YouTube player loads that
 * id once it is initialised. The name set by getData then builds two preference keys: one for the
 * done flag, which the mark-as-done button sets before returning to SixthDayActivity, and one for
 * the favourite flag, which guards inserting a Favourites row. The back paths and the done button
 * all hand the week number back, so the day list reopens on the same week.
 */
package com.norvilin.mensfitness.myactivity.Week;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.norvilin.mensfitness.Managers.AdsManager;
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

public class SixthDayExerciseActivity extends YouTubeBaseActivity {

    /**
     * Preference file holding the favourite flags, kept apart from "my_Activity_Preferences",
     * which holds the done flags.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";

    // variables of SixthDayExcercise
    ImageView back;
    /**
     * Read from the intent extras "weekNumber" and "position"; together they select the branch
     * taken in getData.
     */
    int weekNumber;
    int positionId;

    YouTubePlayerView playerView;
    YouTubePlayer.OnInitializedListener initializedListener;
    /**
     * Holds a video id rather than a full URL, since it is passed straight to loadVideo; it stays
     * null when getData matches no branch.
     */
    String youTubeUrl;

    TextView workoutText;
    TextView excerciseText;
    TextView descriptionText;
    TextView textView5;
    ImageView favouriteImg;


    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Button markAsDoneBtn;

    Favourites favourite;
    /**
     * Built once in onCreate from the workout and exercise texts with spaces removed, prefixed
     * with "fav_".
     */
    String FAV_EXERCISE_KEY;
    SharedPreferences.Editor editorSecond;
    SharedPreferences preferencesSecond;


    /**
     * Restarts SixthDayActivity with the current week instead of popping the back stack, then
     * finishes. Unlike the back arrow it shows no interstitial ad, and the mark-as-done button
     * also leaves through here.
     */
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), SixthDayActivity.class);
        intent.putExtra("weekNumber", weekNumber);
        startActivity(intent);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);

        // Favourite flags are read and written through these two handles, and both open the same
        // file.
        editorSecond = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        preferencesSecond = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);

        playerView = (YouTubePlayerView) findViewById(R.id.videoView);
        back = (ImageView) findViewById(R.id.btnback);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SixthDayActivity.class);
                intent.putExtra("weekNumber", weekNumber);
                startActivity(intent);
                // The ad is requested after the next screen is started and before this one
                // finishes.
                AdsManager.getInstance().showInterstitialAd();
                finish();
            }
        });


        //getting variable from the List Item
        weekNumber = getIntent().getIntExtra("weekNumber", 0);
        // The list position picks the exercise within the week; both extras default to 0, so a
        // missing extra shows the first exercise of week 0.
        positionId = getIntent().getIntExtra("position", 0);

        editor = getSharedPreferences("my_Activity_Preferences", MODE_PRIVATE).edit();
        preferences = getSharedPreferences("my_Activity_Preferences", MODE_PRIVATE);


        initializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                // Reads youTubeUrl when the callback runs, so it plays whatever id getData has
                // stored by then.
                youTubePlayer.loadVideo(youTubeUrl);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                Toast.makeText(getApplicationContext(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();

            }
        };

        // Initialisation uses the API key from YoutubeConfig; on failure the listener only shows a
        // toast, and the texts and buttons still work.
        playerView.initialize(YoutubeConfig.getAPIKEY(), initializedListener);

        workoutText = (TextView) findViewById(R.id.workoutText);

        textView5 = (TextView) findViewById(R.id.textView5);
        // Both views are hidden on this screen, but workoutText still feeds the favourite key and
        // the saved row below.
        textView5.setVisibility(View.GONE);
        workoutText.setVisibility(View.GONE);


        excerciseText = (TextView) findViewById(R.id.excerciseText);
        descriptionText = (TextView) findViewById(R.id.descriptionText);
        markAsDoneBtn = (Button) findViewById(R.id.markAsDoneBtn);

        // Must run before the keys below are built, because both keys read the exercise name that
        // getData sets.
        getData(weekNumber, positionId);

        // The done key is the exercise name without spaces, then "_" and the week; for example
        // "Leg Press" in week 2 gives "LegPress_2". ThirdDayActivity builds its completion keys in
        // the same form from the same preference file.
        final String keyStringOfDay = excerciseText.getText().toString().replace(" ", "") + "_" + weekNumber;
        if (preferences.getBoolean(keyStringOfDay, false)) {
            // Only a stored true changes the button style; otherwise the layout's own background
            // stays.
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
        }
        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only ever writes true, so a done exercise cannot be unmarked from this screen;
                // apply saves in the background.
                editor.putBoolean(keyStringOfDay, true);
                editor.apply();
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
                // Leaves at once through onBackPressed, returning to the day list for the same
                // week.
                onBackPressed();

            }
        });

        favouriteImg = (ImageView) findViewById(R.id.favouriteImg);
        // For example, workout text "Legs Day" and exercise "Leg Press" give
        // "fav_LegsDay_LegPress". The week is not part of this key, so one flag covers the
        // exercise in every week.
        FAV_EXERCISE_KEY = "fav_" + workoutText.getText().toString().replace(" ", "") + "_" + excerciseText.getText().toString().replace(" ", "");
        // The icon reflects the stored flag, so it shows red when the exercise was added on an
        // earlier visit.
        if (preferencesSecond.getBoolean(FAV_EXERCISE_KEY, false)) {
            favouriteImg.setImageResource(R.drawable.favouritered);
        } else {
            favouriteImg.setImageResource(R.drawable.addtofavourites);


        }
        favouriteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an exercise already in favourites adds no second row.
                if (preferencesSecond.getBoolean(FAV_EXERCISE_KEY, false)) {
                    return;
                }

                // The new row is built from the texts on screen and the current video id, then
                // inserted through the DAO of the instance returned by getFavDataBase.
                favourite = new Favourites();
                favourite.setWorkoutName(workoutText.getText().toString());
                favourite.setExerciseName(excerciseText.getText().toString());
                favourite.setDescription(descriptionText.getText().toString());
                favourite.setYoutubeUrl(youTubeUrl);
                FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);

                // The flag is set after the insert, so later taps hit the early return above and
                // the red icon is shown when the screen is reopened.
                editorSecond.putBoolean(FAV_EXERCISE_KEY, true);
                editorSecond.apply();
                Toast.makeText(getApplicationContext(), "Exercise added to favourites", Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);
            }

        });
    }


    /**
     * Maps weeks 0 to 3 and a list position to the exercise name, description and video id. Week 1
     * has positions 0 to 6 and the other weeks have 0 to 4. Any other week or position matches no
     * branch, which leaves the layout's texts and a null video id.
     */
    private void getData(int weekNumber, int position) {
        if (weekNumber == 0) {
            if (position == 0) {
                excerciseText.setText(R.string.situps_squats);
                descriptionText.setText(R.string.situps_squats_description);
                youTubeUrl = "gOit1Rfov7I";
            } else if (position == 1) {
                excerciseText.setText(R.string.close_legs_squats);
                descriptionText.setText(R.string.close_legs_squats_description);
                youTubeUrl = "ODbkgFgYCgQ";
            } else if (position == 2) {
                excerciseText.setText(R.string.leg_press);
                descriptionText.setText(R.string.leg_press_description);
                youTubeUrl = "IZxyjW7MPJQ";
            } else if (position == 3) {
                excerciseText.setText(R.string.lying_squats_machine);
                descriptionText.setText(R.string.lying_squats_machine_description);
                youTubeUrl = "1Tq3QdYUuHs";
            } else if (position == 4) {
                excerciseText.setText(R.string.seated_quadriceps_curls);
                descriptionText.setText(R.string.seated_quadriceps_curls_description);
                youTubeUrl = "ndKAF-VUhzM";
            }
        } else if (weekNumber == 1) {
            if (position == 0) {
                excerciseText.setText(R.string.situps_squats);
                descriptionText.setText(R.string.situps_squats_description);
                youTubeUrl = "gOit1Rfov7I";
            } else if (position == 1) {
                excerciseText.setText(R.string.close_legs_squats);
                descriptionText.setText(R.string.close_legs_squats_description);
                youTubeUrl = "ODbkgFgYCgQ";
            } else if (position == 2) {
                excerciseText.setText(R.string.hack_squats);
                descriptionText.setText(R.string.hack_squats_description);
                youTubeUrl = "0tn5K9NlCfo";
            } else if (position == 3) {
                excerciseText.setText(R.string.leg_press);
                descriptionText.setText(R.string.leg_press_description);
                youTubeUrl = "IZxyjW7MPJQ";
            } else if (position == 4) {
                excerciseText.setText(R.string.seated_quadriceps_curls);
                descriptionText.setText(R.string.seated_quadriceps_curls_description);
                youTubeUrl = "ndKAF-VUhzM";
            } else if (position == 5) {
                excerciseText.setText(R.string.sled_calfs_press);
                descriptionText.setText(R.string.sled_calfs_press_description);
                youTubeUrl = "M4FojyRAcuE";
            } else if (position == 6) {
                excerciseText.setText(R.string.standing_calf_raises_weight);
                descriptionText.setText(R.string.standing_calf_raises_weight_description);
                youTubeUrl = "3UWi44yN-wM";
            }
        } else if (weekNumber == 2) {
            if (position == 0) {
                excerciseText.setText(R.string.situps_squats);
                descriptionText.setText(R.string.situps_squats_description);
                youTubeUrl = "gOit1Rfov7I";
            } else if (position == 1) {
                excerciseText.setText(R.string.hack_squats);
                descriptionText.setText(R.string.hack_squats_description);
                youTubeUrl = "0tn5K9NlCfo";
            } else if (position == 2) {
                excerciseText.setText(R.string.wider_legs_squats);
                descriptionText.setText(R.string.wider_legs_squats_description);
                youTubeUrl = "e_YHV9psOiY";
            } else if (position == 3) {
                excerciseText.setText(R.string.lying_leg_curls);
                descriptionText.setText(R.string.lying_leg_curls_description);
                youTubeUrl = "1Tq3QdYUuHs";
            } else if (position == 4) {
                excerciseText.setText(R.string.seated_quadriceps_curls);
                descriptionText.setText(R.string.seated_quadriceps_curls_description);
                youTubeUrl = "ndKAF-VUhzM";
            }
        } else if (weekNumber == 3) {
            if (position == 0) {
                excerciseText.setText(R.string.situps_squats);
                descriptionText.setText(R.string.situps_squats_description);
                youTubeUrl = "gOit1Rfov7I";
            } else if (position == 1) {
                excerciseText.setText(R.string.close_legs_squats);
                descriptionText.setText(R.string.close_legs_squats_description);
                youTubeUrl = "ODbkgFgYCgQ";
            } else if (position == 2) {
                excerciseText.setText(R.string.leg_press);
                descriptionText.setText(R.string.leg_press_description);
                youTubeUrl = "IZxyjW7MPJQ";
            } else if (position == 3) {
                excerciseText.setText(R.string.lying_squats_machine);
                descriptionText.setText(R.string.lying_squats_machine_description);
                youTubeUrl = "1Tq3QdYUuHs";
            } else if (position == 4) {
                excerciseText.setText(R.string.seated_quadriceps_curls);
                descriptionText.setText(R.string.seated_quadriceps_curls_description);
                youTubeUrl = "ndKAF-VUhzM";
            }
        }
    }
}
