/*
 * Shows one exercise of the fifth workout day: onCreate reads the week number and list position
 * from the Intent, and getData turns that pair into a title, a description and a video id. The
 * title text then keys two stored flags. A "done" flag lives in "my_Activity_Preferences" under
 * the title without spaces plus "_" plus the week. A favourite flag lives in
 * "main_exe_preferences" and guards a single Room insert per exercise. Both the back button and
 * "mark as done" return to FifthDayActivity with the same week number, show an interstitial ad and
 * finish this screen.
 */
package com.norvilin.mensfitness.myactivity.Week;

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
import com.norvilin.mensfitness.Managers.AdsManager;
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

public class FifthDayExerciseActivity extends YouTubeBaseActivity {
    ImageView back;
    TextView excerciseText,descriptionText,workoutText,textView5;
    YouTubePlayerView playerView;
    YouTubePlayer.OnInitializedListener initializedListener;
    int weekNumber,positionId;
    /**
     * editor/preferences point at "my_Activity_Preferences" for done flags;
     * editorSecond/preferencesSecond point at PREFERENCE_KEY for favourite flags.
     */
    SharedPreferences.Editor editor,editorSecond;
    SharedPreferences preferences,preferencesSecond;
    private static final String PREFERENCE_KEY  = "main_exe_preferences";
    Button markAsDoneBtn;
    /**
     * Holds a video id, not a full URL; it stays null unless getData matches the week/position
     * pair.
     */
    String youTubeUrl;
    Favourites favourite;
    ImageView favouriteImg;
    /**
     * Built in onCreate from the workout and exercise titles; it has no week part, so the same
     * exercise shares one favourite flag across weeks.
     */
    String FAV_EXERCISE_KEY;



    /**
     * Rebuilds the day list instead of popping the back stack, passing weekNumber so
     * FifthDayActivity can show the same week.
     */
    @Override
    public void onBackPressed(){
        Intent intent = new Intent(getApplicationContext(), FifthDayActivity.class);
        intent.putExtra("weekNumber",weekNumber);
        startActivity(intent);
        AdsManager.getInstance().showInterstitialAd();
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);


        // Favourite flags go to a separate preference file from the done flags, so the two key
        // sets never collide.
        editorSecond = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE).edit();
        preferencesSecond = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);

        playerView = findViewById(R.id.videoView);
        back = findViewById(R.id.btnback);
        // A missing extra falls back to 0, which selects week 0 and its first exercise in getData.
        weekNumber = getIntent().getIntExtra("weekNumber",0);
        positionId = getIntent().getIntExtra("position",0);
        editor = getSharedPreferences("my_Activity_Preferences",MODE_PRIVATE).edit();
        preferences = getSharedPreferences("my_Activity_Preferences",MODE_PRIVATE);

        // Repeats onBackPressed step for step, so the on-screen and system back behave the same.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), FifthDayActivity.class);
                intent.putExtra("weekNumber",weekNumber);
                startActivity(intent);
                AdsManager.getInstance().showInterstitialAd();
                finish();
            }
        });
        // The success callback reads the youTubeUrl field when it runs, not when the listener is
        // built, so it sees the id that getData sets further down.
        initializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                youTubePlayer.loadVideo(youTubeUrl);

            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                Toast.makeText(getApplicationContext(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();
            }
        };
        // Initialization is asynchronous; the callbacks above fire once the player service
        // answers.
        playerView.initialize(YoutubeConfig.getAPIKEY(),initializedListener);
        workoutText = findViewById(R.id.workoutText);
        textView5 = findViewById(R.id.textView5);
        // The workout heading views are hidden and never given text here, so workoutText keeps
        // whatever the layout gives it.
        textView5.setVisibility(View.GONE);
        workoutText.setVisibility(View.GONE);
        excerciseText = findViewById(R.id.excerciseText);
        descriptionText = findViewById(R.id.descriptionText);
        markAsDoneBtn = findViewById(R.id.markAsDoneBtn);
        // Must run before keyStringOfDay and FAV_EXERCISE_KEY are built, because both read the
        // title text that getData writes.
        getData(weekNumber,positionId);
        // A title such as "Side Lateral Raise" in week 3 yields "SideLateralRaise_3". Only spaces
        // are stripped, and the day list must build the same string to find the flag.
        final String keyStringOfDay = excerciseText.getText().toString().replace(" ","") +"_"+weekNumber;

        // Only the done state changes the button style; an undone exercise keeps the layout's
        // default background.
        if (preferences.getBoolean(keyStringOfDay,false)){
            markAsDoneBtn.setBackground(getBaseContext().getResources()
                    .getDrawable(R.drawable.button_style));
        }

        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Saving Data in preference Whenever user click on the done button
                editor.putBoolean(keyStringOfDay,true);
                editor.apply();

                markAsDoneBtn.setBackground(getBaseContext().getResources()
                        .getDrawable(R.drawable.button_style));
                // Leaves the screen right after marking, taking the same route as back, ad
                // included.
                onBackPressed();

            }
        });

        /*Add Video to Favourites*/
        favouriteImg = findViewById(R.id.favouriteImg);
        // For example, an empty workout text and the title "Barbell Shrugs" give
        // "fav__BarbellShrugs".
        FAV_EXERCISE_KEY = "fav_"+workoutText.getText().toString().replace(" ","")+"_"+excerciseText.getText().toString().replace(" ","");
        if (preferencesSecond.getBoolean(FAV_EXERCISE_KEY,false)){
            favouriteImg.setImageResource(R.drawable.favouritered);
        }else {
            favouriteImg.setImageResource(R.drawable.addtofavourites);
        }
        favouriteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on an exercise already in favourites adds no second row.
                if (preferencesSecond.getBoolean(FAV_EXERCISE_KEY, false)) {
                    return;
                }
                // A fresh entity is built on each accepted tap from the texts on screen and the
                // current video id.
                favourite = new Favourites();
                favourite.setWorkoutName(workoutText.getText().toString());
                favourite.setExerciseName(excerciseText.getText().toString());
                favourite.setDescription(descriptionText.getText().toString());
                favourite.setYoutubeUrl(youTubeUrl);
                // The row is inserted before the flag is set, so the flag records that an insert
                // was already issued.
                FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);

                // Once this flag is true, the guard at the top of this listener turns every later
                // tap into a no-op. The heart icon also starts red on the next visit.
                editorSecond.putBoolean(FAV_EXERCISE_KEY,true);
                editorSecond.apply();
                Toast.makeText(getApplicationContext(),"Exercise added to favourites",Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);
            }
        });
    }
    /**
     * Maps week number and list position to title, description and video id. Weeks 0 to 3 are
     * handled, each with its own position range. Any other week or position leaves the title and
     * description as the layout set them and youTubeUrl null.
     */
    private void getData(int weekNumber, int position) {
        if (weekNumber == 0){
            // Week 0 covers positions 0 to 5.
            if (position == 0){
                excerciseText.setText(R.string.pullups_wider);
                descriptionText.setText(R.string.pullups_wider_description);
                youTubeUrl = "3VcKaXpzqRo";}

            else if (position == 1){
                excerciseText.setText(R.string.seated_barbell_military_press);
                descriptionText.setText(R.string.seated_barbell_military_press_description);
                youTubeUrl = "oBGeXxnigsQ";}

            else if (position == 2){
                excerciseText.setText(R.string.dumbbell_shoulder_press);
                descriptionText.setText(R.string.dumbbell_shoulder_press_description);
                youTubeUrl = "qEwKCR5JCog";}

            else if (position == 3){
                excerciseText.setText(R.string.side_lateral_raise);
                descriptionText.setText(R.string.side_lateral_raise_description);
                youTubeUrl = "3VcKaXpzqRo";}

            else if (position == 4){
                excerciseText.setText(R.string.standing_front);
                descriptionText.setText(R.string.standing_front_description);
                youTubeUrl = "gzDawZwDC6Y";}

            else if (position == 5){
                excerciseText.setText(R.string.barbell_shrugs);
                descriptionText.setText(R.string.barbell_shrugs_description);
                youTubeUrl = "pqYr_lb04O4";}

        }else if (weekNumber == 1){
            // Week 1 covers positions 0 to 7.
            if (position == 0){
                excerciseText.setText(R.string.wide_grip_lat_pulldown);
                descriptionText.setText(R.string.wide_grip_lat_pulldown_description);
                youTubeUrl = "lueEJGjTuPQ";}

            else if (position == 1){
                excerciseText.setText(R.string.dumbbell_shrugs);
                descriptionText.setText(R.string.dumbbell_shrugs_description);
                youTubeUrl = "xDt6qbKgLkY";}

            else if (position == 2){
                excerciseText.setText(R.string.standing_dumbbell_upright_row);
                descriptionText.setText(R.string.standing_dumbbell_upright_row_description);
                youTubeUrl = "IhZLB48kluc";}

            else if (position == 3){
                excerciseText.setText(R.string.side_lateral_raise);
                descriptionText.setText(R.string.side_lateral_raise_description);
                youTubeUrl = "3VcKaXpzqRo";}

            else if (position == 4){
                excerciseText.setText(R.string.front_two_dumbbell_raise);
                descriptionText.setText(R.string.front_two_dumbbell_raise_description);
                youTubeUrl = "-t7fuZ0KhDA";}

            else if (position == 5){
                excerciseText.setText(R.string.seated_barbell_military_press);
                descriptionText.setText(R.string.seated_barbell_military_press_description);
                youTubeUrl = "oBGeXxnigsQ";}

            else if (position == 6){
                excerciseText.setText(R.string.barbell_shoulder_press);
                descriptionText.setText(R.string.barbell_shoulder_press_description);
                youTubeUrl = "ECWxumBMLVQ";}

            else if (position == 7){
                excerciseText.setText(R.string.reverse_machine_flies);
                descriptionText.setText(R.string.reverse_machine_flies_description);
                youTubeUrl = "K-ilBw_D1a4";}

        }else if (weekNumber == 2){
            // Week 2 covers positions 0 to 6; positions 0 and 1 use the same video id.
            if (position == 0){
                excerciseText.setText(R.string.pullups_wider);
                descriptionText.setText(R.string.pullups_wider_description);
                youTubeUrl = "iywjqUo5nmU";}

            else if (position == 1){
                excerciseText.setText(R.string.pullups_behind_neck);
                descriptionText.setText(R.string.pullups_behind_neck_description);
                youTubeUrl = "iywjqUo5nmU";}

            else if (position == 2){
                excerciseText.setText(R.string.seated_barbell_military_press);
                descriptionText.setText(R.string.seated_barbell_military_press_description);
                youTubeUrl = "oBGeXxnigsQ";}

            else if (position == 3){
                excerciseText.setText(R.string.barbell_shoulder_press);
                descriptionText.setText(R.string.barbell_shoulder_press_description);
                youTubeUrl = "ECWxumBMLVQ";}

            else if (position == 4){
                excerciseText.setText(R.string.seated_bent_over_rear_delt_raise);
                descriptionText.setText(R.string.seated_bent_over_rear_delt_raise_description);
                youTubeUrl = "H530fW3kWfk";}

            else if (position == 5){
                excerciseText.setText(R.string.dumbbell_shoulder_press);
                descriptionText.setText(R.string.dumbbell_shoulder_press_description);
                youTubeUrl = "qEwKCR5JCog";}

            else if (position == 6){
                excerciseText.setText(R.string.standing_front);
                descriptionText.setText(R.string.standing_front_description);
                youTubeUrl = "gzDawZwDC6Y";}

        }else if (weekNumber == 3){
            // Week 3 covers positions 0 to 5 and repeats week 0 entry for entry.
            if (position == 0){
                excerciseText.setText(R.string.pullups_wider);
                descriptionText.setText(R.string.pullups_wider_description);
                youTubeUrl = "3VcKaXpzqRo";}

            else if (position == 1){
                excerciseText.setText(R.string.seated_barbell_military_press);
                descriptionText.setText(R.string.seated_barbell_military_press_description);
                youTubeUrl = "oBGeXxnigsQ";}

            else if (position == 2){
                excerciseText.setText(R.string.dumbbell_shoulder_press);
                descriptionText.setText(R.string.dumbbell_shoulder_press_description);
                youTubeUrl = "qEwKCR5JCog";}

            else if (position == 3){
                excerciseText.setText(R.string.side_lateral_raise);
                descriptionText.setText(R.string.side_lateral_raise_description);
                youTubeUrl = "3VcKaXpzqRo";}

            else if (position == 4){
                excerciseText.setText(R.string.standing_front);
                descriptionText.setText(R.string.standing_front_description);
                youTubeUrl = "gzDawZwDC6Y";}

            else if (position == 5){
                excerciseText.setText(R.string.barbell_shrugs);
                descriptionText.setText(R.string.barbell_shrugs_description);
                youTubeUrl = "pqYr_lb04O4";}
        }
    }
}
