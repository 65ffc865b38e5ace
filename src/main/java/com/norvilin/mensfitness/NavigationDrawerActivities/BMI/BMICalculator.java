/*
 * Computes body-mass index from either metric (cm, kg) or imperial (ft, in, lbs) input and shows
 * the value with a health band. onCreate finds the views and starts in metric mode. The two unit
 * buttons swap which input fields are visible and clear the ones they hide. The calculate button
 * calls calculateBMI, which picks its formula by which fields are on screen, marks the first bad
 * field with an error, and returns NaN or a result rounded to two decimals. The click handler then
 * maps that number to a status string. The info image opens a dialog explaining BMI that its Got
 * it button closes.
 */
package com.norvilin.mensfitness.NavigationDrawerActivities.BMI;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvilin.mensfitness.Homepage;
import com.norvilin.mensfitness.R;

public class BMICalculator extends AppCompatActivity {

    /*
    Widgets
     */
    EditText primeryHeight, secondaryHeight, weightFieldInKg, weightFieldInLbs, heightFieldinCM;
    Button metricBtn, imperialBtn, calculateBtn;
    TextView bmiResultTextView, HealthStatusTextView, heightUnitTextView, weightUnitTextView;
    ImageView bmiInfoImg, backBtn;

    /*
    Variables
     */
    double bmiResult;


    @Override
    public void onBackPressed() {
        // Back starts Homepage as a new activity and finishes this one, rather than returning to
        // whatever screen launched the calculator.
        Intent intent = new Intent(BMICalculator.this, Homepage.class);
        startActivity(intent);
        finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi_calculator);

        /**
         Initialization
         */
        backBtn = (ImageView) findViewById(R.id.backBtn);
        bmiInfoImg = (ImageView) findViewById(R.id.imageButton_bmiCalculator_bmiInfo);
        bmiInfoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                /*
                to create a custom dialogue
                 */
                final Dialog dialog = new Dialog(BMICalculator.this);
                // The dialog layout is inflated into a local view first so the Got it button can
                // be found in it; the activity's own findViewById would not search the dialog's
                // window.
                final View dialogView = View.inflate(BMICalculator.this, R.layout.bmi_custom_dialog_layout, null);
                dialog.setContentView(dialogView);

                Button gotItBtn = (Button) dialogView.findViewById(R.id.button_bmiInfoDialogue_gotIt);
                gotItBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        heightFieldinCM = (EditText) findViewById(R.id.heightTextFieldInCM);
        primeryHeight = (EditText) findViewById(R.id.editText_bmiCalculator_primaryHeight);
        secondaryHeight = (EditText) findViewById(R.id.editText_bmiCalculator_secondaryHeight);
        weightFieldInKg = (EditText) findViewById(R.id.editText_bmiCalculator_weight);
        weightFieldInLbs = (EditText) findViewById(R.id.editText_bmiCalculator_weight_lbs);
        calculateBtn = (Button) findViewById(R.id.button_bmicalculator_calculateBMI);
        metricBtn = (Button) findViewById(R.id.metricBtn);
        imperialBtn = (Button) findViewById(R.id.imperialBtn);
        heightUnitTextView = (TextView) findViewById(R.id.heightUnit);
        weightUnitTextView = (TextView) findViewById(R.id.weightUnit);
        bmiResultTextView = (TextView) findViewById(R.id.textView_bmiCalculator_bmiValue);
        HealthStatusTextView = (TextView) findViewById(R.id.textView_bmiCalculator_statusValue);

        /*
        Set metric view as a main view
         */

        primeryHeight.setVisibility(View.INVISIBLE);
        // Only the imperial fields' visibility is set here. The cm and kg fields keep the
        // visibility the layout gives them, and calculateBMI's metric branch runs only while the
        // cm field is shown.
        primeryHeight.getText().clear();
        secondaryHeight.setVisibility(View.INVISIBLE);
        secondaryHeight.getText().clear();
        weightFieldInLbs.setVisibility(View.INVISIBLE);
        weightFieldInLbs.getText().clear();
        heightUnitTextView.setText("cm");
        weightUnitTextView.setText("kg");
        HealthStatusTextView.setText("");
        /*
        toggle between imperial and metric units system
         */

        /*
        INCH
         */

        imperialBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected unit button gets the filled style and the other gets the white
                // style; the metric handler below does the reverse.
                imperialBtn.setBackground(ContextCompat.getDrawable(BMICalculator.this,R.drawable.button_style_for_bmi));
                metricBtn.setBackground(ContextCompat.getDrawable(BMICalculator.this,R.drawable.button_style_for_bmi_white));
                primeryHeight.setVisibility(View.VISIBLE);
                secondaryHeight.setVisibility(View.VISIBLE);
                weightFieldInLbs.setVisibility(View.VISIBLE);
                weightFieldInKg.setVisibility(View.INVISIBLE);
                // Clearing the hidden metric fields means they start empty if the user switches
                // back, so an old value is never mixed into a new calculation.
                weightFieldInKg.getText().clear();
                heightFieldinCM.setVisibility(View.INVISIBLE);
                heightFieldinCM.getText().clear();
                heightUnitTextView.setText("ft-in");
                weightUnitTextView.setText("lbs");
        }
        });

        /*
        CM
         */
        metricBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imperialBtn.setBackground(ContextCompat.getDrawable(BMICalculator.this,R.drawable.button_style_for_bmi_white));
                metricBtn.setBackground(ContextCompat.getDrawable(BMICalculator.this,R.drawable.button_style_for_bmi));
                primeryHeight.setVisibility(View.INVISIBLE);
                primeryHeight.getText().clear();
                secondaryHeight.setVisibility(View.INVISIBLE);
                secondaryHeight.getText().clear();
                weightFieldInLbs.setVisibility(View.INVISIBLE);
                weightFieldInLbs.getText().clear();
                heightUnitTextView.setText("cm");
                weightUnitTextView.setText("kg");
                weightFieldInKg.setVisibility(View.VISIBLE);
                heightFieldinCM.setVisibility(View.VISIBLE);

            }
        });

        calculateBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // result is either NaN or already rounded to two decimals, so the band checks
                // compare the rounded number; for example 24.996 rounds to 25.0 and shows
                // overweight.
                double result = calculateBMI();

                // NaN means a field error was set, so the last result is cleared. Bands: below
                // 18.5 underweight, 18.5 up to 25 healthy, 25 up to 30 overweight, 30 and over
                // obese. Each lower bound is inclusive.
                if (Double.isNaN(result)) {
                    bmiResultTextView.setText("");
                    HealthStatusTextView.setText("");
                } else if (result < 18.5) {
                    bmiResultTextView.setText(String.valueOf(result));
                    HealthStatusTextView.setText(R.string.udner_weight);
                } else if ((result >= 18.5) && (result < 25.0)) {
                    bmiResultTextView.setText(String.valueOf(result));
                    HealthStatusTextView.setText(getString(R.string.healthy));

                } else if ((result >= 25.0) && (result < 30.0)) {
                    bmiResultTextView.setText(String.valueOf(result));
                    HealthStatusTextView.setText(getString(R.string.over_weight));

                } else if (result >= 30.0) {
                    bmiResultTextView.setText(String.valueOf(result));
                    HealthStatusTextView.setText(R.string.obese);

                }
            }
        });

    }

    /**
     * Picks the formula from whichever field set isShown(). Checks run in a fixed order, and the
     * error goes on the first empty or invalid field, and a lone "." counts as empty. The result
     * is stored in bmiResult and also returned, NaN when a field has an error.
     */
    private double calculateBMI() {
        // Starting from NaN lets every error path return NaN without a separate assignment.
        bmiResult = Double.NaN;

        /*
        Metric System for ---> Kg and cm
         */
        if (heightFieldinCM.isShown()) {
            if (TextUtils.isEmpty(heightFieldinCM.getText().toString().replace(".", ""))) {
                heightFieldinCM.setError(getString(R.string.enter_your_height));
            } else if (TextUtils.isEmpty(weightFieldInKg.getText().toString().replace(".", ""))) {
                weightFieldInKg.setError(getString(R.string.enter_your_weight));
            } else {

                float h = Float.valueOf(heightFieldinCM.getText().toString());
                float w = Float.valueOf(weightFieldInKg.getText().toString());
                // Converts centimetres to metres. For 170 cm and 65 kg this gives 1.7 m, and 65 /
                // 2.89 ≈ 22.49, which falls in the healthy band.
                float heightInM = (h / 100);


                bmiResult = (w / (heightInM * heightInM));
                // Rounds to two decimals by scaling by 100, rounding to the nearest whole number
                // and scaling back, so 22.4913 becomes 2249 and then 22.49.
                bmiResult = Math.round(bmiResult*100.0)/100.0;
            }
        }

        /*
        Imperial System for --> ft-in & lbs
         */

        if (weightFieldInLbs.isShown()) {
            if (TextUtils.isEmpty(primeryHeight.getText().toString().replace(".", ""))) {
                primeryHeight.setError(getString(R.string.enter_your_height));
            } else if (TextUtils.isEmpty(secondaryHeight.getText().toString().replace(".", ""))) {
                secondaryHeight.setError(getString(R.string.enter_your_height));
            } else if (Float.valueOf(secondaryHeight.getText().toString())>=12){
                secondaryHeight.setError(getString(R.string.inches_are_not_correct));
            } else if (TextUtils.isEmpty(weightFieldInLbs.getText().toString().replace(".", ""))) {
                weightFieldInLbs.setError(getString(R.string.enter_your_weight));
            } else {
                float height_ft = Float.valueOf(primeryHeight.getText().toString());
                float height_inch;
                height_ft = (height_ft * 12);
                height_inch = Float.valueOf(secondaryHeight.getText().toString());
                // Total height is in inches: 5 ft 10 in gives 60 + 10 = 70.
                float combinedHeight = (height_ft + height_inch);
                float weight = Float.valueOf(weightFieldInLbs.getText().toString());
                // The imperial formula multiplies pounds per square inch by 703. For 160 lbs at 70
                // in, 160 / 4900 × 703 ≈ 22.955, which rounds to 22.96.
                bmiResult = ((weight / (combinedHeight * combinedHeight)) * 703);
                bmiResult = Math.round(bmiResult*100.0)/100.0;
            }
        }
        return bmiResult;
    }
}
