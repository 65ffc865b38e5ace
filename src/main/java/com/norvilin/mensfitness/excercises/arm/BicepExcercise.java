/*
 * Shows one biceps exercise picked by the integer extra "value". initWorkoutAndExercises sets the
 * texts and the video id that the YouTube player's listener loads. The shown workout and exercise
 * texts, stripped of spaces, key a done flag and a fav_ flag in a shared preferences file, so the
 * texts must be set before the keys are built. The back arrow, the hardware back key and marking
 * done all return to Biceps with the workout name and show an interstitial ad. Favouriting also
 * stores a Favourites row in the Room database.
 */
package com.norvilin.mensfitness.excercises.arm;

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
import com.norvilin.mensfitness.Biceps;
import com.norvilin.mensfitness.Managers.AdsManager;
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

public class BicepExcercise extends YouTubeBaseActivity {

    /**
     * Index from the "value" extra. Values 0 through 5 pick a biceps exercise; other values leave
     * the texts and youTubeUrl unset.
     */
    public int points;
    /**
     * Video id handed to loadVideo and saved into a favourite row.
     */
    String youTubeUrl;
    TextView workoutText, excerciseText, descriptionText;
    YouTubePlayerView playerView;
    YouTubePlayer.OnInitializedListener initializedListener;
    ImageView back;
    Button markAsDoneBtn;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Same file name as UpperAbsExcercise uses, so the done and favourite flags from both screens
     * share one store.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    Favourites favourite;
    ImageView favouriteImg;
    /**
     * Favourite key: "fav_" plus the same space-stripped texts used for the done flag.
     */
    String FAV_EXERCISE_KEY;

    /**
     * Returns to Biceps with "one" = 0 and the workout name, then shows an interstitial ad.
     * finish() drops this screen so back does not return to it.
     */
    @Override
    public void onBackPressed() {
        //This Method is overridden to always go to the previous activity when
        //the phone's back button is pressed.
        Intent intent = new Intent(getApplicationContext(), Biceps.class);
        intent.putExtra("one", 0);
        intent.putExtra("workoutName", workoutText.getText().toString());
        startActivity(intent);
        AdsManager.getInstance().showFacebookInterstitialAd();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);

        Answers.getInstance().logCustom(new CustomEvent("User Clicked BicepExcercise"));

        // A single editor serves both the done button and the favourite tap below.
        editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();

        preferences = this.getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);

        playerView = findViewById(R.id.videoView);
        back = findViewById(R.id.btnback);
        markAsDoneBtn = findViewById(R.id.markAsDoneBtn);

        // A missing extra falls back to 0, the first exercise.
        points = getIntent().getIntExtra("value", 0);

        // youTubeUrl is read when the player calls back, not when the listener is created.
        initializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean b) {

                player.loadVideo(youTubeUrl);

            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                Toast.makeText(getApplicationContext(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();
            }

        };

        // The result arrives through initializedListener: success loads the stored video id, and
        // failure shows unable_to_load.
        playerView.initialize(YoutubeConfig.getAPIKEY(), initializedListener);

        // Same navigation and ad as onBackPressed; workoutText is assigned below before any click
        // can occur.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), Biceps.class);
                intent.putExtra("one", 0);
                intent.putExtra("workoutName", workoutText.getText().toString());
                startActivity(intent);
                AdsManager.getInstance().showFacebookInterstitialAd();
                finish();


            }
        });

        workoutText = (TextView) findViewById(R.id.workoutText);
        excerciseText = (TextView) findViewById(R.id.excerciseText);
        descriptionText = (TextView) findViewById(R.id.descriptionText);


        // Has to come before the key strings, which read the texts it sets.
        initWorkoutAndExercises();


        // Example: workout text "Arm Day" and exercise text "Curl One" give "ArmDay_CurlOne".
        final String keyString = this.workoutText.getText().toString().replace(" ", "") + "_" +
                this.excerciseText.getText().toString().replace(" ", "");

        // Absent keys read as false, so a new exercise keeps the default button look.
        Boolean markedAsDone = preferences.getBoolean(keyString, false);
        if (markedAsDone) {
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
        }

        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only true is written here; the flag is read again the next time this exercise
                // opens.
                editor.putBoolean(keyString, true);
                editor.apply();
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));

                // Exits through onBackPressed, so marking done also shows the ad.
                onBackPressed();

            }
        });


        favouriteImg = findViewById(R.id.favouriteImg);


        this.FAV_EXERCISE_KEY = "fav_" + this.workoutText.getText().toString().replace(" ", "") + "_" +
                this.excerciseText.getText().toString().replace(" ", "");

        // Picks the icon from the stored flag each time the screen opens.
        if (preferences.getBoolean(FAV_EXERCISE_KEY, false)) {
            favouriteImg.setImageResource(R.drawable.favouritered);
        } else {
            favouriteImg.setImageResource(R.drawable.addtofavourites);
        }
        favouriteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an exercise already in favourites adds no second row.
                if (preferences.getBoolean(FAV_EXERCISE_KEY, false)) {
                    return;
                }
                favourite = new Favourites();
                favourite.setWorkoutName(workoutText.getText().toString());
                favourite.setExerciseName(excerciseText.getText().toString());
                favourite.setDescription(descriptionText.getText().toString());
                favourite.setYoutubeUrl(youTubeUrl);
                // The row is inserted first, and the flag is set after it; the guard above reads
                // that flag on later taps.
                FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);
                editor.putBoolean(FAV_EXERCISE_KEY, true);
                editor.apply();
                Toast.makeText(BicepExcercise.this, "Exercise added to favourites", Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);
            }
        });


    }

    /**
     * Maps points 0 to 5 to string resources and a video id, with the same workout title in every
     * branch.
     */
    private void initWorkoutAndExercises() {

        if (points == 0) {
            workoutText.setText(R.string.biceps_small);
            excerciseText.setText(R.string.barbell_curls);
            descriptionText.setText(R.string.barbell_curls_description);
            youTubeUrl = "LY1V6UbRHFM";

        } else if (points == 1) {
            workoutText.setText(R.string.biceps_small);
            excerciseText.setText(R.string.seated_dumbbell_curls);
            descriptionText.setText(R.string.seated_dumbbell_description);
            youTubeUrl = "BsULGO70tcU";

        } else if (points == 2) {
            workoutText.setText(R.string.biceps_small);
            excerciseText.setText(R.string.machine_preacher_curls);
            descriptionText.setText(R.string.machine_preacher_description);
            youTubeUrl = "_2caXWsxlNk";

        } else if (points == 3) {
            workoutText.setText(R.string.biceps_small);
            excerciseText.setText(R.string.cable_curls);
            descriptionText.setText(R.string.cable_curls_description);
            youTubeUrl = "85kXYq7Ssh4";

        } else if (points == 4) {
            workoutText.setText(R.string.biceps_small);
            excerciseText.setText(R.string.one_arm_hammer_curls);
            descriptionText.setText(R.string.one_arm_hammer_description);
            youTubeUrl = "TwD-YGVP4Bk";

        } else if (points == 5) {
            workoutText.setText(R.string.biceps_small);
            excerciseText.setText(R.string.bar_curls);
            descriptionText.setText(R.string.bar_curls_description);
            youTubeUrl = "kwG2ipFRgfo";

        }

    }

}
