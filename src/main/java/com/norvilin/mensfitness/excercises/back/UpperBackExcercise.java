/*
 * Shows one upper-back exercise selected by the integer "value" intent extra, which
 * initWorkoutAndExercises turns into a workout title, exercise name, description and the YouTube
 * video id the embedded player loads. The spaceless workout and exercise texts form the keys of a
 * done flag and a favourite flag in the same preferences file the lower-back screen uses. The done
 * button saves its flag and then runs the back navigation, which starts UpperBack with "third" and
 * "workoutName" extras, requests an interstitial and finishes. The favourite icon inserts a
 * Favourites row once and sets a flag that blocks repeat inserts.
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
import com.norvilin.mensfitness.UpperBack;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

/**
 * YouTubeBaseActivity is the host the YouTube player library expects for the YouTubePlayerView in
 * this layout.
 */
public class UpperBackExcercise extends YouTubeBaseActivity {

    TextView excerciseText, descriptionText, workoutText;
    YouTubePlayerView playerView;
    ImageView back, favouriteImg;
    Button markAsDoneBtn;
    /**
     * Index from the "value" extra, 0 when absent; it selects the branch in
     * initWorkoutAndExercises.
     */
    public int points;
    /**
     * Filled by initWorkoutAndExercises and read by the player callback and the favourite handler;
     * stays null for an index outside 0 to 7.
     */
    String youTubeUrl;
    YouTubePlayer.OnInitializedListener initializedListener;
    /**
     * Shared with LowerBackExcercise, so an exercise listed on both screens, such as barbell
     * deadlifts, keeps separate flags only as long as the two workout texts differ.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    SharedPreferences preferences;
    String FAV_EXERCISE_KEY;
    SharedPreferences.Editor editor;
    Favourites favourite;

    /**
     * Does not call super; navigation goes forward to a new UpperBack carrying the current workout
     * title, and this screen then finishes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), UpperBack.class);
        intent.putExtra("third",2);
        intent.putExtra("workoutName", workoutText.getText().toString());
        startActivity(intent);
          // Runs after the next screen is started and before this one finishes; what the ad does
          // is left to AdsManager.
          AdsManager.getInstance().showFacebookInterstitialAd();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);
        Answers.getInstance().logCustom(new CustomEvent("User Clicked UpperBackExcercise"));

        editor = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE).edit();
        preferences = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);

        playerView = findViewById(R.id.videoView);
        back = findViewById(R.id.btnback);
        markAsDoneBtn = findViewById(R.id.markAsDoneBtn);

        points = getIntent().getIntExtra("value",0);

        // youTubeUrl is taken from the field when the player reports success, so the value set by
        // initWorkoutAndExercises is the one that counts.
        initializedListener = new YouTubePlayer.OnInitializedListener(){

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                youTubePlayer.loadVideo(youTubeUrl);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // Failure only shows a toast; nothing else on the screen depends on the player.
                Toast.makeText(getApplicationContext(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();
            }
        };

        playerView.initialize(YoutubeConfig.getAPIKEY(), initializedListener);

        // workoutText is assigned a few lines below, but the handler only reads it on a tap, when
        // onCreate has already run to the end.
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), UpperBack.class);
                intent.putExtra("third",2);
                intent.putExtra("workoutName", workoutText.getText().toString());
                startActivity(intent);
                AdsManager.getInstance().showFacebookInterstitialAd();
                finish();
            }
        });

        workoutText = findViewById(R.id.workoutText);
        excerciseText = findViewById(R.id.excerciseText);
        descriptionText = findViewById(R.id.descriptionText);

        // Must precede both key strings, which are built from the texts set here; for instance,
        // "Upper Back" and "Barbell Shrugs" would give "UpperBack_BarbellShrugs", and the
        // favourite key adds a "fav_" prefix.
        initWorkoutAndExercises();

        final String keyString = workoutText.getText().toString().replace(" ", "") + "_" + excerciseText.getText().toString().replace(" ","");

        preferences = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);

        Boolean excerciseIsDone = preferences.getBoolean(keyString, false);
        // No else branch: an exercise not yet done keeps the layout's button style.
        if (excerciseIsDone){
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
        }

        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A new editor is opened here instead of reusing the field; apply makes the flag
                // visible in memory at once before onBackPressed leaves the screen.
                editor = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE).edit();
                editor.putBoolean(keyString, true);
                editor.apply();

                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));

                onBackPressed();
            }
        });

        favouriteImg = findViewById(R.id.favouriteImg);

        FAV_EXERCISE_KEY = "fav_" + workoutText.getText().toString().replace( " ", "") + "_" + excerciseText.getText().toString().replace( " ", "");

        // Only picks the icon at startup; each tap reads the preference afresh through the guard
        // below.
        boolean isFavourite = preferences.getBoolean(FAV_EXERCISE_KEY, false);

        if (isFavourite){
            favouriteImg.setImageResource(R.drawable.favouritered);
        } else {
            favouriteImg.setImageResource(R.drawable.addtofavourites);
        }

        favouriteImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A tap on an exercise already in favourites adds no second row.
                if (preferences.getBoolean(FAV_EXERCISE_KEY, false)) {
                    return;
                }
                // Built from what the screen currently shows, plus the video id chosen for this
                // index.
                favourite = new Favourites();
                favourite.setWorkoutName(workoutText.getText().toString());
                favourite.setExerciseName(excerciseText.getText().toString());
                favourite.setDescription(descriptionText.getText().toString());
                favourite.setYoutubeUrl(youTubeUrl);

                FavouritesDatabase.getFavDataBase(getApplicationContext())
                        .favouritesDao()
                        .insertFavourites(favourite);

                // Written after the insert so that a second tap, or the next visit, sees the
                // exercise as a favourite.
                editor.putBoolean(FAV_EXERCISE_KEY, true);
                editor.apply();

                Toast.makeText(getApplicationContext(),"Exercise added to favourites",Toast.LENGTH_SHORT).show();

                favouriteImg.setImageResource(R.drawable.favouritered);
            }
        });
    }

    /**
     * Covers points 0 through 7, one exercise each under the same workout title; an index outside
     * that range sets nothing, so the layout's texts and a null youTubeUrl remain and the keys are
     * built from those texts.
     */
    private void initWorkoutAndExercises(){
        if (points == 0){
            workoutText.setText(R.string.upper_back_small);
            excerciseText.setText(R.string.pullups_wider);
            descriptionText.setText(R.string.pullups_wider_description);
            youTubeUrl = "iywjqUo5nmU";
        } else if (points == 1){
            workoutText.setText(R.string.upper_back_small);
            excerciseText.setText(R.string.decline_push_ups);
            descriptionText.setText(R.string.decline_push_ups_description);
            youTubeUrl = "SKPab2YC8BE";
        } else if (points == 2){
            workoutText.setText(R.string.upper_back_small);
            excerciseText.setText(R.string.bentover_barbell_row);
            descriptionText.setText(R.string.bentover_barbell_row_description);
            youTubeUrl = "9efgcAjQe7E";
        } else if (points == 3){
            workoutText.setText(R.string.upper_back_small);
            excerciseText.setText(R.string.arm_dumbbells);
            descriptionText.setText(R.string.arm_dumbbells_description);
            youTubeUrl = "pYcpY20QaE8";
        } else if (points == 4){
            workoutText.setText(R.string.upper_back_small);
            excerciseText.setText(R.string.wide_grip_seated_cable_row);
            descriptionText.setText(R.string.wide_grip_seated_cable_row_description);
            youTubeUrl = "YKAeU55CkVk";
        } else if (points == 5){
            workoutText.setText(R.string.upper_back_small);
            excerciseText.setText(R.string.dumbbell_incline_bench_rows);
            descriptionText.setText(R.string.dumbbell_incline_bench_rows_description);
            youTubeUrl = "xFJQ_dwqU2Y";
        } else if (points == 6) {
            workoutText.setText(R.string.upper_back_small);
            excerciseText.setText(R.string.barbell_deadlifts);
            descriptionText.setText(R.string.barbell_deadlifts_description);
            youTubeUrl = "PUNxkzCjWNk";
        } else if (points == 7){
            workoutText.setText(R.string.upper_back_small);
            excerciseText.setText(R.string.barbell_shrugs);
            descriptionText.setText(R.string.barbell_shrugs_description);
            youTubeUrl = "pqYr_lb04O4";
        }
    }

}
