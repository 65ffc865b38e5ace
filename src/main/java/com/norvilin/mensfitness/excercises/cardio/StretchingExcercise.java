/*
 * Shows one stretching exercise chosen by the integer "value" extra: initWorkoutAndExercises fills
 * the titles, the description and a YouTube video id, and the player loads that id once its
 * initialization callback succeeds. The shown workout and exercise titles form the keys of two
 * boolean flags in the main_exe_preferences file, one for done and one for favourite, and on entry
 * these set the button background and the favourite icon. Marking done stores its flag and then
 * leaves through onBackPressed, which, like the back image, starts the Stretching screen with the
 * workout name and finishes this one. Adding a favourite inserts a Favourites row through
 * FavouritesDatabase and sets the favourite flag.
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
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;
import com.norvilin.mensfitness.Stretching;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

public class StretchingExcercise extends YouTubeBaseActivity {
    YouTubePlayerView playerView;
    ImageView back;
    YouTubePlayer.OnInitializedListener initializedListener;
    String youTubeUrl;
    /**
     * YogaExcercise uses the same file name, so the flags from both screens live in one
     * preferences file.
     */
    private static final String PREFERENCE_KEY="main_exe_preferences";
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    Button markAsDoneBtn;
    ImageView favouriteImg;
    TextView workoutText;
    TextView excerciseText;
    TextView descriptionText;
    Favourites favourite;
    /**
     * Index of the exercise to show, read from the "value" extra in onCreate;
     * initWorkoutAndExercises handles 0 to 8.
     */
    public int points;
    /**
     * Built in onCreate after the titles are shown, then read by the favourite click listener at
     * tap time.
     */
    String FAV_EXERCISE_KEY;
    @Override
    public void onBackPressed() {
        // Replaces the default back step: it opens Stretching explicitly with the extra "eight"
        // set to 7 and the shown workout name, then finish() closes this screen.
        Intent stretch= new Intent(getApplicationContext(),Stretching.class);
        stretch.putExtra("eight",7);
        stretch.putExtra("workoutName",workoutText.getText().toString());
        startActivity(stretch);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);
        Answers.getInstance().logCustom(new CustomEvent("User clicked StretchingExcercise"));
        // This editor stays in the field and is later used by the favourites listener; the done
        // listener fetches its own.
        editor= getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        preferences= getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);
        playerView=findViewById(R.id.videoView);
        back=findViewById(R.id.btnback);
        markAsDoneBtn=findViewById(R.id.markAsDoneBtn);
        // With no "value" extra this is 0, so the hamstring stretch entry is shown.
        points=getIntent().getIntExtra("value",0);
        initializedListener=new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                // youTubeUrl is read when this callback runs, not when the listener is built; it
                // is assigned further down in onCreate by initWorkoutAndExercises.
                youTubePlayer.loadVideo(youTubeUrl);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // On failure only a short message is shown; onCreate still fills the texts and
                // sets the listeners.
                Toast.makeText(getApplicationContext(),R.string.unable_to_load,Toast.LENGTH_SHORT).show();
            }
        };
        playerView.initialize(YoutubeConfig.getAPIKEY(),initializedListener);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same navigation as onBackPressed; workoutText is read at click time, after
                // initWorkoutAndExercises has filled it.
                Intent stretch= new Intent(getApplicationContext(),Stretching.class);
                stretch.putExtra("eight",7);
                stretch.putExtra("workoutName",workoutText.getText().toString());
                startActivity(stretch);
                finish();
            }
        });

        // These lookups must come before initWorkoutAndExercises, which writes into these views,
        // and before the keys below, which read their text.
        workoutText=findViewById(R.id.workoutText);
        excerciseText=findViewById(R.id.excerciseText);
        descriptionText=findViewById(R.id.descriptionText);

        initWorkoutAndExercises();


        //For user already done activity
        String keyString=workoutText.getText().toString().replace(" ","")+"_"+excerciseText.getText().toString().replace(" ","");
        preferences= getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);
        // The done key joins the displayed workout and exercise titles with only spaces removed.
        // For example, "Stretching" and "Calf Stretch" give "Stretching_CalfStretch". Keys
        // therefore follow the shown, possibly translated, text.
        Boolean markedAsDone=preferences.getBoolean(keyString,false);
        // A done exercise gets the button_style background; otherwise the background from the
        // layout stays.
        if(markedAsDone){
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
        }
        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh editor replaces the field before writing; apply() saves in the
                // background without blocking the click.
                editor= getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
                editor.putBoolean(keyString,true);

                editor.apply();
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
                // Calling onBackPressed here means marking done also closes this screen and
                // returns to the Stretching list.
                onBackPressed();
            }
        });

        //Favourites
        favouriteImg=findViewById(R.id.favouriteImg);
        // This uses the same shape as the done key with a "fav_" prefix, e.g.
        // "fav_Stretching_CalfStretch", so both flags share one preferences file without clashing.
        FAV_EXERCISE_KEY="fav_"+workoutText.getText().toString().replace(" ","")+"_"+excerciseText.getText().toString().replace(" ","");
        if(preferences.getBoolean(FAV_EXERCISE_KEY,false)){
            favouriteImg.setImageResource(R.drawable.favouritered);
        }
        else {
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
                // The icon state and the check above come from the preference flag, not from
                // the database.
                FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);

                // This uses the editor created in onCreate; once the flag is applied, later taps
                // stop at the early return and the red icon is shown on later visits.
                editor.putBoolean(FAV_EXERCISE_KEY,true);
                editor.apply();
                Toast.makeText(getApplicationContext(),"Exercise added to favourites",Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);

            }
        });
        
    }
    /**
     * Maps points to the workout title, the exercise title, its description and a video id; every
     * branch sets the same stretching workout title. A value outside 0 to 8 matches no branch, so
     * the views keep their layout text and youTubeUrl stays null, which then goes to loadVideo and
     * into any favourite row.
     */
    private void initWorkoutAndExercises(){
        if(points==0){
            workoutText.setText(R.string.stretching_small);
            excerciseText.setText(R.string.hamstring_stretch);
            descriptionText.setText(R.string.hamstring_stretch_description);
            youTubeUrl="ki8ZaeXmkaM";
        }else if(points==1){
            workoutText.setText(R.string.stretching_small);
            excerciseText.setText(R.string.lying_quad_stretch);
            descriptionText.setText(R.string.lying_quad_stretch_description);
            youTubeUrl="Wpsj2vb2jyk";
        }else if(points==2){
            workoutText.setText(R.string.stretching_small);
            excerciseText.setText(R.string.calf_stretch);
            descriptionText.setText(R.string.calf_stretch_description);
            youTubeUrl="RByH6Nd2jF0";
        }else if(points==3){
            workoutText.setText(R.string.stretching_small);
            excerciseText.setText(R.string.shoulder_stretch);
            descriptionText.setText(R.string.shoulder_stretch_description);
            youTubeUrl="KBLsNbolr_c";
        }else if(points==4){
            workoutText.setText(R.string.stretching_small);
            excerciseText.setText(R.string.triceps_stretch);
            descriptionText.setText(R.string.triceps_stretch_description);
            youTubeUrl="hSaqjF0dMMg";
        }
        else if(points==5){
            workoutText.setText(R.string.stretching_small);
            excerciseText.setText(R.string.standing_side_stretch);
            descriptionText.setText(R.string.standing_side_stretch_description);
            youTubeUrl="PwA4WlgIqTM";
        }else if(points==6){
            workoutText.setText(R.string.stretching_small);
            excerciseText.setText(R.string.standing_body_rotation);
            descriptionText.setText(R.string.standing_body_rotation_description);
            youTubeUrl="J9yRiOeVvIM";
        }else if(points==7){
            workoutText.setText(R.string.stretching_small);
            excerciseText.setText(R.string.side_wrist_pull);
            descriptionText.setText(R.string.side_wrist_pull_description);
            youTubeUrl="uPO-zST-7EE";
        }else if(points==8){
            // Index 8 is the highest case this screen handles.
            workoutText.setText(R.string.stretching_small);
            excerciseText.setText(R.string.inch_worm);
            descriptionText.setText(R.string.inch_worm_description);
            youTubeUrl="eEhOeTuDb18";
        }
    }
}
