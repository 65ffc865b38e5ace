/*
 * Shows one calf exercise, chosen by the "value" int extra. onCreate starts the YouTube player,
 * fills the workout, exercise and description views and the video id from the index, and builds
 * preference keys from that text. Those keys restore and save the done and favourite flags in
 * "main_exe_preferences", and a favourite tap also inserts a Favourites row. The back key, the
 * back image and the mark-as-done button all open Calfs with the workout name and finish this
 * activity.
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

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.norvilin.mensfitness.Calfs;
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

public class CalfsExcercise extends YouTubeBaseActivity {
    YouTubePlayerView playerView;
    /**
     * Reads youTubeUrl only inside the success callback, so the id comes from
     * initWorkoutAndExercises even though this listener is created first.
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
     * Created at the start of onCreate and replaced on each mark-as-done tap. The favourite
     * handler uses the current one, and all of them write the same file.
     */
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    /**
     * Shared by name with the other exercise screens here, so keys from different workouts coexist
     * in one file.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    Favourites favourite;
    /**
     * "fav_" plus the done key, set once in onCreate and checked before every insert.
     */
    String FAV_EXERCISE_KEY;

    /**
     * Does not call super. It starts Calfs with the constant "sixth" extra of 5 and the workout
     * title, then finishes.
     */
    @Override
    public void onBackPressed(){
        Intent intent = new Intent(getApplicationContext(), Calfs.class);
        intent.putExtra("sixth",5);
        intent.putExtra("workoutName",workoutText.getText().toString());
        startActivity(intent);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);
        editor = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE).edit();
        // Reassigned later in onCreate; both lookups return the same preferences object.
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
                // On failure only a toast appears; the rest of the screen still works.
                Toast.makeText(getApplicationContext(),R.string.unable_to_load,Toast.LENGTH_SHORT).show();
            }
        };
        // The success callback reads youTubeUrl when it fires, not at this call.
        playerView.initialize(YoutubeConfig.getAPIKEY(),initializedListener);

        //Back Button Code
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as onBackPressed. workoutText is read only at click time, after onCreate
                // has set it.
                Intent intent = new Intent(getApplicationContext(), Calfs.class);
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
        // Must precede the key building below, which reads these views' text.
        initWorkoutAndExercises();


        //Key for marking this exercise as done
        final String keyString = workoutText.getText().toString().replace(" ","")
                +"_"+excerciseText.getText().toString().replace(" ","");

        preferences = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);
        // With texts such as "Calfs" and "Leg press" the key is "Calfs_Legpress". A missing key
        // reads as false and leaves the layout background.
        Boolean markedAsDone = preferences.getBoolean(keyString,false);
        // The done style is only ever added; nothing here stores false.
        if (markedAsDone)
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));

        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editor = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE).edit();
                // apply() updates memory immediately, so the Calfs screen opened right after can
                // see the flag.
                editor.putBoolean(keyString,true);
                editor.apply();

                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
                // Marking done ends with the same navigation as the back key.
                onBackPressed();
            }
        });

        //Now adding to favourites
        favouriteImg = findViewById(R.id.favouriteImg);
        // For the example above this gives "fav_Calfs_Legpress", which is kept apart from the done
        // key.
        FAV_EXERCISE_KEY = "fav_"+workoutText.getText().toString().replace(" ","")
                +"_"+excerciseText.getText().toString().replace(" ","");
        // Shows the filled icon when the flag was stored on an earlier visit.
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
                // The new row holds the current text and video id; the stored flag sets the icon.
                FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);
                // Because apply() updates memory at once, the guard at the top of this handler
                // skips any later insert.
                editor.putBoolean(FAV_EXERCISE_KEY,true);
                editor.apply();
                Toast.makeText(getApplicationContext(),"Exercise added to favourites",Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);
            }
        });


    }
    //Method for initializing the workout name,exercise name, description and youtube video url
    private void initWorkoutAndExercises(){


        // Maps index 0–2 to a title, exercise, description and video id. Any other value matches
        // no branch, leaving the layout text and a null youTubeUrl, and the keys come from that
        // layout text.
        if (points==0){
            workoutText.setText(R.string.calfs_small);
            excerciseText.setText(R.string.body_weight_calf_raises);
            descriptionText.setText(R.string.body_weight_calf_raises_description);
            // Only the bare id is stored; it feeds loadVideo and the favourite row.
            youTubeUrl = "2tvsvCRCQZY";
        }else if (points == 1){
            workoutText.setText(R.string.calfs_small);
            excerciseText.setText(R.string.standing_calf_raises_weight);
            descriptionText.setText(R.string.standing_calf_raises_weight_description);
            youTubeUrl = "3UWi44yN-wM";
        }   else if (points == 2){
            workoutText.setText(R.string.calfs_small);
            excerciseText.setText(R.string.sled_calfs_press);
            descriptionText.setText(R.string.sled_calfs_press_description);
            youTubeUrl = "M4FojyRAcuE";
        }


    }



}
