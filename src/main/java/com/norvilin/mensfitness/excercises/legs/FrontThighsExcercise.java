/*
 * Shows one front-thigh exercise, chosen by the integer "value" extra. It fills the workout,
 * exercise and description views, stores a YouTube video id, and plays that video once the player
 * has initialized. The texts it sets also form the SharedPreferences keys for the done flag and
 * the favourite flag, so initWorkoutAndExercises must run before those keys are built. Marking the
 * exercise done saves its flag, restyles the button and leaves through onBackPressed, which
 * reopens FrontThighs with the workout name. The heart icon adds a Favourites row to the Room
 * database and records that in preferences so the row is added once.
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
import com.norvilin.mensfitness.FrontThighs;
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

public class FrontThighsExcercise extends YouTubeBaseActivity {
    YouTubePlayerView playerView;
    YouTubePlayer.OnInitializedListener initializedListener;
    ImageView back,favouriteImg;
    /**
     * Index of the exercise to show, taken from the "value" extra. Values 0 to 5 each pick one
     * exercise; any other number matches no branch, so the layout's own texts stay and the video
     * id stays null.
     */
    public int points;
    /**
     * Holds a YouTube video id, not a full URL. It is set by initWorkoutAndExercises and read by
     * the player callback and when saving a favourite.
     */
    String youTubeUrl;
    Button markAsDoneBtn;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * HipsExcercise uses the same file name, so flags from both screens share one file and are
     * told apart only by the workout text at the start of each key.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    TextView excerciseText, descriptionText,workoutText;
    Favourites favourite;
    String FAV_EXERCISE_KEY;

    /**
     * Both the hardware back key and the back image reopen FrontThighs with "sixth" set to 5 and
     * the current workout name. They then finish, so this screen does not stay underneath.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), FrontThighs.class);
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
        // If the extra is missing, the value defaults to 0, which shows the first exercise.
        points=getIntent().getIntExtra("value",0);


        // The callback reads youTubeUrl when it runs, not when the listener is created, so it sees
        // whatever initWorkoutAndExercises has stored by then.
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
                // workoutText is read at click time, after it has been assigned further down in
                // onCreate.
                Intent intent=new Intent(getApplicationContext(), FrontThighs.class);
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
        // The key is the workout text and the exercise text, with spaces removed and joined by
        // "_". For example, "Front Thighs" and "Hack Squats" give "FrontThighs_HackSquats".
        // Renaming either string resource changes the key, so flags saved earlier stop matching.
        final String keyString = workoutText.getText().toString().replace(" ", "") + "_" + excerciseText.getText().toString().replace(" ", "");
        preferences = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
        final Boolean markedAsDone = preferences.getBoolean(keyString, false);
        // Only the done state gets a new background; an exercise that is not done keeps the
        // background from the layout.
        if(markedAsDone){
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
        }
        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
                editor.putBoolean(keyString, true);
                editor.apply();
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
                // Returns to FrontThighs as soon as the flag is saved, the same way the back key
                // does.
                onBackPressed();
            }
        });
        favouriteImg = findViewById(R.id.favouriteImg);
        // Same text as keyString with a "fav_" prefix, for example "fav_FrontThighs_HackSquats",
        // so the favourite flag and the done flag never share a key.
        FAV_EXERCISE_KEY = "fav_" + workoutText.getText().toString().replace(" ", "") + "_" + excerciseText.getText().toString().replace(" ", "");
        // Read once here to choose the starting icon; the click handler reads the preference again
        // on every tap.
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
                // The first click inserts a newly built Favourites row. The flag below is only
                // ever set to true.
                FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);
                // Goes through the editor created in onCreate, or the one the done button put in
                // its place; both write to the same preference file.
                editor.putBoolean(FAV_EXERCISE_KEY, true);
                editor.apply();
                Toast.makeText(getApplicationContext(), "Exercise added to favourites", Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);
            }
        });
    }

    /**
     * Each branch sets the same workout title and differs only in the exercise text, the
     * description and the video id.
     */
    private void initWorkoutAndExercises(){
        if (points == 0) {
            workoutText.setText(R.string.front_thighs_small);
            excerciseText.setText(R.string.situps_squats);
            descriptionText.setText(R.string.situps_squats_description);
            youTubeUrl = "gOit1Rfov7I";
        } else if (points == 1) {
            workoutText.setText(R.string.front_thighs_small);
            excerciseText.setText(R.string.close_legs_squats);
            descriptionText.setText(R.string.close_legs_squats_description);
            youTubeUrl = "ODbkgFgYCgQ";
        } else if (points == 2) {
            workoutText.setText(R.string.front_thighs_small);
            excerciseText.setText(R.string.leg_press);
            descriptionText.setText(R.string.leg_press_description);
            youTubeUrl = "IZxyjW7MPJQ";
        } else if (points == 3) {
            workoutText.setText(R.string.front_thighs_small);
            excerciseText.setText(R.string.seated_quadriceps_curls);
            descriptionText.setText(R.string.seated_quadriceps_curls_description);
            youTubeUrl = "ndKAF-VUhzM";
        } else if (points == 4) {
            workoutText.setText(R.string.front_thighs_small);
            excerciseText.setText(R.string.lying_squats_machine);
            descriptionText.setText(R.string.lying_squats_machine_description);
            youTubeUrl = "1Tq3QdYUuHs";
        } else if (points == 5) {
            workoutText.setText(R.string.front_thighs_small);
            excerciseText.setText(R.string.hack_squats);
            descriptionText.setText(R.string.hack_squats_description);
            youTubeUrl = "0tn5K9NlCfo";
        }
    }
}
