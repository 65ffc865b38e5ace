/*
 * Shows one lower-abs exercise with its video, lets the user mark it done or add it to favourites,
 * and returns to the LowerAbs list. onCreate reads the "value" extra into points, starts the
 * YouTube player, and calls initWorkoutAndExercises to fill the three text views and youTubeUrl
 * from that position. The displayed workout and exercise texts then form the SharedPreferences
 * keys for the done flag and the favourite flag, so every key is built after
 * initWorkoutAndExercises has run. The system back action, the back icon and the mark-as-done
 * button all end in the same LowerAbs intent carrying the workout name.
 */
package com.norvilin.mensfitness.excercises.abs;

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
import com.norvilin.mensfitness.LowerAbs;
import com.norvilin.mensfitness.Managers.AdsManager;
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

public class LowerAbsExcercise extends YouTubeBaseActivity {
    ImageView back,favouriteImg;
    /**
     * Exercise position from the "value" extra, 0 when the extra is absent; values 0 to 6 each
     * select a branch in initWorkoutAndExercises.
     */
    public int points;
    /**
     * Video id given to loadVideo and saved in the favourite row; it stays null if points matches
     * no branch.
     */
    String youTubeUrl;
    TextView workoutText,excerciseText,descriptionText;
    Button markAsDoneBtn;
    SharedPreferences.Editor editor;
    /**
     * Preference file name; SideCuttingExcercise opens the same file, so keys stay apart only
     * because they begin with the workout text.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    SharedPreferences preferences;

    Favourites favourite;

    /**
     * Favourite flag key: the done key with a "fav_" prefix, so both flags share one file without
     * clashing.
     */
    String FAV_EXERCISE_KEY;


   YouTubePlayer.OnInitializedListener initializedListener;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), LowerAbs.class);
        intent.putExtra("second", 1);
        intent.putExtra("workoutName",workoutText.getText().toString());
        startActivity(intent);
        AdsManager.getInstance().showFacebookInterstitialAd();
        finish();

    }

    YouTubePlayerView playerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);
        Answers.getInstance().logCustom(new CustomEvent("User Clicked LowerAbsExcercise"));
        editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
        playerView = (YouTubePlayerView) findViewById(R.id.videoView);
        back = (ImageView) findViewById(R.id.btnback);
        markAsDoneBtn=(Button)findViewById(R.id.markAsDoneBtn);

        points=getIntent().getIntExtra("value",0);
        //initializing opton listener
        initializedListener =  new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                // The field is read when this callback runs, so loadVideo gets whatever youTubeUrl
                // holds at that moment.
                youTubePlayer.loadVideo(youTubeUrl);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // On failure only a short toast is shown; the texts and buttons are still set up
                // by the rest of onCreate.
                Toast.makeText(getApplicationContext(), R.string.unable_to_load,Toast.LENGTH_SHORT).show();
            }
        };
        // Starts player setup with the configured key; the outcome arrives through
        // initializedListener.
        playerView.initialize(YoutubeConfig.getAPIKEY(),initializedListener);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same navigation as onBackPressed; workoutText is read at click time, by which
                // point onCreate has found it below.
                Intent intent = new Intent(getApplicationContext(), LowerAbs.class);
                intent.putExtra("second", 1);
                intent.putExtra("workoutName",workoutText.getText().toString());
                startActivity(intent);
                AdsManager.getInstance().showFacebookInterstitialAd();
                finish();

            }
        });

        // These views must be found before initWorkoutAndExercises fills them and before any key
        // is built from their text.
        workoutText=(TextView)findViewById(R.id.workoutText);
        excerciseText=(TextView)findViewById(R.id.excerciseText);
        descriptionText=(TextView)findViewById(R.id.descriptionText);



        //setting excercise name and discription according to position
        initWorkoutAndExercises();

        //checking if an excercise has already been marked as done or not
        //using shared preferences here
        final String keyString=workoutText.getText().toString().replace(" ", "")+"_"+excerciseText.getText().toString().replace(" ", "");
        preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
        // keyString is the workout text and the exercise text with spaces removed, joined by "_";
        // texts "Lower abs" and "Planks" would give "Lowerabs_Planks". Because the texts come from
        // string resources, changing them changes the key, and a flag stored under the old key is
        // no longer read.
        Boolean markedAsDone=preferences.getBoolean(keyString,false);
        // Only a stored true restyles the button; otherwise the layout's own background stays.
        if(markedAsDone){
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));

        }
        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the done flag, restyles the button, then leaves through onBackPressed,
                // which also shows the ad.
                editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
                editor.putBoolean(keyString, true);
                editor.apply();
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
                onBackPressed();
            }
        });

        //favourite work here
        favouriteImg=(ImageView)findViewById(R.id.favouriteImg);
        // With the example texts above this gives "fav_Lowerabs_Planks".
        FAV_EXERCISE_KEY="fav_"+workoutText.getText().toString().replace(" ", "")+"_"+excerciseText.getText().toString().replace(" ", "");

        // The flag chooses the icon on open. The favourite itself is a row in the Room
        // database.
        if(preferences.getBoolean(FAV_EXERCISE_KEY,false)){
            favouriteImg.setImageResource(R.drawable.favouritered);
        }else{
            favouriteImg.setImageResource(R.drawable.addtofavourites);
        }

        favouriteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on an exercise already in favourites adds no second row.
                if (preferences.getBoolean(FAV_EXERCISE_KEY, false)) {
                    return;
                }
                favourite=new Favourites();
                favourite.setWorkoutName(workoutText.getText().toString());
                favourite.setExerciseName(excerciseText.getText().toString());
                favourite.setDescription(descriptionText.getText().toString());
                favourite.setYoutubeUrl(youTubeUrl);
                // The insert runs on the UI thread as part of the click; the row carries the
                // displayed texts and the video id.
                FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);
                //adding shared preference here
                editor.putBoolean(FAV_EXERCISE_KEY, true);
                editor.apply();
                Toast.makeText(getApplicationContext(), "Exercise added to favourites", Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);
            }
        });
    }
    private void initWorkoutAndExercises(){
        // Each branch sets the same workout title plus the exercise name, description and video id
        // for one position. A points value outside 0 to 6 sets nothing, leaving the layout's texts
        // and a null youTubeUrl.
        if(points==0){
            workoutText.setText(R.string.lower_abs_small);
            excerciseText.setText(R.string.hanging_leg_raises);
            descriptionText.setText(R.string.hanging_leg_raises_description);
            youTubeUrl="G0ysNevIv0w";
        }else if(points==1){
            workoutText.setText(R.string.lower_abs_small);
            excerciseText.setText(R.string.vertical_straight_leg);
            descriptionText.setText(R.string.vertical_straight_leg_description);
            youTubeUrl="rJPsWH3ibVU";
        }else if(points==2){
            workoutText.setText(R.string.lower_abs_small);
            excerciseText.setText(R.string.decline_bench_leg_raise);
            descriptionText.setText(R.string.decline_bench_leg_raise_description);
            youTubeUrl="6w30ZwGS7uI";
        }else if(points==3){
            workoutText.setText(R.string.lower_abs_small);
            excerciseText.setText(R.string.decline_weighted_crunches);
            descriptionText.setText(R.string.decline_weighted_crunches_description);
            youTubeUrl="10sH4Ls-Pts";
        }else if(points==4){
            workoutText.setText(R.string.lower_abs_small);
            excerciseText.setText(R.string.dumbbell_bent_arm_pullover);
            descriptionText.setText(R.string.dumbbell_bent_arm_pullover_description);
            youTubeUrl="NVkOuImkXlM";
        }else if(points==5){
            workoutText.setText(R.string.lower_abs_small);
            excerciseText.setText(R.string.hanging_weighted_leg_lifts);
            descriptionText.setText(R.string.hanging_weighted_leg_lifts_description);
            youTubeUrl="gbEkJzaeFRk";
        }else if(points==6){
            workoutText.setText(R.string.lower_abs_small);
            excerciseText.setText(R.string.planks);
            descriptionText.setText(R.string.planks_description);
            youTubeUrl="pSHjTRCQxIw";
        }
    }
}
