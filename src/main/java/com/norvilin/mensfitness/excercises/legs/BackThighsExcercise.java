/*
 * Shows one back-thigh exercise, chosen by the "value" int extra. onCreate logs a custom Answers
 * event, starts the embedded YouTube player, and fills the workout, exercise and description views
 * and the video id from that index. It then derives preference keys from the displayed text to
 * restore and save the done and favourite states in "main_exe_preferences". A favourite tap also
 * inserts a Favourites row through FavouritesDatabase. All three exits, the system back key, the
 * back image and marking done, start BackThighs with the workout name and finish this activity.
 */
package com.norvilin.mensfitness.excercises.legs;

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
import com.norvilin.mensfitness.BackThighs;
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

public class BackThighsExcercise extends YouTubeBaseActivity {
    YouTubePlayerView playerView;
    /**
     * Built in onCreate. It reads youTubeUrl when the player calls back, so it uses the id set by
     * initWorkoutAndExercises rather than a value fixed at creation.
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
     * Opened in onCreate and reopened on each mark-as-done tap. The favourite handler writes
     * through whichever editor the field holds, and every one targets the same file.
     */
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    /**
     * The same name appears in the other exercise screens here, so keys must stay distinct through
     * their workout and exercise text parts.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    Favourites favourite;
    /**
     * Built in onCreate from the displayed text with a "fav_" prefix, and checked before each
     * insert.
     */
    String FAV_EXERCISE_KEY;

    /**
     * Skips super. It opens BackThighs with the constant "sixth" extra of 5 and the workout title,
     * then finishes this screen.
     */
    @Override
    public void onBackPressed(){
        Intent intent = new Intent(getApplicationContext(), BackThighs.class);
        intent.putExtra("sixth",5);
        intent.putExtra("workoutName",workoutText.getText().toString());
        startActivity(intent);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);

        //Shared Preferences for Marking exercise as Done
        editor = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE).edit();

        // Fetched again after the views are filled; both calls yield the same preferences object
        // for this name.
        preferences = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);

        //CustomEvents Answers Fabric
        Answers.getInstance().logCustom(new CustomEvent("User clicked BackThighsExcercise"));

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
                // Runs only on success; the id comes from the field at that moment.
                youTubePlayer.loadVideo(youTubeUrl);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // Failure shows a short toast and leaves the other controls usable.
                Toast.makeText(getApplicationContext(),R.string.unable_to_load,Toast.LENGTH_SHORT).show();
            }
        };
        // Player setup starts before the texts and id are filled; the listener above reads the id
        // lazily.
        playerView.initialize(YoutubeConfig.getAPIKEY(),initializedListener);

        //Back Button Code
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed. workoutText is assigned further down in onCreate but is
                // only read here on click.
                Intent intent = new Intent(getApplicationContext(), BackThighs.class);
                intent.putExtra("sixth",5);
                intent.putExtra("workoutName",workoutText.getText().toString());
                startActivity(intent);
                finish();
            }
        });
        //Assigning the values to the textViews for the exercise chosen in the previous activity
        workoutText = findViewById(R.id.workoutText);
        excerciseText = findViewById(R.id.excerciseText);
        descriptionText = findViewById(R.id.descriptionText);
        // Has to come before the key strings, which are read back from these views.
        initWorkoutAndExercises();


        //Key for marking this exercise as done
        final String keyString = workoutText.getText().toString().replace(" ","")
                +"_"+excerciseText.getText().toString().replace(" ","");

        preferences = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);
        // With texts such as "Back thighs" and "Leg press" the key is "Backthighs_Legpress". An
        // absent key reads as false and leaves the default background.
        Boolean markedAsDone = preferences.getBoolean(keyString,false);
        // Only the done look is ever set; no shown path resets the flag to false.
        if (markedAsDone)
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));

        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // apply() changes the in-memory map at once and persists asynchronously, so the
                // BackThighs screen opened next can read the new value.
                editor = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE).edit();
                editor.putBoolean(keyString,true);
                editor.apply();

                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
                // Saving is followed by the back navigation, so marking done also leaves the
                // screen.
                onBackPressed();
            }
        });

        //Now adding to favourites
        favouriteImg = findViewById(R.id.favouriteImg);
        // Same parts as the done key with "fav_" in front, for example "fav_Backthighs_Legpress",
        // so it never overlaps the done flag.
        FAV_EXERCISE_KEY = "fav_"+workoutText.getText().toString().replace(" ","")
                +"_"+excerciseText.getText().toString().replace(" ","");
        // Restores the icon from the stored flag when the screen opens.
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
                // The new row is built from the current text and video id.
                FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);
                // The flag is set right after the insert, and since apply() updates memory
                // immediately, the guard above blocks a second insert on a later tap.
                editor.putBoolean(FAV_EXERCISE_KEY,true);
                editor.apply();
                Toast.makeText(getApplicationContext(),"Exercise added to favourites",Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);
            }
        });


    }
    //Method for initializing the workout name,exercise name, description and youtube video url
    private void initWorkoutAndExercises(){


        // Maps index 0–6 to a workout title, exercise, description and video id. Other values
        // match no branch, leaving the layout text in place and youTubeUrl null, and the keys are
        // then derived from that layout text.
        if (points==0){
            workoutText.setText(R.string.back_thighs_small);
            excerciseText.setText(R.string.situps_squats);
            descriptionText.setText(R.string.situps_squats_description);
            // Only the bare id is kept; it is used for loadVideo and saved into a favourite row.
            youTubeUrl = "gOit1Rfov7I";
        }else if (points == 1){
            workoutText.setText(R.string.back_thighs_small);
            excerciseText.setText(R.string.wider_legs_squats);
            descriptionText.setText(R.string.wider_legs_squats_description);
            youTubeUrl = "e_YHV9psOiY";
        }   else if (points == 2){
            workoutText.setText(R.string.back_thighs_small);
            excerciseText.setText(R.string.lying_leg_curls);
            descriptionText.setText(R.string.lying_leg_curls_description);
            youTubeUrl = "1Tq3QdYUuHs";
        } else if (points == 3){
            workoutText.setText(R.string.back_thighs_small);
            excerciseText.setText(R.string.leg_press);
            descriptionText.setText(R.string.leg_press_description);
            youTubeUrl = "IZxyjW7MPJQ";
        }else if (points==4){
            workoutText.setText(R.string.back_thighs_small);
            excerciseText.setText(R.string.forward_lunges);
            descriptionText.setText(R.string.forward_lunges_description);
            youTubeUrl = "D7KaRcUTQeE";

        }else if (points==5){
            workoutText.setText(R.string.back_thighs_small);
            excerciseText.setText(R.string.romanian_dead_lifts);
            descriptionText.setText(R.string.romanian_dead_lifts_description);
            youTubeUrl = "JCXUYuzwNrM";
        }else if (points==6){
            workoutText.setText(R.string.back_thighs_small);
            excerciseText.setText(R.string.pistol_squat);
            descriptionText.setText(R.string.pistol_squat_description);
            youTubeUrl = "7NvOuty_Fnc";
        }


    }




}
