package com.norvilin.mensfitness;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.android.gms.ads.AdView;
import com.norvilin.mensfitness.Managers.AdsManager;
import com.norvilin.mensfitness.Managers.AnalyticsManager;

/**
 * Activity class for each of the individual workout categories
 * It displays all of the individual workout exercises i.e Biceps, Triceps, Forearms for the 'Arms Workout' Category
 * Also displays the total progress of each individual workout sub category
 * Also displays the overall progress of that category as a whole
 * Also Contains an individual icon for each of the individual activities, hence, clicking on any icon will take the user to that individual activity with all of its exercises
 */

public class DetailCategory extends AppCompatActivity {

    /**
     * Member variables for:
     * Naming Views i.e name of activity,
     * Images of the individual icon representing each workout activity
     * RoundCornerProgressBar library views,
     * ProgressBar views for showing the total progress of that individual workout activity,
     * ProgressBar views showing the total overall progress of each individual workout category i.,e. Arms, Abs, Back etc.
     * SharedPreferences variables for storing and retrieving the progress values from the SharedPreferences XML file
     */
    ImageView image1, image2, image3, image4, headerImage, backbtn, image4proceed, image3proceed, resetWorkoutProgress;
    /**
     * These start as null and are assigned in onCreate before the animations at its end use them.
     */
    public LinearLayout linear1 = null, linear2 = null, linear3 = null, linear4 = null;
    TextView textOfImg1, headingText, textOfImg2, textOfImg3, textOfImg4, progressText1, progressText2, progressText3, progressText4, overallProgressText;
    public RoundCornerProgressBar cornerProgress1, cornerProgress2, cornerProgress3, cornerProgress4, overallProgress;
    /**
     * Each branch overwrites the values it uses on every creation. Fields a branch does not touch
     * keep their default of 0.
     */
    private float progressValue1, progressValue2, progressValue3, progressValue4, headerProgressValue;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    /**
     * Int variable 'index' holds the position of the selected workout category and decides which category's exercises and progress values are shown
     */
    public int index;

    /**
     * Constant String TAG used for analytics
     * Key String variables for use with SharedPreference file
     */
    private final String TAG = DetailCategory.class.getSimpleName();

    /**
     * Every progress value, category total and exercise flag read or written on this screen lives
     * in this one preferences file.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";

    /*
            * When a device's back button is pressed then the activity should take the user back to the
            * main homepage
            */
    @Override
    public void onBackPressed() {
        // Back does not return to a previous screen. It starts a fresh Homepage and finishes this
        // one, the same steps as the back button handler in onCreate; the two should stay in step.
        Intent intentMain = new Intent(getApplicationContext(), Homepage.class);
        startActivity(intentMain);
        AdsManager.getInstance().showInterstitialAd();
        finish(); //Destroy the current DetailCategory activity class
    }

    /**
     * * The onCreate() method will intialize and setup all the basic views, progress values
     * * and click handlers of the selected workout category
     *
     * @param savedInstanceState Saved data from the previous instance of the activity, if this is the first instance then it will be null
     **/
    @Override
    @SuppressLint({"SetTextI18n", "CommitPrefEdits"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_category); //set the current content view for the DetailCategory activity class

        // This runs on every creation, including the recreation after a reset, so each reset also
        // sends one more "opened" event.
        AnalyticsManager.getInstance().sendAnalytics(TAG, "Exercises sub category opened"); //Send an analytics event

        //Initialize the Adview for the activity class
        AdView mAdView = findViewById(R.id.adView_Detail_category);
        //Show the banner Ad for the current activity class to display on the bottom of the screen
        AdsManager.getInstance().showBanner(mAdView);

        //Initialize the SharedPreferences and editor objects for dealing with the SharedPreferences file where the progress values are saved
        editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        // Both handles use the same file name, so what is committed through editor is what
        // preferences reads back.
        preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE); //Instantiate the preferences file

        /**
         * Binding :-
         * Binds the variables created above to the views on the activity that they represent
         */
        linear1 = findViewById(R.id.linear1);
        linear2 = findViewById(R.id.linear2);
        linear3 = findViewById(R.id.linear3);
        linear4 = findViewById(R.id.linear4);

        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);
        image4 = findViewById(R.id.image4);

        image4proceed = findViewById(R.id.image4proceed);
        image3proceed = findViewById(R.id.image3proceed);

        headerImage = findViewById(R.id.headerImage);
        headingText = findViewById(R.id.headingText);

        textOfImg1 = findViewById(R.id.textOfImage1);
        textOfImg2 = findViewById(R.id.textOfImage2);
        textOfImg3 = findViewById(R.id.textOfImage3);
        textOfImg4 = findViewById(R.id.textOfImage4);

        cornerProgress1 = findViewById(R.id.progressBar1);
        cornerProgress2 = findViewById(R.id.progressBar2);
        cornerProgress3 = findViewById(R.id.progressBar3);
        cornerProgress4 = findViewById(R.id.progressBar4);
        overallProgress = findViewById(R.id.overallProgress);

        progressText1 = findViewById(R.id.progressPercentage1);
        progressText2 = findViewById(R.id.progressPercentage2);
        progressText3 = findViewById(R.id.progressPercentage3);
        progressText4 = findViewById(R.id.progressPercentage4);
        overallProgressText = findViewById(R.id.overallProgressText);

        backbtn = findViewById(R.id.backbtn);
        backbtn.setOnClickListener(new View.OnClickListener() {
            /**
             * On clicking on the back button:
             * It will redirect the user to the Home page activity class and load that activity class screen
             * And then finish off this current activity class by destroying it so it will be recreated from its initial state whenever needed again
             */
            @Override
            public void onClick(View view) {
                // Same steps as onBackPressed; a change to one should be made to both.
                Intent intent = new Intent(getApplicationContext(), Homepage.class); //Create a new intent that will launch the Homepage landing screen activity
                startActivity(intent); //Start the new intent to launch the new activity
                AdsManager.getInstance().showInterstitialAd();
                finish(); //Destroy the current DetailCategory activity class
            }
        });

        resetWorkoutProgress = findViewById(R.id.reload);

        // When the launching intent has no "position" extra, this falls back to 0, the Arms
        // category. A value outside 0 to 7 matches no branch below, so nothing is read or stored,
        // no card or reset listener is set, and the views keep their layout defaults. Only the
        // animations at the end still run.
        index = getIntent().getIntExtra("position", 0); //Retrieve the position of the selected workout category from the launching intent

        /**
         * if-else if :-
         * If the value of the index integer is a specific integer then the information values and layout for the seperate activity will be different depending on that value
         * i.e if the DetailCategory activity was launched for position 1 instead of position 0
         * then the information values and layout should be different for this activity category from when the position was 0
         */
        if (index == 0) { //If the index is 0 i.e if the 'Arms Workout' category was selected to load this DetailCategory

            /**
             * Three individual progress values for each exercise i.e Biceps, Triceps and Forearms are retrieved from the Shared Preferences file, defaulting to 0
             * A total progress value for all of the three is also calculated by adding the three current progresses and dividing by the max allowed 300 progress and then multiplying by 100
             * to get the total progress for the entire Arms workout activity
             **/
            progressValue1 = preferences.getFloat("bicepExercise_progress", 0f);
            progressValue2 = preferences.getFloat("tricepsExercise_progress", 0f);
            progressValue3 = preferences.getFloat("forearmExercise_progress", 0f);

            // The divisor treats each sub value as a percentage from 0 to 100, so three of them
            // sum to at most 300 and this gives their average as a percentage. For example, 50, 25
            // and 0 give 75 / 300 * 100 = 25. The division is in float, so nothing is truncated
            // before the rounding below. Math.round on a float returns an int, which is widened
            // back to float, so 33.33 becomes 33 and 66.67 becomes 67.
            headerProgressValue = ((progressValue1 + progressValue2 + progressValue3) / 300) * 100;

            //Round the header Progress value so that we get a whole integer value and not a decimal value
            headerProgressValue = Math.round(headerProgressValue);

            //Put the calcualted header progress value in the SharedPreferences file
            editor.putFloat("armWorkout_Progress", headerProgressValue);
            // The rounded category total is stored under "armWorkout_Progress" each time this
            // screen opens for Arms. The stored total therefore matches the sub values as they
            // were read on the latest visit to this screen.
            editor.apply(); //Apply the float key and value pair to the SharedPreferences XML file to save it on the device

            //Set the UI of the activity with the values that were calculated above
            headingText.setText(R.string.arms_workout_heading); //Set the top heading of the screen
            headerImage.setImageResource(R.drawable.armsheader); //Set the heading banner image
            // The overall bar gets the rounded total, which stays within 0 to 100 as long as every
            // sub value does.
            overallProgress.setProgress(headerProgressValue); //Set the total progress value which is calculated above for the overall category which is Arms in this case
            // The header value is already whole, so the cast only drops the ".0", giving for
            // example "67" followed by the percent_completed text.
            overallProgressText.setText((int) headerProgressValue + getString(R.string.percent_completed)); //Set the text values for the overall progress of the entire workout category

            image1.setImageResource(R.drawable.biceps); //Set the individual icon image value for number 1
            textOfImg1.setText(R.string.biceps_small); //Set the title description for the icon image
            cornerProgress1.setProgress(progressValue1); //Set the progress value for the icon image
            // The cast truncates rather than rounds. Three sub values of 66.7 each show "66" here,
            // while the header, rounded from 66.7, shows 67.
            progressText1.setText((int) progressValue1 + getString(R.string.percent_completed)); //Set the text for the total progress of the current icon activity

            image2.setImageResource(R.drawable.triceps);
            textOfImg2.setText(R.string.triceps_small);
            cornerProgress2.setProgress(progressValue2);
            progressText2.setText((int) progressValue2 + getString(R.string.percent_completed));

            image3.setImageResource(R.drawable.forearm);
            textOfImg3.setText(R.string.forearm_small);
            image3proceed.setVisibility(View.VISIBLE); //Show the proceed arrow of the third icon
            cornerProgress3.setProgress(progressValue3);
            progressText3.setText((int) progressValue3 + getString(R.string.percent_completed));

            // Arms has three sub workouts, so the fourth card is blanked. image4 gets no click
            // listener in this branch, so tapping it does nothing.
            image4.setImageResource(R.drawable.emptycard); //Set the image for the fourth icon to an empty card because the Arms workout does'nt have a fourth exercise
            textOfImg4.setText(""); //Set the text description to empty
            image4proceed.setVisibility(View.INVISIBLE); //Hide the proceed arrow of the empty icon
            // INVISIBLE, unlike GONE, keeps the bar's space, so the blank card keeps the same size
            // as the others.
            cornerProgress4.setVisibility(View.INVISIBLE);
            progressText4.setText("");

            /**
             * On clicking the imageView icon:
             * It will redirect the user to the specific activity class that represents that exercise
             * i.e 'Biceps', 'Triceps' and 'Forearms' for the first, second and third icon
             */
            image1.setOnClickListener(new View.OnClickListener() {
                @Override // OnclickListener
                public void onClick(View view) {
                    Intent bicepintent = new Intent(DetailCategory.this, Biceps.class); //Create a new Intent that will redirect the user to the 'Biceps' activity class
                    // The extra key changes per category: "one" for Arms, then "second", "third",
                    // "fourth", "fifth", "sixth", "seventh" and "eight". The value is always the
                    // category index, and the receiving activity has to look it up under the same
                    // key.
                    bicepintent.putExtra("one", index); //Pass along the index value for the 'Arms Workout' so that we can go back to it once 'Biceps' activity is loaded for example
                    // The name passed on is the label text just set from the string resource. It
                    // is the localized text and follows any change to that resource.
                    bicepintent.putExtra("workoutName", textOfImg1.getText().toString());
                    startActivity(bicepintent); //Start the NEw intent to launch the Biceps activity class
                    // Finishing after starting the exercise screen keeps this instance off the
                    // back stack. Any return to this screen creates a new DetailCategory, which
                    // rereads the progress values.
                    finish(); //Destroy the current DetailCategory activity class
                }
            });

            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                /**
                 * On clicking the second imageView icon:
                 * It will redirect the user to the Triceps activity class which is the second exercise
                 * And then will finish off the current DetailCategory category class
                 */
                public void onClick(View view) {
                    Intent triceps_intent = new Intent(DetailCategory.this, Triceps.class);
                    triceps_intent.putExtra("one", index);
                    triceps_intent.putExtra("workoutName", textOfImg2.getText().toString());
                    startActivity(triceps_intent);
                    finish(); //Destroy the current DetailCategory activity class
                }
            });

            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                /**
                 * On clicking the third imageView icon:
                 * It will redirect the user to the Forearm activity class which is the third exercise
                 * And then will finish off the current DetailCategory category class
                 */
                public void onClick(View view) {
                    Intent forearm_intent = new Intent(DetailCategory.this, Forearm.class);
                    forearm_intent.putExtra("one", index);
                    forearm_intent.putExtra("workoutName", textOfImg3.getText().toString());
                    startActivity(forearm_intent);
                    finish(); //Destroy the current DetailCategory activity class
                }
            });
            /**
             * Reset all the progress for the current activity i.e 'Arms' workout group
             */
            resetWorkoutProgress.setOnClickListener(new View.OnClickListener() {
                /**
                 *
                 * On Clicking the reset button:
                 * It will display a dialog box that will ask the user to confirm the action
                 * and if 'yes' was clicked then it will reset all progress values associated with that workout category
                 */
                @Override
                public void onClick(View view) {
                    // The dialog is cancelable, so dismissing it without a choice changes nothing,
                    // the same as pressing "No".
                    new AwesomeInfoDialog(DetailCategory.this)
                            .setTitle(R.string.reset_progress)
                            .setMessage("Are you sure you want to reset all you progress?")
                            .setColoredCircle(R.color.darkRed)
                            .setDialogIconAndColor(R.drawable.resetalerticon, R.color.white)
                            .setCancelable(true)
                            .setPositiveButtonText(getString(R.string.dialog_yes_button))
                            .setPositiveButtonbackgroundColor(R.color.darkRed)
                            .setPositiveButtonTextColor(R.color.white)
                            .setNegativeButtonText(getString(R.string.dialog_no_button))
                            .setNegativeButtonbackgroundColor(R.color.darkRed)
                            .setNegativeButtonTextColor(R.color.white)
                            .setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    /**
                                     * Clear preferences associated with sub workout which is the direct child workout i.e biceps within arms workout
                                     * resets the boolean values of all exercises of each sub workout to false
                                     * and resets its float progress key i.e 'bicepExercise_progress' to 0
                                     **/
                                    resetSubWorkoutProgress("Biceps", Biceps.names, "bicepExercise_progress");
                                    resetSubWorkoutProgress("Triceps", Triceps.names, "tricepsExercise_progress");
                                    resetSubWorkoutProgress("Forearm", Forearm.names, "forearmExercise_progress");

                                    // getIntent returns the intent this screen was started with,
                                    // so the restarted screen gets the same "position" extra and
                                    // reopens the same category. apply has already updated the
                                    // in-memory preferences, so the new instance reads the zeroed
                                    // values even if the disk write is still pending. The category
                                    // total is not cleared here; the new instance recomputes it
                                    // from the zeroed sub values and stores 0.
                                    startActivity(getIntent()); //Display the DetailCategory activity for the workout the user is on
                                    finish(); //Destroy the current DetailCategory activity class and recreate it from the initial state to show updated UI elements
                                }
                            })
                            .setNegativeButtonClick(new Closure() {
                                @Override
                                /**
                                 * On Clicking 'No' button
                                 * It will dismiss the Dialog box and not do anything
                                 */
                                public void exec() {
                                    //do nothing
                                }
                            })
                            .show();
                }
            });
        }

        /**
         * Go through all of the other individual workouts if none of the above workouts with position '0' were clicked
         * The UI and handling of the other workout groups is almost exactly the same to the point that I just left the comments above
         * For the UI and click event handling interface to explain how the code works in this following workout groups
         */
        else if (index == 1) {
            /**
             * Abs Exercises
             */
            progressValue1 = preferences.getFloat("upperAbsExercise_progress", 0f);
            progressValue2 = preferences.getFloat("lowerAbsExercise_progress", 0f);
            progressValue3 = preferences.getFloat("sideCuttingExercise_progress", 0f);

            // Same average as the other three-part categories, over the three Abs sub values.
            headerProgressValue = ((progressValue1 + progressValue2 + progressValue3) / 300) * 100;
            //Round the header Progress value so that we get a whole integer value and not a decimal value
            headerProgressValue = Math.round(headerProgressValue);
            // Each category stores its total under its own key: absWorkout_Progress here, with
            // back, wings, chest, legs, shoulder and cardio keys in the other branches and
            // armWorkout_Progress for Arms.
            editor.putFloat("absWorkout_Progress", headerProgressValue);
            editor.apply();

            headingText.setText(R.string.abs_workout_heading);
            headerImage.setImageResource(R.drawable.absheader);
            overallProgress.setProgress(headerProgressValue);
            overallProgressText.setText((int) headerProgressValue + getString(R.string.percent_completed));

            image1.setImageResource(R.drawable.upperabs);
            textOfImg1.setText(R.string.upper_abs_small);
            cornerProgress1.setProgress(progressValue1);
            progressText1.setText((int) progressValue1 + getString(R.string.percent_completed));

            image2.setImageResource(R.drawable.lowerabs);
            textOfImg2.setText(R.string.lower_abs_small);
            cornerProgress2.setProgress(progressValue2);
            progressText2.setText((int) progressValue2 + getString(R.string.percent_completed));

            image3.setImageResource(R.drawable.sidecutting);
            textOfImg3.setText(R.string.side_cutting_small);
            image3proceed.setVisibility(View.VISIBLE);
            cornerProgress3.setProgress(progressValue3);
            progressText3.setText((int) progressValue3 + getString(R.string.percent_completed));

            image4.setImageResource(R.drawable.emptycard);
            textOfImg4.setText("");
            image4proceed.setVisibility(View.INVISIBLE);
            cornerProgress4.setVisibility(View.INVISIBLE);
            progressText4.setText("");

            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent upperAbs_intent = new Intent(DetailCategory.this, UpperAbs.class);
                    // Abs uses "second" as its extra key, not "one".
                    upperAbs_intent.putExtra("second", index);
                    upperAbs_intent.putExtra("workoutName", textOfImg1.getText().toString());
                    startActivity(upperAbs_intent);
                    finish();
                }
            });

            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent lowerAbs_intent = new Intent(DetailCategory.this, LowerAbs.class);
                    lowerAbs_intent.putExtra("second", index);
                    lowerAbs_intent.putExtra("workoutName", textOfImg2.getText().toString());
                    startActivity(lowerAbs_intent);
                    finish();
                }
            });

            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sideCuttingIntent = new Intent(DetailCategory.this, SideCutting.class);
                    sideCuttingIntent.putExtra("second", index);
                    sideCuttingIntent.putExtra("workoutName", textOfImg3.getText().toString());
                    startActivity(sideCuttingIntent);
                    finish();
                }
            });
            resetWorkoutProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AwesomeInfoDialog(DetailCategory.this)
                            .setTitle(R.string.reset_progress)
                            .setMessage("Are you sure you want to reset all you progress?")
                            .setColoredCircle(R.color.darkRed)
                            .setDialogIconAndColor(R.drawable.resetalerticon, R.color.white)
                            .setCancelable(true)
                            .setPositiveButtonText(getString(R.string.dialog_yes_button))
                            .setPositiveButtonbackgroundColor(R.color.darkRed)
                            .setPositiveButtonTextColor(R.color.white)
                            .setNegativeButtonText(getString(R.string.dialog_no_button))
                            .setNegativeButtonbackgroundColor(R.color.darkRed)
                            .setNegativeButtonTextColor(R.color.white)
                            .setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    /*
                                     * Clear preferences associated with sub workout which is the direct child workout
                                     */
                                    resetSubWorkoutProgress("UpperAbs", UpperAbs.names, "upperAbsExercise_progress");
                                    resetSubWorkoutProgress("LowerAbs", LowerAbs.names, "lowerAbsExercise_progress");
                                    resetSubWorkoutProgress("SideCutting", SideCutting.names, "sideCuttingExercise_progress");

                                    startActivity(getIntent());
                                    finish();
                                }
                            })
                            .setNegativeButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                }
            });
        } else if (index == 2) {
            /**
             * Back Exercises
             */

            progressValue1 = preferences.getFloat("upperBackExercise_progress", 0f);
            progressValue2 = preferences.getFloat("lowerBackExercise_progress", 0f);
            progressValue3 = preferences.getFloat("vShapeExercise_progress", 0f);

            headerProgressValue = ((progressValue1 + progressValue2 + progressValue3) / 300) * 100;
            //Round the header Progress value so that we get a whole integer value and not a decimal value
            headerProgressValue = Math.round(headerProgressValue);
            editor.putFloat("backWorkout_Progress", headerProgressValue);
            editor.apply();

            headingText.setText(R.string.back_workout_heading);
            headerImage.setImageResource(R.drawable.backheader);
            overallProgress.setProgress(headerProgressValue);
            overallProgressText.setText((int) headerProgressValue + getString(R.string.percent_completed));

            image1.setImageResource(R.drawable.upperback);
            textOfImg1.setText(R.string.upper_back_small);
            cornerProgress1.setProgress(progressValue1);
            progressText1.setText((int) progressValue1 + getString(R.string.percent_completed));

            image2.setImageResource(R.drawable.lowerback);
            textOfImg2.setText(R.string.lower_back_small);
            cornerProgress2.setProgress(progressValue2);
            progressText2.setText((int) progressValue2 + getString(R.string.percent_completed));

            image3.setImageResource(R.drawable.vshapeback);
            textOfImg3.setText(R.string.vshape_back_small);
            image3proceed.setVisibility(View.VISIBLE);
            cornerProgress3.setProgress(progressValue3);
            progressText3.setText((int) progressValue3 + getString(R.string.percent_completed));

            image4.setImageResource(R.drawable.emptycard);
            textOfImg4.setText("");
            image4proceed.setVisibility(View.INVISIBLE);
            cornerProgress4.setVisibility(View.INVISIBLE);
            progressText4.setText("");

            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DetailCategory.this, UpperBack.class);
                    intent.putExtra("third", index);
                    intent.putExtra("workoutName", textOfImg1.getText().toString());
                    startActivity(intent);
                    finish();
                }
            });

            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DetailCategory.this, LowerBack.class);
                    intent.putExtra("third", index);
                    intent.putExtra("workoutName", textOfImg2.getText().toString());
                    startActivity(intent);
                    finish();
                }
            });

            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DetailCategory.this, VshapeBack.class);
                    intent.putExtra("third", index);
                    intent.putExtra("workoutName", textOfImg3.getText().toString());
                    startActivity(intent);
                    finish();
                }
            });
            resetWorkoutProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AwesomeInfoDialog(DetailCategory.this)
                            .setTitle(R.string.reset_progress)
                            .setMessage("Are you sure you want to reset all you progress?")
                            .setColoredCircle(R.color.darkRed)
                            .setDialogIconAndColor(R.drawable.resetalerticon, R.color.white)
                            .setCancelable(true)
                            .setPositiveButtonText(getString(R.string.dialog_yes_button))
                            .setPositiveButtonbackgroundColor(R.color.darkRed)
                            .setPositiveButtonTextColor(R.color.white)
                            .setNegativeButtonText(getString(R.string.dialog_no_button))
                            .setNegativeButtonbackgroundColor(R.color.darkRed)
                            .setNegativeButtonTextColor(R.color.white)
                            .setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    /*
                                     * Clear preferences associated with sub workout which is the direct child workout
                                     */
                                    resetSubWorkoutProgress("UpperBack", UpperBack.names, "upperBackExercise_progress");
                                    resetSubWorkoutProgress("LowerBack", LowerBack.names, "lowerBackExercise_progress");
                                    resetSubWorkoutProgress("VshapeBack", VshapeBack.names, "vShapeExercise_progress");

                                    startActivity(getIntent());
                                    finish();
                                }
                            })
                            .setNegativeButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                }
            });
        } else if (index == 3) {
            /**
             * Wings Exercises
             */

            progressValue1 = preferences.getFloat("vShapeWingsExercise_progress", 0f);
            progressValue2 = preferences.getFloat("wingsExtensionExercise_progress", 0f);

            // Wings has only two sub workouts, so the divisor is 200. For example, 100 and 50 give
            // 150 / 200 * 100 = 75. Adding or removing a sub workout means changing this divisor
            // with it.
            headerProgressValue = ((progressValue1 + progressValue2) / 200) * 100;
            //Round the header Progress value so that we get a whole integer value and not a decimal value
            headerProgressValue = Math.round(headerProgressValue);
            editor.putFloat("wingsWorkout_Progress", headerProgressValue);
            editor.apply();

            headingText.setText(R.string.wings_workout_heading);
            headerImage.setImageResource(R.drawable.wingsheader);
            overallProgress.setProgress(headerProgressValue);
            overallProgressText.setText((int) headerProgressValue + getString(R.string.percent_completed));

            image1.setImageResource(R.drawable.vshapewings);
            textOfImg1.setText(R.string.vshape_small);
            cornerProgress1.setProgress(progressValue1);
            progressText1.setText((int) progressValue1 + getString(R.string.percent_completed));

            image2.setImageResource(R.drawable.wingsextension);
            textOfImg2.setText(R.string.wings_extension_small);
            cornerProgress2.setProgress(progressValue2);
            progressText2.setText((int) progressValue2 + getString(R.string.percent_completed));

            // Wings has only two sub workouts, so both the third and the fourth card are blanked,
            // and only image1 and image2 get click listeners.
            image3.setImageResource(R.drawable.emptycard);
            textOfImg3.setText("");
            image3proceed.setVisibility(View.INVISIBLE);
            cornerProgress3.setVisibility(View.INVISIBLE);
            progressText3.setText("");

            image4.setImageResource(R.drawable.emptycard);
            textOfImg4.setText("");
            image4proceed.setVisibility(View.INVISIBLE);
            cornerProgress4.setVisibility(View.INVISIBLE);
            progressText4.setText("");

            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DetailCategory.this, VshapeWings.class);
                    intent.putExtra("fourth", index);
                    intent.putExtra("workoutName", textOfImg1.getText().toString());
                    startActivity(intent);
                    finish();
                }
            });

            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent wings_extension_intent = new Intent(DetailCategory.this, WingsExtension.class);
                    wings_extension_intent.putExtra("fourth", index);
                    wings_extension_intent.putExtra("workoutName", textOfImg2.getText().toString());
                    startActivity(wings_extension_intent);
                    finish();
                }
            });
            resetWorkoutProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AwesomeInfoDialog(DetailCategory.this)
                            .setTitle(R.string.reset_progress)
                            .setMessage("Are you sure you want to reset all you progress?")
                            .setColoredCircle(R.color.darkRed)
                            .setDialogIconAndColor(R.drawable.resetalerticon, R.color.white)
                            .setCancelable(true)
                            .setPositiveButtonText(getString(R.string.dialog_yes_button))
                            .setPositiveButtonbackgroundColor(R.color.darkRed)
                            .setPositiveButtonTextColor(R.color.white)
                            .setNegativeButtonText(getString(R.string.dialog_no_button))
                            .setNegativeButtonbackgroundColor(R.color.darkRed)
                            .setNegativeButtonTextColor(R.color.white)
                            .setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    /*
                                     * Clear preferences associated with sub workout which is the direct child workout
                                     */
                                    resetSubWorkoutProgress("VshapeWings", VshapeWings.names, "vShapeWingsExercise_progress");
                                    resetSubWorkoutProgress("WingsExtension", WingsExtension.names, "wingsExtensionExercise_progress");

                                    startActivity(getIntent());
                                    finish();
                                }
                            })
                            .setNegativeButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                }
            });
        } else if (index == 4) {
            /**
             * Chest Exercises
             */

            progressValue1 = preferences.getFloat("upperChestExercise_progress", 0f);
            progressValue2 = preferences.getFloat("middleChestExercise_progress", 0f);
            progressValue3 = preferences.getFloat("lowerChestExercise_progress", 0f);

            headerProgressValue = ((progressValue1 + progressValue2 + progressValue3) / 300) * 100;
            //Round the header Progress value so that we get a whole integer value and not a decimal value
            headerProgressValue = Math.round(headerProgressValue);
            editor.putFloat("chestWorkout_Progress", headerProgressValue);
            editor.apply();

            headingText.setText(R.string.chest_workout_heading);
            headerImage.setImageResource(R.drawable.chestheader);
            overallProgress.setProgress(headerProgressValue);
            overallProgressText.setText((int) headerProgressValue + getString(R.string.percent_completed));

            image1.setImageResource(R.drawable.upperchest);
            textOfImg1.setText(R.string.upper_chest_small);
            cornerProgress1.setProgress(progressValue1);
            progressText1.setText((int) progressValue1 + getString(R.string.percent_completed));

            image2.setImageResource(R.drawable.middlechest);
            textOfImg2.setText(R.string.middle_chest_small);
            cornerProgress2.setProgress(progressValue2);
            progressText2.setText((int) progressValue2 + getString(R.string.percent_completed));

            image3.setImageResource(R.drawable.lowerchest);
            textOfImg3.setText(R.string.lower_chest_small);
            image3proceed.setVisibility(View.VISIBLE);
            cornerProgress3.setProgress(progressValue3);
            progressText3.setText((int) progressValue3 + getString(R.string.percent_completed));

            image4.setImageResource(R.drawable.emptycard);
            textOfImg4.setText("");
            image4proceed.setVisibility(View.INVISIBLE);
            cornerProgress4.setVisibility(View.INVISIBLE);
            progressText4.setText("");

            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DetailCategory.this, UpperChest.class);
                    intent.putExtra("fifth", index);
                    intent.putExtra("workoutName", textOfImg1.getText().toString());
                    startActivity(intent);
                    finish();
                }
            });

            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent middleChest_intent = new Intent(DetailCategory.this, MiddleChest.class);
                    middleChest_intent.putExtra("fifth", index);
                    middleChest_intent.putExtra("workoutName", textOfImg2.getText().toString());
                    startActivity(middleChest_intent);
                    finish();
                }
            });

            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DetailCategory.this, LowerChest.class);
                    intent.putExtra("fifth", index);
                    intent.putExtra("workoutName", textOfImg3.getText().toString());
                    startActivity(intent);
                    finish();
                }
            });
            resetWorkoutProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AwesomeInfoDialog(DetailCategory.this)
                            .setTitle(R.string.reset_progress)
                            .setMessage("Are you sure you want to reset all you progress?")
                            .setColoredCircle(R.color.darkRed)
                            .setDialogIconAndColor(R.drawable.resetalerticon, R.color.white)
                            .setCancelable(true)
                            .setPositiveButtonText(getString(R.string.dialog_yes_button))
                            .setPositiveButtonbackgroundColor(R.color.darkRed)
                            .setPositiveButtonTextColor(R.color.white)
                            .setNegativeButtonText(getString(R.string.dialog_no_button))
                            .setNegativeButtonbackgroundColor(R.color.darkRed)
                            .setNegativeButtonTextColor(R.color.white)
                            .setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    /*
                                     * Clear preferences associated with sub workout which is the direct child workout
                                     */
                                    resetSubWorkoutProgress("UpperChest", UpperChest.names, "upperChestExercise_progress");
                                    resetSubWorkoutProgress("MiddleChest", MiddleChest.names, "middleChestExercise_progress");
                                    resetSubWorkoutProgress("LowerChest", LowerChest.names, "lowerChestExercise_progress");

                                    startActivity(getIntent());
                                    finish();
                                }
                            })
                            .setNegativeButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                }
            });
        } else if (index == 5) {
            /**
             * Legs Exercises
             */

            progressValue1 = preferences.getFloat("frontThighsExercise_progress", 0f);
            progressValue2 = preferences.getFloat("backThighsExercise_progress", 0f);
            progressValue3 = preferences.getFloat("calfsExercise_progress", 0f);
            // progressValue4 is read only in this branch. In every other category it keeps its
            // field default of 0 and is not used.
            progressValue4 = preferences.getFloat("hipsExercise_progress", 0f);

            // Legs has four sub workouts, so the divisor is 400. For example, 100, 100, 50 and 0
            // give 250 / 400 * 100 = 62.5, which the rounding below turns into 63.
            headerProgressValue = ((progressValue1 + progressValue2 + progressValue3 + progressValue4) / 400) * 100;
            //Round the header Progress value so that we get a whole integer value and not a decimal value
            headerProgressValue = Math.round(headerProgressValue);
            editor.putFloat("legsWorkout_Progress", headerProgressValue);
            editor.apply();

            headingText.setText(R.string.legs_workout_heading);
            headerImage.setImageResource(R.drawable.legsheader);
            overallProgress.setProgress(headerProgressValue);
            overallProgressText.setText((int) headerProgressValue + getString(R.string.percent_completed));

            image1.setImageResource(R.drawable.frontthighs);
            textOfImg1.setText(R.string.front_thighs_small);
            cornerProgress1.setProgress(progressValue1);
            progressText1.setText((int) progressValue1 + getString(R.string.percent_completed));

            image2.setImageResource(R.drawable.backthighs);
            textOfImg2.setText(R.string.back_thighs_small);
            cornerProgress2.setProgress(progressValue2);
            progressText2.setText((int) progressValue2 + getString(R.string.percent_completed));

            image3.setImageResource(R.drawable.calfs);
            textOfImg3.setText(R.string.calfs_small);
            image3proceed.setVisibility(View.VISIBLE);
            cornerProgress3.setProgress(progressValue3);
            progressText3.setText((int) progressValue3 + getString(R.string.percent_completed));

            // Legs is the only category that fills the fourth card, so here its arrow is shown and
            // image4 gets a listener.
            image4.setImageResource(R.drawable.hips);
            textOfImg4.setText(R.string.hips_small);
            image4proceed.setVisibility(View.VISIBLE);
            cornerProgress4.setProgress(progressValue4);
            progressText4.setText((int) progressValue4 + getString(R.string.percent_completed));

            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DetailCategory.this, FrontThighs.class);
                    intent.putExtra("sixth", index);
                    intent.putExtra("workoutName", textOfImg1.getText().toString());
                    startActivity(intent);
                    finish();
                }
            });

            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DetailCategory.this, BackThighs.class);
                    intent.putExtra("sixth", index);
                    intent.putExtra("workoutName", textOfImg2.getText().toString());
                    startActivity(intent);
                    finish();
                }
            });

            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DetailCategory.this, Calfs.class);
                    intent.putExtra("sixth", index);
                    intent.putExtra("workoutName", textOfImg3.getText().toString());
                    startActivity(intent);
                    finish();
                }
            });

            image4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DetailCategory.this, Hips.class);
                    intent.putExtra("sixth", index);
                    intent.putExtra("workoutName", textOfImg4.getText().toString());
                    startActivity(intent);
                    finish();
                }
            });
            resetWorkoutProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AwesomeInfoDialog(DetailCategory.this)
                            .setTitle(R.string.reset_progress)
                            .setMessage("Are you sure you want to reset all you progress?")
                            .setColoredCircle(R.color.darkRed)
                            .setDialogIconAndColor(R.drawable.resetalerticon, R.color.white)
                            .setCancelable(true)
                            .setPositiveButtonText(getString(R.string.dialog_yes_button))
                            .setPositiveButtonbackgroundColor(R.color.darkRed)
                            .setPositiveButtonTextColor(R.color.white)
                            .setNegativeButtonText(getString(R.string.dialog_no_button))
                            .setNegativeButtonbackgroundColor(R.color.darkRed)
                            .setNegativeButtonTextColor(R.color.white)
                            .setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    /*
                                     * Clear preferences associated with sub workout which is the direct child workout
                                     */
                                    resetSubWorkoutProgress("FrontThighs", FrontThighs.names, "frontThighsExercise_progress");
                                    resetSubWorkoutProgress("BackThighs", BackThighs.names, "backThighsExercise_progress");
                                    resetSubWorkoutProgress("Calfs", Calfs.names, "calfsExercise_progress");
                                    // Legs is the only category with a fourth reset call, for
                                    // Hips.
                                    resetSubWorkoutProgress("Hips", Hips.names, "hipsExercise_progress");

                                    startActivity(getIntent());
                                    finish();
                                }
                            })
                            .setNegativeButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                }
            });
        } else if (index == 6) {
            /**
             * Shoulders Exercises
             */
            progressValue1 = preferences.getFloat("frontShoulderExercise_progress", 0f);
            progressValue2 = preferences.getFloat("backShoulderExercise_progress", 0f);
            progressValue3 = preferences.getFloat("trapsExercise_progress", 0f);

            headerProgressValue = ((progressValue1 + progressValue2 + progressValue3) / 300) * 100;
            //Round the header Progress value so that we get a whole integer value and not a decimal value
            headerProgressValue = Math.round(headerProgressValue);
            editor.putFloat("shoulderWorkout_Progress", headerProgressValue);
            editor.apply();

            headingText.setText(R.string.shoulders_workout_heading);
            headerImage.setImageResource(R.drawable.shouldersheader);
            overallProgress.setProgress(headerProgressValue);
            overallProgressText.setText((int) headerProgressValue + getString(R.string.percent_completed));

            image1.setImageResource(R.drawable.frontshoulder);
            textOfImg1.setText(R.string.front_shoulder_small);
            cornerProgress1.setProgress(progressValue1);
            progressText1.setText((int) progressValue1 + getString(R.string.percent_completed));

            image2.setImageResource(R.drawable.backshoulder);
            textOfImg2.setText(R.string.back_shoulder_small);
            cornerProgress2.setProgress(progressValue2);
            progressText2.setText((int) progressValue2 + getString(R.string.percent_completed));

            image3.setImageResource(R.drawable.traps);
            textOfImg3.setText(R.string.traps_small);
            image3proceed.setVisibility(View.VISIBLE);
            cornerProgress3.setProgress(progressValue3);
            progressText3.setText((int) progressValue3 + getString(R.string.percent_completed));

            image4.setImageResource(R.drawable.emptycard);
            textOfImg4.setText("");
            image4proceed.setVisibility(View.INVISIBLE);
            cornerProgress4.setVisibility(View.INVISIBLE);
            progressText4.setText("");

            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent frontshoulder_intent = new Intent(DetailCategory.this, FrontShoulder.class);
                    frontshoulder_intent.putExtra("seventh", index);
                    frontshoulder_intent.putExtra("workoutName", textOfImg1.getText().toString());
                    startActivity(frontshoulder_intent);
                    finish();
                }
            });

            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent backshoulder_intent = new Intent(DetailCategory.this, BackShoulder.class);
                    backshoulder_intent.putExtra("seventh", index);
                    backshoulder_intent.putExtra("workoutName", textOfImg2.getText().toString());
                    startActivity(backshoulder_intent);
                    finish();
                }
            });

            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent traps_intent = new Intent(DetailCategory.this, Traps.class);
                    traps_intent.putExtra("seventh", index);
                    traps_intent.putExtra("workoutName", textOfImg3.getText().toString());
                    startActivity(traps_intent);
                    finish();
                }
            });
            resetWorkoutProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AwesomeInfoDialog(DetailCategory.this)
                            .setTitle(R.string.reset_progress)
                            .setMessage("Are you sure you want to reset all you progress?")
                            .setColoredCircle(R.color.darkRed)
                            .setDialogIconAndColor(R.drawable.resetalerticon, R.color.white)
                            .setCancelable(true)
                            .setPositiveButtonText(getString(R.string.dialog_yes_button))
                            .setPositiveButtonbackgroundColor(R.color.darkRed)
                            .setPositiveButtonTextColor(R.color.white)
                            .setNegativeButtonText(getString(R.string.dialog_no_button))
                            .setNegativeButtonbackgroundColor(R.color.darkRed)
                            .setNegativeButtonTextColor(R.color.white)
                            .setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    /*
                                     * Clear preferences associated with sub workout which is the direct child workout
                                     */
                                    resetSubWorkoutProgress("FrontShoulder", FrontShoulder.names, "frontShoulderExercise_progress");
                                    resetSubWorkoutProgress("BackShoulder", BackShoulder.names, "backShoulderExercise_progress");
                                    resetSubWorkoutProgress("Traps", Traps.names, "trapsExercise_progress");

                                    startActivity(getIntent());
                                    finish();
                                }
                            })
                            .setNegativeButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                }
            });
        } else if (index == 7) {
            /**
             * Cardio Exercises
             */

            progressValue1 = preferences.getFloat("cardioExercise_progress", 0f);
            progressValue2 = preferences.getFloat("stretchingExercise_progress", 0f);
            progressValue3 = preferences.getFloat("yogaExercise_progress", 0f);

            headerProgressValue = ((progressValue1 + progressValue2 + progressValue3) / 300) * 100;
            //Round the header Progress value so that we get a whole integer value and not a decimal value
            headerProgressValue = Math.round(headerProgressValue);
            editor.putFloat("cardioWorkout_Progress", headerProgressValue);
            editor.apply();

            headingText.setText(R.string.cardio_workout_heading);
            headerImage.setImageResource(R.drawable.cardioheader);
            overallProgress.setProgress(headerProgressValue);
            overallProgressText.setText((int) headerProgressValue + getString(R.string.percent_completed));

            image1.setImageResource(R.drawable.cardio);
            textOfImg1.setText(R.string.cardio_small);
            cornerProgress1.setProgress(progressValue1);
            progressText1.setText((int) progressValue1 + getString(R.string.percent_completed));

            image2.setImageResource(R.drawable.stretching);
            textOfImg2.setText(R.string.stretching_small);
            cornerProgress2.setProgress(progressValue2);
            progressText2.setText((int) progressValue2 + getString(R.string.percent_completed));

            image3.setImageResource(R.drawable.yoga);
            textOfImg3.setText(R.string.yoga_small);
            image3proceed.setVisibility(View.VISIBLE);
            cornerProgress3.setProgress(progressValue3);
            progressText3.setText((int) progressValue3 + getString(R.string.percent_completed));

            image4.setImageResource(R.drawable.emptycard);
            textOfImg4.setText("");
            image4proceed.setVisibility(View.INVISIBLE);
            cornerProgress4.setVisibility(View.INVISIBLE);
            progressText4.setText("");

            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent cardio_intent = new Intent(DetailCategory.this, Cardio.class);
                    cardio_intent.putExtra("eight", index);
                    cardio_intent.putExtra("workoutName", textOfImg1.getText().toString());
                    startActivity(cardio_intent);
                    finish();
                }
            });

            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent stretching_intent = new Intent(DetailCategory.this, Stretching.class);
                    stretching_intent.putExtra("eight", index);
                    stretching_intent.putExtra("workoutName", textOfImg2.getText().toString());
                    startActivity(stretching_intent);
                    finish();
                }
            });

            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent yoga_intent = new Intent(DetailCategory.this, Yoga.class);
                    yoga_intent.putExtra("eight", index);
                    yoga_intent.putExtra("workoutName", textOfImg3.getText().toString());
                    startActivity(yoga_intent);
                    finish();
                }
            });
            resetWorkoutProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AwesomeInfoDialog(DetailCategory.this)
                            .setTitle(R.string.reset_progress)
                            .setMessage("Are you sure you want to reset all you progress?")
                            .setColoredCircle(R.color.darkRed)
                            .setDialogIconAndColor(R.drawable.resetalerticon, R.color.white)
                            .setCancelable(true)
                            .setPositiveButtonText(getString(R.string.dialog_yes_button))
                            .setPositiveButtonbackgroundColor(R.color.darkRed)
                            .setPositiveButtonTextColor(R.color.white)
                            .setNegativeButtonText(getString(R.string.dialog_no_button))
                            .setNegativeButtonbackgroundColor(R.color.darkRed)
                            .setNegativeButtonTextColor(R.color.white)
                            .setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    /*
                                     * Clear preferences associated with sub workout which is the direct child workout
                                     */
                                    resetSubWorkoutProgress("Cardio", Cardio.names, "cardioExercise_progress");
                                    resetSubWorkoutProgress("Stretching", Stretching.names, "stretchingExercise_progress");
                                    resetSubWorkoutProgress("Yoga", Yoga.names, "yogaExercise_progress");

                                    startActivity(getIntent());
                                    finish();
                                }
                            })
                            .setNegativeButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                }
            });
        }

        /**
         * Animating each of the four layouts using the xml animations
         * Individually setting the animation for every seperate layout
         */
        Animation animationLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.goingleft);
        Animation animationRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.goingright);
        // linear1 and linear3 share one Animation instance and linear2 and linear4 the other, so
        // the cards alternate between the two animations and each pair runs in step. All four
        // containers are animated whatever the category, blanked cards included.
        linear1.setAnimation(animationLeft);
        linear2.setAnimation(animationRight);
        linear3.setAnimation(animationLeft);
        linear4.setAnimation(animationRight);
    }

    /**
     * Created logic into a method so that it can be easily repeated multiple times
     * Looping through all of the exercise names of the sub workout
     * Then setting their boolean values to false and the float progress value to 0
     * Then applying the changes to the SharedPreferences XML file to save our changes
     */
    private void resetSubWorkoutProgress(String child_workout, int[] names, String progress_key) {
        // names holds string resource ids, one per exercise of the sub workout. Each id is turned
        // into its text to build that exercise's flag key.
        for (int anInt : names) {
            // The flag key is the child workout name, an underscore, then the exercise's string
            // resource text with every space removed. For example, "Biceps" and a text of "Curl
            // Up" give "Biceps_CurlUp". getString returns the text for the current locale, so the
            // key must be built exactly this way wherever the flag is written, or the reset clears
            // a different key than the one that was set.
            String exerciseKey = child_workout + "_" + getString(anInt).replace(" ", "");

            // The flag is set to false rather than removed, so a later read sees false whatever
            // default it passes.
            editor.putBoolean(exerciseKey, false);

            // The progress key is written once per exercise name, always with the same 0, so the
            // number of writes makes no difference. If names is empty the loop body never runs,
            // and both the flags and this progress key are left as they were.
            editor.putFloat(progress_key, 0f);

            // apply updates the in-memory preferences at once and writes the file in the
            // background. editor is the shared field, so each apply also commits any other edits
            // still pending on it.
            editor.apply();
        }
    }
}
