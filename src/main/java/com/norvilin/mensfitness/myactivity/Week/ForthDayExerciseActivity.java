/*
 * Shows one exercise of the fourth day for a given week. onCreate reads weekNumber and position
 * from the intent, getData fills the exercise name, description and video id from fixed tables,
 * and the YouTube player loads that id once it reports success. A "done" flag is kept in
 * my_Activity_Preferences under a key built from the shown exercise name and the week. A separate
 * favourite flag in main_exe_preferences stops the same exercise from being inserted into the
 * favourites database twice. The hardware back key, the back icon and the done button all start
 * ForthDayActivity with the same weekNumber, so the list reopens on the right week.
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

/**
 * The base class is YouTubeBaseActivity because the player library requires a YouTubePlayerView to
 * live inside an activity of that type.
 */
public class ForthDayExerciseActivity extends YouTubeBaseActivity {

    TextView workoutText, excerciseText, descriptionText, textView5;
    /**
     * Holds a video id for loadVideo, not a full address. getData sets it, and it stays null when
     * the week and position pair matches no case.
     */
    String youTubeUrl;
    YouTubePlayer.OnInitializedListener initializedListener;
    YouTubePlayerView playerView;
    ImageView back;
    /**
     * weekNumber chooses the table in getData and is appended to the done key. positionId chooses
     * the row within that week. Both default to 0 when the intent lacks them.
     */
    int weekNumber, positionId;
    Button markAsDoneBtn;
    /**
     * editor and preferences work on the per-week done flags in my_Activity_Preferences.
     * editorSecond and preferencesSecond work on the favourite flags in main_exe_preferences.
     */
    SharedPreferences.Editor editor , editorSecond;
    SharedPreferences preferences , preferencesSecond;
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    ImageView favouriteImg;
    Favourites favourite;
    /**
     * Built once in onCreate from the text views after getData has run, then read again on every
     * tap of the favourite icon.
     */
    String FAV_EXERCISE_KEY ;

    @Override
    public void onBackPressed() {
        // Starts a new ForthDayActivity carrying the current week instead of relying on the back
        // stack, then finishes this screen. The done button also ends up here.
        Intent intent = new Intent(getApplicationContext(), ForthDayActivity.class);
        intent.putExtra("weekNumber", weekNumber);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);

        // Favourite flags live in a different preferences file from the done flags opened further
        // down, so the two kinds of key never mix.
        editorSecond = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        preferencesSecond = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);

        playerView = (YouTubePlayerView) findViewById(R.id.videoView);
        back = (ImageView) findViewById(R.id.btnback);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), ForthDayActivity.class);
                intent.putExtra("weekNumber", weekNumber);
                startActivity(intent);
                // The ad is requested after the list screen has been started and before this
                // activity finishes. The hardware back path in onBackPressed shows no ad.
                AdsManager.getInstance().showInterstitialAd();
                finish();
            }
        });

        // This is read after the back listener is attached, which still works because the listener
        // reads the field when clicked, not when created.
        weekNumber = getIntent().getIntExtra("weekNumber", 0);
        positionId = getIntent().getIntExtra("position", 0);
        editor = getSharedPreferences("my_Activity_Preferences", MODE_PRIVATE).edit();
        preferences = getSharedPreferences("my_Activity_Preferences", MODE_PRIVATE);

        initializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {

                // youTubeUrl is read when this callback runs, not when the listener is built, so
                // it sees the value that getData assigns later in onCreate.
                youTubePlayer.loadVideo(youTubeUrl);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                YouTubeInitializationResult youTubeInitializationResult) {
                // On failure only a short toast is shown; the texts, buttons and favourite icon
                // keep working without the video.
                Toast.makeText(getApplicationContext(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();
            }
        };

        // The key comes from YoutubeConfig, and the result arrives through initializedListener.
        playerView.initialize(YoutubeConfig.getAPIKEY(), initializedListener);

        workoutText = (TextView) findViewById(R.id.workoutText);
        textView5 = (TextView) findViewById(R.id.textView5);
        // Both views are hidden, but workoutText still supplies its layout text to the favourite
        // key and to the saved Favourites row.
        textView5.setVisibility(View.GONE);
        workoutText.setVisibility(View.GONE);

        excerciseText = (TextView) findViewById(R.id.excerciseText);

        descriptionText = (TextView) findViewById(R.id.descriptionText);

        markAsDoneBtn = (Button) findViewById(R.id.markAsDoneBtn);

        // This must run before the two keys below are built, because both are derived from the
        // text that getData puts into excerciseText.
        getData(weekNumber, positionId);

        // Done key: the exercise name with spaces removed, an underscore, then the week. For
        // example, a name "Toe Touches" in week 1 gives "ToeTouches_1". SecondDayActivity builds
        // its keys in the same format in the same preferences file.
        final String keyStringOfDay = excerciseText.getText().toString().replace(" ", "") + "_" + weekNumber;

        // Only switches the button to the done style. This screen only ever stores true, so a
        // finished exercise keeps this look.
        if (preferences.getBoolean(keyStringOfDay, false)) {

            markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
        }

        markAsDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the list screen opened by onBackPressed already sees the flag.
                editor.putBoolean(keyStringOfDay, true);
                editor.apply();
                markAsDoneBtn.setBackground(getBaseContext().getResources().getDrawable(R.drawable.button_style));
                // Returns to ForthDayActivity by the same path as the hardware back key, so no
                // interstitial ad is shown here.
                onBackPressed();

            }
        });

        //Favourites coding starts from here

        favouriteImg = (ImageView)findViewById(R.id.favouriteImg);


        // The key contains no week number, so an exercise name under the same workout text shares
        // one favourite flag across every week. For example, workout "Abs Day" and exercise
        // "Planks" give "fav_AbsDay_Planks".
        FAV_EXERCISE_KEY = "fav_"+workoutText.getText().toString().replace(" ", "") + "_" + excerciseText.getText().toString().replace(" ", "");

        // The icon reflects only the preference flag, not whether a row actually exists in the
        // favourites database.
        if(preferencesSecond.getBoolean(FAV_EXERCISE_KEY, false)){

            favouriteImg.setImageResource(R.drawable.favouritered);

        }else {

            favouriteImg.setImageResource(R.drawable.addtofavourites);
        }

        favouriteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an exercise already in favourites adds no second row.
                if (preferencesSecond.getBoolean(FAV_EXERCISE_KEY, false)) {
                    return;
                }

                // A new row is built on each accepted tap. Its description and video id come from
                // the values getData set for this week and position.
                favourite = new Favourites();
                favourite.setWorkoutName(workoutText.getText().toString());
                favourite.setExerciseName(excerciseText.getText().toString());
                favourite.setDescription(descriptionText.getText().toString());
                favourite.setYoutubeUrl(youTubeUrl);

                // The row is inserted before the flag is set. Later taps check only the flag,
                // never the database.
                FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().insertFavourites(favourite);
                editorSecond.putBoolean(FAV_EXERCISE_KEY, true);
                editorSecond.apply();

                Toast.makeText(getApplicationContext(), "Exercise added to favourites", Toast.LENGTH_SHORT).show();

                favouriteImg.setImageResource(R.drawable.favouritered);

            }
        });


    }


    /**
     * Maps weekNumber and positionId to a name string, a description string and a video id through
     * nested if chains. Weeks 0 and 3 have positions 0–9, week 1 has 0–5 and week 2 has 0–7. Any
     * other pair changes nothing, leaving the layout's own texts and a null youTubeUrl. The same
     * exercise always pairs with the same strings and video id in every week where it appears.
     */
    private void getData(int weekNumber, int positionId) {

        if (weekNumber == 0) {

            if (positionId == 0) {

                excerciseText.setText(R.string.hanging_leg_raises);
                descriptionText.setText(R.string.hanging_leg_raises_description);
                youTubeUrl = "G0ysNevIv0w";

            } else if (positionId == 1) {

                excerciseText.setText(R.string.vertical_straight_leg);
                descriptionText.setText(R.string.vertical_straight_leg_description);
                youTubeUrl = "rJPsWH3ibVU";

            } else if (positionId == 2) {

                excerciseText.setText(R.string.decline_bench_leg_raise);
                descriptionText.setText(R.string.decline_bench_leg_raise_description);
                youTubeUrl = "6w30ZwGS7uI";

            } else if (positionId == 3) {

                excerciseText.setText(R.string.decline_weighted_crunches);
                descriptionText.setText(R.string.decline_weighted_crunches_description);
                youTubeUrl = "10sH4Ls-Pts";

            } else if (positionId == 4) {

                excerciseText.setText(R.string.hanging_weighted_leg_lifts);
                descriptionText.setText(R.string.hanging_weighted_leg_lifts_description);
                youTubeUrl = "gbEkJzaeFRk";

            } else if (positionId == 5) {

                excerciseText.setText(R.string.roman_chair_situps);
                descriptionText.setText(R.string.roman_chair_situps_description);
                youTubeUrl = "z1Kw1hfUq6U";

            } else if (positionId == 6) {

                excerciseText.setText(R.string.kneeling_cable_crunches);
                descriptionText.setText(R.string.kneeling_cable_crunches_description);
                youTubeUrl = "NJQROeaBiVE";

            } else if (positionId == 7) {

                excerciseText.setText(R.string.toe_touches);
                descriptionText.setText(R.string.toe_touches_description);
                youTubeUrl = "eazQpjRjy2U";

            } else if (positionId == 8) {

                excerciseText.setText(R.string.jumping_jack);
                descriptionText.setText(R.string.jumping_jacks_description);
                youTubeUrl = "hugRaDLJSi0";

            } else if (positionId == 9) {

                excerciseText.setText(R.string.planks);
                descriptionText.setText(R.string.planks_description);
                youTubeUrl = "pSHjTRCQxIw";

            }

        } else if (weekNumber == 1) {

            // Week 1 has six positions, in an order different from week 0.
            if (positionId == 0) {

                excerciseText.setText(R.string.decline_bench_crunches);
                descriptionText.setText(R.string.decline_bench_crunches_description);
                youTubeUrl = "YSQ6w0YynpI";

            } else if (positionId == 1) {

                excerciseText.setText(R.string.vertical_straight_leg);
                descriptionText.setText(R.string.vertical_straight_leg_description);
                youTubeUrl = "rJPsWH3ibVU";

            } else if (positionId == 2) {

                excerciseText.setText(R.string.hanging_leg_raises);
                descriptionText.setText(R.string.hanging_leg_raises_description);
                youTubeUrl = "G0ysNevIv0w";

            } else if (positionId == 3) {

                excerciseText.setText(R.string.dumbbell_bent_arm_pullover);
                descriptionText.setText(R.string.dumbbell_bent_arm_pullover_description);
                youTubeUrl = "NVkOuImkXlM";

            } else if (positionId == 4) {

                excerciseText.setText(R.string.decline_weighted_crunches);
                descriptionText.setText(R.string.decline_weighted_crunches_description);
                youTubeUrl = "10sH4Ls-Pts";

            } else if (positionId == 5) {

                excerciseText.setText(R.string.toe_touches);
                descriptionText.setText(R.string.toe_touches_description);
                youTubeUrl = "eazQpjRjy2U";

            }
        } else if (weekNumber == 2) {

            // Week 2 has eight positions. Scissor stance jacks appear only in this week.
            if (positionId == 0) {

                excerciseText.setText(R.string.hanging_leg_raises);
                descriptionText.setText(R.string.hanging_leg_raises_description);
                youTubeUrl = "G0ysNevIv0w";

            } else if (positionId == 1) {

                excerciseText.setText(R.string.vertical_straight_leg);
                descriptionText.setText(R.string.vertical_straight_leg_description);
                youTubeUrl = "rJPsWH3ibVU";

            } else if (positionId == 2) {

                excerciseText.setText(R.string.hanging_weighted_leg_lifts);
                descriptionText.setText(R.string.hanging_weighted_leg_lifts_description);
                youTubeUrl = "gbEkJzaeFRk";

            } else if (positionId == 3) {

                excerciseText.setText(R.string.decline_weighted_crunches);
                descriptionText.setText(R.string.decline_weighted_crunches_description);
                youTubeUrl = "10sH4Ls-Pts";

            } else if (positionId == 4) {

                excerciseText.setText(R.string.decline_bench_leg_raise);
                descriptionText.setText(R.string.decline_bench_leg_raise_description);
                youTubeUrl = "6w30ZwGS7uI";

            } else if (positionId == 5) {

                excerciseText.setText(R.string.jumping_jack);
                descriptionText.setText(R.string.jumping_jacks_description);
                youTubeUrl = "hugRaDLJSi0";

            } else if (positionId == 6) {

                excerciseText.setText(R.string.scissor_stance_jacks);
                descriptionText.setText(R.string.scissor_stance_jacks_description);
                youTubeUrl = "NKTzIM00gbU";

            } else if (positionId == 7) {

                excerciseText.setText(R.string.dumbbell_bent_arm_pullover);
                descriptionText.setText(R.string.dumbbell_bent_arm_pullover_description);
                youTubeUrl = "NVkOuImkXlM";

            }
        } else if (weekNumber == 3) {

            // Week 3 repeats week 0's ten entries in the same order.
            if (positionId == 0) {

                excerciseText.setText(R.string.hanging_leg_raises);
                descriptionText.setText(R.string.hanging_leg_raises_description);
                youTubeUrl = "G0ysNevIv0w";

            } else if (positionId == 1) {

                excerciseText.setText(R.string.vertical_straight_leg);
                descriptionText.setText(R.string.vertical_straight_leg_description);
                youTubeUrl = "rJPsWH3ibVU";

            } else if (positionId == 2) {

                excerciseText.setText(R.string.decline_bench_leg_raise);
                descriptionText.setText(R.string.decline_bench_leg_raise_description);
                youTubeUrl = "6w30ZwGS7uI";

            } else if (positionId == 3) {

                excerciseText.setText(R.string.decline_weighted_crunches);
                descriptionText.setText(R.string.decline_weighted_crunches_description);
                youTubeUrl = "10sH4Ls-Pts";

            } else if (positionId == 4) {

                excerciseText.setText(R.string.hanging_weighted_leg_lifts);
                descriptionText.setText(R.string.hanging_weighted_leg_lifts_description);
                youTubeUrl = "gbEkJzaeFRk";

            } else if (positionId == 5) {

                excerciseText.setText(R.string.roman_chair_situps);
                descriptionText.setText(R.string.roman_chair_situps_description);
                youTubeUrl = "z1Kw1hfUq6U";

            } else if (positionId == 6) {

                excerciseText.setText(R.string.kneeling_cable_crunches);
                descriptionText.setText(R.string.kneeling_cable_crunches_description);
                youTubeUrl = "NJQROeaBiVE";

            } else if (positionId == 7) {

                excerciseText.setText(R.string.toe_touches);
                descriptionText.setText(R.string.toe_touches_description);
                youTubeUrl = "eazQpjRjy2U";

            } else if (positionId == 8) {

                excerciseText.setText(R.string.jumping_jack);
                descriptionText.setText(R.string.jumping_jacks_description);
                youTubeUrl = "hugRaDLJSi0";

            } else if (positionId == 9) {

                excerciseText.setText(R.string.planks);
                descriptionText.setText(R.string.planks_description);
                youTubeUrl = "pSHjTRCQxIw";

            }
        }
    }
}
