/*
 * Shows one forearm exercise, picked by the integer extra "value", with its title, description,
 * video, a done button and a favourite icon. onCreate finds the views and starts the YouTube
 * player. It then fills the texts through initWorkoutAndExercises and builds two preference keys
 * from the shown workout and exercise text. Those keys keep the done and favourite flags in the
 * "main_exe_preferences" file, and a favourite tap also inserts a row into the favourites
 * database. The system back key, the back image and the done button each start Forearm with the
 * workout name, show an interstitial ad and finish this activity.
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
import com.norvilin.mensfitness.Forearm;
import com.norvilin.mensfitness.Managers.AdsManager;
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

public class ForearmExcercise extends YouTubeBaseActivity {

    /**
     * Exercise index read from the "value" extra, defaulting to 0; initWorkoutAndExercises maps 0
     * to 8 to an exercise.
     */
    public int points;
    ImageView back;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    /**
     * TricepsExcercise uses the same file name, so flags from both screens share one file and are
     * told apart only by the workout text in their keys.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    YouTubePlayerView playerView;
    TextView workoutText, excerciseText, descriptionText;
    Button markAsDoneBtn;
    /**
     * Video id given to loadVideo and stored with a favourite; it stays null when points is
     * outside 0 to 8.
     */
    String youTubeUrl;
    YouTubePlayer.OnInitializedListener  initializedListener;
    ImageView favouriteImg;
    Favourites favourite ;
    /**
     * Built in onCreate only after the texts are set, because it is derived from them.
     */
    String FAV_EXERCISE_KEY;
    @Override
    public void onBackPressed() {
        // Opens Forearm with "one" set to 0 and the current workout title, shows an ad, then
        // finishes so this screen leaves the back stack.
        Intent intent = new Intent(getApplicationContext(), Forearm.class);
        intent.putExtra("one", 0);
        intent.putExtra("workoutName" , workoutText.getText().toString());
        startActivity(intent);
        AdsManager.getInstance().showFacebookInterstitialAd();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);
        Answers.getInstance().logCustom(new CustomEvent("User Clicked ForearmExcercise"));
        // editor and preferences address the same file; editor is replaced in the done handler and
        // then reused by the favourite handler.
        editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
        playerView = findViewById(R.id.videoView);
        back = findViewById(R.id.btnback);
        markAsDoneBtn = findViewById(R.id.markAsDoneBtn);
        points = getIntent().getIntExtra("value",0);
        // The listener reads youTubeUrl when the player calls it, not when it is built, so it uses
        // the id that initWorkoutAndExercises sets further down.
        initializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                youTubePlayer.loadVideo(youTubeUrl);
            }
            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                Toast.makeText(getApplicationContext(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();
            }
        };
        playerView.initialize(YoutubeConfig.getAPIKEY(), initializedListener);
        // Repeats the onBackPressed steps, so the on-screen back image and the system back key
        // lead to the same place.
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), Forearm.class);
                intent.putExtra("one", 0);
                intent.putExtra("workoutName" , workoutText.getText().toString());
                startActivity(intent);
                AdsManager.getInstance().showFacebookInterstitialAd();
                finish();
            }
        }
        );
        workoutText = findViewById(R.id.workoutText);
        excerciseText = findViewById(R.id.excerciseText);
        descriptionText = findViewById(R.id.descriptionText);
        // Must run after the three lookups above, since it writes into those views, and before the
        // keys below, which read their text.
        initWorkoutAndExercises();
        // Done key: workout and exercise text with spaces removed, joined by an underscore; a
        // workout "Fore Arm" with exercise "Wrist Curl" gives "ForeArm_WristCurl". The key follows
        // the displayed text, which comes from string resources.
        final String keyString = workoutText.getText().toString().replace(" ", "") + "_" + excerciseText.getText().toString().replace(" ", "") ;
        preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
        Boolean markedAsDone = preferences.getBoolean(keyString, false);
        // A done exercise gets the button_style background; otherwise the layout's own background
        // is kept.
        if(markedAsDone){
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
        }
        markAsDoneBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // apply writes the flag in the background; the button is restyled and the user is
                // then sent back through onBackPressed.
                editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
                editor.putBoolean(keyString,true);
                editor.apply();
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
                onBackPressed();
            }
        });
        favouriteImg = findViewById(R.id.favouriteImg);
        // The "fav_" prefix keeps this flag apart from the done flag of the same exercise, e.g.
        // "fav_ForeArm_WristCurl".
        FAV_EXERCISE_KEY = "fav_" + workoutText.getText().toString().replace(" ","")
                + "_" + excerciseText.getText().toString().replace(" ","") ;
        // The icon reflects the saved flag, so an exercise favourited earlier opens already
        // marked.
        if(preferences.getBoolean(FAV_EXERCISE_KEY, false)){
            favouriteImg.setImageResource(R.drawable.favouritered);
        }else {
            favouriteImg.setImageResource(R.drawable.addtofavourites);
        }
        favouriteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an exercise already in favourites adds no second row.
                if (preferences.getBoolean(FAV_EXERCISE_KEY, false)) {
                    return;
                }
                // The row copies the shown texts and the video id. The fav_ flag is written only
                // after the insert call, and the early return above checks that flag, not the
                // database.
                favourite = new Favourites();
                favourite.setWorkoutName(workoutText.getText().toString());
                favourite.setExerciseName(excerciseText.getText().toString());
                favourite.setDescription(descriptionText.getText().toString());
                favourite.setYoutubeUrl(youTubeUrl);
                FavouritesDatabase.getFavDataBase(getApplicationContext())
                        .favouritesDao().insertFavourites(favourite);
                editor.putBoolean(FAV_EXERCISE_KEY , true);
                editor.apply();
                Toast.makeText(getApplicationContext(), "Exercise added to favourites",
                        Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);
            }
        });
    }
    /**
     * Sets the title, exercise name, description and video id for points. Every branch uses the
     * same forearm_small title. Any value outside 0 to 8 matches no branch and leaves the layout's
     * texts and a null youTubeUrl.
     */
    private void initWorkoutAndExercises() {
        if (points == 0) {
            workoutText.setText(R.string.forearm_small);
            excerciseText.setText(R.string.dumbbell_wrist_flexion);
            descriptionText.setText(R.string.dumbbell_wrist_flexion_description);
            youTubeUrl = "d2SJcvPVWn4";
        } else if (points == 1) {
            workoutText.setText(R.string.forearm_small );
            excerciseText.setText(R.string.dumbbell_wrist_extension);
            descriptionText.setText(R.string.dumbbell_wrist_extension_description);
            youTubeUrl = "AIr3zMu5ApA";
        } else if (points == 2) {
            workoutText.setText(R.string.forearm_small);
            excerciseText.setText(R.string.pullup_bar_hang);
            descriptionText.setText(R.string.pullup_bar_hang_description);
            youTubeUrl = "eXs25meoZr0";
        } else if (points == 3) {
            workoutText.setText(R.string.forearm_small);
            excerciseText.setText(R.string.reverse_barbell_curls);
            descriptionText.setText(R.string.reverse_barbell_curls_description);
            youTubeUrl = "nRgxYX2Ve9w";
        } else if (points == 4) {
            workoutText.setText(R.string.forearm_small);
            excerciseText.setText(R.string.towel_pullup_hang);
            descriptionText.setText(R.string.towel_pullup_hang_description);
            youTubeUrl = "ywvAN3q3soM";
        } else if (points == 5) {
            workoutText.setText(R.string.forearm_small);
            excerciseText.setText(R.string.drag_curl);
            descriptionText.setText(R.string.drag_curl_description);
            youTubeUrl = "LMdNTHH6G8I";
        } else if (points == 6) {
            workoutText.setText(R.string.forearm_small);
            excerciseText.setText(R.string.grip_crush);
            descriptionText.setText(R.string.grip_crush_description);
            youTubeUrl = "6l1FyKL_dmg";
        }  else if (points == 7) {
            workoutText.setText(R.string.forearm_small);
            excerciseText.setText(R.string.farmers_walk);
            descriptionText.setText(R.string.farmers_walk_description);
            youTubeUrl = "Tgi5SNDbBZQ";
        } else if (points == 8) {
            workoutText.setText(R.string.forearm_small);
            excerciseText.setText(R.string.parallel_bar_hand_walk);
            descriptionText.setText(R.string.parallel_bar_hand_walk_description);
            youTubeUrl = "1lAW1OrJ7UU";
        }
    }
}
