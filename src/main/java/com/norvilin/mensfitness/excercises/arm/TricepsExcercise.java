/*
 * Shows one triceps exercise, picked by the integer extra "value", with its video, texts, a done
 * button and a favourite icon. In onCreate the player is started first, then
 * initWorkoutAndExercises fills the texts, and only then are the preference keys for the done and
 * favourite flags derived from those texts. The flags live in the "main_exe_preferences" file. A
 * favourite tap also inserts a row through FavouritesDatabase. The back key, the back image and
 * the done button each return to Triceps with the workout title, show an interstitial ad and
 * finish this screen.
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
import com.norvilin.mensfitness.Managers.AdsManager;
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;
import com.norvilin.mensfitness.Triceps;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

public class TricepsExcercise extends YouTubeBaseActivity {

    /**
     * Exercise index from the "value" extra, 0 when absent; initWorkoutAndExercises knows indices
     * 0 to 6.
     */
    public int points;
    ImageView back;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    /**
     * Shared by name with ForearmExcercise, so keys of both screens live in one file and differ
     * only through their workout text.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    YouTubePlayerView playerView;
    TextView workoutText, excerciseText, descriptionText;
    Button markAsDoneBtn;
    /**
     * Read by the player listener and copied into a favourite; null when points has no matching
     * branch.
     */
    String youTubeUrl;
    YouTubePlayer.OnInitializedListener  initializedListener;
    ImageView favouriteImg;
    Favourites favourite ;
    /**
     * Depends on the texts, so it can only be built after initWorkoutAndExercises has run.
     */
    String FAV_EXERCISE_KEY;
    @Override
    public void onBackPressed() {
        // Starts Triceps with "one" = 0 and the shown workout title, shows an ad, then finishes
        // instead of simply popping this screen.
        Intent intent = new Intent(getApplicationContext(), Triceps.class);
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
        Answers.getInstance().logCustom(new CustomEvent("User Clicked TricepsExcercise"));
        // Both fields point at one file; the done handler replaces editor, and the favourite
        // handler uses whichever editor is current.
        editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
        playerView = findViewById(R.id.videoView);
        back = findViewById(R.id.btnback);
        markAsDoneBtn = findViewById(R.id.markAsDoneBtn);
        points = getIntent().getIntExtra("value",0);
        // youTubeUrl is read when the callback fires, so the id assigned later in onCreate is the
        // one loaded.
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
        // Same steps as onBackPressed, so both ways back behave alike.
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Triceps.class);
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
        // Has to come after the three lookups it writes into and before the key building that
        // reads their text.
        initWorkoutAndExercises();
        // Key is the workout text and exercise text with spaces dropped, joined by "_"; "Tri Ceps"
        // and "Dips Bar" would give "TriCeps_DipsBar".
        final String keyString = workoutText.getText().toString().replace(" ", "") + "_" + excerciseText.getText().toString().replace(" ", "") ;
        preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
        Boolean markedAsDone = preferences.getBoolean(keyString, false);
        // Only a saved done flag swaps in button_style; an unmarked exercise keeps the layout
        // background.
        if(markedAsDone){
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
        }
        markAsDoneBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Saves the flag with apply, restyles the button and leaves through onBackPressed.
                editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
                editor.putBoolean(keyString,true);
                editor.apply();
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
                onBackPressed();
            }
        });
        favouriteImg = findViewById(R.id.favouriteImg);
        // Same text as the done key with a "fav_" prefix, so the two flags of one exercise never
        // share a key.
        FAV_EXERCISE_KEY = "fav_" + workoutText.getText().toString().replace(" ","")
                + "_" + excerciseText.getText().toString().replace(" ","") ;
        // Picks the icon from the saved flag, so a favourite stays marked on later visits.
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
                // Builds the row from the on-screen texts and the video id; setting the flag
                // afterwards is what makes the check above stop later taps.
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
     * Sets title, exercise name, description and video id for points 0 to 6, all under the
     * triceps_small title. Other values leave the layout texts and a null youTubeUrl.
     */
    private void initWorkoutAndExercises() {
        if (points == 0) {
            workoutText.setText(R.string.triceps_small);
            excerciseText.setText(R.string.triceps_dumbbell_pushups);
            descriptionText.setText(R.string.triceps_dumbbell_pushups_description);
            youTubeUrl = "xiMeMPZQzGQ";

        } else if (points == 1) {
            workoutText.setText(R.string.triceps_small );
            excerciseText.setText(R.string.cable_pushdown_triceps_extension);
            descriptionText.setText(R.string.cable_pushdown_triceps_description);
            youTubeUrl = "2-LAMcpzODU";

        } else if (points == 2) {
            workoutText.setText(R.string.triceps_small);
            excerciseText.setText(R.string.close_grip_benchpress);
            descriptionText.setText(R.string.close_grip_benchpress_description);
            youTubeUrl = "nEF0bv2FW94";
        } else if (points == 3) {
            workoutText.setText(R.string.triceps_small);
            excerciseText.setText(R.string.seated_overhead_dumbbell_Extension);
            descriptionText.setText(R.string.seated_overhead_dumbbell_description);
            youTubeUrl = "YbX7Wd8jQ-Q";
        } else if (points == 4) {
            workoutText.setText(R.string.triceps_small);
            excerciseText.setText(R.string.ezbar_skull_crushers);
            descriptionText.setText(R.string.ezbar_skull_crushers_description);
            youTubeUrl = "d_KZxkY_0cM";
        } else if (points == 5) {
            workoutText.setText(R.string.triceps_small);
            excerciseText.setText(R.string.dip_machine);
            descriptionText.setText(R.string.dip_machine_description);
            youTubeUrl = "F3OK3KA2NZM";
        } else if (points == 6) {
            workoutText.setText(R.string.triceps_small);
            excerciseText.setText(R.string.parallel_bar_dips);
            descriptionText.setText(R.string.parallel_bar_dips_description);
            youTubeUrl = "T1L4smOP0L8";
        }
    }
}
