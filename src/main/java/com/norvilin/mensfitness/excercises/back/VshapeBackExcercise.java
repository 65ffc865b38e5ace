/*
 * Shows one V-shape back exercise, chosen by the integer "value" extra. initWorkoutAndExercises
 * fills the workout, exercise and description views and picks a YouTube video id, which the player
 * listener loads once initialization succeeds. The displayed texts then form two keys in the
 * "main_exe_preferences" file, a done flag and a favourite flag, and these flags set how the done
 * button and the favourite icon look at start. Marking the exercise done stores its flag and
 * leaves through onBackPressed, which reopens VshapeBack. Tapping the favourite icon inserts a
 * Favourites row into the Room database, once per exercise.
 */
package com.norvilin.mensfitness.excercises.back;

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
import com.norvilin.mensfitness.VshapeBack;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

public class VshapeBackExcercise extends YouTubeBaseActivity {

    ImageView back;
    YouTubePlayerView playerView;
    TextView workoutText,excerciseText,descriptionText ;
    YouTubePlayer.OnInitializedListener initializedListener;
    /**
     * Video id set by initWorkoutAndExercises; it stays null when points matches none of the cases
     * 0 to 8.
     */
    String youTubeUrl ;
    /**
     * Exercise index read from the "value" extra with 0 as default, so a missing extra shows the
     * first exercise.
     */
    public int points;
    Favourites favourite;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Button markAsDoneBtn ;
    /**
     * CardioExcercise uses the same file name, so keys from both screens share one file and are
     * kept apart only by the workout-name prefix built from the shown text.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    ImageView favouriteImg ;
    /**
     * Built in onCreate as "fav_" plus the space-stripped workout and exercise texts; the
     * favourite click handler reads it to block a second insert.
     */
    String FAV_EXERCISE_KEY ;

    @Override
    public void onBackPressed(){

        // Starts a fresh VshapeBack instead of returning to an earlier one, passing the shown
        // workout name; finish then removes this activity so it is not returned to.
        Intent intent = new Intent(getApplicationContext(),VshapeBack.class);
        intent.putExtra("third",2);
        intent.putExtra("workoutName",workoutText.getText().toString());
        startActivity(intent);
        AdsManager.getInstance().showFacebookInterstitialAd();
        finish();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);

        Answers.getInstance().logCustom(new CustomEvent("User Clicked VshapeBackExcercise"));

        // The editor is kept as a field because the favourite handler writes through it later; the
        // mark-as-done handler replaces it with a new one on the same file.
        editor = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE).edit();//access the preference in edit mode so that we can edit them later
        preferences = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);



        playerView = (YouTubePlayerView) findViewById(R.id.videoView);
        back = (ImageView) findViewById(R.id.btnback);
        markAsDoneBtn = (Button) findViewById(R.id.markAsDoneBtn);
        // Must be read before initWorkoutAndExercises, which branches on it.
        points = getIntent().getIntExtra("value",0);






        // The listener reads the youTubeUrl field at the moment initialization succeeds, not when
        // the listener is created, so it loads whatever initWorkoutAndExercises has stored by
        // then.
        initializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                youTubePlayer.loadVideo(youTubeUrl);


            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

                // On failure only a short toast is shown; the texts, the done button and the
                // favourite icon still work without the video.
                Toast.makeText(getApplicationContext(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();

            }
        };

        // YoutubeConfig supplies the API key, and success or failure comes back through
        // initializedListener.
        playerView.initialize(YoutubeConfig.getAPIKEY(),initializedListener);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same steps as onBackPressed, so the on-screen arrow and the system back key lead
                // to the same screen with the same extras.
                Intent intent = new Intent(getApplicationContext(),VshapeBack.class);
                intent.putExtra("third",2);
                intent.putExtra("workoutName",workoutText.getText().toString());
                startActivity(intent);
                AdsManager.getInstance().showFacebookInterstitialAd();
                finish();

            }
        });

        // These lookups come after the back listener is set; that listener reads workoutText only
        // when clicked, by which time this field is assigned.
        workoutText = (TextView) findViewById(R.id.workoutText);
        excerciseText = (TextView) findViewById(R.id.excerciseText);
        descriptionText = (TextView) findViewById(R.id.descriptionText);


        // Must run before the keys below are built, since both keys come from the texts it sets.
        initWorkoutAndExercises();

        //making a key string to store the boolean values

        final String keyString = (workoutText.getText().toString().replace(" ","")+"_" +excerciseText.getText().toString().replace(" ",""));


        //here we are updating the preference of the exercise user has performed
        //and also updating the button state wrt the preferences
        preferences = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);//accessing the preferences file

        // Example: workout text "A B" and exercise text "C D" give the key "AB_CD", and a stored
        // true shows the button in the done style. The key depends on the displayed strings, so
        // another locale or edited string resources yield a different key, and an earlier flag is
        // not found.
        if (preferences.getBoolean(keyString,false)) {

            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));

        }

        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE).edit();//access the preferences
                editor.putBoolean(keyString,true);//we are storing exercise as true
                editor.apply();

                // The flag is only ever set to true here; nothing on this screen clears it.
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));

                // Leaving through onBackPressed means marking done also reopens VshapeBack and
                // requests the interstitial ad.
                onBackPressed();

            }
        });

        //FAVOURITE IMAGE LOGIC
        favouriteImg = (ImageView) findViewById(R.id.favouriteImg);

        // With the same "A B" and "C D" texts this gives "fav_AB_CD", which stays distinct from
        // the done key "AB_CD" in the same file.
        FAV_EXERCISE_KEY = "fav_"+workoutText.getText().toString().replace(" ","")+"_"+excerciseText.getText().toString().replace(" ","");

        // The icon starts red for a stored favourite and as the add icon otherwise.
        if (preferences.getBoolean(FAV_EXERCISE_KEY,false)){

            favouriteImg.setImageResource(R.drawable.favouritered);

        }else{
            favouriteImg.setImageResource(R.drawable.addtofavourites);
        }




        // The first click inserts a new row and sets the flag to true; later clicks find it set.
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

                // The row's fields are copied from the views and youTubeUrl at the time of the
                // click.
                favourite.setWorkoutName(workoutText.getText().toString());
                favourite.setExerciseName(excerciseText.getText().toString());
                favourite.setDescription(descriptionText.getText().toString());
                favourite.setYoutubeUrl(youTubeUrl);

                // The row is inserted before the flag is written, so the flag is set only after
                // insertFavourites returns.
                FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);


                //now we are storing this in shared preferences of the excercise that this is added to favourites and toggle the favouriteImg to red
                editor.putBoolean(FAV_EXERCISE_KEY,true);
                // Writes through the editor field, which is either the one from onCreate or the
                // one the done handler replaced it with; both edit the same file.
                editor.apply();

                Toast.makeText(getApplicationContext(), "Exercise added to favourites", Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);




            }
        });

    }

    //LOGIC TO SELECT INDIVIDUAL WORKOUT AND EXCERCISE
    private void initWorkoutAndExercises(){

        // Each branch sets all three texts and the video id for one index from 0 to 8. Any other
        // value leaves the layout's own texts and a null youTubeUrl, and both keys are then built
        // from those texts.
        if (points == 0){
            //vshape back
            workoutText.setText(R.string.vshape_back_small);

            excerciseText.setText(R.string.chilling_bar);
            descriptionText.setText(R.string.chilling_bar_description);
            // The id is passed to loadVideo by the player listener and saved in any Favourites row
            // made from this screen.
            youTubeUrl = "bd_A0kDAyK4";

        }else if (points == 1){
            workoutText.setText(R.string.vshape_back_small);
            excerciseText.setText(R.string.wide_grip_lat_pulldown);
            descriptionText.setText(R.string.wide_grip_lat_pulldown_description);
            youTubeUrl = "lueEJGjTuPQ";

        }else if (points == 2){
            workoutText.setText(R.string.vshape_back_small);

            excerciseText.setText(R.string.reverse_grip_lat_pulldown);
            descriptionText.setText(R.string.reverse_grip_lat_pulldown_decription);
            youTubeUrl = "apzFTbsm7HU";

        }else if (points == 3){
            workoutText.setText(R.string.vshape_back_small);
            excerciseText.setText(R.string.seated_cable_row);
            descriptionText.setText(R.string.seated_cable_row_description);
            youTubeUrl = "GZbfZ033f74";

        }else if (points == 4){
            workoutText.setText(R.string.vshape_back_small);
            excerciseText.setText(R.string.close_grip_lat_pulldown);
            descriptionText.setText(R.string.close_grip_lat_pulldown_description);
            youTubeUrl = "ecRF8ERf2q4";

        }else if (points == 5){
            workoutText.setText(R.string.vshape_back_small);
            excerciseText.setText(R.string.one_arm_dumbbell_rows);
            descriptionText.setText(R.string.one_arm_dumbbell_rows_description);
            youTubeUrl = "pYcpY20QaE8";

        }else if (points == 6){
            workoutText.setText(R.string.vshape_back_small);
            excerciseText.setText(R.string.tbar_close_grip);
            descriptionText.setText(R.string.tbar_close_grip_description);
            youTubeUrl = "j3Igk5nyZE4";

        }else if (points == 7){
            workoutText.setText(R.string.vshape_back_small);
            excerciseText.setText(R.string.bentover_barbell_row);
            descriptionText.setText(R.string.bentover_barbell_row_description);
            youTubeUrl = "9efgcAjQe7E";

        }else if (points == 8){
            workoutText.setText(R.string.vshape_back_small);
            excerciseText.setText(R.string.dead_lifts);
            descriptionText.setText(R.string.dead_lifts_description);
            youTubeUrl = "JCXUYuzwNrM";

        }

    }


}
