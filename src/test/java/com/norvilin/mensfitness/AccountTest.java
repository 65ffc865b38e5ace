/*
 * Robolectric tests of sign-up, email login, Google login and logout, driven from Homepage's
 * first-launch popup and its drawer item. Each test works the popup's fields through type and tap,
 * then checks three signals together: the toast text, the drawer title switching between "Login"
 * and "Logout", and FirebaseAuth's current user. The same Dialog object moves between the welcome,
 * login, sign-up and profile views, so one reference is reused after each tap.
 */
package com.norvilin.mensfitness;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Every test below expects the popup to appear on its first Homepage start and, unless it
     * creates an account, no signed-in user.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    /** Types into a field; a user's typing also clears its error mark. */
    static void type(Dialog dialog, int id, String text) {
        EditText field = dialog.findViewById(id);
        // Clearing first means an error from an earlier submit cannot linger;
        // signUpRefusesEachBadInput relies on this when it expects no error on the confirm field.
        field.setError(null);
        field.setText(text);
    }

    /**
     * The logoutText item is the account toggle, titled "Logout" while a user is signed in and
     * "Login" otherwise.
     */
    static String drawerItem(Homepage home) {
        return home.navigationView.getMenu().findItem(R.id.logoutText).getTitle().toString();
    }

    /**
     * Taps from the launch popup through the login view to the sign-up view; the returned Dialog
     * is that same popup.
     */
    private static Dialog signUpForm() {
        Dialog popup = ShadowDialog.getLatestDialog();
        TestSupport.tap(popup.findViewById(R.id.goToLoginPageBtn));
        TestSupport.tap(popup.findViewById(R.id.signupText));
        return popup;
    }

    /**
     * The confirm text is passed on its own so mismatched pairs can be tried.
     */
    private static void signUp(Dialog form, String email, String password, String confirm) {
        type(form, R.id.signUpEmail, email);
        type(form, R.id.signUpPassword, password);
        type(form, R.id.signUpConfirmPassword, confirm);
        TestSupport.tap(form.findViewById(R.id.registerBtn));
    }

    /**
     * After a valid registration the user is signed in and the popup stays open, now showing the
     * profile form's name field.
     */
    @Test
    public void signUpRegistersAndOpensTheProfileForm() {
        Homepage home = TestSupport.start(Homepage.class);
        Dialog form = signUpForm();
        signUp(form, "ann@example.com", "secret123", "secret123");
        assertEquals("Logout", drawerItem(home));
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(form.isShowing());
        assertNotNull(form.findViewById(R.id.nameTextField));
    }

    @Test
    public void logInNeedsTheRightPasswordAndThePopupShowsOnFirstLaunchOnly() {
        // Creating the account also signs it in, so signing out here makes Homepage start signed
        // out.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("bob@example.com", "password1");
        FirebaseAuth.getInstance().signOut();
        Homepage home = TestSupport.start(Homepage.class);
        Dialog popup = ShadowDialog.getLatestDialog();
        TestSupport.tap(popup.findViewById(R.id.goToLoginPageBtn));
        type(popup, R.id.loginEmail, "bob@example.com");
        type(popup, R.id.loginPassword, "password2");
        TestSupport.tap(popup.findViewById(R.id.loginBtn));
        assertEquals("Incorrect email or password", ShadowToast.getTextOfLatestToast());
        assertEquals("Login", drawerItem(home));
        type(popup, R.id.loginPassword, "password1");
        TestSupport.tap(popup.findViewById(R.id.loginBtn));
        assertEquals("Logged in successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Logout", drawerItem(home));
        assertFalse(popup.isShowing());
        // Counting shown dialogs around a second Homepage start proves no new popup opens after
        // the first launch.
        int shown = ShadowDialog.getShownDialogs().size();
        TestSupport.start(Homepage.class);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void googleLoginSignsInAndOpensTheProfileWithTheAccountName() throws Exception {
        Homepage home = TestSupport.start(Homepage.class);
        Dialog popup = ShadowDialog.getLatestDialog();
        TestSupport.tap(popup.findViewById(R.id.googleLoginBtn));
        // The Google button starts the Play services sign-in activity for a result rather than
        // signing in directly.
        Intent signIn = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signIn.getComponent().getClassName());
        // The account is built from JSON and returned under the extra key that the sign-in result
        // is parsed from.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"tokenId\":\"token-1\",\"displayName\":\"Carl Day\","
                + "\"expirationTime\":\"4102444800\",\"grantedScopes\":[],\"obfuscatedIdentifier\":\"c1\"}");
        shadowOf(home).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        // The Firebase sign-in finishes through a callback, so TestSupport.idle() runs before
        // checking the user and the name filled from the account's display name.
        TestSupport.idle();
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Logout", drawerItem(home));
        assertEquals("Carl Day", ((TextView) popup.findViewById(R.id.nameTextField)).getText().toString());
    }

    @Test
    public void logoutSignsOutAndLoginOpensThePopup() {
        // The created account starts signed in, so the drawer reads Logout even though the launch
        // popup still appears and is dismissed.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("dan@example.com", "password1");
        Homepage home = TestSupport.start(Homepage.class);
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("Logout", drawerItem(home));
        // The same item signs out and, once it is titled Login, reopens the popup with the Google
        // button.
        home.navigationView.getMenu().performIdentifierAction(R.id.logoutText, 0);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Login", drawerItem(home));
        home.navigationView.getMenu().performIdentifierAction(R.id.logoutText, 0);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertNotNull(popup.findViewById(R.id.googleLoginBtn));
    }

    @Test
    public void signUpRefusesEachBadInput() {
        Homepage home = TestSupport.start(Homepage.class);
        Dialog form = signUpForm();
        signUp(form, "", "", "");
        assertEquals("Please fill in the form completely", ShadowToast.getTextOfLatestToast());
        assertEquals("This field cannot be empty", ((EditText) form.findViewById(R.id.signUpEmail)).getError().toString());
        assertEquals("Password must be at least 8 characters", ((EditText) form.findViewById(R.id.signUpConfirmPassword)).getError().toString());
        signUp(form, "eve@examplecom", "secret123", "secret123");
        assertEquals("Invalid email address", ((EditText) form.findViewById(R.id.signUpEmail)).getError().toString());
        // The 5-character password gets the length error, while the 8-character confirm text gets
        // none, so length is checked on each field separately.
        signUp(form, "eve@example.com", "short", "secret12");
        assertEquals("Password must be at least 8 characters", ((EditText) form.findViewById(R.id.signUpPassword)).getError().toString());
        assertNull(((EditText) form.findViewById(R.id.signUpConfirmPassword)).getError());
        // Clearing toasts makes the next assertion see only the toast from the mismatched-password
        // submit.
        ShadowToast.reset();
        signUp(form, "eve@example.com", "secret123", "secret124");
        assertEquals("Your email or password is not correct", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Login", drawerItem(home));
    }

    @Test
    public void emailPatternTakesWholeAddressesOnly() {
        Homepage home = TestSupport.start(Homepage.class);
        for (String good : new String[]{"john@example.com", "john-doe@example.com", "j.o+x_1%2@mail.example.co"}) {
            assertTrue(good, home.EMAIL_ADDRESS_PATTERN.matcher(good).matches());
        }
        // Each bad address breaks one rule: no dot in the domain, no @, an empty local part, an
        // empty domain label, a space, or a trailing dot.
        for (String bad : new String[]{"john@examplecom", "john.example.com", "@example.com", "john@.com", "john doe@example.com", "john@example."}) {
            assertFalse(bad, home.EMAIL_ADDRESS_PATTERN.matcher(bad).matches());
        }
    }
}
