/*
 * Shows one yoga exercise chosen by the integer "value" extra: initWorkoutAndExercises sets the
 * titles, the description and a YouTube video id, and the player loads that id when its
 * initialization succeeds. Done and favourite state are boolean flags in main_exe_preferences,
 * keyed by the shown workout and exercise titles with spaces removed; they are read on entry to
 * style the button and the favourite icon. Marking done saves its flag and exits through
 * onBackPressed, which, like the back image, opens the Yoga screen, asks AdsManager for an
 * interstitial ad and finishes. Adding a favourite stores a Favourites row through
 * FavouritesDatabase and sets its flag.
 */
package com.norvilin.mensfitness.excercises.cardio;

import android.annotation.SuppressLint;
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
import com.norvilin.mensfitness.Yoga;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

public class YogaExcercise extends YouTubeBaseActivity {
    YouTubePlayerView playerView;
    ImageView back;
    YouTubePlayer.OnInitializedListener initializedListener;
    String youTubeUrl;
    /**
     * Same file name as in StretchingExcercise, so both screens write their flags into one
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
    String FAV_EXERCISE_KEY;
    /**
     * Exercise index from the "value" extra; this screen handles 0 to 9, one more case than the
     * stretching screen.
     */
    public int points;
    @Override
    public void onBackPressed() {
        // Overrides the default back step: it opens Yoga with "eight" set to 7 and the current
        // workout title, requests the interstitial from AdsManager after starting that screen,
        // then finishes this one.
        Intent yoga=new Intent(getApplicationContext(),Yoga.class);
        yoga.putExtra("eight",7);
        yoga.putExtra("workoutName",workoutText.getText().toString());
        startActivity(yoga);

        AdsManager.getInstance().showFacebookInterstitialAd();
        finish();
    }

    /**
     * The lint warning is suppressed because edit() is called without commit or apply here; the
     * editor is kept in a field and applied later by the favourites listener.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);
        Answers.getInstance().logCustom(new CustomEvent("User clicked YogaExcercise"));
        editor= getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        preferences= getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);

        playerView=findViewById(R.id.videoView);
        back=findViewById(R.id.btnback);
        markAsDoneBtn=findViewById(R.id.markAsDoneBtn);

        // Defaults to 0, the planks entry, when no "value" extra is given.
        points=getIntent().getIntExtra("value",0);
        initializedListener=new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                // Reads youTubeUrl when the callback fires; the field is only assigned later in
                // onCreate by initWorkoutAndExercises.
                youTubePlayer.loadVideo(youTubeUrl);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // Only a toast on failure; onCreate still fills the texts and sets up the buttons.
                Toast.makeText(getApplicationContext(),R.string.unable_to_load,Toast.LENGTH_SHORT).show();
            }
        };
        playerView.initialize(YoutubeConfig.getAPIKEY(),initializedListener);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats onBackPressed, including the ad request, so both ways out behave the
                // same.
                Intent yoga=new Intent(getApplicationContext(),Yoga.class);
                yoga.putExtra("eight",7);
                yoga.putExtra("workoutName",workoutText.getText().toString());
                startActivity(yoga);

                AdsManager.getInstance().showFacebookInterstitialAd();
                finish();
            }
        });

        // Must come before initWorkoutAndExercises and the key building below, because both use
        // these views.
        workoutText=findViewById(R.id.workoutText);
        excerciseText=findViewById(R.id.excerciseText);
        descriptionText=findViewById(R.id.descriptionText);

        initWorkoutAndExercises();

        //For user already done activity
        String keyString=workoutText.getText().toString().replace(" ","")+"_"+excerciseText.getText().toString().replace(" ","");
        preferences= getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);
        // The key is built as on the stretching screen: the shown workout and exercise titles with
        // spaces dropped, joined by an underscore.
        Boolean markedAsDone=preferences.getBoolean(keyString,false);
        if(markedAsDone){
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
        }
        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes a new editor before writing; apply() saves the flag in the background.
                editor= getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
                editor.putBoolean(keyString,true);
                editor.apply();
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
                // Because this reuses onBackPressed, marking done also triggers the ad request and
                // closes the screen.
                onBackPressed();
            }
        });

        //Favourites
        favouriteImg=findViewById(R.id.favouriteImg);
        // The "fav_" prefix keeps the favourite flag apart from the done flag built from the same
        // titles.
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
                // stop at the early return and return visits show the red icon.
                editor.putBoolean(FAV_EXERCISE_KEY,true);
                editor.apply();
                Toast.makeText(getApplicationContext(),"Exercise added to favourites",Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);

            }
        });
    }
    /**
     * Every branch sets the same yoga workout title plus its own exercise, description and video
     * id. Values outside 0 to 9 set nothing, which leaves the layout text and a null youTubeUrl
     * that then reaches loadVideo and any favourite row.
     */
    private void initWorkoutAndExercises(){
        if(points==0){
            workoutText.setText(R.string.yoga_small);
            excerciseText.setText(R.string.planks);
            descriptionText.setText(R.string.planks_description);
            youTubeUrl="pSHjTRCQxIw";
        }else if(points==1){
            workoutText.setText(R.string.yoga_small);
            excerciseText.setText(R.string.opposite_arm_and_leg_extension);
            descriptionText.setText(R.string.opposite_arm_and_leg_extension_description);
            youTubeUrl="vWidRltMhd4";
        }else if(points==2){
            workoutText.setText(R.string.yoga_small);
            excerciseText.setText(R.string.standing_forward_bend);
            descriptionText.setText(R.string.standing_forward_bend_description);
            youTubeUrl="CsWKs9QXiHU";
        }else if(points==3){
            workoutText.setText(R.string.yoga_small);
            excerciseText.setText(R.string.warrior_one);
            descriptionText.setText(R.string.warrior_one_description);
            youTubeUrl="KNZ3tFjQe-c";
        }else if(points==4){
            workoutText.setText(R.string.yoga_small);
            excerciseText.setText(R.string.downward_facing_dog);
            descriptionText.setText(R.string.downward_facing_dog_description);
            youTubeUrl="3K7hIITaSbE";
        }else if(points==5){
            workoutText.setText(R.string.yoga_small);
            excerciseText.setText(R.string.upward_facing_dog);
            descriptionText.setText(R.string.upward_facing_dog_description);
            youTubeUrl="ilwQ6tOGjTc";
        }else if(points==6){
            workoutText.setText(R.string.yoga_small);
            excerciseText.setText(R.string.boat_pose);
            descriptionText.setText(R.string.boat_pose_description);
            youTubeUrl="ooy4aOEmJgU";
        }else if(points==7){
            workoutText.setText(R.string.yoga_small);
            excerciseText.setText(R.string.butterfly_pose);
            descriptionText.setText(R.string.butterfly_pose_description);
            youTubeUrl="wGa4V_YFSOw";
        }else if(points==8){
            workoutText.setText(R.string.yoga_small);
            excerciseText.setText(R.string.half_pigeon);
            descriptionText.setText(R.string.half_pigeon_description);
            youTubeUrl="WEVjt3VUNCI";
        }
        else if(points==9){
            // Index 9 is the last case handled.
            workoutText.setText(R.string.yoga_small);
            excerciseText.setText(R.string.bridge_pose);
            descriptionText.setText(R.string.bridge_pose_description);
            youTubeUrl="FOrNDo7aExc";
        }


    }


}
