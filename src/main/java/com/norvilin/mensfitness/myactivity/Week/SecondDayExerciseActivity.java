/*
 * Shows one exercise of the second training day for a chosen week. It reads the week and the list
 * position from the launching intent, fills the name, description and video id through getData,
 * and plays that video in an embedded YouTube player. Completion and favourite state are kept as
 * booleans in two SharedPreferences files, keyed by text read back from the views, so getData must
 * run before either key is built. Marking done writes a completion flag; favouriting writes a flag
 * and also inserts a row into the Room favourites table. Both back paths return to the day's
 * exercise list for the same week and show an interstitial ad.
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

public class SecondDayExerciseActivity extends YouTubeBaseActivity
{
    YouTubePlayerView playerView;
    YouTubePlayer.OnInitializedListener initializedListener;
    TextView descriptionText, excerciseText, workoutText, textView5;
    ImageView favouriteImg, back;
    Button markAsDoneBtn;
    /**
     * positionId selects the exercise within the week's list; getData only recognises weekNumber
     * values 0 to 3, with 0 as the first week.
     */
    int positionId, weekNumber;
    /**
     * youTubeUrl holds the bare video id that loadVideo expects, not a full address;
     * FAV_EXERCISE_KEY is built once in onCreate and reused by the favourite click handler.
     */
    String youTubeUrl, FAV_EXERCISE_KEY;
    /**
     * editor and preferences point at the completion flags file, while editorSecond and
     * preferencesSecond point at the favourite flags file named by PREFERENCE_KEY.
     */
    SharedPreferences.Editor editor, editorSecond;
    SharedPreferences preferences, preferencesSecond;
    private static final String PREFERENCE_KEY = "main_exe_preferences";

    Favourites favourite;

    @Override
    public void onBackPressed()
    {
        // Returns to the day list explicitly rather than through the back stack, passing the week
        // so the list shows the same week, then finishes this screen.
        Intent intent = new Intent(getApplicationContext(), SecondDayActivity.class);
        intent.putExtra("weekNumber", weekNumber);
        startActivity(intent);
        AdsManager.getInstance().showInterstitialAd();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);

        // The favourites flag file opens before anything reads it, because the favourite icon
        // state is chosen later in this method.
        editorSecond = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        preferencesSecond = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);

        playerView = findViewById(R.id.videoView);

        // Missing extras default to 0, which selects the first week and its first exercise.
        weekNumber = getIntent().getIntExtra("weekNumber", 0);
        positionId = getIntent().getIntExtra("position", 0);

        editor = getSharedPreferences("my_Activity_Preferences", MODE_PRIVATE).edit();
        preferences = getSharedPreferences("my_Activity_Preferences", MODE_PRIVATE);

        back = findViewById(R.id.btnback);
        // This repeats the onBackPressed steps one for one, so any change to the return path must
        // be made in both places.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getApplicationContext(), SecondDayActivity.class);
                intent.putExtra("weekNumber", weekNumber);
                startActivity(intent);
                AdsManager.getInstance().showInterstitialAd();
                finish();
            }
        });

        // The success callback reads the youTubeUrl field when it runs, not when the listener is
        // built, so it loads the id that getData assigns further down.
        initializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b)
            {
                youTubePlayer.loadVideo(youTubeUrl);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult)
            {
                // A failed player only shows a toast; the texts, the done button and the favourite
                // icon still work.
                Toast.makeText(getApplicationContext(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();
            }
        };
        playerView.initialize(YoutubeConfig.getAPIKEY(), initializedListener);

        workoutText = findViewById(R.id.workoutText);
        textView5 = findViewById(R.id.textView5);
        // The workout views are hidden, yet workoutText still supplies its layout text to the
        // favourite key and to the stored row.
        textView5.setVisibility(View.GONE);
        workoutText.setVisibility(View.GONE);
        excerciseText = findViewById(R.id.excerciseText);
        descriptionText = findViewById(R.id.descriptionText);
        markAsDoneBtn = findViewById(R.id.markAsDoneBtn);

        // This call must come before the key on the next line, which reads the exercise name that
        // getData writes into excerciseText.
        getData(weekNumber, positionId);

        // Spaces are stripped and the week index appended, so a name "Dead Lifts" in week 2 gives
        // "DeadLifts_2". SixthDayActivity builds its completion keys in this same format, so the
        // format must stay the same in both places.
        String keyStringOfDay = excerciseText.getText().toString().replace(" ", "") + "_" + weekNumber;

        // An absent key reads as false, so an exercise that was never marked keeps the layout's
        // default button background.
        if (preferences.getBoolean(keyStringOfDay, false))
        {
            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
        }

        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // apply writes to disk later but updates the in-memory value at once, so the list
                // opened by onBackPressed already sees the flag.
                editor.putBoolean(keyStringOfDay, true);
                editor.apply();
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
                // Leaves through the same path as the back key, ad included.
                onBackPressed();
            }
        });

        favouriteImg = findViewById(R.id.favouriteImg);

        // For example, workout text "Back" and exercise "Seated Cable Row" give
        // "fav_Back_SeatedCableRow". Unlike the completion key, this key carries no week, so one
        // favourite flag covers the exercise in every week.
        FAV_EXERCISE_KEY = "fav_" + workoutText.getText().toString().replace(" ", "") + "_" + excerciseText.getText().toString().replace(" ", "");

        if (preferencesSecond.getBoolean(FAV_EXERCISE_KEY, false))
        {
            favouriteImg.setImageResource(R.drawable.favouritered);
        }
        else
        {
            favouriteImg.setImageResource(R.drawable.addtofavourites);
        }

        favouriteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // A tap on an exercise already in favourites adds no second row.
                if (preferencesSecond.getBoolean(FAV_EXERCISE_KEY, false)) {
                    return;
                }
                // Copies the shown texts and the current video id into a new row, so the row alone
                // holds everything needed to show the exercise again.
                favourite = new Favourites();
                favourite.setWorkoutName(workoutText.getText().toString());
                favourite.setExerciseName(excerciseText.getText().toString());
                favourite.setDescription(descriptionText.getText().toString());
                favourite.setYoutubeUrl(youTubeUrl);

                FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);

                // The flag is written only after the insert call returns; the early-return check
                // above and the icon choice on later openings both depend on it.
                editorSecond.putBoolean(FAV_EXERCISE_KEY, true);
                editorSecond.apply();

                Toast.makeText(getApplicationContext(), "Exercise added to favourites", Toast.LENGTH_SHORT).show();
                favouriteImg.setImageResource(R.drawable.favouritered);
            }
        });
    }

    /**
     * Maps a week and position to the exercise name and description resources and a video id
     * through nested if chains. Position 0 is the same exercise in every week. Week 1 covers
     * positions 0 to 7 and week 2 covers 0 to 6. Any other pair leaves the views with their layout
     * text and youTubeUrl unset.
     */
    private void getData(int weekNumber, int positionId)
    {
        if (weekNumber == 0)
        {
            if (positionId == 0)
            {
                // Day 2 Week 1
                excerciseText.setText(R.string.chilling_bar);
                descriptionText.setText(R.string.chilling_bar_description);
                youTubeUrl = "bd_A0kDAyK4";
            }
            else if (positionId == 1)
            {
                excerciseText.setText(R.string.open_grip_incline_barbell_bench_press);
                descriptionText.setText(R.string.open_grip_incline_barbell_bench_press_description);
                youTubeUrl = "Lxm_jICneM8";
            }
            else if (positionId == 2)
            {
                excerciseText.setText(R.string.open_grip_barbell_bench_press);
                descriptionText.setText(R.string.open_grip_barbell_bench_press_description);
                youTubeUrl = "DbFgADa2PL8";
            }
            else if (positionId == 3)
            {
                excerciseText.setText(R.string.reverse_bentover_barbell_row);
                descriptionText.setText(R.string.reverse_bentover_barbell_row_description);
                youTubeUrl = "3gdGSSgDby8";
            }
            else if (positionId == 4)
            {
                excerciseText.setText(R.string.seated_cable_row);
                descriptionText.setText(R.string.seated_cable_row_description);
                youTubeUrl = "GZbfZ033f74";
            }
            else if (positionId == 5)
            {
                excerciseText.setText(R.string.reverse_grip_lat_pulldown);
                descriptionText.setText(R.string.reverse_grip_lat_pulldown_decription);
                youTubeUrl = "apzFTbsm7HU";
            }
        }
        else if (weekNumber == 1)
        {
            if (positionId == 0)
            {
                // Day 2 Week 2
                excerciseText.setText(R.string.chilling_bar);
                descriptionText.setText(R.string.chilling_bar_description);
                youTubeUrl = "bd_A0kDAyK4";
            }
            else if (positionId == 1)
            {
                excerciseText.setText(R.string.reverse_grip_lat_pulldown);
                descriptionText.setText(R.string.reverse_grip_lat_pulldown_decription);
                youTubeUrl = "apzFTbsm7HU";
            }
            else if (positionId == 2)
            {
                excerciseText.setText(R.string.seated_cable_row);
                descriptionText.setText(R.string.seated_cable_row_description);
                youTubeUrl = "GZbfZ033f74";
            }
            else if (positionId == 3)
            {
                excerciseText.setText(R.string.open_grip_incline_barbell_bench_press);
                descriptionText.setText(R.string.open_grip_incline_barbell_bench_press_description);
                youTubeUrl = "Lxm_jICneM8";
            }
            else if (positionId == 4)
            {
                excerciseText.setText(R.string.close_grip_lat_pulldown);
                descriptionText.setText(R.string.close_grip_lat_pulldown_description);
                youTubeUrl = "ecRF8ERf2q4";
            }
            else if (positionId == 5)
            {
                excerciseText.setText(R.string.one_arm_dumbbell_rows);
                descriptionText.setText(R.string.one_arm_dumbbell_rows_description);
                youTubeUrl = "pYcpY20QaE8";
            }
            else if (positionId == 6)
            {
                excerciseText.setText(R.string.tbar_close_grip);
                descriptionText.setText(R.string.tbar_close_grip_description);
                youTubeUrl = "j3Igk5nyZE4";
            }
            else if (positionId == 7)
            {
                excerciseText.setText(R.string.wide_grip_lat_pulldown);
                descriptionText.setText(R.string.wide_grip_lat_pulldown_description);
                youTubeUrl = "lueEJGjTuPQ";
            }
        }
        else if (weekNumber == 2)
        {
            if (positionId == 0)
            {
                //Day 2 Week 3
                excerciseText.setText(R.string.chilling_bar);
                descriptionText.setText(R.string.chilling_bar_description);
                youTubeUrl = "bd_A0kDAyK4";
            }
            else if (positionId == 1)
            {
                excerciseText.setText(R.string.wide_grip_lat_pulldown);
                descriptionText.setText(R.string.wide_grip_lat_pulldown_description);
                youTubeUrl = "lueEJGjTuPQ";
            }
            else if (positionId == 2)
            {
                excerciseText.setText(R.string.tbar_close_grip);
                descriptionText.setText(R.string.tbar_close_grip_description);
                youTubeUrl = "j3Igk5nyZE4";
            }
            else if (positionId == 3)
            {
                excerciseText.setText(R.string.standing_tbar_row);
                descriptionText.setText(R.string.standing_tbar_row_description);
                youTubeUrl = "j3Igk5nyZE4";
            }
            else if (positionId == 4)
            {
                excerciseText.setText(R.string.reverse_bentover_barbell_row);
                descriptionText.setText(R.string.reverse_bentover_barbell_row_description);
                youTubeUrl = "3gdGSSgDby8";
            }
            else if (positionId == 5)
            {
                excerciseText.setText(R.string.wide_grip_seated_cable_row);
                descriptionText.setText(R.string.wide_grip_seated_cable_row_description);
                youTubeUrl = "YKAeU55CkVk";
            }
            else if (positionId == 6)
            {
                excerciseText.setText(R.string.dead_lifts);
                descriptionText.setText(R.string.dead_lifts_description);
                youTubeUrl = "JCXUYuzwNrM";
            }
        }
        else if (weekNumber == 3)
        {
            // Week index 3 repeats week index 0 entry for entry, with the same resources and ids.
            if (positionId == 0)
            {
                // Day 2 Week 4
                excerciseText.setText(R.string.chilling_bar);
                descriptionText.setText(R.string.chilling_bar_description);
                youTubeUrl = "bd_A0kDAyK4";
            }
            else if (positionId == 1)
            {
                excerciseText.setText(R.string.open_grip_incline_barbell_bench_press);
                descriptionText.setText(R.string.open_grip_incline_barbell_bench_press_description);
                youTubeUrl = "Lxm_jICneM8";
            }
            else if (positionId == 2)
            {
                excerciseText.setText(R.string.open_grip_barbell_bench_press);
                descriptionText.setText(R.string.open_grip_barbell_bench_press_description);
                youTubeUrl = "DbFgADa2PL8";
            }
            else if (positionId == 3)
            {
                excerciseText.setText(R.string.reverse_bentover_barbell_row);
                descriptionText.setText(R.string.reverse_bentover_barbell_row_description);
                youTubeUrl = "3gdGSSgDby8";
            }
            else if (positionId == 4)
            {
                excerciseText.setText(R.string.seated_cable_row);
                descriptionText.setText(R.string.seated_cable_row_description);
                youTubeUrl = "GZbfZ033f74";
            }
            else if (positionId == 5)
            {
                excerciseText.setText(R.string.reverse_grip_lat_pulldown);
                descriptionText.setText(R.string.reverse_grip_lat_pulldown_decription);
                youTubeUrl = "apzFTbsm7HU";
            }
        }
    }
}
