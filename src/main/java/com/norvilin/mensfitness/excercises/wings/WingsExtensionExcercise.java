/*
 * Shows one exercise and its video. An index from the launching intent picks the workout, exercise
 * and description texts and a video id, and the YouTube player loads that id once it has
 * initialized. Two flags for the exercise, done and favourite, are kept in one private preferences
 * file. Their keys are built from the texts shown on screen, so initWorkoutAndExercises must run
 * before the keys are computed. Marking as done saves the flag and leaves the screen. The first
 * tap on the heart inserts a Favourites row and sets its flag. Both back paths restart
 * WingsExtension with the same extras.
 */
package com.norvilin.mensfitness.excercises.wings;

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
import com.norvilin.mensfitness.WingsExtension;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

public class WingsExtensionExcercise extends YouTubeBaseActivity {
    YouTubePlayer.OnInitializedListener initializedListener;
    YouTubePlayerView playerView;
    ImageView back;
    TextView workoutText, excerciseText, descriptionText;
    /**
     * Exercise index from the intent extra "value", defaulting to 0; only 0 to 5 match a branch in
     * initWorkoutAndExercises, and any other value leaves the layout texts as they are and
     * youTubeUrl null.
     */
    public int points;
    /**
     * Holds a video id, not a full URL; it is passed to loadVideo and saved in the favourite row.
     */
    String youTubeUrl;
    Button markAsDoneBtn;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    ImageView favouriteImg;
    Favourites favourite;
    /**
     * Built in onCreate from the displayed texts with a "fav_" prefix, which keeps it apart from
     * the done-flag key in the same preferences file.
     */
    String FAV_EXERCISE_KEY;
    /**
     * Name of the preferences file that holds both the done flags and the favourite flags.
     */
    private final static String PREFERENCE_KEY = "main_exe_preferences";



    @Override
    public void onBackPressed() {
        // Starts the list screen explicitly instead of relying on the back stack, and finish()
        // removes this screen. The mark-as-done click also leaves through this method.
        Intent i = new Intent(getApplicationContext(), WingsExtension.class);
        i.putExtra("fourth", 3);
        i.putExtra("workoutName",workoutText.getText().toString());
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);
        editor = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE).edit();
        preferences = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);
        playerView = findViewById(R.id.videoView);
        back = findViewById(R.id.btnback);
        markAsDoneBtn = findViewById(R.id.markAsDoneBtn);
        // Read before initWorkoutAndExercises, which branches on it.
        points = getIntent().getIntExtra("value", 0);
        initializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                // youTubeUrl is read when this callback runs; it is assigned in
                // initWorkoutAndExercises, not when the listener is created.
                youTubePlayer.loadVideo(youTubeUrl);

            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // A failure only shows a short toast; there is no retry and no fallback video.
                Toast.makeText(getApplicationContext(),R.string.unable_to_load,Toast.LENGTH_SHORT).show();
            }
        };

        playerView.initialize(YoutubeConfig.getAPIKEY(),initializedListener);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same navigation and extras as onBackPressed.
                Intent i = new Intent(getApplicationContext(), WingsExtension.class);
                i.putExtra("fourth", 3);
                i.putExtra("workoutName",workoutText.getText().toString());
                startActivity(i);
                finish();

            }
        });
        // These views must be found before initWorkoutAndExercises sets their text and before the
        // key strings below read it.
        workoutText = findViewById(R.id.workoutText);
        excerciseText = findViewById(R.id.excerciseText);
        descriptionText = findViewById(R.id.descriptionText);
        // Must come before both keys are built, because the keys are derived from the texts set
        // here.
        initWorkoutAndExercises();

        // The done-flag key is the workout and exercise texts with spaces removed, joined by "_".
        // For example, "Wings Extension" and "Seated Cable Row" give
        // "WingsExtension_SeatedCableRow". Changing a string resource changes the key, and earlier
        // flags are no longer found.
        final String keyString  = workoutText.getText().toString().replace(" ","") + "_" + excerciseText.getText().toString().replace(" ","");
        // This local variable shadows the field of the same name but reads the same preferences
        // file.
        SharedPreferences preferences = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);
        Boolean markedAsDone = preferences.getBoolean(keyString,false);
        if (markedAsDone){
            // Only the done state changes the background; when the flag is absent, the background
            // from the layout stays.
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
        }
        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh editor is made for each click; apply() commits the flag asynchronously
                // before the screen is left.
                SharedPreferences.Editor editor = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE).edit();
                editor.putBoolean(keyString,true);
                editor.apply();
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
                // Leaves the screen right after saving, through the same path as the back button.
                onBackPressed();
            }
        });


        favouriteImg = findViewById(R.id.favouriteImg);
        // With the example texts above, this gives "fav_WingsExtension_SeatedCableRow".
        FAV_EXERCISE_KEY = "fav_" + workoutText.getText().toString().replace(" ", "") + "_" + excerciseText.getText().toString().replace(" ","");
        SharedPreferences fav = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);
        boolean isFavourite = fav.getBoolean(FAV_EXERCISE_KEY,false);
        if(isFavourite){
            favouriteImg.setImageResource(R.drawable.favouritered);
        }else{
            favouriteImg.setImageResource(R.drawable.addtofavourites);
        }
        favouriteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // A tap on an exercise already in favourites adds no second row.
            if (fav.getBoolean(FAV_EXERCISE_KEY, false)) {
                return;
            }

            // The first tap inserts a new Favourites row. The preference flag also chooses which
            // icon shows when the screen opens.
            favourite = new Favourites();
            favourite.setWorkoutName(workoutText.getText().toString());
            favourite.setExerciseName(excerciseText.getText().toString());
            favourite.setDescription(descriptionText.getText().toString());
            favourite.setYoutubeUrl(youTubeUrl);
            // The row copies the texts currently on screen and the video id, so it records
            // whatever the string resources hold at tap time.
            FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);
            // Uses the editor field created in onCreate rather than a new one.
            editor.putBoolean(FAV_EXERCISE_KEY,true);
            editor.apply();

            Toast.makeText(getApplicationContext(),"Exercise added to favourites",Toast.LENGTH_SHORT).show();
            favouriteImg.setImageResource(R.drawable.favouritered);

            }
        });


    }



    /**
     * Maps points to string resources and a video id; every branch uses the same workout title.
     * For example, points 2 selects the dumbbell pullover texts and its id. A value outside 0 to 5
     * matches no branch.
     */
    private void initWorkoutAndExercises() {
        if (points == 0) {

            workoutText.setText(R.string.wings_extension_small);
            excerciseText.setText(R.string.seated_cable_row);
            descriptionText.setText(R.string.seated_cable_row_description);
            youTubeUrl = "GZbfZ033f74";
        }
        else if (points == 1) {

            workoutText.setText(R.string.wings_extension_small);
            excerciseText.setText(R.string.one_arm_dumbbell_rows);
            descriptionText.setText(R.string.one_arm_dumbbell_rows_description);
            youTubeUrl = "pYcpY20QaE8";
        }
        else if (points == 2) {

            workoutText.setText(R.string.wings_extension_small);
            excerciseText.setText(R.string.dumbbell_pullover);
            descriptionText.setText(R.string.dumbbell_pullover_description);
            youTubeUrl = "tpLnfSQJ0gg";
        }
        else if (points == 3) {

            workoutText.setText(R.string.wings_extension_small);
            excerciseText.setText(R.string.one_arm_cable_row);
            descriptionText.setText(R.string.one_arm_cable_row_description);
            youTubeUrl = "NwyhyKyFgf4";
        }
        else if (points == 4) {

            workoutText.setText(R.string.wings_extension_small);
            excerciseText.setText(R.string.bentover_barbell_row);
            descriptionText.setText(R.string.bentover_barbell_row_description);
            youTubeUrl = "-xlBxIMqh3A";
        }
        else if (points == 5) {

            workoutText.setText(R.string.wings_extension_small);
            excerciseText.setText(R.string.straight_arm_lat_pulldown);
            descriptionText.setText(R.string.straight_arm_lat_pulldown_description);
            youTubeUrl = "AjCCGN2tU3Q";
        }

    }
}
