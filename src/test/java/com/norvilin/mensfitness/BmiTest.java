/*
 * Robolectric tests of BMICalculator. Each test types into its fields, taps calculate and reads
 * back the BMI and status as one string. The tests cover the unit toggle, the band edges, refused
 * input and navigation in and out.
 */
package com.norvilin.mensfitness;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.norvilin.mensfitness.NavigationDrawerActivities.BMI.BMICalculator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BmiTest {

    private BMICalculator bmi;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        bmi = TestSupport.start(BMICalculator.class);
    }

    private EditText field(int id) {
        return bmi.findViewById(id);
    }

    /**
     * Takes ids and values in alternating pairs, with the ids as decimal strings parsed back to
     * ints, so an odd argument count fails. Fields not named keep their current text.
     */
    private String calculate(String... idAndValue) {
        for (int i = 0; i < idAndValue.length; i += 2) {
            field(Integer.parseInt(idAndValue[i])).setText(idAndValue[i + 1]);
        }
        TestSupport.tap(bmi.findViewById(R.id.button_bmicalculator_calculateBMI));
        return ((TextView) bmi.findViewById(R.id.textView_bmiCalculator_bmiValue)).getText() + " "
                + ((TextView) bmi.findViewById(R.id.textView_bmiCalculator_statusValue)).getText();
    }

    private String metric(String cm, String kg) {
        return calculate("" + R.id.heightTextFieldInCM, cm, "" + R.id.editText_bmiCalculator_weight, kg);
    }

    private String imperial(String ft, String in, String lb) {
        return calculate("" + R.id.editText_bmiCalculator_primaryHeight, ft, "" + R.id.editText_bmiCalculator_secondaryHeight, in,
                "" + R.id.editText_bmiCalculator_weight_lbs, lb);
    }

    private String text(int id) {
        return ((TextView) bmi.findViewById(id)).getText().toString();
    }

    @Test
    public void drawerBmiCalculatesMetricShowsInfoAndGoesBackHome() throws Exception {
        Homepage home = TestSupport.start(Homepage.class);
        assertTrue(home.navigationView.getMenu().performIdentifierAction(R.id.calcBmi, 0));
        bmi = TestSupport.next(home);
        assertEquals("cm kg", text(R.id.heightUnit) + " " + text(R.id.weightUnit));
        // 175 cm and 70 kg give 70 / 1.75² = 70 / 3.0625 = 22.857, shown as 22.86 and classed
        // Healthy.
        assertEquals("22.86 Healthy", metric("175", "70"));
        // The info button opens a dialog that the gotIt button dismisses.
        TestSupport.tap(bmi.findViewById(R.id.imageButton_bmiCalculator_bmiInfo));
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        TestSupport.tap(info.findViewById(R.id.button_bmiInfoDialogue_gotIt));
        assertFalse(info.isShowing());
        TestSupport.tap(bmi.findViewById(R.id.backBtn));
        assertTrue(TestSupport.next(bmi) instanceof Homepage);
    }

    @Test
    public void imperialToggleUsesFeetInchesAndPounds() {
        TestSupport.tap(bmi.findViewById(R.id.imperialBtn));
        assertEquals("ft-in lbs", text(R.id.heightUnit) + " " + text(R.id.weightUnit));
        assertFalse(field(R.id.heightTextFieldInCM).isShown());
        // 5 ft 10 in is 70 in, about 1.778 m, and 160 lb is about 72.57 kg; 72.57 / 1.778² ≈
        // 22.96.
        assertEquals("22.96 Healthy", imperial("5", "10", "160"));
        TestSupport.tap(bmi.findViewById(R.id.metricBtn));
        assertEquals("cm kg", text(R.id.heightUnit) + " " + text(R.id.weightUnit));
        assertFalse(field(R.id.editText_bmiCalculator_weight_lbs).isShown());
        // Switching back to metric also clears the feet field and hides the pounds field.
        assertEquals("", text(R.id.editText_bmiCalculator_primaryHeight));
        // 80 / 1.8² = 80 / 3.24 = 24.69.
        assertEquals("24.69 Healthy", metric("180", "80"));
    }

    @Test
    public void bandsHaveInclusiveLowerBounds() {
        // At 100 cm the height is 1 m, so the BMI equals the weight and each band edge is hit
        // exactly. The bands are: under 18.5 Underweight, 18.5 to under 25 Healthy, 25 to under 30
        // Overweight, 30 and up Obese. Values such as 18.5 or 25.0 are not padded to two decimals.
        assertEquals("18.49 Underweight", metric("100", "18.49"));
        assertEquals("18.5 Healthy", metric("100", "18.5"));
        assertEquals("24.99 Healthy", metric("100", "24.99"));
        assertEquals("25.0 Overweight", metric("100", "25"));
        assertEquals("29.99 Overweight", metric("100", "29.99"));
        assertEquals("30.0 Obese", metric("100", "30"));
    }

    @Test
    public void emptyFieldsAndTwelveInchesAreFieldErrorsThatClearTheResult() {
        // A refused entry empties both result views, so the joined string is a single space; a
        // lone "." counts as no height.
        assertEquals(" ", metric("", "70"));
        assertEquals("Enter your height", field(R.id.heightTextFieldInCM).getError());
        assertEquals("22.86 Healthy", metric("175", "70"));
        assertEquals(" ", metric("175", ""));
        assertEquals("Enter your weight", field(R.id.editText_bmiCalculator_weight).getError());
        assertEquals(" ", metric(".", "70"));
        assertEquals("Enter your height", field(R.id.heightTextFieldInCM).getError());
        TestSupport.tap(bmi.findViewById(R.id.imperialBtn));
        imperial("", "10", "160");
        assertEquals("Enter your height", field(R.id.editText_bmiCalculator_primaryHeight).getError());
        imperial("5", ".", "160");
        assertEquals("Enter your height", field(R.id.editText_bmiCalculator_secondaryHeight).getError());
        // Twelve or more inches are refused with their own message, while 11 passes and lets the
        // missing weight be reported.
        imperial("5", "12", "160");
        assertEquals("Inches must be less than 12", field(R.id.editText_bmiCalculator_secondaryHeight).getError());
        imperial("5", "11", "");
        assertEquals("Enter your weight", field(R.id.editText_bmiCalculator_weight_lbs).getError());
    }
}
