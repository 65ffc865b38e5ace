/*
 * Shows one upper-chest exercise, chosen by the "value" int extra. onCreate fills the workout,
 * exercise and description views and sets a video id from that index, starts the embedded YouTube
 * player, and wires the back, mark-as-done and favourite controls. The done and favourite states
 * are booleans in the "main_exe_preferences" file, keyed by the displayed workout and exercise
 * text with spaces removed, so initWorkoutAndExercises must run before those keys are built.
 * Favouriting also inserts a Favourites row through FavouritesDatabase. Every exit path, whether
 * the system back key, the back image or marking done, starts UpperChest with the workout name and
 * finishes this screen.
 */
package com.norvilin.mensfitness.excercises.chest;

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
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;
import com.norvilin.mensfitness.UpperChest;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

public class UpperChestExcercise extends YouTubeBaseActivity {
    YouTubePlayerView playerView;
    /**
     * Built in onCreate. It reads youTubeUrl only when the player reports success, not when the
     * listener is created.
     */
    YouTubePlayer.OnInitializedListener initializedListener;

    //Declaring the selected exercise index and the Buttons
    public int points;
    ImageView back,favouriteImg;
    Button markAsDoneBtn;

    //Declaring the text views for workout, exercise and description
    TextView workoutText,excerciseText,descriptionText;

    //Instance Variables
    String youTubeUrl;
    /**
     * Created at the start of onCreate and replaced by a fresh editor on each mark-as-done tap.
     * The favourite tap writes through whichever editor is current, and all of them are bound to
     * the same preference file.
     */
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    /**
     * The other exercise screens here use the same file name, so flags from different workouts sit
     * side by side and differ only in the text parts of their keys.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    Favourites favourite;
    /**
     * The done key with a "fav_" prefix. It is set in onCreate and read by the favourite click
     * handler to guard against repeat inserts.
     */
    String FAV_EXERCISE_KEY;


    /**
     * Does not call super. It opens UpperChest with the constant "fifth" extra of 4 and the
     * current workout title, then finishes this activity so it is not kept under the new one.
     */
    @Override
    public void onBackPressed(){
        Intent intent = new Intent(getApplicationContext(),UpperChest.class);
        intent.putExtra("fifth",4);
        intent.putExtra("workoutName",workoutText.getText().toString());
        startActivity(intent);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);

        //Log CustomEvents for answers
        Answers.getInstance().logCustom(new CustomEvent("User clicked UpperChestExcercise"));

        editor = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE).edit();

        // Fetched again further down after the views are filled; getSharedPreferences returns the
        // same instance for the same name.
        preferences = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);
        //Finding the ids of the XML elements
        playerView = findViewById(R.id.videoView);
        back = findViewById(R.id.btnback);
        markAsDoneBtn = findViewById(R.id.markAsDoneBtn);

        //Retrieving the data from previous intents
        points = getIntent().getIntExtra("value",0);

        //initializing the YouTubePlayer
        initializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                youTubePlayer.loadVideo(youTubeUrl);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // Failure only shows a short toast; the texts, done button and favourite icon
                // still work without the video.
                Toast.makeText(getApplicationContext(),R.string.unable_to_load,Toast.LENGTH_SHORT).show();
            }
        };
        // The id handed to loadVideo is whatever youTubeUrl holds when the success callback runs,
        // not its value at this line.
        playerView.initialize(YoutubeConfig.getAPIKEY(),initializedListener);

        //Back Button Code
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same navigation as onBackPressed. workoutText is read at click time, after
                // onCreate has assigned it below.
                Intent intent = new Intent(getApplicationContext(),UpperChest.class);
                intent.putExtra("fifth",4);
                intent.putExtra("workoutName",workoutText.getText().toString());
                startActivity(intent);
                finish();
            }
        });
        //Assigning the values to the textViews for the exercise chosen in the previous activity
        workoutText = findViewById(R.id.workoutText);
        excerciseText = findViewById(R.id.excerciseText);
        descriptionText = findViewById(R.id.descriptionText);
        // Must run before the keys below are built, because they are taken from these views' text.
        initWorkoutAndExercises();


        //Key for marking this exercise as done
        final String keyString = workoutText.getText().toString().replace(" ","")
                +"_"+excerciseText.getText().toString().replace(" ","");
        preferences = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);
        // With texts such as "Upper chest" and "Push ups" the key is "Upperchest_Pushups". A key
        // never written reads as false, so the button keeps its layout background.
        Boolean markedAsDone = preferences.getBoolean(keyString,false);
        // The done look is only ever applied here; nothing in this class writes false for the key.
        if (markedAsDone)
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the next screen can already read the flag.
                editor = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE).edit();
                editor.putBoolean(keyString,true);
                editor.apply();

                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
                // After saving, reuses the back navigation, so marking done also returns to
                // UpperChest.
                onBackPressed();
            }
        });

        //Now adding to favourites
        favouriteImg = findViewById(R.id.favouriteImg);
        // Continuing the example, this gives "fav_Upperchest_Pushups", so the favourite flag never
        // collides with the done flag.
        FAV_EXERCISE_KEY = "fav_"+workoutText.getText().toString().replace(" ","")
                +"_"+excerciseText.getText().toString().replace(" ","");
        // Picks the icon from the stored flag, so a screen opened later shows an exercise that is
        // already a favourite.
        if(preferences.getBoolean(FAV_EXERCISE_KEY,false)){
            favouriteImg.setImageResource(R.drawable.favouritered);
        }else{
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
                // The first tap builds a new Favourites from the current screen text and video id
                // and inserts it.
                FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);
                // Because apply() updates memory immediately, the guard at the top of this handler
                // sees true on the next tap and skips the insert.
                editor.putBoolean(FAV_EXERCISE_KEY,true);
                editor.apply();
                Toast.makeText(getApplicationContext(),"Exercise added to favourites",Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);
            }
        });


    }
    //Method for initializing the workout name,exercise name, description and youtube video url
    private void initWorkoutAndExercises(){


    // Maps index 0–7 to a workout title, exercise name, description and video id. Any other value
    // matches no branch, which leaves the views with their layout text and youTubeUrl null, and
    // the keys are then built from that layout text.
    if (points==0){
        workoutText.setText(R.string.upper_chest_small);
        excerciseText.setText(R.string.push_ups);
        descriptionText.setText(R.string.push_ups_description);
        // Only the bare id is kept; it goes to loadVideo and into a favourite row.
        youTubeUrl = "Eh00_rniF8E";
    }else if (points == 1){
        workoutText.setText(R.string.upper_chest_small);
        excerciseText.setText(R.string.incline_dumbbell_press);
        descriptionText.setText(R.string.incline_dumbbell_press_description);
        youTubeUrl = "8iPEnn-ltC8";
    }   else if (points == 2){
        workoutText.setText(R.string.upper_chest_small);
        excerciseText.setText(R.string.incline_barbell_press);
        descriptionText.setText(R.string.incline_barbell_press_description);
        youTubeUrl = "DbFgADa2PL8";
    } else if (points == 3){
        workoutText.setText(R.string.upper_chest_small);
        excerciseText.setText(R.string.flat_bench_dumbbell_press);
        descriptionText.setText(R.string.flat_bench_dumbbell_press_description);
        youTubeUrl = "VmB1G1K7v94";
    }else if (points==4){
        workoutText.setText(R.string.upper_chest_small);
        excerciseText.setText(R.string.barbell_bench_press);
        descriptionText.setText(R.string.barbell_bench_press_description);
        youTubeUrl = "rT7DgCr-3pg";

    }else if (points==5){
        workoutText.setText(R.string.upper_chest_small);
        excerciseText.setText(R.string.chest_press_machine);
        descriptionText.setText(R.string.chest_press_machine_description);
        youTubeUrl = "xUm0BiZCWlQ";
    }else if (points==6){
        workoutText.setText(R.string.upper_chest_small);
        excerciseText.setText(R.string.cable_crossover_flies_upper);
        descriptionText.setText(R.string.cable_crossover_flies_upper_description);
        youTubeUrl = "Iwe6AmxVf7o";
    }else if (points == 7){
        workoutText.setText(R.string.upper_chest_small);
        excerciseText.setText(R.string.dumbbell_bent_arm_pullover);
        descriptionText.setText(R.string.dumbbell_bent_arm_pullover_description);
        youTubeUrl = "tpLnfSQJ0gg";
    }

    }


}
