/*
 * Shows one side-cutting exercise with its video, lets the user mark it done or add it to
 * favourites, and returns to the SideCutting list. onCreate reads the "value" extra into points,
 * starts the YouTube player, and calls initWorkoutAndExercises to fill the three text views and
 * youTubeUrl for that position. The displayed workout and exercise texts then build the
 * SharedPreferences keys for the done flag and the favourite flag, so those keys depend on
 * initWorkoutAndExercises having run first. The system back action, the back icon and the
 * mark-as-done button all send a SideCutting intent carrying the workout name.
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
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;
import com.norvilin.mensfitness.SideCutting;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

public class SideCuttingExcercise extends YouTubeBaseActivity {
    ImageView back,favouriteImg;
    /**
     * Exercise position from the "value" extra, 0 when absent; values 0 to 5 each match a branch
     * in initWorkoutAndExercises.
     */
    public int points;
    /**
     * Video id passed to loadVideo and stored in the favourite row; null when points matches no
     * branch.
     */
    String youTubeUrl;
    TextView workoutText,excerciseText,descriptionText;
    Button markAsDoneBtn;
    SharedPreferences.Editor editor;
    /**
     * Same file name as LowerAbsExcercise; the workout text at the start of each key keeps the two
     * screens' flags apart.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    SharedPreferences preferences;

    Favourites favourite;
    /**
     * Done key with a "fav_" prefix, so the favourite flag sits beside the done flag in the same
     * file.
     */
    String FAV_EXERCISE_KEY;


     YouTubePlayer.OnInitializedListener initializedListener;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), SideCutting.class);
        intent.putExtra("second", 1);
        intent.putExtra("workoutName",workoutText.getText().toString());
        startActivity(intent);
        finish();

    }

    YouTubePlayerView playerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);
        Answers.getInstance().logCustom(new CustomEvent("User Clicked SideCuttingExcercis"));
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
                // youTubeUrl is read when the callback fires, so it uses the value current at that
                // time.
                youTubePlayer.loadVideo(youTubeUrl);

            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                Toast.makeText(getApplicationContext(), R.string.unable_to_load,Toast.LENGTH_SHORT).show();
            }
        };
        // Player setup reports success or failure through initializedListener.
        playerView.initialize(YoutubeConfig.getAPIKEY(),initializedListener);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Duplicates onBackPressed; workoutText is read at click time, after onCreate has
                // assigned it below.
                Intent intent = new Intent(getApplicationContext(), SideCutting.class);
                intent.putExtra("second", 1);
                intent.putExtra("workoutName",workoutText.getText().toString());
                startActivity(intent);
                finish();
            }
        });

        // Must be found before initWorkoutAndExercises writes to them and before the keys read
        // their text.
        workoutText=(TextView)findViewById(R.id.workoutText);
        excerciseText=(TextView)findViewById(R.id.excerciseText);
        descriptionText=(TextView)findViewById(R.id.descriptionText);



        //setting excercise name and discription according to position
        initWorkoutAndExercises();
        //checking if an excercise has already been marked as done or not
        //using shared preferences here
        final String keyString=workoutText.getText().toString().replace(" ", "")+"_"+excerciseText.getText().toString().replace(" ", "");
        preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
        // keyString joins the workout and exercise texts, spaces removed, with "_"; texts "Side
        // cutting" and "Russian twist" would give "Sidecutting_Russiantwist". Edited or translated
        // string resources give a different key, so an earlier stored flag would not be found.
        Boolean markedAsDone=preferences.getBoolean(keyString,false);
        // The button is restyled only for a stored true; it is never switched back.
        if(markedAsDone){
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));

        }
        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the done flag, restyles the button and returns to the list through
                // onBackPressed.
                editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
                editor.putBoolean(keyString, true);
                editor.apply();
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
                onBackPressed();
            }
        });

        favouriteImg=(ImageView)findViewById(R.id.favouriteImg);
        // With the example texts above: "fav_Sidecutting_Russiantwist".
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
                // Runs on the UI thread during the click; the row holds the shown texts and the
                // video id.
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
        // Every branch shares the workout title and sets the exercise name, description and video
        // id for one position. Any points value outside 0 to 5 sets nothing, so the layout texts
        // remain and youTubeUrl stays null.
        if(points==0){
            workoutText.setText(R.string.side_cutting_small);
            excerciseText.setText(R.string.cross_body_crunches);
            descriptionText.setText(R.string.cross_body_crunches_description);
            youTubeUrl="cDIYH5rH0qU";
        }else if(points==1){
            workoutText.setText(R.string.side_cutting_small);
            excerciseText.setText(R.string.roman_chair_situps);
            descriptionText.setText(R.string.roman_chair_situps_description);
            youTubeUrl="z1Kw1hfUq6U";
        }else if(points==2){
            workoutText.setText(R.string.side_cutting_small);
            excerciseText.setText(R.string.russian_twist);
            descriptionText.setText(R.string.russian_twist_description);
            youTubeUrl="wkD8rjkodUI";
        }else if(points==3){
            workoutText.setText(R.string.side_cutting_small);
            excerciseText.setText(R.string.extended_tow_touches);
            descriptionText.setText(R.string.extended_tow_touches_description);
            youTubeUrl="eazQpjRjy2U";
        }else if(points==4){
            workoutText.setText(R.string.side_cutting_small);
            excerciseText.setText(R.string.jumping_jacks);
            descriptionText.setText(R.string.jumping_jacks_description);
            youTubeUrl="hugRaDLJSi0";
        }else if(points==5){
            workoutText.setText(R.string.side_cutting_small);
            excerciseText.setText(R.string.scissor_stance_jacks);
            descriptionText.setText(R.string.scissor_stance_jacks_description);
            youTubeUrl="NKTzIM00gbU";
        }
    }
}
