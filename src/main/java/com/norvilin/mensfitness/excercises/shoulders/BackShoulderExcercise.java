/*
 * Shows one back-shoulder exercise, chosen by the "value" intent extra, with its name, description
 * and a YouTube video, and lets the user mark it done or add it to favourites. onCreate binds the
 * views and starts the player. It then fills the texts through initWorkoutAndExercises, and only
 * after that builds the preference keys from the shown texts, so that order matters. The done flag
 * and the favourite flag are both booleans in the "main_exe_preferences" file, and a favourite is
 * also written as a row through FavouritesDatabase. The back arrow, the system back action and the
 * done button all reopen BackShoulder with the workout name and finish this activity.
 */
package com.norvilin.mensfitness.excercises.shoulders;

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
import com.norvilin.mensfitness.BackShoulder;
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

public class BackShoulderExcercise extends YouTubeBaseActivity {

    YouTubePlayerView playerView;
    YouTubePlayer.OnInitializedListener initializedListener;
    ImageView back;
    TextView workoutText;
    TextView excerciseText;
    TextView descriptionText;
    /**
     * Exercise index from the "value" extra. initWorkoutAndExercises handles 0 to 6; any other
     * value leaves the texts as the layout sets them and youTubeUrl null.
     */
    public int points;
    Button markAsDoneBtn;
    SharedPreferences.Editor editor;
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    SharedPreferences preferences;
    /**
     * Video id for the chosen exercise, set by initWorkoutAndExercises, loaded into the player and
     * stored with a favourite.
     */
    String youTubeUrl;

    ImageView favouriteImg;
    Favourites favourite;
    /**
     * "fav_" plus the space-free workout and exercise names, built once in onCreate after the
     * texts are filled.
     */
    String FAV_EXERCISE_KEY;

    @Override
    public void onBackPressed() {
        // Starts BackShoulder explicitly instead of relying on the back stack. finish() then
        // removes this screen, so each visit leaves no copy of it behind.
        Intent intent = new Intent(getApplicationContext(), BackShoulder.class);
        intent.putExtra("seventh", 6);
        intent.putExtra("workoutName", workoutText.getText().toString());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);
        // Records a custom Answers event each time this screen is created.
        Answers.getInstance().logCustom(new CustomEvent("User clicked BackShoulderExcercise"));

        // The editor and the preferences point at the same private file. The favourite listener
        // later writes through this editor field.
        editor = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE).edit();
        preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);

        playerView = (YouTubePlayerView) findViewById(R.id.videoView);
        back = (ImageView) findViewById(R.id.btnback);
        markAsDoneBtn = (Button) findViewById(R.id.markAsDoneBtn);
        // A missing extra reads as 0, which selects the first exercise.
        points = getIntent().getIntExtra("value", 0);

        initializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                // Reads the youTubeUrl field when the player reports ready, not when the listener
                // is built, so it loads the id that initWorkoutAndExercises sets further down in
                // onCreate.
                youTubePlayer.loadVideo(youTubeUrl);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // On failure only a short toast appears, and the rest of the screen stays usable.
                Toast.makeText(getApplicationContext(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();
            }
        };
        playerView.initialize(YoutubeConfig.getAPIKEY(), initializedListener);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // workoutText is still unassigned when this listener is created, but it is read
                // only on click, after onCreate has bound and filled it.
                Intent intent = new Intent(getApplicationContext(), BackShoulder.class);
                intent.putExtra("seventh", 6);
                intent.putExtra("workoutName", workoutText.getText().toString());
                startActivity(intent);
                finish();
            }
        });


        workoutText = (TextView) findViewById(R.id.workoutText);
        excerciseText = (TextView) findViewById(R.id.excerciseText);
        descriptionText = (TextView) findViewById(R.id.descriptionText);

        // Must run before the keys below are built, because they come from the texts this call
        // sets.
        initWorkoutAndExercises();

        // Completion flag key: workout and exercise names without spaces
        final String keyString =
                workoutText.getText().toString().replace(" ", "") + "_"
                        + excerciseText.getText().toString().replace(" ", "");
        preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
        // A key that was never written reads as false, so an exercise that was never marked keeps
        // the layout's default button look.
        Boolean isChecked = preferences.getBoolean(keyString, false);
        if (isChecked) {
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));

        }


        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
                // Writes under keyString; for example, texts "A B" and "C D" give the key "AB_CD".
                // apply() commits to memory at once and writes to disk in the background.
                editor.putBoolean(keyString, true);
                editor.apply();
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
                // Marking done also leaves the screen, through the same path as the back action.
                onBackPressed();
            }
        });


        favouriteImg = (ImageView) findViewById(R.id.favouriteImg);
        // For example, texts "A B" and "C D" give "fav_AB_CD", which cannot clash with the done
        // key "AB_CD" for the same exercise.
        FAV_EXERCISE_KEY ="fav_"
                + workoutText.getText().toString().replace(" ", "")
                + "_" + excerciseText.getText().toString().replace(" ", "");

        // The stored flag picks the icon, so a favourite added on an earlier visit shows as
        // already added.
        boolean favFlag = preferences.getBoolean(FAV_EXERCISE_KEY, false);
        if (favFlag){
            favouriteImg.setImageResource(R.drawable.favouritered);
        } else {
            favouriteImg.setImageResource(R.drawable.addtofavourites);
        }

        favouriteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on an exercise already in favourites adds no second row.
                if (preferences.getBoolean(FAV_EXERCISE_KEY, false)) {
                    return;
                }
                // Builds the row from the texts shown now and the current video id.
                favourite = new Favourites();
                favourite.setWorkoutName(workoutText.getText().toString());
                favourite.setExerciseName(excerciseText.getText().toString());
                favourite.setDescription(descriptionText.getText().toString());
                favourite.setYoutubeUrl(youTubeUrl);
                // The row is written before the flag is set. If this call throws, the flag stays
                // false and a later tap tries the insert again.
                FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);

                // Uses the editor from onCreate, or the one the done button last replaced. Either
                // way it edits the same file, so the guard above sees this flag on the next tap.
                editor.putBoolean(FAV_EXERCISE_KEY, true);
                editor.apply();

                Toast.makeText(getApplicationContext(),"Exercise added to favourites", Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);
            }
        });

    }

    /**
     * Maps points to the exercise name, description and video id. Every branch sets the same
     * workout title, and only values 0 to 6 match a branch.
     */
    private void initWorkoutAndExercises(){
        if (points == 0) {
            workoutText.setText(R.string.back_shoulder_small);
            excerciseText.setText(R.string.upright_barbell_row);
            descriptionText.setText(R.string.upright_barbell_row_description);
            youTubeUrl="amCU-ziHITM";
        } else if (points == 1) {
            workoutText.setText(R.string.back_shoulder_small);
            excerciseText.setText(R.string.seated_bent_over_rear_delt_raise);
            descriptionText.setText(R.string.seated_bent_over_rear_delt_raise_description);
            youTubeUrl="H530fW3kWfk";
        } else if (points == 2) {
            workoutText.setText(R.string.back_shoulder_small);
            excerciseText.setText(R.string.standing_front);
            descriptionText.setText(R.string.standing_front_description);
            youTubeUrl="gzDawZwDC6Y";
        } else if (points == 3) {
            workoutText.setText(R.string.back_shoulder_small);
            excerciseText.setText(R.string.barbell_raise_overhead);
            descriptionText.setText(R.string.barbell_raise_overhead_description);
            youTubeUrl="sT2q7elpVFs";
        } else if (points == 4) {
            workoutText.setText(R.string.back_shoulder_small);
            excerciseText.setText(R.string.seated_barbell_military_press);
            descriptionText.setText(R.string.seated_barbell_military_press_description);
            youTubeUrl="oBGeXxnigsQ";
        } else if (points == 5) {
            workoutText.setText(R.string.back_shoulder_small);
            excerciseText.setText(R.string.front_cable_raise);
            descriptionText.setText(R.string.front_cable_raise_description);
            youTubeUrl="P1QA7egaN-w";
        } else if (points == 6) {
            workoutText.setText(R.string.back_shoulder_small);
            excerciseText.setText(R.string.reverse_machine_flies);
            descriptionText.setText(R.string.reverse_machine_flies_description);
            youTubeUrl="K-ilBw_D1a4";
        }
    }
}
