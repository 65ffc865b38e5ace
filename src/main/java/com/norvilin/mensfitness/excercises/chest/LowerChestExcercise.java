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
import com.norvilin.mensfitness.LowerChest;
import com.norvilin.mensfitness.Managers.AdsManager;
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

/** @noinspection ALL */
public class LowerChestExcercise extends YouTubeBaseActivity {
    ImageView back, favouriteImg;
    YouTubePlayerView playerView;
    YouTubePlayer.OnInitializedListener initializedListener;
    Button markAsDoneBtn;
    TextView workoutText, excerciseText, descriptionText;
    public  int points;
    Favourites favourite;
    String youTubeUrl;
    /**
     * The lower and middle chest screens use this same preference file name, so every key written
     * here must stay unique across screens. The workout-name prefix in the keys is what keeps them
     * apart.
     */
    private static  final String PREFERENCE_KEY = "main_exe_preferences";
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    String previousActivity;
    String FAV_EXERCISE_KEY;

    /**
     * Back does not call super. It starts the list screen explicitly with the extras below and
     * then finishes this one. The back button's listener repeats these steps, so keep the two in
     * step.
     */
    @Override
    public void onBackPressed(){
        Intent intent = new Intent(getApplicationContext(), LowerChest.class);
        intent.putExtra("fifth", 4);
        intent.putExtra("workoutName", workoutText.getText().toString());
        startActivity(intent);
        AdsManager.getInstance().showFacebookInterstitialAd();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);
        Answers.getInstance().logCustom(new CustomEvent("User clicked LowerChestExcercise"));

        //initialize for sharedPreference
        editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        preferences=getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);

        playerView = findViewById(R.id.videoView);
        back = findViewById(R.id.btnback);
        markAsDoneBtn = findViewById(R.id.markAsDoneBtn);

        //Receiving the value(points) from the previous activity for each exercise
        points = getIntent().getIntExtra("value", 0);

        initializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                // youTubeUrl is read when the player reports success, not when the listener is
                // built, so it holds whatever initWorkoutAndExercises assigned by then.
                player.loadVideo(youTubeUrl);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                Toast.makeText(getApplicationContext(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();
            }
        };


        //Setup the youtube video
        playerView.initialize(YoutubeConfig.getAPIKEY(), initializedListener);

        //initializing the back button with onclick listener to return to the previous activity
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), LowerChest.class);
                intent.putExtra("fifth", 4);
                intent.putExtra("workoutName",  workoutText.getText().toString());
                startActivity(intent);
                AdsManager.getInstance().showFacebookInterstitialAd();
                finish();
            }
        });

        //initializing of the textview that will show what workout that was clicked from the previous activity
        workoutText = findViewById(R.id.workoutText);
        excerciseText = findViewById(R.id.excerciseText);
        descriptionText = findViewById(R.id.descriptionText);

        //This method will set what is to be shown in the out textViews
        initWorkoutAndExercises();


        //This is to persist the done state of the exercise that the user has marked
        //before even after they navigate out of the whole activity
        //keyString below is the key that will be used to store the exercise name in the sharedpreference
        String keyString = workoutText.getText().toString().replace(" ", "") +"_" + excerciseText.getText().toString().replace(" ", "");

        preferences=getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);
        // An absent key reads as false, so an unmarked exercise keeps the layout's button style.
        Boolean markedAsDone = preferences.getBoolean(keyString, false);

        // Check if this exercise has been marked as done and restyle the button
        if(markedAsDone){
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
        }

        //This will save the exercise that the user clicked on and mark it as done
        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
                // Only true is ever written. Nothing here clears the done flag.
                editor.putBoolean(keyString, true);
                editor.apply();

                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
                // After marking, the screen leaves through the same path as the back key.
                onBackPressed();
            }
        });

        //This is to make the exercise that the user had clicked to add to favourites to persist
        favouriteImg = findViewById(R.id.favouriteImg);

        // The "fav_" prefix keeps this flag apart from the done flag, which is built from the same
        // names in the same file.
        FAV_EXERCISE_KEY = "fav_"+workoutText.getText().toString().replace(" ", "") +"_" + excerciseText.getText().toString().replace(" ", "");

        Boolean isFavourite = preferences.getBoolean(FAV_EXERCISE_KEY, false);
        if(isFavourite){
            favouriteImg.setImageResource(R.drawable.favouritered);
        }else{
            favouriteImg.setImageResource(R.drawable.addtofavourites);
        }

        //This will save the exercise that the user clicked on and set it favourite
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

                // Insert Details of the user selected exercise into the database if used clicks on favourite icone
                FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);

                // To make sure the color of the favourite image persist even when the activity is closed
                editor.putBoolean(FAV_EXERCISE_KEY, true);
                editor.apply();


                Toast.makeText(getApplicationContext(), "Exercise added to favourites", Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);
            }
        });

    }

    /** This method will be responsible for
     * setting the name of the workout activity
     * and exercises of each workout activity
     * with its corresponding description
     * as well as its youTubeUrl
     * */


    private void initWorkoutAndExercises(){
        // Each points value from 0 to 6 picks one exercise. All of them use the same workout text,
        // so their keys share one prefix. youTubeUrl holds a video id that is passed to loadVideo,
        // not a full link.
        if(points == 0){
            workoutText.setText(R.string.lower_chest_small);
            excerciseText.setText(R.string.decline_push_ups);
            descriptionText.setText(R.string.decline_push_ups_description);
            youTubeUrl = "SKPab2YC8BE";
        }else if(points == 1){
            workoutText.setText(R.string.lower_chest_small);
            excerciseText.setText(R.string.decline_dumbbell_press);
            descriptionText.setText(R.string.decline_dumbbell_press_description);
            youTubeUrl = "0xRvl4Qv3ZY";
        }else if(points == 2){
            workoutText.setText(R.string.lower_chest_small);
            excerciseText.setText(R.string.decline_bench_press);
            descriptionText.setText(R.string.decline_bench_press_description);
            youTubeUrl = "LfyQBUKR8SE";
        }else if(points == 3){
            workoutText.setText(R.string.lower_chest_small);
            excerciseText.setText(R.string.decline_dumbbell_flies);
            descriptionText.setText(R.string.decline_dumbbell_flies_description);
            youTubeUrl = "ilcbmIoz9S4";
        }else if(points == 4){
            workoutText.setText(R.string.lower_chest_small);
            excerciseText.setText(R.string.lower_butterflies);
            descriptionText.setText(R.string.lower_butterflies_description);
            youTubeUrl = "Qr7dstCeYtw";
        }else if(points == 5){
            workoutText.setText(R.string.lower_chest_small);
            excerciseText.setText(R.string.cable_crossover);
            descriptionText.setText(R.string.cable_crossover_description);
            youTubeUrl = "Iwe6AmxVf7o";
        }
        else if(points == 6){
            workoutText.setText(R.string.lower_chest_small);
            excerciseText.setText(R.string.chest_dips);
            descriptionText.setText(R.string.chest_dips_description);
            youTubeUrl = "dX_nSOOJIsE";
        }
    }
}
