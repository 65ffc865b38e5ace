/*
 * Shows one traps exercise, chosen by the integer extra "value". initWorkoutAndExercises fills the
 * three text views and the video id, and a YouTube player loads that id. The displayed workout and
 * exercise texts are then joined into SharedPreferences keys that record whether the exercise was
 * marked done and whether it was added to favourites; adding a favourite also inserts a Favourites
 * row. Both back paths start Traps with the extras "seventh" = 6 and the workout name, then finish
 * this screen. initWorkoutAndExercises must run before the keys are built, because the keys read
 * the texts it sets.
 */
package com.norvilin.mensfitness.excercises.shoulders;

import android.content.Context;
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
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;
import com.norvilin.mensfitness.Traps;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

public class TrapsExcercise extends YouTubeBaseActivity {
    TextView descriptionText;
    TextView workoutText;
    TextView excerciseText;
    /**
     * Video id passed to loadVideo; it stays null when no branch of initWorkoutAndExercises
     * matches.
     */
    String youTubeUrl;
    YouTubePlayerView playerView;
    ImageView back;
    YouTubePlayer.OnInitializedListener initializedListener;
    Button markAsDoneBtn;
    /**
     * Exercise index from the intent, 0 to 7 here; it defaults to 0 when the extra is absent.
     */
    public int points;
    /**
     * File name shared with the wings exercise screen, so done and favourite flags for every
     * workout live in one file and only the workout prefix in each key keeps them apart.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    ImageView favouriteImg;
    Favourites favourite;
    /**
     * Same text as the done key with a "fav_" prefix, so both flags can sit in one preferences
     * file without clashing.
     */
    String FAV_EXERCISE_KEY;


    /**
     * Returns to the list with the same extras as the back button, so both exits rebuild Traps
     * identically.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getApplicationContext(), Traps.class);
        intent.putExtra("seventh", 6);
        // workoutText is only assigned in onCreate, so this relies on onCreate having completed.
        intent.putExtra("workoutName", workoutText.getText().toString());
        startActivity(intent);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);
        // The editor is taken once here, and the favourite click handler writes through it; the
        // done handler fetches a fresh editor instead.
        editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        preferences = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);

        playerView = findViewById(R.id.videoView);
        back = findViewById(R.id.btnback);
        markAsDoneBtn = findViewById(R.id.markAsDoneBtn );
        points= getIntent().getIntExtra("value", 0);
         
        // The success callback reads youTubeUrl when it runs, not when the listener is created, so
        // it loads the id that initWorkoutAndExercises set further down in onCreate.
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

        // The key comes from YoutubeConfig; on failure the listener shows the unable_to_load toast
        // and nothing is played.
        playerView.initialize(YoutubeConfig.getAPIKEY(), initializedListener);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), Traps.class);
                intent.putExtra("seventh", 6);
                intent.putExtra("workoutName", workoutText.getText().toString());
                startActivity(intent);
                finish();


            }
        });
        // These views are looked up only here, after the listeners are attached, yet before
        // initWorkoutAndExercises and the key building that need them.
        workoutText = findViewById(R.id.workoutText);
        excerciseText = findViewById(R.id.excerciseText);
        descriptionText = findViewById(R.id.descriptionText);
        initWorkoutAndExercises();


        // Spaces are stripped and an underscore joins the parts: displayed texts "Traps" and
        // "Barbell Shrugs" would give "Traps_BarbellShrugs". Any text change in the resources
        // therefore orphans earlier flags.
        final String keyString = (workoutText.getText().toString()).replace(" ", "") + "_" + (excerciseText.getText().toString()).replace(" ", "");

        preferences = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
        // A missing key reads as false, so an exercise never marked keeps the layout's default
        // button background.
        Boolean exeDone = preferences.getBoolean(keyString, false);
        if (exeDone) {
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
        }

        // Only ever writes true; no path on this screen clears the done flag.
        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
                editor.putBoolean(keyString, true);
                editor.apply();
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
                // apply() has already queued the write, so going back straight away still keeps
                // the flag.
                onBackPressed();
            }
        });

        //Favourite Button

        favouriteImg = findViewById(R.id.favouriteImg);

        FAV_EXERCISE_KEY = "fav_" + (workoutText.getText().toString()).replace(" ", "") + "_" + (excerciseText.getText().toString()).replace(" ", "");

        // The icon reflects the stored flag, not the database, so the two can disagree if either
        // is changed elsewhere.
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

                // The row stores the displayed texts and video id. The flag below also drives the
                // icon when this screen is reopened.
                FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);
                // The flag is written after the insert, so later taps hit the early return above.
                editor.putBoolean(FAV_EXERCISE_KEY, true);
                editor.apply();

                Toast.makeText(getApplicationContext(), "Exercise added to favourites", Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);


            }
        });

    }

    /**
     * Picks the texts and video id by points; a value outside 0 to 7 matches nothing, leaving the
     * layout's texts and a null youTubeUrl.
     */
    private void initWorkoutAndExercises(){


        if (points == 0){
            // Every branch uses the same workout label, so all traps exercises share the key
            // prefix.
            workoutText.setText(R.string.traps_small);
            excerciseText.setText(R.string.smith_machine_shrugs);
            descriptionText.setText(R.string.smith_machine_shrugs_description);
            youTubeUrl = "cT5_GyOXIgE";}


        else if(points== 1){
            workoutText.setText(R.string.traps_small);
            excerciseText.setText(R.string.leverage_shrugs);
            descriptionText.setText(R.string.leverage_shrugs_description);
            youTubeUrl = "P-k64JwMJSo";
        }

        else if(points == 2){
            workoutText.setText(R.string.traps_small);
            excerciseText.setText(R.string.standing_dumbbell_upright_row);
            descriptionText.setText(R.string.standing_dumbbell_upright_row_description);
            youTubeUrl = "IhZLB48kluc";
        }

        else if(points == 3){
            workoutText.setText(R.string.traps_small);
            excerciseText.setText(R.string.dumbbell_shrugs);
            descriptionText.setText(R.string.dumbbell_shrugs_description);
            youTubeUrl = "xDt6qbKgLkY";
        }

        else if(points == 4){
            workoutText.setText(R.string.traps_small);
            excerciseText.setText(R.string.calfs_machine_shoulder_shrugs);
            descriptionText.setText(R.string.calfs_machine_shoulder_shrugs_description);
            youTubeUrl = "6_sx_2YpJkw";
        }

        else if(points == 5){
            workoutText.setText(R.string.traps_small);
            excerciseText.setText(R.string.barbell_shrugs);
            descriptionText.setText(R.string.barbell_shrugs_description);
            youTubeUrl = "pqYr_lb04O4";
        }

        else if(points == 6){
            workoutText.setText(R.string.traps_small);
            excerciseText.setText(R.string.upright_cable_rows);
            descriptionText.setText(R.string.upright_cable_rows_description);
            youTubeUrl = "GTOn4JiBWCQ";
        }

        else if(points == 7){
            workoutText.setText(R.string.traps_small);
            excerciseText.setText(R.string.behind_the_back_shrugs);
            descriptionText.setText(R.string.behind_the_back_shrugs_description);
            youTubeUrl = "GaHtS9SUqh4";
        }





    }


}
