/*
 * Shows one cardio exercise, picked by the integer "value" extra. initWorkoutAndExercises fills
 * the three text views and stores a YouTube id, which the player listener loads after the player
 * initializes. Keys built from the shown texts read and write done and favourite flags in the
 * shared "main_exe_preferences" file, and these flags set how the done button and the favourite
 * icon look at start. Marking done or pressing back reopens Cardio with fixed extras. Tapping the
 * favourite icon adds one Favourites row to Room per exercise.
 */
package com.norvilin.mensfitness.excercises.cardio;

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
import com.norvilin.mensfitness.Cardio;
import com.norvilin.mensfitness.Managers.AdsManager;
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

public class CardioExcercise extends YouTubeBaseActivity {

    ImageView back;
    YouTubePlayerView playerView;
    TextView workoutText,excerciseText,descriptionText ;
    YouTubePlayer.OnInitializedListener initializedListener;
    /**
     * Video id set by initWorkoutAndExercises; it stays null when points is outside 0 to 7.
     */
    String youTubeUrl ;
    /**
     * Exercise index from the "value" extra, defaulting to 0 when the extra is absent.
     */
    public int points;
    Favourites favourite;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Same file as VshapeBackExcercise uses, so the workout-name part of each key is what
     * separates cardio flags from back flags.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    Button markAsDoneBtn ;
    ImageView favouriteImg ;
    /**
     * Built in onCreate from the shown texts and checked by the favourite handler before
     * inserting.
     */
    String FAV_EXERCISE_KEY ;


    @Override
    public void onBackPressed(){

        // Opens a new Cardio activity with the shown workout name and then finishes this one,
        // rather than popping back to an existing Cardio.
        Intent intent = new Intent(getApplicationContext(),Cardio.class);
        intent.putExtra("eight",7);
        intent.putExtra("workoutName",workoutText.getText().toString());
        startActivity(intent);
        AdsManager.getInstance().showFacebookInterstitialAd();
        finish();


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);

        // Logs an Answers custom event named "User ClickedCardioExcercise" each time the activity
        // is created.
        Answers.getInstance().logCustom(new CustomEvent("User Clicked"+"CardioExcercise"));

        // The editor field is reused later by the favourite handler; the done handler swaps in a
        // new editor on the same file.
        editor = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE).edit();//access the preferences in editing mode
        preferences = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);

        playerView = (YouTubePlayerView) findViewById(R.id.videoView);
        back = (ImageView) findViewById(R.id.btnback);
        markAsDoneBtn = (Button) findViewById(R.id.markAsDoneBtn);
        // Read before initWorkoutAndExercises, which selects the exercise from it.
        points = getIntent().getIntExtra("value",0);






        // youTubeUrl is read when the success callback runs, so the id stored later by
        // initWorkoutAndExercises is visible to it if set by then.
        initializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                youTubePlayer.loadVideo(youTubeUrl);


            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

                // A failed player only shows a toast; the other controls stay usable.
                Toast.makeText(getApplicationContext(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();

            }
        };

        // Starts player setup with the key from YoutubeConfig; the result is reported to
        // initializedListener.
        playerView.initialize(YoutubeConfig.getAPIKEY(),initializedListener);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Duplicates onBackPressed so the arrow button and the system back key behave the
                // same.
                Intent intent = new Intent(getApplicationContext(),Cardio.class);
                intent.putExtra("eight",7);
                intent.putExtra("workoutName",workoutText.getText().toString());
                startActivity(intent);
                AdsManager.getInstance().showFacebookInterstitialAd();
                finish();

            }
        });

        // Assigned after the back listener is attached; that listener reads workoutText only on
        // click, when this is already set.
        workoutText = (TextView) findViewById(R.id.workoutText);
        excerciseText = (TextView) findViewById(R.id.excerciseText);
        descriptionText = (TextView) findViewById(R.id.descriptionText);




        // The keys below are built from the texts this sets, so it has to come first.
        initWorkoutAndExercises();

        //making a key string to store the boolean values

        final String keyString = (workoutText.getText().toString().replace(" ","")+"_" +excerciseText.getText().toString().replace(" ",""));


        //here we are updating the preference of the exercise user has performed
        //and also updating the button state wrt the preferences
        preferences = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);//accessing the preferences file

        // Example: workout text "A B" and exercise "C D" give the done key "AB_CD"; if it is
        // stored true, the button takes the done style. Texts come from string resources, so
        // another locale or edited strings make another key.
        if (preferences.getBoolean(keyString,false)) {
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));

        }

        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE).edit();//access the preferences
                editor.putBoolean(keyString,true);//we are storing exercise as true
                editor.apply();
                // Done is a one-way flag: it is written true here and never reset on this screen.
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));

                // Marking done also navigates back to Cardio and requests the interstitial,
                // through onBackPressed.
                onBackPressed();

            }
        });

        //FAVOURITES CODE

        favouriteImg = (ImageView) findViewById(R.id.favouriteImg);


        // Same texts as above give "fav_AB_CD"; the "fav_" prefix keeps it separate from the done
        // key in the shared file.
        FAV_EXERCISE_KEY = "fav_"+workoutText.getText().toString().replace(" ","")+"_"+excerciseText.getText().toString().replace(" ","");

        // A stored favourite starts with the red icon, otherwise with the add icon.
        if (preferences.getBoolean(FAV_EXERCISE_KEY,false)){

            favouriteImg.setImageResource(R.drawable.favouritered);

        }else{
            favouriteImg.setImageResource(R.drawable.addtofavourites);
        }




        // The first click inserts a new row and sets the flag; later clicks find the flag set.
        favouriteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on an exercise already in favourites adds no second row.
                if (preferences.getBoolean(FAV_EXERCISE_KEY, false)) {
                    return;
                }

                //here if we click the favouriteImg then we are adding the current exercise
                //to the favourites room database and also storing this exercise in shared preferences


                //First we add the exercise to the rooom Database
                favourite = new Favourites();

                // Values are taken from the views and youTubeUrl as they are at click time.
                favourite.setWorkoutName(workoutText.getText().toString());
                favourite.setExerciseName(excerciseText.getText().toString());
                favourite.setDescription(descriptionText.getText().toString());
                favourite.setYoutubeUrl(youTubeUrl);

                // Insert comes first; the favourite flag is written only after insertFavourites
                // returns.
                FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);


                //now we are storing this in shared preferences of the excercise that this is added to favourites and toggle the favouriteImg to red
                editor.putBoolean(FAV_EXERCISE_KEY,true);
                // Uses whichever editor the field holds, from onCreate or from the done handler;
                // both point at the same preferences file.
                editor.apply();

                Toast.makeText(getApplicationContext(), "Exercise added to favourites", Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);




            }
        });



    }
    //LOGIC TO SELECT INDIVIDUAL WORKOUT AND EXCERCISE
    private void initWorkoutAndExercises(){


        // Each branch sets the workout, exercise and description texts and a video id for one
        // index from 0 to 7. Other values change nothing, leaving the layout texts and a null
        // youTubeUrl for the keys and any favourite row.
        if (points == 0){
            //Cardio
            workoutText.setText(R.string.cardio_small);

            excerciseText.setText(R.string.rop_jumping);
            descriptionText.setText(R.string.rop_jumping_description);
            // This id is what the player loads and what a favourite row stores.
            youTubeUrl = "0CeGsg-1NaA";

        }else if (points == 1){
            workoutText.setText(R.string.cardio_small);
            excerciseText.setText(R.string.running);
            descriptionText.setText(R.string.running_description);
            youTubeUrl = "gF0rrpMH-Jo";

        }else if (points == 2){
            workoutText.setText(R.string.cardio_small);

            excerciseText.setText(R.string.swimming);
            descriptionText.setText(R.string.swimming_description);
            youTubeUrl = "K2lVChKqIsw";

        }else if (points == 3){
            workoutText.setText(R.string.cardio_small);
            excerciseText.setText(R.string.stair_climber);
            descriptionText.setText(R.string.stair_climber_description);
            youTubeUrl = "_es1_pUOTEY";

        }else if (points == 4){
            workoutText.setText(R.string.cardio_small);
            excerciseText.setText(R.string.kettle_bells);
            descriptionText.setText(R.string.kettle_bells_description);
            youTubeUrl = "YSxHifyI6s8";

        }else if (points == 5){
            workoutText.setText(R.string.cardio_small);
            excerciseText.setText(R.string.cycling);
            descriptionText.setText(R.string.cycling_description);
            youTubeUrl = "CVtFq3BmCxQ";

        }else if (points == 6){
            workoutText.setText(R.string.cardio_small);
            excerciseText.setText(R.string.jumping_jack);
            descriptionText.setText(R.string.jumping_jack_description);
            youTubeUrl = "zJmYRT4v9rw";

        }else if (points == 7){
            workoutText.setText(R.string.cardio_small);
            excerciseText.setText(R.string.sprinting);
            descriptionText.setText(R.string.sprinting_description);
            youTubeUrl = "6BmtGNjm7BE";
        }

    }


}
