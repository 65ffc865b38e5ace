/*
 * Drives the profile form on Homepage through its drawer header and checks what a save leaves
 * behind: the header name and BMI text, the tap-target tour, the local Room row, the online copy
 * and the profile picture. Each test starts from TestSupport.freshApp, opens Homepage with home(),
 * which dismisses the dialog Homepage shows on start, and then opens the form with editProfile.
 * Spinner changes and taps go through helpers that idle the main looper, so posted listeners have
 * run before anything is asserted.
 */
package com.norvilin.mensfitness;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.norvilin.mensfitness.RoomDB.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import static com.norvilin.mensfitness.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    /**
     * Dismissing the start dialog means the next ShadowDialog.getLatestDialog returns the profile
     * form rather than that dialog.
     */
    private static Homepage home() {
        Homepage home = TestSupport.start(Homepage.class);
        ShadowDialog.getLatestDialog().dismiss();
        return home;
    }

    private static Dialog editProfile(Homepage home) {
        // Header view 0 of the navigation drawer holds the edit button, name, BMI text and picture
        // used throughout these tests.
        TestSupport.tap(home.navigationView.getHeaderView(0).findViewById(R.id.editprofile));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    private static void unit(Dialog form, int spinner, int position) {
        ((Spinner) form.findViewById(spinner)).setSelection(position);
        // Idling lets the posted selection listener convert the field values before the caller
        // reads them.
        TestSupport.idle();
    }

    private static void fill(Dialog form, String name, String heightCm, String kg) {
        type(form, R.id.nameTextField, name);
        type(form, R.id.ageTextField, "30");
        // Position 1 switches height to the single centimetre field, the one typed next; position
        // 0 is feet and inches.
        unit(form, R.id.heightSpinner, 1);
        type(form, R.id.heightTextFieldInCM, heightCm);
        type(form, R.id.weightTextField, kg);
        type(form, R.id.waistTextField, "32");
        TestSupport.tap(form.findViewById(R.id.saveBtn));
    }

    /**
     * Counts only direct children of the decor view that are TapTargetView; an overlay nested
     * deeper would not be counted.
     */
    private static int tours(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int count = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            count += decor.getChildAt(i) instanceof TapTargetView ? 1 : 0;
        }
        return count;
    }

    @Test
    public void profileSavesOneRowCopiesItOnlineAndShowsNameAndBmiInTheDrawer() throws Exception {
        // Signs a user in first, so the save has a uid to copy the profile online under.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("fay@example.com", "password1");
        Homepage home = home();
        fill(editProfile(home), "Fay", "175", "70");
        View header = home.navigationView.getHeaderView(0);
        assertEquals("Fay", text(header, R.id.userName));
        assertEquals("Healthy", text(header, R.id.bmiText));
        // One tour overlay follows the first save; the same check after a later start expects
        // none.
        assertEquals(1, tours(home));
        assertEquals(1, AppDatabase.getDatabase(home).myDao().getImageData().size());
        // DatabaseReference keeps a static map of written values keyed by path, read here by
        // reflection; the profile sits under a slash followed by the signed-in uid.
        Field values = DatabaseReference.class.getDeclaredField("values");
        values.setAccessible(true);
        UserProfile online = (UserProfile) ((Map<?, ?>) values.get(null)).get("/" + FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals("Fay", online.getNameOfUser());

        // A second Homepage start reads the saved row back, so header and form are filled without
        // typing.
        Homepage again = TestSupport.start(Homepage.class);
        header = again.navigationView.getHeaderView(0);
        assertEquals("Fay", text(header, R.id.userName));
        assertEquals("Healthy", text(header, R.id.bmiText));
        Dialog form = editProfile(again);
        assertEquals("Fay", text(form, R.id.nameTextField));
        type(form, R.id.nameTextField, "Fay Lee");
        TestSupport.tap(form.findViewById(R.id.saveBtn));
        assertEquals("Fay Lee", text(header, R.id.userName));
        assertEquals(0, tours(again));
        // Still one row after the second save, so saving an existing profile replaces the row
        // rather than adding one.
        assertEquals(1, AppDatabase.getDatabase(home).myDao().getImageData().size());
    }

    @Test
    public void switchingAUnitShowsTheValueConverted() {
        Homepage home = home();
        Dialog form = editProfile(home);
        // 5 ft 10 in is 70 in, and 70 times 2.54 gives the expected 177.8 cm.
        type(form, R.id.heightTextField1, "5");
        type(form, R.id.heightTextField2, "10");
        unit(form, R.id.heightSpinner, 1);
        assertEquals("177.8", text(form, R.id.heightTextFieldInCM));
        type(form, R.id.heightTextFieldInCM, "180");
        // 180 cm is 70.87 in; the expected 5 ft 10 in shows the inches are cut off rather than
        // rounded to 71.
        unit(form, R.id.heightSpinner, 0);
        assertEquals("5", text(form, R.id.heightTextField1));
        assertEquals("10", text(form, R.id.heightTextField2));
        unit(form, R.id.heightSpinner, 1);
        type(form, R.id.heightTextFieldInCM, "190");
        unit(form, R.id.heightSpinner, 0);
        // 190 cm is 74.8 in, cut to 74, which is 6 ft 2 in.
        assertEquals("6", text(form, R.id.heightTextField1));
        assertEquals("2", text(form, R.id.heightTextField2));
        type(form, R.id.weightTextField, "70");
        unit(form, R.id.weightSpinner, 1);
        // 70 kg times 2.2 is 154.0; dividing back by 2.2 gives the 70.0 expected below.
        assertEquals("154.0", text(form, R.id.weightTextField));
        unit(form, R.id.weightSpinner, 0);
        assertEquals("70.0", text(form, R.id.weightTextField));
        type(form, R.id.waistTextField, "32");
        unit(form, R.id.waistSpinner, 1);
        // 32 in times 2.54 is 81.28 cm.
        assertEquals("81.28", text(form, R.id.waistTextField));
        unit(form, R.id.waistSpinner, 0);
        assertEquals("32.0", text(form, R.id.waistTextField));
        type(form, R.id.nameTextField, "Ian");
        type(form, R.id.ageTextField, "30");
        TestSupport.tap(form.findViewById(R.id.saveBtn));
        // The form is saved in feet and inches, so the stored height comes from 6 ft 2 in, 74
        // times 2.54 = 187.96, not from the 190 typed earlier.
        assertEquals("187.96", AppDatabase.getDatabase(home).myDao().getUserData().getHeightInCentimeter());
    }

    /**
     * 360 dp at xxhdpi makes the screen 1080 px wide, and native graphics gives real text
     * measurement and layout, so the field widths mean something.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void formFieldsShowTheirNumbersWholeInTheDialog() {
        Dialog form = editProfile(home());
        for (int id : new int[]{R.id.heightTextField1, R.id.heightTextField2, R.id.weightTextField, R.id.waistTextField}) {
            type(form, id, "180.0");
            EditText field = form.findViewById(id);
            // The room the text needs: the width of 180.0 in the field's own paint plus its total
            // left and right padding, which includes any compound drawables.
            float needed = field.getPaint().measureText("180.0") + field.getTotalPaddingLeft() + field.getTotalPaddingRight();
            assertTrue(field.getWidth() + " px", field.getWidth() >= needed);
        }
    }

    @Test
    public void bmiStatusFollowsItsBands() {
        Homepage home = home();
        // With height 200 cm the body is 4 m squared, so these weights give BMI 18.475, 18.5,
        // 24.975, 25 and 30, one case on each side of the 18.5, 25 and 30 borders.
        String[][] cases = {{"73.9", "Underweight"}, {"74", "Healthy"}, {"99.9", "Healthy"}, {"100", "Overweight"}, {"120", "Obese"}};
        for (String[] c : cases) {
            // A new form is opened each round, and each save overwrites the previous weight.
            fill(editProfile(home), "Gil", "200", c[0]);
            assertEquals(c[0], c[1], text(home.navigationView.getHeaderView(0), R.id.bmiText));
        }
    }

    @Test
    public void saveMarksEachEmptyFieldAndSavesNothing() {
        Homepage home = home();
        Dialog form = editProfile(home);
        // Name and age start empty; clearing these three leaves every required field empty at
        // save.
        for (int id : new int[]{R.id.heightTextField1, R.id.weightTextField, R.id.waistTextField}) {
            type(form, id, "");
        }
        TestSupport.tap(form.findViewById(R.id.saveBtn));
        String[] marks = {"Enter your name", "Enter your age", "Enter your height", "Enter your weight", "Enter your waist size"};
        int[] ids = {R.id.nameTextField, R.id.ageTextField, R.id.heightTextField1, R.id.weightTextField, R.id.waistTextField};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(marks[i], ((EditText) form.findViewById(ids[i])).getError().toString());
        }
        // When any field is empty, the form must stay open and nothing may be stored.
        assertTrue(form.isShowing());
        assertNull(AppDatabase.getDatabase(home).myDao().getUserData());
        assertEquals("BMI not calculated", text(home.navigationView.getHeaderView(0), R.id.bmiText));
    }

    private static void choose(Homepage home, int item) {
        TestSupport.tap(home.navigationView.getHeaderView(0).findViewById(R.id.profileImage));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Runs the menu item's action as a tap on it would, without showing the popup.
        menu.getMenu().performIdentifierAction(item, 0);
        TestSupport.idle();
    }

    @Test
    public void pictureUploadsRemovesAndViews() throws Exception {
        Homepage home = home();
        // Saves a profile first, so there is a row for the picture path to be stored in.
        fill(editProfile(home), "Hal", "180", "80");
        choose(home, R.id.uploadPhoto);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/1");
        // An empty stream is registered for the picked URI so that opening it through the content
        // resolver succeeds.
        shadowOf(home.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[0]));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Returning the pick makes the app ask for a crop of the picked image, again for a result.
        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap cropped = Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888);
        // The cropped image comes back as a Bitmap in the data extra.
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        ImageView photo = home.navigationView.getHeaderView(0).findViewById(R.id.profileImage);
        assertSame(cropped, ((BitmapDrawable) photo.getDrawable()).getBitmap());
        // getDir adds its own prefix to the directory name; the test expects the row to hold that
        // directory's path, not the file's.
        File saved = new File(home.getDir("profileImageDir", 0), "profile.jpg");
        assertTrue(saved.exists());
        assertEquals(saved.getParent(), AppDatabase.getDatabase(home).myDao().getUserData().getImageUri());

        choose(home, R.id.viewPhoto);
        Dialog view = ShadowDialog.getLatestDialog();
        assertTrue(view.isShowing());
        ViewGroup content = view.findViewById(android.R.id.content);
        // The photo viewer's content root has a plain black ColorDrawable background.
        assertEquals(ContextCompat.getColor(home, R.color.black), ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        view.dismiss();

        choose(home, R.id.removePhoto);
        // Removing restores the camera icon and clears only the image path; the rest of the row
        // stays.
        assertEquals(R.drawable.cameraicon, shadowOf(photo.getDrawable()).getCreatedFromResId());
        UserProfile row = AppDatabase.getDatabase(home).myDao().getUserData();
        assertNull(row.getImageUri());
        assertEquals("Hal", row.getNameOfUser());
    }
}
