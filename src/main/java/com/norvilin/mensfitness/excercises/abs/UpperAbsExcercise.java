/*
 * Shows one upper-abs exercise picked by the integer extra "value". initWorkoutAndExercises fills
 * the workout title, exercise name, description and video id, and the embedded YouTube player
 * loads that id through its initialization listener. The shown workout and exercise texts, with
 * spaces removed, become the keys under which one shared preferences file records whether the
 * exercise is done and whether it is a favourite, so onCreate must fill the texts before it builds
 * those keys. Marking done or pressing the hardware back key returns to UpperAbs with the workout
 * name and shows an interstitial ad. Favouriting also inserts a Favourites row into the Room
 * database.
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
import com.norvilin.mensfitness.Managers.AdsManager;
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;
import com.norvilin.mensfitness.UpperAbs;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

public class UpperAbsExcercise extends YouTubeBaseActivity {

    /**
     * Index of the exercise to show, read from the "value" extra. Values 0 to 7 each select a
     * branch in initWorkoutAndExercises; any other value leaves the texts at their layout values
     * and youTubeUrl null.
     */
    public int points;
    /**
     * Video id passed to loadVideo and stored on a new favourite. It stays null if points matches
     * no branch.
     */
    String youTubeUrl;
    TextView workoutText, excerciseText, descriptionText;
    YouTubePlayerView playerView;
    YouTubePlayer.OnInitializedListener initializedListener;
    ImageView back;
    Button markAsDoneBtn;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Name of the preferences file that holds both the done flags and the fav_ flags.
     * BicepExcercise uses the same name, so keys from both screens share one file.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";

    Favourites favourite;
    ImageView favouriteImg;
    /**
     * Preference key for the favourite flag, built in onCreate after the texts are filled.
     */
    String FAV_EXERCISE_KEY;


    @Override
    public void onBackPressed() {
        //This Method is overridden to always go to the previous activity when
        //the phone's back button is pressed.
        Intent intent = new Intent(getApplicationContext(), UpperAbs.class);
        intent.putExtra("second", 1);
        intent.putExtra("workoutName", workoutText.getText().toString());
        startActivity(intent);
        // Only this path shows the ad; the on-screen back arrow in onCreate builds the same intent
        // without it.
        AdsManager.getInstance().showFacebookInterstitialAd();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);

        Answers.getInstance().logCustom(new CustomEvent("User Clicked UpperAbsExcercise"));

        editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        preferences = this.getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);

        playerView = findViewById(R.id.videoView);
        back = findViewById(R.id.btnback);
        markAsDoneBtn = findViewById(R.id.markAsDoneBtn);

        // Defaults to 0, so a launch without the extra shows the first exercise.
        points = getIntent().getIntExtra("value", 0);

        // The listener reads youTubeUrl when the player calls it, not when it is created, so it
        // loads whatever initWorkoutAndExercises has stored by then.
        initializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean b) {

                player.loadVideo(youTubeUrl);


            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // On failure only a short message is shown; the texts and buttons still work.
                Toast.makeText(getApplicationContext(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();
            }

        };

        playerView.initialize(YoutubeConfig.getAPIKEY(), initializedListener);

        // workoutText is read only when the arrow is clicked, and by then onCreate has assigned it
        // below.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), UpperAbs.class);
                intent.putExtra("second", 1);
                intent.putExtra("workoutName", workoutText.getText().toString());
                startActivity(intent);
                finish();


            }
        });

        workoutText = (TextView) findViewById(R.id.workoutText);
        excerciseText = (TextView) findViewById(R.id.excerciseText);
        descriptionText = (TextView) findViewById(R.id.descriptionText);

        // Must run before the keys below are built, because they are read from the texts this call
        // sets.
        initWorkoutAndExercises();

        // Removes spaces from both texts and joins them with an underscore. For example, workout
        // text "Ab One" and exercise text "Crunch Two" give "AbOne_CrunchTwo".
        final String keyString = this.workoutText.getText().toString().replace(" ", "") + "_" +
                this.excerciseText.getText().toString().replace(" ", "");


        preferences = this.getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);

        // An unset key reads as false, so an exercise that was never marked keeps the default
        // button background.
        Boolean markedAsDone = preferences.getBoolean(keyString, false);
        if (markedAsDone) {
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
        }

        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only true is ever written here, so once an exercise is marked done it shows as
                // done on every later visit.
                editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
                editor.putBoolean(keyString, true);
                editor.apply();
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));

                // Leaves the screen through the same path as the hardware back key, so the ad is
                // shown here too.
                onBackPressed();

            }
        });

        favouriteImg = findViewById(R.id.favouriteImg);


        // The fav_ prefix keeps this flag apart from the done flag, which is built from the same
        // texts.
        this.FAV_EXERCISE_KEY = "fav_" + this.workoutText.getText().toString().replace(" ", "") + "_" +
                this.excerciseText.getText().toString().replace(" ", "");


        if (preferences.getBoolean(FAV_EXERCISE_KEY, false)) {
            favouriteImg.setImageResource(R.drawable.favouritered);
        } else {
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
                // The flag is set only after insertFavourites returns, and that flag is what the
                // guard above checks on later taps and later visits.
                FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);
                // Uses the editor created in onCreate. The done button makes its own editor on the
                // same file.
                editor.putBoolean(FAV_EXERCISE_KEY, true);
                editor.apply();
                Toast.makeText(getApplicationContext(), "Exercise added to favourites", Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);
            }
        });

    }

    /**
     * Maps points to fixed string resources and a video id; every branch sets the same workout
     * title.
     */
    private void initWorkoutAndExercises() {

        if (points == 0) {
            workoutText.setText(R.string.upper_abs_small);
            excerciseText.setText(R.string.decline_bench_crunches);
            descriptionText.setText(R.string.decline_bench_crunches_description);
            youTubeUrl = "YSQ6w0YynpI";

        } else if (points == 1) {
            workoutText.setText(R.string.upper_abs_small);
            excerciseText.setText(R.string.kneeling_cable_crunches);
            descriptionText.setText(R.string.kneeling_cable_crunches_description);
            youTubeUrl = "NJQROeaBiVE";

        } else if (points == 2) {
            workoutText.setText(R.string.upper_abs_small);
            excerciseText.setText(R.string.abwheel_rollouts);
            descriptionText.setText(R.string.abwheel_rollouts_description);
            youTubeUrl = "tVYg6qAntf4";

        } else if (points == 3) {
            workoutText.setText(R.string.upper_abs_small);
            excerciseText.setText(R.string.sprinter_excercise);
            descriptionText.setText(R.string.sprinter_excercise_description);
            youTubeUrl = "De3Gl-nC7IQ";

        } else if (points == 4) {
            workoutText.setText(R.string.upper_abs_small);
            excerciseText.setText(R.string.decline_weighted_crunches);
            descriptionText.setText(R.string.decline_weighted_crunches_description);
            youTubeUrl = "10sH4Ls-Pts";

        } else if (points == 5) {
            workoutText.setText(R.string.upper_abs_small);
            excerciseText.setText(R.string.knee_raises);
            descriptionText.setText(R.string.knee_raises_description);
            youTubeUrl = "xqTh6NqbAtM";

        } else if (points == 6) {
            workoutText.setText(R.string.upper_abs_small);
            excerciseText.setText(R.string.toe_touches);
            descriptionText.setText(R.string.toe_touches_description);
            youTubeUrl = "eazQpjRjy2U";

        } else if (points == 7) {
            workoutText.setText(R.string.upper_abs_small);
            excerciseText.setText(R.string.planks);
            descriptionText.setText(R.string.planks_description);
            youTubeUrl = "pSHjTRCQxIw";

        }

    }

}
