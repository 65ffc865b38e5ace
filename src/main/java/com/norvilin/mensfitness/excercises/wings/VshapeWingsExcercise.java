/*
 * Shows one V-shape wings exercise, chosen by the integer extra "value" (0 to 8).
 * initWorkoutAndExercises sets the texts and video id, the YouTube player loads that id, and the
 * workout and exercise texts form SharedPreferences keys for the done and favourite flags. Adding
 * a favourite also inserts a Favourites row. Leaving by either back path starts VshapeWings with
 * "fourth" = 3 and the workout name, requests an interstitial ad from AdsManager, then finishes.
 * Keys are only correct once initWorkoutAndExercises has filled the text views.
 */
package com.norvilin.mensfitness.excercises.wings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.norvilin.mensfitness.Managers.AdsManager;
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;
import com.norvilin.mensfitness.VshapeWings;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

public class VshapeWingsExcercise extends YouTubeBaseActivity {
    TextView descriptionText;
    TextView workoutText;
    TextView excerciseText;
    /**
     * Null until initWorkoutAndExercises matches a branch; read later by the player callback and
     * by the favourite row.
     */
    String youTubeUrl;
    YouTubePlayerView playerView;
    ImageView back;
    YouTubePlayer.OnInitializedListener initializedListener;
    Button markAsDoneBtn;
    /**
     * Index from the "value" extra, 0 when the intent lacks it.
     */
    public int points;
    /**
     * Same file name as the traps screen, so flags from both workouts share one preferences file.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    ImageView favouriteImg;
    Favourites favourite;
    /**
     * "fav_" plus the done key, letting the favourite flag live beside the done flag.
     */
    String FAV_EXERCISE_KEY;


    /**
     * Mirrors the back button: both start VshapeWings with the same extras and show the ad before
     * finishing.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getApplicationContext(), VshapeWings.class);
        intent.putExtra("fourth", 3);
        // Reads workoutText, which onCreate assigns, so this assumes onCreate has run.
        intent.putExtra("workoutName", workoutText.getText().toString());
        startActivity(intent);
        // The ad is requested after the next activity has been started and before this one
        // finishes.
        AdsManager.getInstance().showFacebookInterstitialAd(); //fb ad of intersitial type
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);

        //CRASHLYTICS
        Answers.getInstance().logCustom(new CustomEvent("User clicked VshapeWingsExcercise"));

        // This editor is reused by the favourite click handler; the done handler takes a new one.
        editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        preferences = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);


        playerView = findViewById(R.id.videoView);
        back = findViewById(R.id.btnback);
        markAsDoneBtn = findViewById(R.id.markAsDoneBtn);
        // Read before the listener is built and used only by initWorkoutAndExercises.
        points= getIntent().getIntExtra("value", 0);

        // The success callback loads whatever youTubeUrl holds when it fires, which lets the id be
        // set later in onCreate.
        initializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {

                youTubePlayer.loadVideo(youTubeUrl);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

                Toast.makeText(getApplicationContext(),R.string.unable_to_load,Toast.LENGTH_SHORT).show();

            }
        };


        // Failure to initialise only shows the unable_to_load toast and leaves the player empty.
        playerView.initialize(YoutubeConfig.getAPIKEY(), initializedListener);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats onBackPressed's body, so a change to the returned extras must be made in
                // both places.
                Intent intent = new Intent(getApplicationContext(), VshapeWings.class);
                intent.putExtra("fourth", 3);
                intent.putExtra("workoutName", workoutText.getText().toString());
                startActivity(intent);
                AdsManager.getInstance().showFacebookInterstitialAd(); //fb ad of intersitial type
                finish();
            }
        });


        //logic For selected workout
        workoutText = findViewById(R.id.workoutText);
        // Looked up after the click listeners are attached but before initWorkoutAndExercises
        // writes to them.
        excerciseText = findViewById(R.id.excerciseText);
        descriptionText = findViewById(R.id.descriptionText);
        initWorkoutAndExercises();


        // Built from the displayed texts with spaces removed: "V Shape" and "Dead Lifts" would
        // give "VShape_DeadLifts", so renaming either string loses the stored flag.
        final String keyString = (workoutText.getText().toString()).replace(" ", "") + "_" + (excerciseText.getText().toString()).replace(" ", "");

        // Absent keys read as false, leaving the default button background.
        preferences = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
        Boolean exeDone = preferences.getBoolean(keyString, false);
        if (exeDone) {
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
        }

        // Sets the flag to true and returns to the list; nothing here sets it back to false.
        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
                editor.putBoolean(keyString, true);
                editor.apply();
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
                // The write was queued by apply() just before, so leaving at once keeps the flag.
                onBackPressed();
            }
        });

        //Favourite Button

        favouriteImg = findViewById(R.id.favouriteImg);

        // Uses the same texts as the done key, so both keys change together if a label changes.
        FAV_EXERCISE_KEY = "fav_" + (workoutText.getText().toString()).replace(" ", "") + "_" + (excerciseText.getText().toString()).replace(" ", "");

        // The icon depends only on this flag, not on whether a row exists in the database.
        if (preferences.getBoolean(FAV_EXERCISE_KEY, false)) {
            favouriteImg.setImageResource(R.drawable.favouritered);
        } else {
            favouriteImg.setImageResource(R.drawable.addtofavourites);
        }

        favouriteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on an exercise already in favourites adds no second row.
                if (preferences.getBoolean(FAV_EXERCISE_KEY, false)) {
                    return;
                }

                favourite = new Favourites();
                favourite.setWorkoutName(workoutText.getText().toString());
                favourite.setExerciseName(excerciseText.getText().toString());
                favourite.setDescription(descriptionText.getText().toString());
                favourite.setYoutubeUrl(youTubeUrl);

                // Stores the displayed texts and the video id. The flag written next sets the icon
                // when the screen is opened again.
                FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);
                // Written after the insert; from then on the early return above stops further
                // inserts.
                editor.putBoolean(FAV_EXERCISE_KEY, true);
                editor.apply();

                Toast.makeText(getApplicationContext(), "Exercise added to favourites", Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);


            }
        });

    }

    /**
     * Maps points 0 to 8 to the texts and video id; any other value matches no branch, so the
     * layout's texts stay and youTubeUrl remains null.
     */
    private void initWorkoutAndExercises() {

        if (points == 0) {
            // All branches share this workout label, so every wings key starts with the same
            // prefix.
            workoutText.setText(R.string.vshape_small);
            excerciseText.setText(R.string.chilling_bar);
            descriptionText.setText(R.string.chilling_bar_description);
            youTubeUrl = "bd_A0kDAyK4";
        } else if (points == 1) {
            workoutText.setText(R.string.vshape_small);
            excerciseText.setText(R.string.wide_grip_lat_pulldown);
            descriptionText.setText(R.string.wide_grip_lat_pulldown_description);
            youTubeUrl = "lueEJGjTuPQ";
        } else if (points == 2) {
            workoutText.setText(R.string.vshape_small);
            excerciseText.setText(R.string.reverse_grip_lat_pulldown);
            descriptionText.setText(R.string.reverse_grip_lat_pulldown_decription);
            youTubeUrl = "apzFTbsm7HU";
        } else if (points == 3) {
            workoutText.setText(R.string.vshape_small);
            excerciseText.setText(R.string.seated_cable_row);
            descriptionText.setText(R.string.seated_cable_row_description);
            youTubeUrl = "GZbfZ033f74";
        } else if (points == 4) {
            workoutText.setText(R.string.vshape_small);
            excerciseText.setText(R.string.close_grip_lat_pulldown);
            descriptionText.setText(R.string.close_grip_lat_pulldown_description);
            youTubeUrl = "ecRF8ERf2q4";
        } else if (points == 5) {
            workoutText.setText(R.string.vshape_small);
            excerciseText.setText(R.string.one_arm_dumbbell_rows);
            descriptionText.setText(R.string.one_arm_dumbbell_rows_description);
            youTubeUrl = "pYcpY20QaE8";
        } else if (points == 6) {
            workoutText.setText(R.string.vshape_small);
            excerciseText.setText(R.string.tbar_close_grip);
            descriptionText.setText(R.string.tbar_close_grip_description);
            youTubeUrl = "j3Igk5nyZE4";
        } else if (points == 7) {
            workoutText.setText(R.string.vshape_small);
            excerciseText.setText(R.string.bentover_barbell_row);
            descriptionText.setText(R.string.bentover_barbell_row_description);
            youTubeUrl = "-xlBxIMqh3A";
        } else if (points == 8) {
            workoutText.setText(R.string.vshape_small);
            excerciseText.setText(R.string.dead_lifts);
            descriptionText.setText(R.string.dead_lifts_description);
            youTubeUrl = "JCXUYuzwNrM";
        }

    }


}
