/*
 * Shows one front-shoulder exercise, picked by the "value" intent extra, with its title,
 * description and YouTube video, plus a done button and a favourite icon. onCreate first starts
 * the player and the listeners, then fills the texts with initWorkoutAndExercises. The completion
 * and favourite keys are derived from those texts, so they must be built afterwards. Both flags
 * are booleans in the "main_exe_preferences" file, and a favourite also goes into
 * FavouritesDatabase as a row. Every way out, whether back arrow, system back or the done button,
 * calls AdsManager and then opens FrontShoulder with the workout name before finishing.
 */
package com.norvilin.mensfitness.excercises.shoulders;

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
import com.norvilin.mensfitness.FrontShoulder;
import com.norvilin.mensfitness.Managers.AdsManager;
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

public class FrontShoulderExcercise extends YouTubeBaseActivity {

    YouTubePlayerView playerView;
    YouTubePlayer.OnInitializedListener initializedListener;
    ImageView back;
    TextView workoutText;
    TextView excerciseText;
    TextView descriptionText;
    /**
     * Exercise index from the intent. Only 0 to 5 have a branch in initWorkoutAndExercises; for
     * other values the texts keep their layout values and youTubeUrl stays null.
     */
    public int points;
    Button markAsDoneBtn;
    SharedPreferences.Editor editor;
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    SharedPreferences preferences;
    /**
     * Video id handed to the player on success and saved into a favourite row.
     */
    String youTubeUrl;

    ImageView favouriteImg;
    Favourites favourite;
    /**
     * Built in onCreate from the filled texts and read again by the favourite click handler.
     */
    String FAV_EXERCISE_KEY;

    @Override
    public void onBackPressed() {
        // Calls the AdsManager singleton before the return navigation. The done button reaches
        // this through onBackPressed too.
        AdsManager.getInstance().showFacebookInterstitialAd();
        Intent intent = new Intent(getApplicationContext(), FrontShoulder.class);
        intent.putExtra("seventh", 6);
        intent.putExtra("workoutName", workoutText.getText().toString());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);

        // The editor and the reader share one private file. The favourite handler writes through
        // this editor field.
        editor = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE).edit();
        preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);

        playerView = (YouTubePlayerView) findViewById(R.id.videoView);
        back = (ImageView) findViewById(R.id.btnback);
        markAsDoneBtn = (Button) findViewById(R.id.markAsDoneBtn);
        // Without the extra, index 0, the first exercise, is shown.
        points = getIntent().getIntExtra("value", 0);

        initializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                // youTubeUrl is read when this callback runs, so the id set later in onCreate is
                // the one played.
                youTubePlayer.loadVideo(youTubeUrl);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // Only a toast is shown; the texts and buttons still work without the video.
                Toast.makeText(getApplicationContext(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();
            }
        };
        playerView.initialize(YoutubeConfig.getAPIKEY(), initializedListener);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as onBackPressed. workoutText is read on click, when onCreate has
                // already assigned it.
                AdsManager.getInstance().showFacebookInterstitialAd();
                Intent intent = new Intent(getApplicationContext(), FrontShoulder.class);
                intent.putExtra("seventh", 6);
                intent.putExtra("workoutName", workoutText.getText().toString());
                startActivity(intent);
                finish();
            }
        });


        workoutText = (TextView) findViewById(R.id.workoutText);
        excerciseText = (TextView) findViewById(R.id.excerciseText);
        descriptionText = (TextView) findViewById(R.id.descriptionText);

        // Must come before the key building below, which reads the texts set here.
        initWorkoutAndExercises();

        // Completion flag key: workout and exercise names without spaces
        final String keyString =
                workoutText.getText().toString().replace(" ", "") + "_"
                        + excerciseText.getText().toString().replace(" ", "");
        preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
        // An unset key gives false, so the button keeps its layout background until the exercise
        // is marked.
        Boolean isChecked = preferences.getBoolean(keyString, false);
        if (isChecked) {
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));

        }


        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
                // For example, texts "A B" and "C D" store true under "AB_CD".
                editor.putBoolean(keyString, true);
                editor.apply();
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
                // Saving the flag also leaves the screen, with the ad call and FrontShoulder
                // navigation.
                onBackPressed();
            }
        });


        favouriteImg = (ImageView) findViewById(R.id.favouriteImg);
        // With texts "A B" and "C D" this is "fav_AB_CD", separate from the done key for the same
        // exercise.
        FAV_EXERCISE_KEY ="fav_"
                + workoutText.getText().toString().replace(" ", "")
                + "_" + excerciseText.getText().toString().replace(" ", "");

        // Restores the filled heart for an exercise that was favourited on an earlier visit.
        boolean favFlag = preferences.getBoolean(FAV_EXERCISE_KEY, false);
        if (favFlag){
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
                // Copies what is on screen now, together with the video id, into a new row.
                favourite = new Favourites();
                favourite.setWorkoutName(workoutText.getText().toString());
                favourite.setExerciseName(excerciseText.getText().toString());
                favourite.setDescription(descriptionText.getText().toString());
                favourite.setYoutubeUrl(youTubeUrl);
                // The insert runs before the flag is written. If it throws, the flag stays unset
                // and the next tap repeats the insert.
                FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);

                // Writes through the shared editor field, so the guard at the top of this handler
                // blocks later taps.
                editor.putBoolean(FAV_EXERCISE_KEY, true);
                editor.apply();

                Toast.makeText(getApplicationContext(),"Exercise added to favourites", Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);
            }
        });

    }

    /**
     * Chooses the exercise strings and video id by points. Every branch uses the same workout
     * title, and values outside 0 to 5 change nothing.
     */
    private void initWorkoutAndExercises(){
        if (points == 0) {
            workoutText.setText(R.string.front_shoulder_small);
            excerciseText.setText(R.string.dumbbell_shoulder_press);
            descriptionText.setText(R.string.dumbbell_shoulder_press_description);
            youTubeUrl="qEwKCR5JCog";
        } else if (points == 1) {
            workoutText.setText(R.string.front_shoulder_small);
            excerciseText.setText(R.string.side_lateral_raise);
            descriptionText.setText(R.string.side_lateral_raise_description);
            youTubeUrl="3VcKaXpzqRo";
        } else if (points == 2) {
            workoutText.setText(R.string.front_shoulder_small);
            excerciseText.setText(R.string.lateral_raise_with_bands);
            descriptionText.setText(R.string.lateral_raise_with_bands_description);
            youTubeUrl="yfNg5sFndbw";
        } else if (points == 3) {
            workoutText.setText(R.string.front_shoulder_small);
            excerciseText.setText(R.string.barbell_shoulder_press);
            descriptionText.setText(R.string.barbell_shoulder_press_description);
            youTubeUrl="ECWxumBMLVQ";
        } else if (points == 4) {
            workoutText.setText(R.string.front_shoulder_small);
            excerciseText.setText(R.string.arnold_dumbbell_press);
            descriptionText.setText(R.string.arnold_dumbbell_press_description);
            youTubeUrl="X60-yTMOJfw";
        } else if (points == 5) {
            workoutText.setText(R.string.front_shoulder_small);
            excerciseText.setText(R.string.front_two_dumbbell_raise);
            descriptionText.setText(R.string.front_two_dumbbell_raise_description);
            youTubeUrl="-t7fuZ0KhDA";
        }
    }
}
