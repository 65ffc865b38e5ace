/*
 * Shows one exercise from the third day of a chosen week: onCreate reads the week and position
 * extras, getData fills in the exercise title, description and YouTube video id, and the player
 * plays that id once it has initialized. Two SharedPreferences files hold per-exercise flags: one
 * records exercises marked done, keyed by exercise and week, and the other records favourites,
 * keyed by workout and exercise. Both keys are built from the text shown on screen, so getData
 * must run before they are computed. Leaving the screen, by the back button, the back image or the
 * mark-as-done button, always opens ThirdDayActivity with the same week, shows an interstitial ad
 * and finishes this activity.
 */
package com.norvilin.mensfitness.myactivity.Week;

import android.annotation.SuppressLint;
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

public class ThirdDayExerciseActivity extends YouTubeBaseActivity {
    YouTubePlayerView playerView;
    ImageView back;
    YouTubePlayer.OnInitializedListener initializedListener;
    /**
     * Video id that getData assigns and the player loads; it is also saved with a favourite, and
     * it stays null if getData matches no week/position pair.
     */
    String youTubeUrl;
    TextView excerciseText, descriptionText,textView5,workoutText;
    /**
     * Both come from the launching intent and default to 0 when the extra is absent, so a missing
     * extra shows week 0, position 0.
     */
    int weekNumber, positionId;

    Favourites favourite;
    ImageView favouriteImg;
    /**
     * Favourite flag key, built only after getData has set the exercise title, and read again in
     * the favourite click handler.
     */
    String FAV_EXERCISE_KEY;

    Button markAsDoneBtn;

    /**
     * preferences reads done flags from "my_Activity_Preferences"; preferencesSecond reads
     * favourite flags from the PREFERENCE_KEY file. Each is paired with the editor below that
     * writes the same file.
     */
    SharedPreferences preferences, preferencesSecond;

    SharedPreferences.Editor editor, editorSecond;

    /**
     * Name of the SharedPreferences file that holds the favourite flags, not a key within it.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";






    /**
     * Back navigation starts a fresh ThirdDayActivity and passes weekNumber, so the list reopens
     * on the week this exercise came from. The mark-as-done handler also calls this method to
     * leave the screen.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getApplicationContext(), ThirdDayActivity.class);
        intent.putExtra("weekNumber", weekNumber);
        startActivity(intent);
        AdsManager.getInstance().showInterstitialAd();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);

        editorSecond = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        preferencesSecond = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
        playerView = findViewById(R.id.videoView);

        weekNumber = getIntent().getIntExtra("weekNumber", 0);
        positionId = getIntent().getIntExtra("position", 0);


        // Done flags live in a separate file from favourites; the editor and the reader below both
        // point at "my_Activity_Preferences".
        editor = getSharedPreferences("my_Activity_Preferences", MODE_PRIVATE).edit();


        preferences = getSharedPreferences("my_Activity_Preferences", MODE_PRIVATE);


        back = findViewById(R.id.btnback);

        // Repeats the onBackPressed steps, so either exit returns to the same week's list and
        // shows the ad.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ThirdDayActivity.class);
                intent.putExtra("weekNumber", weekNumber);
                startActivity(intent);
                AdsManager.getInstance().showInterstitialAd();
                finish();
            }
        });

        // The listener reads youTubeUrl only when the callback fires, so it plays whatever id the
        // field holds at that moment, not at construction time.
        initializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean b) {
                player.loadVideo(youTubeUrl);

            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {

                // On a failed player setup the user sees only a toast; the text and favourite
                // controls below still work.
                Toast.makeText(getApplicationContext(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();
            }
        };

        playerView.initialize(YoutubeConfig.getAPIKEY(),initializedListener);

        workoutText = findViewById(R.id.workoutText);
        textView5 = findViewById(R.id.textView5);
        // Both views are hidden on this screen. workoutText still feeds the favourite key and the
        // saved workout name, with whatever text the layout gives it, because getData never sets
        // it.
        textView5.setVisibility(View.GONE);
        workoutText.setVisibility(View.GONE);

        excerciseText = findViewById(R.id.excerciseText);
        descriptionText = findViewById(R.id.descriptionText);
        markAsDoneBtn = findViewById(R.id.markAsDoneBtn);

        // Must run before the done and favourite keys are built, because both keys read the title
        // that getData writes into excerciseText.
        getData(weekNumber,positionId);

        // Done key: the exercise title with spaces removed, then "_" and the week. For example, a
        // title reading "Cable Curls" in week 2 gives "CableCurls_2". Because the week is part of
        // the key, an exercise that appears in several weeks is tracked separately in each.
        final String key = excerciseText.getText().toString().replace(" ","")+"_"+weekNumber;
        // A stored true only restyles the button. The click handler stays active, so pressing it
        // again rewrites the same flag and leaves the screen.
        if( preferences.getBoolean(key,false)){

            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
        }
        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // apply() writes asynchronously, but the in-memory value is updated at once, so
                // the list activity started next can read the flag.
                editor.putBoolean(key,true);
                editor.apply();
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
                // Reuses the back navigation, so marking an exercise done also returns to the week
                // list and shows the ad.
                onBackPressed();

            }
        });

        favouriteImg =  findViewById(R.id.favouriteImg);
        // Favourite key: "fav_", then the workout text and the exercise title, both without
        // spaces. There is no week number, so a favourite set in one week shows as a favourite
        // wherever the same title appears.
        FAV_EXERCISE_KEY = "fav_"+workoutText.getText().toString().replace(" ","")+"_"+excerciseText.getText().toString().replace(" ","");

        if (preferencesSecond.getBoolean(FAV_EXERCISE_KEY,false)){
            favouriteImg.setImageResource(R.drawable.favouritered);
        } else{
            favouriteImg.setImageResource(R.drawable.addtofavourites);
        }


        favouriteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on an exercise already in favourites adds no second row.
                if (preferencesSecond.getBoolean(FAV_EXERCISE_KEY, false)) {
                    return;
                }

                // The new row copies the visible texts and the current video id, so it matches
                // what this screen showed.
                favourite = new Favourites();
                favourite.setWorkoutName(workoutText.getText().toString());
                favourite.setExerciseName(excerciseText.getText().toString());
                favourite.setDescription(descriptionText.getText().toString());
                favourite.setYoutubeUrl(youTubeUrl);

                // The row is inserted before the flag is set. If the insert throws, the flag stays
                // false and a later tap tries the insert again.
                FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);

                // Setting this flag is what makes the guard at the top of this handler skip later
                // taps.
                editorSecond.putBoolean(FAV_EXERCISE_KEY, true);
                editorSecond.apply();

                Toast.makeText(getApplicationContext(), "Exercise added to favourites", Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);
            }
        });

    }

    /**
     * Picks the exercise with a nested if chain, first on week and then on position. Each matched
     * branch sets the title, the description and the video id together. Valid positions are 0–10
     * for weeks 0 and 3, 0–7 for week 1 and 0–8 for week 2. Any other pair changes nothing, which
     * leaves the layout's default texts and a null video id.
     */
    @SuppressLint("SetTextI18n")
    private void getData(int weekNumber, int positionId) {

        // Week 0 and week 3 list the same eleven exercises in the same order.
        if (weekNumber == 0) {

            if (positionId == 0) {
                excerciseText.setText(R.string.triceps_dumbbell_pushups);
                descriptionText.setText(R.string.triceps_dumbbell_pushups_description);
                youTubeUrl = "xiMeMPZQzGQ";

            } else if (positionId == 1) {
                excerciseText.setText(R.string.parallel_bar_dips);
                descriptionText.setText(R.string.parallel_bar_dips_description);
                youTubeUrl = "T1L4smOP0L8";

            } else if (positionId == 2) {
                excerciseText.setText(R.string.seated_overhead_dumbbell_Extension);
                descriptionText.setText(R.string.seated_overhead_dumbbell_description);
                youTubeUrl = "YbX7Wd8jQ-Q";

            } else if (positionId == 3) {
                excerciseText.setText(R.string.cable_pushdown_triceps_extension);
                descriptionText.setText(R.string.cable_pushdown_triceps_description);
                youTubeUrl = "2-LAMcpzODU";

            } else if (positionId == 4) {
                excerciseText.setText(R.string.close_grip_benchpress);
                descriptionText.setText(R.string.close_grip_benchpress_description);
                youTubeUrl = "nEF0bv2FW94";

            } else if (positionId == 5) {
                excerciseText.setText(R.string.ezbar_skull_crushers);
                descriptionText.setText(R.string.ezbar_skull_crushers_description);
                youTubeUrl = "d_KZxkY_0cM";

            } else if (positionId == 6) {
                excerciseText.setText(R.string.cable_curls);
                descriptionText.setText(R.string.cable_curls_description);
                youTubeUrl = "85kXYq7Ssh4";

            } else if (positionId == 7) {
                excerciseText.setText(R.string.seated_dumbbell_curls);
                descriptionText.setText(R.string.seated_dumbbell_description);
                youTubeUrl = "BsULGO70tcU";

            } else if (positionId == 8) {
                excerciseText.setText(R.string.machine_preacher_curls);
                descriptionText.setText(R.string.machine_preacher_curls_description);
                youTubeUrl = "_2caXWsxlNk";

            } else if (positionId == 9) {
                excerciseText.setText(R.string.barbell_curls);
                descriptionText.setText(R.string.barbell_curls_description);
                youTubeUrl = "LY1V6UbRHFM";

            } else if (positionId == 10) {
                excerciseText.setText(R.string.one_arm_hammer_curls);
                descriptionText.setText(R.string.one_arm_hammer_description);
                youTubeUrl = "TwD-YGVP4Bk";
            }

        } else if (weekNumber == 1) {

            if (positionId == 0) {
                excerciseText.setText(R.string.triceps_dumbbell_pushups);
                descriptionText.setText(R.string.triceps_dumbbell_pushups_description);
                youTubeUrl = "xiMeMPZQzGQ";

            } else if (positionId == 1) {
                excerciseText.setText(R.string.cable_pushdown_triceps_extension);
                descriptionText.setText(R.string.cable_pushdown_triceps_description);
                youTubeUrl = "2-LAMcpzODU";

            } else if (positionId == 2) {
                excerciseText.setText(R.string.dumbbell_triceps_kickback);
                descriptionText.setText(R.string.dumbbell_triceps_kickback_description);
                youTubeUrl = "6SS6K3lAwZ8";

            } else if (positionId == 3) {
                excerciseText.setText(R.string.cabe_bent_over_triceps_extensions);
                descriptionText.setText(R.string.cabe_bent_over_triceps_extensions_description);
                youTubeUrl = "cnpAjDKxT3E";

            } else if (positionId == 4) {
                excerciseText.setText(R.string.seated_overhead_dumbbell_Extension);
                descriptionText.setText(R.string.seated_overhead_dumbbell_description);
                youTubeUrl = "YbX7Wd8jQ-Q";

            } else if (positionId == 5) {
                excerciseText.setText(R.string.seated_dumbbell_curls);
                descriptionText.setText(R.string.seated_dumbbell_description);
                youTubeUrl = "BsULGO70tcU";

            } else if (positionId == 6) {
                excerciseText.setText(R.string.machine_preacher_curls);
                descriptionText.setText(R.string.machine_preacher_description);
                youTubeUrl = "_2caXWsxlNk";

            } else if (positionId == 7) {
                excerciseText.setText(R.string.one_arm_hammer_curls);
                descriptionText.setText(R.string.one_arm_hammer_description);
                youTubeUrl = "TwD-YGVP4Bk";

            }
        }
        else if (weekNumber == 2) {

            if (positionId == 0) {
                excerciseText.setText(R.string.standing_dumbbell_curls);
                descriptionText.setText(R.string.standing_dumbbell_curls_description);
                youTubeUrl = "sAq_ocpRh_I";

            } else if (positionId == 1) {
                excerciseText.setText(R.string.parallel_bar_dips);
                descriptionText.setText(R.string.parallel_bar_dips_description);
                youTubeUrl = "T1L4smOP0L8";

            } else if (positionId == 2) {
                excerciseText.setText(R.string.machine_preacher_curls);
                descriptionText.setText(R.string.machine_preacher_description);
                youTubeUrl = "_2caXWsxlNk";

            } else if (positionId == 3) {
                excerciseText.setText(R.string.cable_pushdown_triceps_extension);
                descriptionText.setText(R.string.cable_pushdown_triceps_description);
                youTubeUrl = "2-LAMcpzODU";

            } else if (positionId == 4) {
                excerciseText.setText(R.string.cable_curls);
                descriptionText.setText(R.string.cable_curls_description);
                youTubeUrl = "85kXYq7Ssh4";

            } else if (positionId == 5) {
                excerciseText.setText(R.string.triceps_dumbbell_pushups);
                descriptionText.setText(R.string.triceps_dumbbell_pushups_description);
                youTubeUrl = "xiMeMPZQzGQ";

            } else if (positionId == 6) {
                excerciseText.setText(R.string.barbell_curls);
                descriptionText.setText(R.string.barbell_curls_description);
                youTubeUrl = "LY1V6UbRHFM";

            } else if (positionId == 7) {
                excerciseText.setText(R.string.seated_overhead_dumbbell_Extension);
                descriptionText.setText(R.string.seated_overhead_dumbbell_description);
                youTubeUrl = "YbX7Wd8jQ-Q";

            } else if (positionId == 8) {
                excerciseText.setText(R.string.seated_dumbbell_curls);
                descriptionText.setText(R.string.seated_dumbbell_description);
                youTubeUrl = "BsULGO70tcU";

            }

        }
        else if (weekNumber == 3) {

            if (positionId == 0) {
                excerciseText.setText(R.string.triceps_dumbbell_pushups);
                descriptionText.setText(R.string.triceps_dumbbell_pushups_description);
                youTubeUrl = "xiMeMPZQzGQ";

            } else if (positionId == 1) {
                excerciseText.setText(R.string.parallel_bar_dips);
                descriptionText.setText(R.string.parallel_bar_dips_description);
                youTubeUrl = "T1L4smOP0L8";

            } else if (positionId == 2) {
                excerciseText.setText(R.string.seated_overhead_dumbbell_Extension);
                descriptionText.setText(R.string.seated_overhead_dumbbell_description);
                youTubeUrl = "YbX7Wd8jQ-Q";

            } else if (positionId == 3) {
                excerciseText.setText(R.string.cable_pushdown_triceps_extension);
                descriptionText.setText(R.string.cable_pushdown_triceps_description);
                youTubeUrl = "2-LAMcpzODU";

            } else if (positionId == 4) {
                excerciseText.setText(R.string.close_grip_benchpress);
                descriptionText.setText(R.string.close_grip_benchpress_description);
                youTubeUrl = "nEF0bv2FW94";

            } else if (positionId == 5) {
                excerciseText.setText(R.string.ezbar_skull_crushers);
                descriptionText.setText(R.string.ezbar_skull_crushers_description);
                youTubeUrl = "d_KZxkY_0cM";

            } else if (positionId == 6) {
                excerciseText.setText(R.string.cable_curls);
                descriptionText.setText(R.string.cable_curls_description);
                youTubeUrl = "85kXYq7Ssh4";

            } else if (positionId == 7) {
                excerciseText.setText(R.string.seated_dumbbell_curls);
                descriptionText.setText(R.string.seated_dumbbell_description);
                youTubeUrl = "BsULGO70tcU";

            }else if (positionId == 8) {
                excerciseText.setText(R.string.machine_preacher_curls);
                descriptionText.setText(R.string.machine_preacher_curls_description);
                youTubeUrl = "_2caXWsxlNk";

            }else if (positionId == 9) {
                excerciseText.setText(R.string.barbell_curls);
                descriptionText.setText(R.string.barbell_curls_description);
                youTubeUrl = "LY1V6UbRHFM";

            } else if (positionId == 10) {
                excerciseText.setText(R.string.one_arm_hammer_curls);
                descriptionText.setText(R.string.one_arm_hammer_description);
                youTubeUrl = "TwD-YGVP4Bk";

            }
        }
    }
}
