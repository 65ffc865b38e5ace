/*
 * Shows one hip exercise, picked by the integer "value" extra. It sets the workout, exercise and
 * description texts and a YouTube video id, then asks the player to load that id once it has
 * initialized. The shown texts are also used to build two SharedPreferences keys, one for the done
 * flag and one for the favourite flag, so the keys are only correct once initWorkoutAndExercises
 * has run. The done button saves its flag and returns to Hips through onBackPressed. The favourite
 * icon inserts a Favourites row into the Room database, and a preference flag stops a second
 * insert.
 */
package com.norvilin.mensfitness.excercises.legs;

import android.content.Context;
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
import com.norvilin.mensfitness.Hips;
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

public class HipsExcercise extends YouTubeBaseActivity {

    YouTubePlayerView playerView;
    YouTubePlayer.OnInitializedListener initializedListener;
    ImageView back,favouriteImg;
    /**
     * Selector from the "value" extra. Only 0 to 4 have a branch here; for any other value, no
     * text is replaced and youTubeUrl stays null.
     */
    public int points;
    /**
     * Bare YouTube video id used by the player and copied into a saved favourite.
     */
    String youTubeUrl;
    Button markAsDoneBtn;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Same file name as FrontThighsExcercise uses, so hip keys sit alongside front-thigh keys and
     * differ only by their workout-text prefix.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    TextView excerciseText, descriptionText,workoutText;
    Favourites favourite;
    String FAV_EXERCISE_KEY;

    /**
     * Goes back to Hips, passing "sixth" = 5 and the shown workout name, and closes this activity.
     * The back image repeats the same steps.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Hips.class);
        intent.putExtra("sixth", 5);
        intent.putExtra("workoutName", workoutText.getText().toString());
        startActivity(intent);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);
        editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        preferences = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);

        playerView = findViewById(R.id.videoView);

        back=findViewById(R.id.btnback);
        markAsDoneBtn = findViewById(R.id.markAsDoneBtn);
        // If the extra is absent, the value falls back to 0, the first hip exercise.
        points=getIntent().getIntExtra("value",0);


        // loadVideo takes the value of youTubeUrl at the moment initialization succeeds; the id is
        // filled in by initWorkoutAndExercises further down.
        initializedListener=new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                youTubePlayer.loadVideo(youTubeUrl);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                Toast.makeText(getApplicationContext(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();
            }
        };
        playerView.initialize(YoutubeConfig.getAPIKEY(),initializedListener);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The workout name is read when the image is tapped, by which time workoutText has
                // been looked up.
                Intent intent=new Intent(getApplicationContext(), Hips.class);
                intent.putExtra("sixth",5);
                intent.putExtra("workoutName", workoutText.getText().toString());
                startActivity(intent);
                finish();
            }
        });
        workoutText=findViewById(R.id.workoutText);
        excerciseText=findViewById(R.id.excerciseText);
        descriptionText=findViewById(R.id.descriptionText);
        initWorkoutAndExercises();
        // Built from the displayed texts with spaces stripped. For example, a workout "Hips" and
        // an exercise "Kettle Bell Swing" would give "Hips_KettleBellSwing". Editing those strings
        // gives new keys, and flags under the old keys are no longer found.
        final String keyString = workoutText.getText().toString().replace(" ", "") + "_" + excerciseText.getText().toString().replace(" ", "");
        preferences = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
        final Boolean markedAsDone = preferences.getBoolean(keyString, false);
        // A missing key reads as false, which leaves the button with its layout background.
        if(markedAsDone){
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
        }
        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces the editor field with a fresh one on the same file; the favourite
                // handler later writes through this field too.
                editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
                editor.putBoolean(keyString, true);
                editor.apply();
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
                // Leaves through the same path as the back key once the flag is saved.
                onBackPressed();
            }
        });
        favouriteImg = findViewById(R.id.favouriteImg);
        // Prefixes "fav_" to the done key, for example "fav_Hips_KettleBellSwing", keeping
        // favourite flags separate from done flags.
        FAV_EXERCISE_KEY = "fav_" + workoutText.getText().toString().replace(" ", "") + "_" + excerciseText.getText().toString().replace(" ", "");
        // Decides only the icon drawn at start-up; each tap checks the stored flag again.
        final Boolean isFavourite = preferences.getBoolean(FAV_EXERCISE_KEY, false);
        if (isFavourite) {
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
                favourite = new Favourites();
                favourite.setWorkoutName(workoutText.getText().toString());
                favourite.setExerciseName(excerciseText.getText().toString());
                favourite.setDescription(descriptionText.getText().toString());
                favourite.setYoutubeUrl(youTubeUrl);
                // The first click inserts a newly built Favourites row. The flag is only ever set
                // to true.
                FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);
                editor.putBoolean(FAV_EXERCISE_KEY, true);
                editor.apply();
                Toast.makeText(getApplicationContext(), "Exercise added to favourites", Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);
            }
        });
    }

    /**
     * Sets the three texts and the video id for indexes 0 to 4. All branches share the hips
     * workout title.
     */
    private void initWorkoutAndExercises(){
        if (points == 0) {
            workoutText.setText(R.string.hips_small);
            excerciseText.setText(R.string.quadruped_hip_extensions);
            descriptionText.setText(R.string.quadruped_hip_extensions_description);
            youTubeUrl = "CBaDRYtLHtM";
        } else if (points == 1) {
            workoutText.setText(R.string.hips_small);
            excerciseText.setText(R.string.weighted_barbell_hip_thrusters);
            descriptionText.setText(R.string.weighted_barbell_hip_thrusters_description);
            youTubeUrl = "SEdqd1n0cvg";
        } else if (points == 2) {
            workoutText.setText(R.string.hips_small);
            excerciseText.setText(R.string.bulgarian_split_squats);
            descriptionText.setText(R.string.bulgarian_split_squats_description);
            youTubeUrl = "2C-uNgKwPLE";
        } else if (points == 3) {
            workoutText.setText(R.string.hips_small);
            excerciseText.setText(R.string.kettle_bell_swing);
            descriptionText.setText(R.string.kettle_bell_swing_description);
            youTubeUrl = "YSxHifyI6s8";
        } else if (points == 4) {
            workoutText.setText(R.string.hips_small);
            excerciseText.setText(R.string.kneeling_hip_flexor_stretch);
            descriptionText.setText(R.string.kneeling_hip_flexor_stretch_description);
            youTubeUrl = "29k1TypoU4w";
        }
    }
}
