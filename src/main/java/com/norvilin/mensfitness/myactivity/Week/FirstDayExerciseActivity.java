/*
 * Shows one exercise of a day's workout. getData picks the exercise name, description and video id
 * from the week number and list position passed in the intent, and onCreate then starts the
 * embedded YouTube player and wires up the done and favourite controls. Completion is stored as a
 * boolean in "my_Activity_Preferences", keyed by the exercise name with spaces removed plus "_"
 * and the week, which is the same key form the day list screens read to show their tick.
 * Favourites go into the Room favourites table and are also flagged in "main_exe_preferences", so
 * the star shows red on later visits. Leaving by system back, the on-screen arrow or the done
 * button reopens FirstDayActivity for the same week and asks AdsManager for an interstitial.
 */
package com.norvilin.mensfitness.myactivity.Week;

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
import com.norvilin.mensfitness.Managers.AdsManager;
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

/**
 * Extends YouTubeBaseActivity because the YouTube Android Player API needs a YouTubePlayerView to
 * be hosted in that kind of activity.
 */
public class FirstDayExerciseActivity extends YouTubeBaseActivity {


    TextView workoutText,excerciseText,textView5,descriptionText;
    /**
     * Index of the tapped row in the day list, read from the "position" extra. It defaults to 0
     * when absent, which selects the first exercise of the week.
     */
    int positionId;

    YouTubePlayerView playerView;
    YouTubePlayer.OnInitializedListener initializedListener; //will tell us if we were able to start youtube or not
    ImageView favouriteImg,back;
    Favourites favourite ;
    Button markAsDoneBtn;
    /**
     * youTubeUrl holds a bare video id rather than a full URL, since loadVideo takes an id.
     * FAV_EXERCISE_KEY is built once in onCreate, after getData has filled the texts.
     */
    String youTubeUrl ,FAV_EXERCISE_KEY;
    /**
     * Week index from the "weekNumber" extra, defaulting to 0. It picks the exercise table in
     * getData, forms part of the completion key, and is handed back to FirstDayActivity so the
     * list reopens on the same week.
     */
    int weekNumber;
    /**
     * preferences and editor use "my_Activity_Preferences" for completion flags. preferencesSecond
     * and editorSecond use PREFERENCE_KEY for favourite flags.
     */
    SharedPreferences preferences,preferencesSecond;
    SharedPreferences.Editor editor,editorSecond;
    private static final String PREFERENCE_KEY = "main_exe_preferences";


    //returns to the day's exercise list
    @Override
    public void onBackPressed() {

        // The week is passed back because FirstDayActivity is started fresh and needs it to
        // rebuild the right list. finish then removes this screen so it does not stay under the
        // new list on the back stack.
        Intent startIntent = new Intent(getApplicationContext(),FirstDayActivity.class);
        startIntent.putExtra("weekNumber",weekNumber);
        startActivity(startIntent);
        AdsManager.getInstance().showInterstitialAd();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);

         // Writer and reader for the favourite flags. Both come from the same named private file,
         // so a value put through editorSecond and applied is seen by preferencesSecond.
         editorSecond = getSharedPreferences(PREFERENCE_KEY,Context.MODE_PRIVATE).edit();
        preferencesSecond= getSharedPreferences(PREFERENCE_KEY,Context.MODE_PRIVATE);

        playerView = (YouTubePlayerView) findViewById(R.id.videoView);
        // Both extras must be read before getData runs below, since it selects the content from
        // them.
        weekNumber = getIntent().getIntExtra("weekNumber",0);
        positionId = getIntent().getIntExtra("position",0);
        //the preferences that will help in tracking that we have successfully clicked it and also use them
        //in completeImg as visible
        editor = getSharedPreferences("my_Activity_Preferences", Context.MODE_PRIVATE).edit();
        preferences= getSharedPreferences("my_Activity_Preferences",Context.MODE_PRIVATE);

        //if back button is pressed
        back= (ImageView)findViewById(R.id.btnback);
        // Does the same as onBackPressed: it reopens FirstDayActivity for this week, asks for an
        // interstitial and finishes.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startIntent = new Intent(getApplicationContext(),FirstDayActivity.class);
                startIntent.putExtra("weekNumber",weekNumber);
                startActivity(startIntent);
                AdsManager.getInstance().showInterstitialAd();
                finish();
            }
        });

        //starting the video
         initializedListener = new YouTubePlayer.OnInitializedListener() {
            //will begin playing the video its wanted and will tell us if the initialization was succesful or not
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                // youTubeUrl is read when this callback fires, not when the listener is created,
                // so the id set by getData later in this onCreate is the one loaded and played.
                youTubePlayer.loadVideo(youTubeUrl);//video id inside quotation mark
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // Only a short toast is shown. The texts and the done and favourite buttons still
                // work without the video.
                Toast.makeText(getApplicationContext(),R.string.unable_to_load,Toast.LENGTH_SHORT).show();
            }
        };

         // The API key comes from YoutubeConfig, and the result of the setup is reported to
         // initializedListener.
         playerView.initialize(YoutubeConfig.getAPIKEY() , initializedListener);

        //get data from clickedItem

         workoutText=(TextView)findViewById(R.id.workoutText);
         textView5 = (TextView)findViewById(R.id.textView5);
         // These two views are hidden here. workoutText's content is still read later to build
         // FAV_EXERCISE_KEY and the favourite's workout name.
         textView5.setVisibility(View.GONE);
         workoutText.setVisibility(View.GONE);
         excerciseText=(TextView)findViewById(R.id.excerciseText);
         descriptionText = (TextView) findViewById(R.id.descriptionText);
         markAsDoneBtn = (Button)findViewById(R.id.markAsDoneBtn);

        // Must run before the key and favourite lookups below, which read excerciseText and
        // descriptionText. For a week or position with no matching branch, the texts keep their
        // layout values and youTubeUrl stays null.
        getData(weekNumber,positionId);

        // Completion key: the displayed exercise name with all spaces removed, then "_" and the
        // week. For example, a name shown as "Cable Crossover" in week 3 gives "CableCrossover_3".
        // The day list builds the same string from the same text, so both sides must keep this
        // exact form.
        final String keyStringOfDay= excerciseText.getText().toString().replace(" ","") + "_" + weekNumber;
            // An exercise already marked done shows the button in its done style on arrival.
            // Otherwise the layout's default background stays.
            if (preferences.getBoolean(keyStringOfDay,false)) {
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
            }

        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the list opened next already sees the flag.
                editor.putBoolean(keyStringOfDay,true);
                editor.apply();
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
                // Reuses the back navigation, so marking done also returns to the list and
                // requests the interstitial.
                onBackPressed();
            }
        });


        favouriteImg = (ImageView)findViewById(R.id.favouriteImg);
        // The key is "fav_" + space-stripped workout text + "_" + space-stripped exercise name.
        // Unlike the completion key it has no week in it, so the same exercise maps to one
        // favourite flag across all weeks.
        FAV_EXERCISE_KEY = "fav_" + workoutText.getText().toString().replace(" ","")  + "_"+ excerciseText.getText().toString().replace(" ","");
        // Red icon for an exercise already flagged as favourite, the add icon otherwise.
        if (preferencesSecond.getBoolean(FAV_EXERCISE_KEY,false)) {
            favouriteImg.setImageResource(R.drawable.favouritered);
        }
        else {
            favouriteImg.setImageResource(R.drawable.addtofavourites);
        }
        favouriteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on an exercise already in favourites adds no second row.
                if (preferencesSecond.getBoolean(FAV_EXERCISE_KEY, false)) {
                    return;
                }
                 // The new row is filled from what is on screen, so its names and description
                 // match what the user saw. youTubeUrl gives the favourite its video.
                 favourite = new Favourites() ;
                favourite.setWorkoutName(workoutText.getText().toString());
                favourite.setExerciseName(excerciseText.getText().toString());
                favourite.setDescription(descriptionText.getText().toString());
                favourite.setYoutubeUrl(youTubeUrl);
                // The flag below is written only after this insert returns, so if the insert
                // throws, the flag stays unset and a later tap tries again.
                FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);
                // This flag makes the early return above skip further taps and shows the red icon
                // on later visits.
                editorSecond.putBoolean(FAV_EXERCISE_KEY,true);
                editorSecond.apply();
                Toast.makeText(getApplicationContext(),"Exercise added to favourites",Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);
            }
        });


    }

    /**
     * Maps (week, position) to an exercise through nested if chains. Weeks 0 and 3 have nine
     * entries (positions 0–8), week 1 has eight (0–7) and week 2 has seven (0–6). Each branch sets
     * name, description and video id together, so the three always describe one exercise. Any
     * other week or position matches nothing and leaves the fields unchanged.
     */
    private void getData(int week, int pos){
        if (week==0)
        {
            if (pos==0)
            {
                excerciseText.setText(R.string.push_ups);
                descriptionText.setText(R.string.push_ups_description);
                youTubeUrl =  "Eh00_rniF8E";

            }else if(pos==1)
            {
                excerciseText.setText(R.string.pullups_wider);
                descriptionText.setText(R.string.pullups_wider_description);
                youTubeUrl = "iywjqUo5nmU";
            }
            else if(pos==2)
            {
                excerciseText.setText(R.string.incline_dumbbell_press);
                descriptionText.setText(R.string.incline_dumbbell_press_description);
                youTubeUrl = "8iPEnn-ltC8";
            }
            else if(pos==3)
            {
                excerciseText.setText(R.string.incline_barbell_press);
                descriptionText.setText(R.string.incline_barbell_press_description);
                youTubeUrl = "DbFgADa2PL8";
            }
            else if(pos==4)
            {
                excerciseText.setText(R.string.flat_bench_dumbbell_press);
                descriptionText.setText(R.string.flat_bench_dumbbell_press_description);
                youTubeUrl = "VmB1G1K7v94";
            }else if(pos==5)
            {
                excerciseText.setText(R.string.chest_press_machine);
                descriptionText.setText(R.string.chest_press_machine_description);
                youTubeUrl = "xUm0BiZCWlQ";
            }else if(pos==6)
            {
                excerciseText.setText(R.string.butterflies);
                descriptionText.setText(R.string.butterflies_description);
                youTubeUrl = "Iwe6AmxVf7o";
            }
            else if(pos==7)
            {
                excerciseText.setText(R.string.cable_crossover);
                descriptionText.setText(R.string.cable_crossover_description);
                youTubeUrl = "Iwe6AmxVf7o";
            }
            else if(pos==8)
            {
                excerciseText.setText(R.string.dumbbell_bent_arm_pullover);
                descriptionText.setText(R.string.dumbbell_bent_arm_pullover_description);
                youTubeUrl = "tpLnfSQJ0gg";
            }

        }
        else if (week==1)
        {
            // The order differs per week, so the same position can mean a different exercise. For
            // example, position 0 is pullups_wider in week 1 but push_ups in weeks 0, 2 and 3.
            if (pos==0)
            {

                excerciseText.setText(R.string.pullups_wider);
                descriptionText.setText(R.string.pullups_wider_description);
                youTubeUrl = "iywjqUo5nmU";

            }else if(pos==1)
            {

                excerciseText.setText(R.string.decline_push_ups);
                descriptionText.setText(R.string.decline_push_ups_description);
                youTubeUrl = "SKPab2YC8BE";

            }
            else if(pos==2)
            {

                excerciseText.setText(R.string.decline_bench_press);
                descriptionText.setText(R.string.decline_bench_press_description);
                youTubeUrl = "LfyQBUKR8SE";
            }
            else if(pos==3)
            {

                excerciseText.setText(R.string.decline_dumbbell_flies);
                descriptionText.setText(R.string.decline_dumbbell_flies_description);
                youTubeUrl = "ilcbmIoz9S4";

            }
            else if(pos==4)
            {

                excerciseText.setText(R.string.lower_butterflies);
                descriptionText.setText(R.string.lower_butterflies_description);
                youTubeUrl = "Qr7dstCeYtw";

            }else if(pos==5)
            {

                excerciseText.setText(R.string.decline_dumbbell_press);
                descriptionText.setText(R.string.decline_dumbbell_press_description);
                youTubeUrl = "0xRvl4Qv3ZY";

            }else if(pos==6)
            {

                excerciseText.setText(R.string.cable_crossover);
                descriptionText.setText(R.string.cable_crossover_description);
                youTubeUrl = "Iwe6AmxVf7o";

            }
            else if(pos==7)
            {

                excerciseText.setText(R.string.dumbbell_bent_arm_pullover);
                descriptionText.setText(R.string.dumbbell_bent_arm_pullover_description);
                youTubeUrl = "tpLnfSQJ0gg";

            }

        }
        else if (week==2)
        {
            if (pos==0)
            {

                excerciseText.setText(R.string.push_ups);
                descriptionText.setText(R.string.push_ups_description);
                youTubeUrl = "Eh00_rniF8E";

            }else if(pos==1)
            {

                excerciseText.setText(R.string.pullups_wider);
                descriptionText.setText(R.string.pullups_wider_description);
                youTubeUrl = "iywjqUo5nmU";

            }
            else if(pos==2)
            {


                excerciseText.setText(R.string.incline_barbell_press);
                descriptionText.setText(R.string.incline_barbell_press_description);
                youTubeUrl = "DbFgADa2PL8";
            }
            else if(pos==3)
            {

                excerciseText.setText(R.string.butterflies);
                descriptionText.setText(R.string.butterflies_description);
                youTubeUrl = "Qr7dstCeYtw";

            }
            else if(pos==4)
            {


                excerciseText.setText(R.string.chest_press_machine);
                descriptionText.setText(R.string.chest_press_machine_description);
                youTubeUrl = "xUm0BiZCWlQ";

            }else if(pos==5)
            {

                excerciseText.setText(R.string.barbell_bench_press);
                descriptionText.setText(R.string.barbell_bench_press_description);
                youTubeUrl = "rT7DgCr-3pg";

            }else if(pos==6)
            {

                excerciseText.setText(R.string.dumbbell_bent_arm_pullover);
                descriptionText.setText(R.string.dumbbell_bent_arm_pullover_description);
                youTubeUrl = "tpLnfSQJ0gg";

            }

        }
        else if (week==3)
        {
            if (pos==0)
            {

                excerciseText.setText(R.string.push_ups);
                descriptionText.setText(R.string.push_ups_description);
                youTubeUrl = "Eh00_rniF8E";

            }
            else if(pos==1)
            {
                excerciseText.setText(R.string.pullups_wider);
                descriptionText.setText(R.string.pullups_wider_description);
                youTubeUrl = "iywjqUo5nmU";
            }
            else if(pos==2)
            {

                excerciseText.setText(R.string.incline_dumbbell_press);
                descriptionText.setText(R.string.incline_dumbbell_press_description);
                youTubeUrl = "8iPEnn-ltC8";
            }
            else if(pos==3)
            {

                excerciseText.setText(R.string.incline_barbell_press);
                descriptionText.setText(R.string.incline_barbell_press_description);
                youTubeUrl = "DbFgADa2PL8";

            }
            else if(pos==4)
            {

                excerciseText.setText(R.string.flat_bench_dumbbell_press);
                descriptionText.setText(R.string.flat_bench_dumbbell_press_description);
                youTubeUrl = "VmB1G1K7v94";

            }else if(pos==5)
            {

                excerciseText.setText(R.string.chest_press_machine);
                descriptionText.setText(R.string.chest_press_machine_description);
                youTubeUrl = "xUm0BiZCWlQ";

            }else if(pos==6)
            {

                excerciseText.setText(R.string.butterflies);
                descriptionText.setText(R.string.butterflies_description);
                youTubeUrl = "Iwe6AmxVf7o";

            }
            else if(pos==7)
            {

                excerciseText.setText(R.string.cable_crossover);
                descriptionText.setText(R.string.cable_crossover_description);
                youTubeUrl = "Iwe6AmxVf7o";


            }
            else if(pos==8)
            {

                excerciseText.setText(R.string.dumbbell_bent_arm_pullover);
                descriptionText.setText(R.string.dumbbell_bent_arm_pullover_description);
                youTubeUrl = "tpLnfSQJ0gg";


            }

        }

    }

}
