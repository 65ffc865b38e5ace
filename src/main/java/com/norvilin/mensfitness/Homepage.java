/*
 * Runs the app's home screen. On creation it applies any saved language, wires a navigation drawer
 * whose header shows the stored profile image, name, BMI label and activity progress, and fills a
 * horizontal list of eight workout cards whose taps open the category screen. One reusable dialog
 * steps through the login, sign-up and profile-setup layouts. Email, password or Google sign-in
 * through Firebase can lead into setupProfile, whose save writes the profile to the local
 * database, and under the user id in the Firebase database when signed in, and then derives the
 * BMI label. Gallery images go through a crop activity, are saved as a private file, and that
 * file's directory path is stored in the profile. One-element arrays carry height, weight and
 * waist values between the unit spinners, their text watchers and the save button.
 */
package com.norvilin.mensfitness;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ceylonlabs.imageviewpopup.ImagePopup;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.norvilin.mensfitness.Managers.AdsManager;
import com.norvilin.mensfitness.Managers.AnalyticsManager;
import com.norvilin.mensfitness.Managers.InAppBillingManager;
import com.norvilin.mensfitness.Managers.SharedPreferencesManager;
import com.norvilin.mensfitness.NavigationDrawerActivities.BMI.BMICalculator;
import com.norvilin.mensfitness.NavigationDrawerActivities.Favourites.FavouritesActivity;
import com.norvilin.mensfitness.NavigationDrawerActivities.Settings.SettingsActivity;
import com.norvilin.mensfitness.RoomDB.AppDatabase;
import com.norvilin.mensfitness.myactivity.MyPersonalActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Implements ClickListener so that the workout card adapter built in initRecyclerView can report a
 * tapped card, with its position, back to itemClicked on this activity.
 */
public class Homepage extends AppCompatActivity implements ClickListener{

    //*********public declaration

    //image array
    public ArrayList<String> imgArray = new ArrayList<>();

    //workout array
    public ArrayList<String> workoutArray = new ArrayList<>();

    //programs array
    public ArrayList<String> programArray = new ArrayList<>();

    // progressArray
    public ArrayList<Float> progressArray = new ArrayList<>();

    //Firebase Access  Variables
    public FirebaseAuth firebaseAuth;
    /**
     * The current Firebase user. It is read again from FirebaseAuth before each logout, save or
     * image change rather than trusted from an earlier read, and it is set to null on logout.
     */
    public FirebaseUser user;
    /**
     * Root reference of the Firebase Realtime Database. Profiles are written to the child named by
     * the user's uid, so each signed-in account has exactly one node that every save overwrites
     * through setValue.
     */
    public DatabaseReference databaseReference;

    /**
     * Request code for the Google sign-in intent started from the first dialog step.
     * onActivityResult matches it, pulls the account out of the result and passes it to
     * firebaseAuthWithGoogle.
     */
    public int GOOGLE_SIGNIN = 100;

    /**
     * Drawer item that serves as both login and logout. Its title reads logout while a Firebase
     * user exists and login otherwise. Its click handler signs out when a user exists and
     * otherwise opens the login dialog, so the title and the action stay in step.
     */
    public MenuItem logoutText;

    //User Data
    public Menu navMenu;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    /**
     * Links the drawer to the open and close description strings. It is registered as a drawer
     * listener and synced in onCreate so that its indicator follows the drawer's state.
     */
    public ActionBarDrawerToggle drawerToggle;

    //house ad
    ImageView HouseAd;



    /**
     * Built in onCreate with options that request an ID token for the web client id and the email
     * address. The ID token is what firebaseAuthWithGoogle turns into a Firebase credential, so
     * without requestIdToken the Google path could not sign in to Firebase.
     */
    GoogleSignInClient googleSignInClient;

    //Create instance of UserProfile class
    UserProfile userProfileOnline;

    //Imagepopup
    ImagePopup imagePopup;

    //No Ads TextView
    TextView NoAds;

    //Request Codes
    private final int GALLARY_REQUEST = 200;
    /**
     * Request code of the crop started for a picked image; onActivityResult matches it.
     */
    private final int CROP_REQUEST = 400;
    /**
     * Request code for the camera permission asked for from showPopup. onRequestPermissionsResult
     * reacts only to this code and shows a toast for grant or denial.
     */
    private final int PERMISSION_REQUEST = 1;

    //progresss dialog
    ProgressDialog progressDialog;

    /**
     * A single dialog reused for every step of the login flow and for profile setup. Each step
     * calls setContentView, which replaces the whole layout, so views found by an earlier step are
     * gone and findViewById on this dialog sees only the latest layout.
     */
    Dialog myDialog;

    //drawer text images
    CircleImageView profile;
    /**
     * drawerImg opens the drawer when tapped, mainLogo is shown with a popup animation 300 ms
     * after onCreate, and myActivityIcon opens the personal activity screen. Two of these also
     * serve as tap targets in the first-time tour.
     */
    ImageView drawerImg,
            mainLogo,
            myActivityIcon;

    //Expandable menu items
    private static final int POS_SETTINGS = 0;
    private static final int POS_OBSERVATION_HISTORY = 1;
    private static final int POS_MORE_APPS = 2;
    private static final int POS_RATE_US = 3;
    private static final int POS_SHARE = 4;
    private static final int POS_ABOUT = 5;

    /**
     * matches() must cover the whole string. The local part is 1–256 characters from letters,
     * digits and the listed symbols. The domain starts with a label of 1–65 characters, followed
     * by one or more groups, each a dot and then a label of 1–26 characters.
     */
    public final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
            "[a-zA-Z0-9+._%\\-+]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    //TextView
    TextView userName;
    TextView bmiText;
    /**
     * bmiText shows the BMI label stored by setBmiCalculation, and progressText shows the progress
     * string that the activity screen keeps in its own preferences file.
     */
    TextView progressText;

    //Bmi Varaiables
    final float[] kg = new float[1];
    /**
     * kg, lbs, the waist pair and the height values below are one-element arrays, so anonymous
     * listeners in setupProfile can assign to them. Spinner choices and text watchers keep each
     * pair of units in step, and the save button builds the profile from these arrays rather than
     * from the visible text.
     */
    final float[] lbs = new float[1];
    final float[] inchWaist = new float[1];
    final float[] cmWaist = new float[1];
    final int[] ftHeight = new int[1];
    final int[] inchHeight = new int[1];
    final float[] cmHeight = new float[1];

    /**
     * Text of the directory where the profile image file is kept. It is set when setupProfile
     * finds a readable stored image and when a crop finishes, and it is written into the profile's
     * image field on save.
     */
    final String[] storageUri =  new String[1];

    //Google login variabled
    GoogleSignInAccount googleAccount;

    /**
     * Uid of the signed-in Firebase user. It is filled after each successful login, registration
     * or Google sign-in and cleared to null on logout.
     */
    String uid;

    /**
     * Simple class name. It is passed as the screen label with every analytics event that this
     * activity sends.
     */
    private final String TAG = Homepage.class.getSimpleName();


    /**
     * Built once in prepareExitDialog during onCreate and shown on every back press. Its buttons
     * only exist after the first show, which is why showExitDialog styles them after calling show.
     */
    private AlertDialog exitDialog;

    private CountDownTimer countDownTimer;


    //Recycler View
    RecyclerView recyclerView;

    //Shared Preferences
    SharedPreferences.Editor editor2;
    /**
     * preferences2 is the main_exe_preferences file. It holds the BMI label, the per-workout
     * progress floats and the flag for the first-time tour. preferences is the default shared
     * preferences file, used only for the FirstTime flag that decides whether the login dialog
     * opens by itself.
     */
    SharedPreferences preferences2, preferences;

    //Image Cropping variables
    Bitmap selectedBitmap = null;
    /**
     * imagesUri is the directory path returned by saveToInternalStorage, parsed as a Uri. It is
     * used as text for the profile's image field, and loadImageFromStorage adds the file name back
     * to it.
     */
    Uri imagesUri = null;
    /**
     * The last cropped bitmap. setupProfile shows it in the dialog's image when set, so reopening
     * the setup step shows the picture chosen in this session.
     */
    Bitmap bitProfile = null;

    @Override
    protected void onPause() {
        super.onPause();
        Runtime.getRuntime().freeMemory();

    }

    /**
     * FLAG_ACTIVITY_NEW_DOCUMENT, which the rate-us drawer item sets, needs the Lollipop API level
     * named here.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied before setContentView, so the layout and every getString
        // call below resolve against that locale's resources rather than the device default.
        loadLocale();
        setContentView(R.layout.activity_homepage);

        AnalyticsManager.getInstance().sendAnalytics(TAG,"Home Page Activity Opened");

        //SharedPreferences
        preferences2 = getSharedPreferences("main_exe_preferences",MODE_PRIVATE);

        //Editor
        editor2= getSharedPreferences("main_exe_preferences",MODE_PRIVATE).edit();

        //MainLogo
        mainLogo = findViewById(R.id.mainLogo);
        // The logo is kept invisible here so that the delayed runnable near the end of onCreate
        // can reveal it with the popup animation, instead of it appearing at once and then
        // animating.
        mainLogo.setVisibility(View.INVISIBLE);



        //Exit Dialog
        prepareExitDialog();

        //Google SignIn
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);

        //firebase
        firebaseAuth = FirebaseAuth.getInstance();
        databaseReference = FirebaseDatabase.getInstance().getReference();
        // One progress dialog is shared by email login, registration and Google sign-in. Each path
        // sets its own message before showing it and hides it in both the success and failure
        // branches.
        progressDialog = new ProgressDialog(this);

        //my Activity Icon Click
        myActivityIcon = findViewById(R.id.myActivity);


        //Navigation Drawer
        drawerLayout = findViewById(R.id.drawer);
        drawerImg = findViewById(R.id.drawerImg);
        navigationView = findViewById(R.id.navigation);

        navMenu = navigationView.getMenu();

        logoutText = navMenu.findItem(R.id.logoutText);

        // A session that Firebase kept from an earlier run is picked up here. The drawer item then
        // already reads logout, and uid is filled before any dialog appears.
        user = FirebaseAuth.getInstance().getCurrentUser();

        if (user != null) {
            uid = user.getUid();
            logoutText.setTitle(getString(R.string.logout));

        }

        drawerToggle = new ActionBarDrawerToggle(Homepage.this, drawerLayout, R.string.open,R.string.close);

        drawerLayout.addDrawerListener(drawerToggle);
        // syncState sets the toggle's indicator to match whether the drawer is currently open or
        // closed. Without it the indicator could show the wrong state after creation.
        drawerToggle.syncState();

        //set drawer text image and btn click
        View header2 = navigationView.getHeaderView(0);

        // The header's edit text and pencil icon both open the profile setup step through
        // setupProfile, the same dialog that skip and registration lead to.
        TextView editProfileText = header2.findViewById(R.id.editprofile);
        ImageView  editImageView = header2.findViewById(R.id.editImage) ;

        profile = header2.findViewById(R.id.profileImage);
        userName = header2.findViewById(R.id.userName);
        bmiText = header2.findViewById(R.id.bmiText);
        progressText = header2.findViewById(R.id.progressText);

        NoAds = findViewById(R.id.No_Ads);

        userProfileOnline = new UserProfile();


        //profile onclick listener
        profile.setOnClickListener(new View.OnClickListener() {
            // Tapping the header image builds a fresh full-screen popup from the drawable
            // currently shown, then opens the upload, remove and view menu. The popup has to exist
            // before showOptions runs, because that menu's view item calls viewPopup on this
            // field.
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                AnalyticsManager.getInstance().sendAnalytics(TAG,"Profile Button Clicked");
                    //init image popup
                    imagePopup = new ImagePopup(Homepage.this);


                    imagePopup.setHideCloseIcon(true);
                    // With the close icon hidden, a tap on the image itself is the way to close
                    // the enlarged view.
                    imagePopup.setImageOnClickClose(true);
                    imagePopup.setBackgroundColor(ContextCompat.getColor(Homepage.this, R.color.black));

                    //Initialize the popup with drawable image
                    imagePopup.initiatePopup(profile.getDrawable());

                    showOptions(view);

            }
        });


        //drawer text click Listener
        editProfileText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //goto edit profile btn
                setupProfile();
            }
        });

        //drawer edit imageview clickListener
        editImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //go to edit profile button
                setupProfile();
            }
        });



        // RemoveAds From Drawer
        if(!SharedPreferencesManager.getInstance().getBoolean("IsAdsFree")   ){
            // Only users without the ads-free flag see the No Ads text. Tapping it starts the same
            // purchase flow as the drawer's premium item and logs its own event.
            NoAds.setVisibility(View.VISIBLE);

            //Animate text
            Animation textAnimation = new AlphaAnimation(0,1);
            textAnimation.setDuration(50);
            textAnimation.setStartOffset(20);
            textAnimation.setRepeatMode(Animation.REVERSE);
            // Fades from fully transparent to opaque in 50 ms after a 20 ms offset, then reverses
            // and repeats without end, so the text keeps blinking while visible.
            textAnimation.setRepeatCount(Animation.INFINITE);
            NoAds.startAnimation(textAnimation);

            NoAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InAppBillingManager.getInstance().DonateMoney(Homepage.this);

                    Answers.getInstance().logCustom(new CustomEvent("No ads on HomePage Clicked"));
                }
            });

        }



        // Every branch returns true, so the tapped entry is treated as handled and shown as
        // selected. Items that open another screen of this app (BMI, settings, favourites) call
        // finish after starting it, so this activity does not stay underneath.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {


                    case R.id.calcBmi:

                        AnalyticsManager.getInstance().sendAnalytics(TAG,"Caculate BMI clicked");
                         // For BMI, favourites and the activity icon, the interstitial is
                         // requested after the new screen is started and before this activity
                         // finishes.
                         startActivity(new Intent(Homepage.this, BMICalculator.class));
                        AdsManager.getInstance().showInterstitialAd();
                              Answers.getInstance().logCustom(new CustomEvent("Calc BMI clikced"));
                         finish();
                        break;

                    case R.id.GymUtilities:

                        String appPackageName = "com.iapp.gym.utilities";
                        Intent goToMarket = null;

                        // getLaunchIntentForPackage returns null when that package has no
                        // launchable activity on the device. In that case the store page for the
                        // package is opened instead, otherwise the installed app is launched
                        // directly.
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(appPackageName);

                        if (launchIntent == null) {

                            goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));

                        } else {

                            goToMarket =  launchIntent;

                        }

                        startActivity(goToMarket);
                        Answers.getInstance().logCustom(new CustomEvent("Gym Utilities clicked"));

                        break;

                    case R.id.logoutText:

                        Answers.getInstance().logCustom(new CustomEvent("Logout button clicked"));
                        // The user is read fresh from FirebaseAuth rather than from the field, so
                        // the choice reflects the actual session. A signed-in user is signed out
                        // and the item relabelled as login. Otherwise the login dialog opens from
                        // its first step.
                        user =  FirebaseAuth.getInstance().getCurrentUser();
                        if(user != null){
                            uid = null;
                            user = null;
                            firebaseAuth.signOut();
                           logoutText.setTitle(R.string.login_drawer);
                        }
                        else {
                            showPopup();
                        }
                        break;

                    case R.id.share:
                        Answers.getInstance().logCustom(new CustomEvent("Share button clicked"));
                        try
                        {

                            // Builds a plain-text share with a subject and a recommendation
                            // message with the app's store link. createChooser always shows the
                            // app picker, and any failure to start it is caught so the item cannot
                            // crash the screen.
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Are you up for 4 weeks fitness Challange!");
                            shareIntent.putExtra(Intent.EXTRA_TEXT,  "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=com.innovidio.mensfitnesapp \n\n");
                            startActivity(Intent.createChooser(shareIntent, "choose one"));
                        }
                        catch(Exception e)
                        {
                        }
                        break;

                    case R.id.rateUs:
                        Answers.getInstance().logCustom(new CustomEvent("Rate Us clicked"));

                        // The market scheme opens the store app. The flags keep the store page out
                        // of this activity's history and open it in its own document task. When no
                        // app handles the scheme, startActivity throws ActivityNotFoundException
                        // and the web page for the same id is opened instead.
                        Uri uri = Uri.parse("market://details?id=" +"com.innovidio.mensfitnesapp");
                        Intent goToMarket2 = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        try {
                            startActivity(goToMarket2);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.innovidio.mensfitnesapp")));
                        }
                        break;


                    case R.id.settings:

                        AnalyticsManager.getInstance().sendAnalytics(TAG,"Settings button clicked");
                        startActivity(new Intent(Homepage.this, SettingsActivity.class));
                        finish();
                                Answers.getInstance().logCustom(new CustomEvent("Settings Clicked"));
                        break;

                    case R.id.favourite:
                        AnalyticsManager.getInstance().sendAnalytics(TAG,"Favrooute button clickec");
                        startActivity(new Intent(Homepage.this, FavouritesActivity.class));
                        AdsManager.getInstance().showInterstitialAd();
                        Answers.getInstance().logCustom(new CustomEvent("favourite clicked"));
                        finish();
                        break;

                    case R.id.getPremium:
                        AnalyticsManager.getInstance().sendAnalytics(TAG,"Get Premium Version Button Clicked..In APP purchases");
                        // The premium item runs the same purchase flow as the blinking No Ads text
                        // and differs only in the logged events.
                        InAppBillingManager.getInstance().DonateMoney(Homepage.this);
                                Answers.getInstance().logCustom( new CustomEvent("Premium button clicked"));
                        break;
                    default:
                        break;


                }
                return true;
            }
        });

        //SharedPreferences For My Activity

        SharedPreferences myStatesharedPreferences = getSharedPreferences("my_Activity_Preferences",MODE_PRIVATE);

        // Progress is stored as a string in a separate preferences file, the one named for the
        // activity screen. It defaults to the text 0 when that screen has never saved a value.
        String progress = myStatesharedPreferences.getString("my_activity_progress","0");

        // Shows the label that setBmiCalculation last stored, or the not-calculated text before
        // any profile has been saved.
        bmiText.setText(preferences2.getString("BmiStatus",getString(R.string.not_calculated)));

        progressText.setText(progress);

        //Show Profile Data
          userProfileOnline =  AppDatabase.getDatabase(this).myDao().getUserData();

        // A stored image path whose file can be decoded fills the header image. A null path or an
        // undecodable file falls back to the camera icon. Any exception, such as calling a getter
        // on a missing profile, is caught and leaves the view as inflated.
        try {

            if(userProfileOnline.getImageUri() != null){
                //load bit from uri and set on profile view
                String uri = userProfileOnline.getImageUri();
                // The stored value is a directory path. loadImageFromStorage appends profile.jpg
                // to it, the same name that saveToInternalStorage writes.
                Bitmap profileBitmap = loadImageFromStorage(uri);
                if(profileBitmap != null){
                    profile.setImageBitmap(profileBitmap);
                }else {
                    profile.setImageResource(R.drawable.cameraicon);
                }
            }
            else {
                profile.setImageResource(R.drawable.cameraicon);
            }
        }
        catch (Exception e)
        {

        }

        try{
          // The name is guarded separately from the image, so a failure in one block does not skip
          // the other.
          userName.setText(userProfileOnline.getNameOfUser());
      }
      catch (Exception e){

      }
        //main logo on join us Page

        Handler handler = new Handler();
        // After 300 ms the logo becomes visible and the popup animation is attached to it. The
        // delay lets the activity's own enter transition play first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                mainLogo.setVisibility(View.VISIBLE);

                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.popup);
                mainLogo.setAnimation(animation);

            }
        },300);




        //Open Navigation drawer on click
        drawerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gravity.START opens the drawer on the start side: the left in left-to-right
                // layouts and the right in right-to-left ones.
                drawerLayout.openDrawer(Gravity.START);
            }
        });

        //Start transition between activities
        overridePendingTransition(R.anim.showsplash,R.anim.slideupward);

        //add data in arrays
        addDataInArray();

        //sign up page Dialog Box

        myDialog = new Dialog(this);

        //Get Preference data for the first time
        preferences= PreferenceManager.getDefaultSharedPreferences(Homepage.this);


        //show first time user's popup login box
        if(preferences.getBoolean("FirstTime",true)) {

            // Only on the first launch does the login dialog open by itself. The flag is written
            // false right after, so later launches reach login only through the drawer item.
            showPopup();

            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("FirstTime",false);
            editor.apply();
        }





        myActivityIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Answers.getInstance().logCustom(new CustomEvent("User Clicked MyActivity"));
                AnalyticsManager.getInstance().sendAnalytics(TAG,"User Clicked MyActivity");

                // Opens the personal activity screen, requests an interstitial and finishes this
                // activity, following the same pattern as the other in-app destinations.
                Intent myPersonalActivityIntent = new Intent(Homepage.this, MyPersonalActivity.class);

                startActivity(myPersonalActivityIntent);
                AdsManager.getInstance().showInterstitialAd();
                finish();


            }
        });



    }


    //show options popup
    private void showOptions(View view) {

        // Inflates the image menu anchored to the tapped header image. Upload starts the gallery
        // pick, remove clears the stored image reference, and view shows the popup that the click
        // listener prepared just before calling this method.
        PopupMenu popup = new PopupMenu(this,view);

        MenuInflater menuInflater = popup.getMenuInflater();

        menuInflater.inflate(R.menu.imagepopup,popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                switch (menuItem.getItemId()){
                    case R.id.uploadPhoto:
                              uploadImage();
                        return true;
                    case R.id.removePhoto:
                         removePicture();
                        return true;
                    case R.id.viewPhoto:
                            // The menu is dismissed first so that it does not stay on top of the
                            // enlarged image.
                            popup.dismiss();
                        imagePopup.viewPopup();
                        return true;
                }

                // Returning false for any other id leaves the click unhandled by this listener.
                return false;
            }
        });

        popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
               popup.dismiss();
            }
        });

        popup.show();

    }

    /**
     * Asks for an image through ACTION_PICK, whose result returns under GALLARY_REQUEST and leads
     * to the crop. The shared dialog is shown again with whatever layout it last held. When called
     * from setup, the cropped image can then be placed into that dialog's inner image on return.
     */
    private void uploadImage() {
        Answers.getInstance().logCustom(new CustomEvent("User Clicked remove photos"));

        final Intent intent=new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS).getPath()),"image/*");

        startActivityForResult(intent,GALLARY_REQUEST);
        myDialog.show();
    }

    //Set Image from store
    private Bitmap loadImageFromStorage(String path)
    {
        // Reads profile.jpg from the given directory. A missing or unreadable file ends in the
        // caught IOException and yields null, and decodeStream also returns null for data it
        // cannot decode. Try-with-resources closes the stream on every path.
        Bitmap selectedImage = null;
        File f = new File(path, "profile.jpg");
        try (FileInputStream stream = new FileInputStream(f)) {

            selectedImage= BitmapFactory.decodeStream(stream);
        }
        catch (IOException e)
        {

        }
        return selectedImage;

    }


    //*********** Runtime Permission*************************//

    //camera

    private void RequestRuntimePermission(){

        // The request is made only while the system would not show a rationale. After the user has
        // denied the permission once, shouldShowRequestPermissionRationale returns true and this
        // method makes no request.
        if(!(ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.CAMERA))){

            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},PERMISSION_REQUEST);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if(requestCode == PERMISSION_REQUEST){
            // An empty grant array means the request was interrupted before the user answered, so
            // it counts as denied here.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                Toast.makeText(Homepage.this, "Permission Granted", Toast.LENGTH_SHORT).show();

            }
            else{
                Toast.makeText(Homepage.this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //check if there is active internet connection
    public boolean isNetworkAvailable() {
        // True only when an active network exists and reports itself connected. It is used after a
        // failed sign-in or registration to choose between the wrong-credentials toast and the
        // no-connection toast.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if(activeNetworkInfo != null && activeNetworkInfo.isConnected())
            return true;

        return false;
    }

    //for login signup pop up
    public void showPopup(){

        // First dialog step, with skip, email login and Google login. The dialog can't be
        // cancelled by back or an outside tap, so the user leaves it only through one of these
        // choices.
        myDialog.setContentView(R.layout.login_one);
        myDialog.setCancelable(false);

        TextView skip = myDialog.findViewById(R.id.skipText);
        Button goToLoginPage =myDialog.findViewById(R.id.goToLoginPageBtn);
        Button googleLogin = myDialog.findViewById(R.id.googleLoginBtn);

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skipping marks the drawer item as login, since no account is in use, and goes
                // straight to profile setup so the app still gets body data for the BMI.
                logoutText.setTitle(R.string.login_drawer);

                setupProfile();

            }
        });

        goToLoginPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                loginPage();

                Answers.getInstance().logCustom(new CustomEvent("User Clicked Manual Login"));
                AnalyticsManager.getInstance().sendAnalytics(TAG,"Manual Login Clicked");
            }
        });

        googleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Answers.getInstance().logCustom(new CustomEvent("User Clicked Google login"));

                AnalyticsManager.getInstance().sendAnalytics(TAG,"Login From Google clicked");
                // The Google account picker's result returns to onActivityResult under
                // GOOGLE_SIGNIN.
                Intent signInIntent = googleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent,GOOGLE_SIGNIN);

            }
        });



        myDialog.show();


        //Request Runtime Permission
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED){

            RequestRuntimePermission();
        }

    }

    //for login details
    public void loginPage(){

        //go back to join us again
        myDialog.setContentView(R.layout.login_two);
        // Second dialog step: email and password login, with back to the first step and a link to
        // sign-up.
        myDialog.setCancelable(false);

        ImageView loginBackBtn = myDialog.findViewById(R.id.loginBackBtn);
        TextView signupText = myDialog.findViewById(R.id.signupText);
        final EditText loginEmail = myDialog.findViewById(R.id.loginEmail);
        final EditText loginPassword = myDialog.findViewById(R.id.loginPassword);

        Button loginBtn = myDialog.findViewById(R.id.loginBtn);

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String email = loginEmail.getText().toString().trim();
                String password = loginPassword.getText().toString().trim();

                if (TextUtils.isEmpty(email) && TextUtils.isEmpty(password)) {
                    loginEmail.setError(getString(R.string.these_fields_connot_be_empty));
                    loginPassword.setError(getString(R.string.these_fields_connot_be_empty));
                }


                if (TextUtils.isEmpty(email)) {
                    loginEmail.setError(getString(R.string.this_field_cannot_be_empty));
                } else {

                    if (!(EMAIL_ADDRESS_PATTERN.matcher(email).matches())) {
                        loginEmail.setError(getString(R.string.invalid_email));
                    }

                }


                if (TextUtils.isEmpty(password)) {
                    loginPassword.setError(getString(R.string.this_field_cannot_be_empty));
                }
                // The length is taken from the field's raw text, before the trimming applied to
                // the password string above.
                if (loginPassword.length() >= 8) {


                    if (EMAIL_ADDRESS_PATTERN.matcher(email).matches()) {
                        if (!TextUtils.isEmpty(email)) {


                            progressDialog.setMessage(getString(R.string.please_wait));
                            progressDialog.show();

                            // This listener is scoped to this activity, so Play services drops it
                            // if the activity stops before the task completes.
                            firebaseAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(Homepage.this, new OnCompleteListener<AuthResult>() {
                                @Override
                                public void onComplete(@NonNull Task<AuthResult> task) {

                                    if (task.isSuccessful()) {
                                        //user successfully logged in
                                        progressDialog.hide();

                                        // On success the uid comes from the now current user and
                                        // the dialog closes. Unlike registration, email login does
                                        // not go on to profile setup.
                                        user = FirebaseAuth.getInstance().getCurrentUser();

                                        uid = user.getUid();

                                        databaseReference = FirebaseDatabase.getInstance().getReference();
                                        
                                        logoutText.setTitle(R.string.logout);

                                        myDialog.dismiss();

                                        Toast.makeText(Homepage.this,R.string.user_logged_in_success,Toast.LENGTH_SHORT).show();

                                    } else {
                                        // A failure with a connection present is reported as wrong
                                        // credentials, and one without a connection as no
                                        // internet. The drawer item is reset to login in both
                                        // cases.
                                        if (isNetworkAvailable()) {
                                            Toast.makeText(Homepage.this, R.string.incorrect_email_or_password, Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(Homepage.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                                        }

                                        progressDialog.hide();

                                        logoutText.setTitle(R.string.login_drawer);
                                    }
                                }
                            });
                        }
                        else{
                            Toast.makeText(Homepage.this,R.string.your_email_or_password_incorrect,Toast.LENGTH_SHORT).show();
                        }
                    }
                    else{
                        Toast.makeText(Homepage.this,R.string.your_email_or_password_incorrect,Toast.LENGTH_SHORT).show();

                    }

                }
                else if(loginPassword.length() < 8){
                    loginPassword.setError(getString(R.string.atleast_characters));
                }

            }
        });

        //back button click listener
        loginBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back returns to the first step by rebuilding its layout inside the same dialog.
                showPopup();
            }
        });

        signupText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signupPage();
            }
        });

        myDialog.show();
    }

    //for sign up page
    private void signupPage(){

        // Third dialog step: registration with email, password and confirmation, plus back and a
        // link to login.
        myDialog.setContentView(R.layout.login_three);
        myDialog.setCancelable(false);

        ImageView signupBackBtn = myDialog.findViewById(R.id.signupBackBtn);
        final ImageView tick1 = myDialog.findViewById(R.id.tick1);
        final ImageView tick2 = myDialog.findViewById(R.id.tick2);
        TextView loginText = myDialog.findViewById(R.id.loginHereText);
        final EditText signUpEmail = myDialog.findViewById(R.id.signUpEmail);
        final EditText signUpPassword = myDialog.findViewById(R.id.signUpPassword);
        final EditText signUpConfirmPassword = myDialog.findViewById(R.id.signUpConfirmPassword);
        Button registerBtn = myDialog.findViewById(R.id.registerBtn);

        // The tick marks start hidden. The watchers below show them only while both passwords are
        // equal and the first has at least 8 characters.
        tick1.setVisibility( View.INVISIBLE);
        tick2.setVisibility(View.INVISIBLE);

        //back button click listener
        signupBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup();
            }
        });

        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginPage();
            }
        });



        signUpPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The ticks update only while the password has at least 8 characters. Below that
                // length this watcher leaves them as they were.
                if(signUpPassword.length() >= 8 ) {

                    final String password = signUpPassword.getText().toString();
                    final String confirmPassword = signUpConfirmPassword.getText().toString();

                    if(password.equals(confirmPassword)){
                        tick1.setVisibility(View.VISIBLE);
                        tick2.setVisibility(View.VISIBLE);
                    }
                    else{
                        tick1.setVisibility(View.INVISIBLE);
                        tick2.setVisibility(View.INVISIBLE);
                    }

                }
            }
        });

        signUpConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the password watcher, still keyed on the first field's length, so
                // editing either field rechecks whether the pair matches.
                if(signUpPassword.length() >= 8 ) {

                    final String password = signUpPassword.getText().toString();
                    final String confirmPassword = signUpConfirmPassword.getText().toString();

                    if(password.equals(confirmPassword)){
                        tick1.setVisibility(View.VISIBLE);
                        tick2.setVisibility(View.VISIBLE);
                    }
                    else{
                        tick1.setVisibility(View.INVISIBLE);
                        tick2.setVisibility(View.INVISIBLE);
                    }

                }
            }
        });

        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Answers.getInstance().logCustom(new CustomEvent("User Clicked Register me Button"));
                AnalyticsManager.getInstance().sendAnalytics(TAG,"Register user button clicked");

                String email = signUpEmail.getText().toString().trim();
                String password = signUpPassword.getText().toString().trim();
                String confirmPassword = signUpConfirmPassword.getText().toString().trim();


                // As with login, each empty or invalid field gets its own error, and the toast for
                // a fully empty form is shown on top of them.
                if (TextUtils.isEmpty(email) && TextUtils.isEmpty(password) && TextUtils.isEmpty(confirmPassword)) {
                    Toast.makeText(getApplicationContext(), R.string.fill_form_completely, Toast.LENGTH_SHORT).show();
                }
                if (TextUtils.isEmpty(email)) {
                    signUpEmail.setError(getString(R.string.this_field_cannot_be_empty));
                }
                else {

                    if (!(EMAIL_ADDRESS_PATTERN.matcher(email).matches())) {
                        signUpEmail.setError(getString(R.string.invalid_email));

                    }

                }
                if (TextUtils.isEmpty(password)) {
                    signUpPassword.setError(getString(R.string.this_field_cannot_be_empty));
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    signUpConfirmPassword.setError(getString(R.string.this_field_cannot_be_empty));
                }

                if (signUpPassword.length() >= 8 && signUpConfirmPassword.length() >= 8) {

                    if (password.equals(confirmPassword)) {

                        if (EMAIL_ADDRESS_PATTERN.matcher(email).matches() ) {

                            tick1.setVisibility(View.VISIBLE);
                            tick2.setVisibility(View.VISIBLE);

                            progressDialog.setMessage(getString(R.string.registering_user));
                            progressDialog.show();

                            // The listener is scoped to this activity. On success the new account
                            // is already the current user, so the uid is read from it.
                            firebaseAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(Homepage.this, new OnCompleteListener<AuthResult>() {
                                @Override
                                public void onComplete(@NonNull Task<AuthResult> task) {

                                    if (task.isSuccessful()) {



                                        //user is successfully registered
                                        progressDialog.hide();

                                        user = FirebaseAuth.getInstance().getCurrentUser();

                                        uid = user.getUid();

                                        databaseReference = FirebaseDatabase.getInstance().getReference();

                                        logoutText.setTitle(R.string.logout);

                                        // Registration goes straight into profile setup. The setup
                                        // layout replaces the sign-up one in the same dialog, so
                                        // the dialog stays open.
                                        setupProfile();


                                        Toast.makeText(Homepage.this, R.string.registered_success, Toast.LENGTH_SHORT).show();

                                    } else {
                                        // Both failure branches hide the progress dialog and reset
                                        // the drawer item to login, then choose the message by
                                        // connectivity.
                                        if (isNetworkAvailable()) {
                                            progressDialog.hide();
                                            logoutText.setTitle(R.string.login_drawer);

                                            Toast.makeText(Homepage.this, R.string.registration_unsuccessful, Toast.LENGTH_SHORT).show();
                                        } else {
                                            progressDialog.hide();

                                            logoutText.setTitle(R.string.login_drawer);

                                            Toast.makeText(Homepage.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                }
                            });
                        }

                        else {

                            Toast.makeText(Homepage.this, getString(R.string.your_email_or_password_incorrect), Toast.LENGTH_SHORT).show();
                        }

                    }
                    else {

                        Toast.makeText(Homepage.this, getString(R.string.your_email_or_password_incorrect), Toast.LENGTH_SHORT).show();
                    }

                }
                else{


                    // When the length check fails, each short field is flagged on its own, so both
                    // can show the at-least message at once.
                    if (signUpPassword.length() < 8) {
                        signUpPassword.setError(getString(R.string.atleast_characters));
                    }
                    if (signUpConfirmPassword.length() < 8) {
                        signUpConfirmPassword.setError(getString(R.string.atleast_characters));
                    }


                }
            }
        });


        myDialog.show();
    }

    //for set up profile
    public void setupProfile(){

        // initialize userID
        final int[] userId = {1};

        // Fourth step: name, age, height, weight, waist and profile image. Spinner choices rewrite
        // the visible field from the shared arrays and recompute the other unit. The stored
        // profile is then loaded into the fields and arrays, and save builds a new profile from
        // the arrays.
        myDialog.setContentView(R.layout.login_four);
        myDialog.setCancelable(false);

        final EditText name = myDialog.findViewById(R.id.nameTextField);
        final EditText age = myDialog.findViewById(R.id.ageTextField);
        final EditText height = myDialog.findViewById(R.id.heightTextFieldInCM);
        final EditText heightFt = myDialog.findViewById(R.id.heightTextField1);
        final EditText heightInch = myDialog.findViewById(R.id.heightTextField2);
        final EditText weight = myDialog.findViewById(R.id.weightTextField);
        final EditText waist = myDialog.findViewById(R.id.waistTextField);
        final Button   saveBtn = myDialog.findViewById(R.id.saveBtn);
        final CircleImageView innerProfileImage = myDialog.findViewById(R.id.profileImageInner);



        // Position 0 of the height spinner is feet and inches and position 1 is centimetres. The
        // weight spinner uses 0 for kg and 1 for lbs, and the waist spinner 0 for inches and 1 for
        // cm.
        final Spinner heightSpinner = myDialog.findViewById(R.id.heightSpinner);

        final Spinner weightSpinner = myDialog.findViewById(R.id.weightSpinner);

        final Spinner waistSpinner = myDialog.findViewById(R.id.waistSpinner);



        //Imageproces
        innerProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                 // Tapping the dialog's image starts the same pick and crop path as the header
                 // menu. The crop result is placed into this image if the setup layout is still
                 // showing.
                 uploadImage();

            }
        });


        //Height spinner item selected
        heightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                //ft/inch is selected
                if( i == 0){

                    // Each unit switch first writes the shared holder values into the visible
                    // fields, then recomputes the other unit from them. Both units therefore stay
                    // in step whichever one the user edits. The inch value is taken first,
                    // because setting the feet text fires the feet watcher, which reads the
                    // inch field before it is written.
                    final int inchValue = inchHeight[0];
                    // Hiding the cm field and making it non-clickable matters beyond looks: the
                    // save handler uses isClickable to decide which height fields to validate.
                    height.setVisibility(View.INVISIBLE); //hide cm view
                    height.setClickable(false);

                    //show ft/inch
                    heightFt.setVisibility(View.VISIBLE);
                    heightFt.setClickable(true);

                    heightInch.setVisibility(View.VISIBLE);
                    heightInch.setClickable(true);

                    //textview settext
                    heightFt.setText(String.valueOf(ftHeight[0]));
                    heightInch.setText(String.valueOf(inchValue));

                    //DRAW CURSOR IN THE LAST
                    heightFt.setSelection(heightFt.getText().length());
                    heightInch.setSelection(heightInch.getText().length());

                    // Reading the fields back keeps the arrays equal to what is shown. Then cm is
                    // derived, for example 5 ft 10 in gives 5 × 12 + 10 = 70 in and 70 × 2.54 =
                    // 177.8 cm.
                    ftHeight[0] = Integer.parseInt(heightFt.getText().toString());
                    inchHeight[0] = Integer.parseInt(heightInch.getText().toString());

                    //convert ft-inch to cm

                    int inch = (ftHeight[0] *12) + inchHeight[0];
                    double heightInCm = inch * 2.54;

                    cmHeight[0] = (float)heightInCm;

                    // Each change to either height field recomputes cm from both fields. A parse
                    // failure, as when a field is briefly empty while typing, is caught and leaves
                    // the arrays at their last values.
                    heightFt.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            try {
                                ftHeight[0] = Integer.parseInt(heightFt.getText().toString());
                                inchHeight[0] = Integer.parseInt(heightInch.getText().toString());

                                int inch = (ftHeight[0] *12) + inchHeight[0];
                                double heightInCm = inch * 2.54;

                                cmHeight[0] = (float) heightInCm;
                            }
                            catch (Exception e){

                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    });

                    // Mirrors the feet watcher, so editing the inch part alone also keeps the cm
                    // value current.
                    heightInch.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            try {
                                ftHeight[0] = Integer.parseInt(heightFt.getText().toString());
                                inchHeight[0] = Integer.parseInt(heightInch.getText().toString());

                                int inch = (ftHeight[0] *12) + inchHeight[0];
                                double heightInCm = inch * 2.54;

                                cmHeight[0] = (float) heightInCm;
                            }
                            catch (Exception e){

                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    });



                }

                //cm is selected
                else if(i == 1){
                    //hide first & second
                    heightFt.setVisibility(View.INVISIBLE);
                    heightFt.setClickable(false);

                    heightInch.setVisibility(View.INVISIBLE);
                    heightInch.setClickable(false);


                    //show cm text text view
                    height.setVisibility(View.VISIBLE);
                    // Making the cm field clickable is what the save handler later checks to
                    // validate the cm height instead of the feet and inches.
                    height.setClickable(true);
                    //set text

                    height.setText(String.valueOf(cmHeight[0]));
                    height.setSelection(height.getText().length());
                    cmHeight[0] = Float.parseFloat(height.getText().toString());

                    // The cast truncates to whole inches. For example 180 cm / 2.54 = 70.87, which
                    // becomes 70 in, then 5 ft and 70 − 60 = 10 in.
                    int totalInches = (int) (cmHeight[0]/2.54);

                    ftHeight[0] = totalInches/12;
                    inchHeight[0] = totalInches - (ftHeight[0] * 12);


                    // While cm is active, each edit recomputes feet and inches by the same
                    // truncating split. Unparseable text keeps the previous values.
                    height.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            try {
                                cmHeight[0] = Float.parseFloat(height.getText().toString());

                                int totalInches = (int) (cmHeight[0]/2.54);

                                ftHeight[0] = totalInches/12;
                                inchHeight[0] = totalInches - (ftHeight[0] * 12);

                            }
                            catch (Exception e){

                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    });
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        weightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                //kg converted to lbs
                if(i == 0){
                    weight.setText(String.valueOf(kg[0]));
                    weight.setSelection(weight.getText().length());
                    kg[0] = Float.parseFloat(weight.getText().toString());
                    // The same factor of 2.2 is used in both directions. For example 80 kg × 2.2 =
                    // 176 lbs, and switching back gives 176 / 2.2 = 80 kg.
                    lbs[0] = (float) (kg[0] * 2.2);

                    // Each kg edit updates lbs as well, so switching the spinner to lbs shows the
                    // converted value rather than the stale one.
                    weight.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            try {

                                kg[0] = Float.parseFloat(weight.getText().toString());
                                lbs[0] = (float) (kg[0] * 2.2);

                            }
                            catch (Exception e){

                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    });

                }
                //lbs converted to kg
                else if(i == 1){
                    weight.setText(String.valueOf(lbs[0]));
                    weight.setSelection(weight.getText().length());
                    lbs[0] = Float.parseFloat(weight.getText().toString());
                    // For example 176 lbs / 2.2 = 80 kg. Reading the field back first keeps lbs
                    // equal to the displayed text.
                    kg[0] = (float) (lbs[0] / 2.2);

                    weight.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            try {
                                lbs[0] = Float.parseFloat(weight.getText().toString());
                                kg[0] = (float) (lbs[0] / 2.2);
                            }
                            catch (Exception e){

                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        waistSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                //inches to cm
                if(i == 0){
                    // The field shows the inch value from the array, and reading it back through
                    // parseFloat keeps the array equal to what is displayed before cm is derived.
                    waist.setText(String.valueOf(inchWaist[0]));
                    waist.setSelection(waist.getText().length());
                    inchWaist[0] = Float.parseFloat(waist.getText().toString());
                    // Example: 32 in × 2.54 = 81.28 cm, and 81.28 / 2.54 = 32 in back.
                    cmWaist[0] = (float) (inchWaist[0] * 2.54);

                    waist.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            try {
                                inchWaist[0] = Float.parseFloat(waist.getText().toString());
                                cmWaist[0] = (float) (inchWaist[0] * 2.54);
                            }
                            catch (Exception e){

                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    });
                }
                //cm to inches
                else if(i == 1){
                    // Switching to cm shows the value the inch watcher last computed, so both
                    // spinner choices display the same waist.
                    waist.setText(String.valueOf(cmWaist[0]));
                    waist.setSelection(waist.getText().length());
                    cmWaist[0] = Float.parseFloat(waist.getText().toString());
                    // Example: 81.28 cm / 2.54 = 32 in.
                    inchWaist[0] = (float) (cmWaist[0] / 2.54);

                    waist.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            try {
                                cmWaist[0] = Float.parseFloat(waist.getText().toString());
                                inchWaist[0] = (float) (cmWaist[0] / 2.54);
                            }
                            catch (Exception e){

                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Loads the stored profile into the fields. A Google account from a sign-in that just
        // finished supplies the name once and is then cleared, so later openings use the stored
        // name. Any exception, such as parsing a missing value, stops the filling at that point
        // and leaves the remaining fields empty.
        try {
            //Get Data

            userProfileOnline = AppDatabase.getDatabase(this).myDao().getUserData();

            if(googleAccount != null){
                name.setText(String.valueOf(googleAccount.getDisplayName()));
                googleAccount = null;
            }
            else{
                name.setText(userProfileOnline.getNameOfUser());
            }
            try {
                // bitProfile holds the latest crop in this session, so the dialog shows it even
                // before the stored file is read below.
                if(bitProfile != null){
                    innerProfileImage.setImageBitmap(bitProfile);
                }
            }
            catch (Exception e){

            }

            try {

                if(userProfileOnline.getImageUri() != null){
                    //load bit from uri and set on profile view

                    String uri = userProfileOnline.getImageUri();
                    Bitmap profileBitmap = loadImageFromStorage(uri);

                    if(profileBitmap != null){
                        innerProfileImage.setImageBitmap(profileBitmap);
                        // Only a path whose file decodes is kept as the image to save. An
                        // unreadable one is cleared so that save writes no stale path.
                        storageUri[0] = uri;

                    }else {

                        innerProfileImage.setImageResource(R.drawable.cameraicon);
                        storageUri[0] = null;

                    }
                }
                else {
                    innerProfileImage.setImageResource(R.drawable.cameraicon);
                }
            }
            catch (Exception e)
            {

            }



            age.setText(userProfileOnline.getAgeOfUser());
            heightFt.setText(userProfileOnline.getHeightInFeet());
            heightInch.setText(userProfileOnline.getHeightInInch());

            // The arrays take the stored values too, so a save without editing keeps the earlier
            // height, weight and waist in every unit.
            ftHeight[0] = Integer.parseInt(userProfileOnline.getHeightInFeet());
            inchHeight[0] = Integer.parseInt(userProfileOnline.getHeightInInch());
            cmHeight[0] = Float.parseFloat(userProfileOnline.getHeightInCentimeter());

            weight.setText(userProfileOnline.getWeightInKg());
            kg[0] = Float.parseFloat(userProfileOnline.getWeightInKg());
            lbs[0] = Float.parseFloat(userProfileOnline.getWeightInLbs());

            waist.setText(userProfileOnline.getWaistInInch());
            inchWaist[0] = Float.parseFloat(userProfileOnline.getWaistInInch());
            cmWaist[0] = Float.parseFloat(userProfileOnline.getWaistInCentimeter());

            // The stored image path is copied into the holder again here, so a save without a new
            // crop writes it back.
            storageUri[0] = userProfileOnline.getImageUri();

        }
        catch (Exception e){

        }

        myDialog.show();

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every field is read as trimmed text, but only the name and age are saved as
                // typed. The body values come from the arrays.
                final String Name = name.getText().toString().trim();
                final String Age = age.getText().toString().trim();
                final String Height = height.getText().toString().trim();
                final String HeightFeet = heightFt.getText().toString().trim();
                final String HeightInch = heightInch.getText().toString().trim();
                final String Weight = weight.getText().toString().trim();
                final String Waist = waist.getText().toString().trim();

                try {
                    if(bitProfile != null){
                        innerProfileImage.setImageBitmap(bitProfile);
                    }
                }
                catch (Exception e){

                }

                if(TextUtils.isEmpty(Name)){
                    name.setError(getString(R.string.enter_your_name));
                }
                if(TextUtils.isEmpty(Age)){
                    age.setError(getString(R.string.enter_your_age));
                }
                // The cm field is clickable only after the cm spinner branch runs, and the feet
                // and inches branch turns that off. So this check validates whichever height unit
                // is active.
                if(height.isClickable()) {

                    if (TextUtils.isEmpty(Height)) {
                        height.setError(getString(R.string.enter_your_height));
                    }

                }
                else{

                    if(TextUtils.isEmpty(HeightFeet)){
                        heightFt.setError(getString(R.string.enter_your_height));
                    }
                    if(TextUtils.isEmpty(HeightInch)){
                        heightInch.setError(getString(R.string.enter_your_height));
                    }

                }

                if(TextUtils.isEmpty(Weight)){
                    weight.setError(getString(R.string.enter_your_weight));
                }
                if(TextUtils.isEmpty(Waist)){
                    waist.setError(getString(R.string.enter_your_waist));
                }

                // Saving needs a name, age, weight, waist and a height in at least one unit. Any
                // empty field keeps the dialog open with its errors, and nothing is written.
                if(TextUtils.isEmpty(Name) || TextUtils.isEmpty(Age)|| (TextUtils.isEmpty(Height)&& TextUtils.isEmpty(HeightFeet)) || TextUtils.isEmpty(Weight) || TextUtils.isEmpty(Waist)){

                }
                else {
                    //userID
                    userId[0] = 1;


                    //setText on name textView
                    userName.setText(Name);


                    userProfileOnline = new UserProfile();
                    // Every save uses id 1 for the single profile that the rest of this class
                    // reads back.
                    userProfileOnline.setUserid(userId[0]);
                    userProfileOnline.setNameOfUser(Name);
                    userProfileOnline.setAgeOfUser(Age);

                    // Height, weight and waist are taken from the arrays in both units, so the
                    // profile holds matching values whichever unit was on screen.
                    userProfileOnline.setHeightInFeet(String.valueOf(ftHeight[0]));
                    userProfileOnline.setHeightInInch(String.valueOf(inchHeight[0]));
                    userProfileOnline.setHeightInCentimeter(String.valueOf(cmHeight[0]));

                    userProfileOnline.setWeightInKg(String.valueOf(kg[0]));
                    userProfileOnline.setWeightInLbs(String.valueOf(lbs[0]));

                    userProfileOnline.setWaistInInch(String.valueOf(inchWaist[0]));
                    userProfileOnline.setWaistInCentimeter(String.valueOf(cmWaist[0]));

                    userProfileOnline.setImageUri(String.valueOf(storageUri[0]));


                    //get user or not
                    user =  FirebaseAuth.getInstance().getCurrentUser();

                    // A signed-in user also gets the profile mirrored under their uid in the
                    // remote database, before the local write.
                    if(user != null){

                        uid = user.getUid();
                        databaseReference = FirebaseDatabase.getInstance().getReference();
                        databaseReference.child(user.getUid()).setValue(userProfileOnline);
                    }

                    //put data in database
                    AppDatabase.getDatabase(Homepage.this).myDao()
                            .addUserData(userProfileOnline);

                    FitnessApp.getInstance().setUserProfile(userProfileOnline);

                    // After the dialog closes, the drawer's BMI label is recomputed from this
                    // profile. The tour call below runs on every save click, even a rejected one,
                    // but only shows on the first.
                    myDialog.dismiss();
                    myDialog.hide();

                    //for bmi calculation
                    setBmiCalculation();


                }




                //for target view
                getTargetView();


            }
        });
    }

    //calculate bmi
    private void setBmiCalculation() {
        //calculate BMI - weight (kg)/ [height(m)]^2
        double bmi = 0;

        // Uses the centimetre height and kilogram weight saved just before. For example 180 cm and
        // 80 kg give 80 / 1.8² = 24.69, inside the healthy band.
        float heightCm = Float.valueOf(userProfileOnline.getHeightInCentimeter());
        float weightKg =  Float.valueOf(userProfileOnline.getWeightInKg());

        // A zero or negative height or weight skips the division, which avoids dividing by zero,
        // and leaves a BMI of 0, which the bands below label underweight.
        if( heightCm > 0 && weightKg > 0){
            float heightMetre = heightCm/100;

            bmi = weightKg /(heightMetre *heightMetre);
            // Rounds to two decimals: 24.691 × 100 = 2469.1 rounds to 2469, then / 100 gives
            // 24.69.
            bmi = (double) Math.round(bmi * 100) /100;
        }
        else{
            bmi = 0;
        }

        // Bands are below 18.5, 18.5 up to under 25, 25 up to under 30, and 30 or more. Each lower
        // bound is inclusive, so exactly 25.0 is overweight.
        if(bmi < 18.5){
            bmiText.setText(R.string.udner_weight);

        }
        else if(bmi >= 18.5 && bmi < 25.0){
            bmiText.setText(getString(R.string.healthy));

        }
        else if(bmi >= 25.0 && bmi < 30.0){
            bmiText.setText(getString(R.string.over_weight));

        }
        else if(bmi >= 30.0){
            bmiText.setText(R.string.obese);

        }

        // Set Preference File Data
        editor2.putString("BmiStatus",bmiText.getText().toString());
        // The displayed label text is stored, not the number, so onCreate can show it next time
        // without recomputing. It is in the active language at save time.
        editor2.apply();

    }
    //FOR TARGET VIEW
    private void getTargetView(){


        //show the target view only the first time
        if(preferences2.getBoolean("FirstTimeTarger",true)) {


            // Tour of two targets in order: the activity icon, then the drawer button. A tap in
            // the outer circle counts as a cancel, and the sequence still goes on to the next
            // target.
            new TapTargetSequence(this)
                    .targets(
                            TapTarget.forView(findViewById(R.id.myActivity), getString(R.string.my_activity), getString(R.string.my_activity_description))
                                    .outerCircleColor(R.color.red)
                                    .outerCircleAlpha(0.96f)
                                    .targetCircleColor(R.color.black)
                                    .titleTextSize(27)
                                    .titleTextColor(R.color.white)
                                    .descriptionTextSize(20)
                                    .descriptionTextColor(R.color.white)

                                    .textTypeface(Typeface.SANS_SERIF)
                                    .dimColor(R.color.black)
                                    .drawShadow(true)
                                    .cancelable(true)
                                    .tintTarget(false)
                                    .transparentTarget(false)
                                    .icon(ContextCompat.getDrawable(this, R.drawable.whitedumbbell))
                                    .targetRadius(40)
                                    .id(1),


                            TapTarget.forView(findViewById(R.id.drawerImg), getString(R.string.menu), getString(R.string.menu_description))
                                    .outerCircleColor(R.color.red)      // Specify a color for the outer circle
                                    .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                                    .targetCircleColor(R.color.black)   // Specify a color for the target circle
                                    .titleTextSize(27)                  // Specify the size (in sp) of the title text
                                    .titleTextColor(R.color.white)      // Specify the color of the title text
                                    .descriptionTextSize(20)            // Specify the size (in sp) of the description text
                                    .descriptionTextColor(R.color.white)  // Specify the color of the description text
                                    .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                                    .dimColor(R.color.black)            // If set, will dim behind the view with 30% opacity of the given color
                                    .drawShadow(true)                   // Whether to draw a drop shadow or not
                                    .cancelable(true)                  // Whether tapping outside the outer circle dismisses the view
                                    .tintTarget(false)                   // Whether to tint the target view's color
                                    .transparentTarget(false)           // Specify whether the target is transparent (displays the content underneath)
                                    .icon(ContextCompat.getDrawable(this, R.drawable.drawericonwhite))    // Specify a custom drawable to draw as the target
                                    .targetRadius(40)                  // Specify the target radius (in dp)
                                    .id(2) )
                // Specify a listener


                    .considerOuterCircleCanceled(true)
                    .continueOnCancel(true)
                    .listener(new TapTargetSequence.Listener() {
                        // This listener will tell us when interesting(tm) events happen in regards
                        // to the sequence
                        @Override
                        public void onSequenceFinish() {
                        }

                        @Override
                        public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {

                        }

                        @Override
                        public void onSequenceCanceled(TapTarget lastTarget) {

                        }
                    }).start();


            // The flag is written as soon as the tour starts, so it is shown once whether or not
            // the user finishes it.
            editor2.putBoolean("FirstTimeTarger", false);
            editor2.apply();

        }

    }

    /**
     * Asks the system crop action for a square result of 180 × 180 pixels, scaled up when smaller,
     * returned as a bitmap in the result extras. Devices with no activity for the action get a
     * toast, and the profile stays unchanged.
     */
    private void performCrop(Uri picUri) {
        try {
            //call the standard crop action intent (the user device may not support it)
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            //indicate image type and Uri
            cropIntent.setDataAndType(picUri, "image/*");
            //set crop properties
            cropIntent.putExtra("crop", "true");
            //indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 2);
            cropIntent.putExtra("aspectY", 2);
            //indicate output X and Y
            cropIntent.putExtra("outputX", 180);
            cropIntent.putExtra("outputY", 180);
            //retrieve data on return
            cropIntent.putExtra("scaleUpIfNeeded",true);
            cropIntent.putExtra("return-data", true);
            //start the activity - we handle returning in onActivityResult
            startActivityForResult(cropIntent, CROP_REQUEST);

        }
        //respond to users whose devices do not support the crop action
        catch(ActivityNotFoundException anfe){
            //display an error message
            String errorMessage = "your device doesn't support the crop action!";
            Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Writes the bitmap as PNG into profile.jpg in the app-private profileImageDir, and returns
     * that directory's path, not the file's. loadImageFromStorage adds the same file name back.
     * PNG is lossless, so the quality value of 50 has no effect.
     */
    private String saveToInternalStorage(Bitmap bitmapImage){
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // private app directory profileImageDir
        File directory = cw.getDir("profileImageDir", Context.MODE_PRIVATE);
        // file inside profileImageDir
        File mypath=new File(directory,"profile.jpg");

        FileOutputStream fos = null;
        try {

            fos = new FileOutputStream(mypath);

            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 50, fos);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    /**
     * Rebuilds the first stored profile with every field copied and the image reference set to
     * null, shows the camera icon in the header, and saves the result remotely when signed in and
     * locally in any case. Exceptions are caught and ignored.
     */
    private void removePicture() {
        try
        {
            // Only the first row returned is used. An empty result skips the whole update, so with
            // no stored profile nothing changes.
            Iterator<UserProfile> iterator = AppDatabase.getDatabase(Homepage.this).myDao().getImageData().iterator();

            //only the first stored profile is used
            if (iterator.hasNext()){
                UserProfile storedProfile = iterator.next();
                //get and store all data from table except image uri & image
                UserProfile updatedProfile = new UserProfile();
                updatedProfile.setUserid(1);
                updatedProfile.setNameOfUser(storedProfile.getNameOfUser());
                updatedProfile.setAgeOfUser(storedProfile.getAgeOfUser());

                updatedProfile.setHeightInFeet(storedProfile.getHeightInFeet());
                updatedProfile.setHeightInInch(storedProfile.getHeightInInch());
                updatedProfile.setHeightInCentimeter(storedProfile.getHeightInCentimeter());

                updatedProfile.setWeightInKg(storedProfile.getWeightInKg());
                updatedProfile.setWeightInLbs(storedProfile.getWeightInLbs());

                updatedProfile.setWaistInInch(storedProfile.getWaistInInch());
                updatedProfile.setWaistInCentimeter(storedProfile.getWaistInCentimeter());

                //put image uri as null
                updatedProfile.setImageUri(null);

                //set profile image
                profile.setImageResource(R.drawable.cameraicon);

                //get user or not
                user =  FirebaseAuth.getInstance().getCurrentUser();

                if(user != null){

                    uid = user.getUid();
                    databaseReference = FirebaseDatabase.getInstance().getReference();
                    databaseReference.child(user.getUid()).setValue(updatedProfile);
                }

                    //put data in database
                    AppDatabase.getDatabase(Homepage.this).myDao().addUserData(updatedProfile);


                    // The shared dialog is closed in case this was reached while setup was open.
                    myDialog.dismiss();
                    myDialog.hide();

                }
            }
            catch (Exception e){

            }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing manager sees every result first, and the superclass also runs when it
        // reports true. The request code checks below still run for every result.
        if (InAppBillingManager.getInstance().onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        if(requestCode == GOOGLE_SIGNIN){
            // getResult throws ApiException for a failed or cancelled sign-in. That is caught and
            // ignored, so the dialog stays on the step it was on.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);

                //Now we got the accounts. Lets now authenticate it
                firebaseAuthWithGoogle(account);
            }
            catch (ApiException e){

            }
        }


        //Image Code starts from here
        if (requestCode == GALLARY_REQUEST)
        {
            // If the picked Uri cannot be opened, a toast is shown and no crop starts. Otherwise
            // the crop is started with the same Uri.
            if (resultCode == RESULT_OK)
            {

                Uri uri=data.getData();

                Bitmap bitmapImage = null;
                try {
                    try (InputStream stream = getContentResolver().openInputStream(uri)) {
                        bitmapImage = BitmapFactory.decodeStream(stream);
                    }
                    performCrop(uri);
                } catch (IOException e) {
                    Toast.makeText(this, "Unable to open image", Toast.LENGTH_SHORT).show();
                }

            }
        }

        // A cancelled result never reaches the crop branch below. Because of the else-if, this
        // check only gates the crop branch. Results for the other request codes are handled above.
        if (resultCode == RESULT_CANCELED) {
        } else if (requestCode == CROP_REQUEST) {
            if (resultCode == RESULT_OK) {

                //get the returned data
                try {
                    // The cropped image arrives as a parcelable bitmap under the data key because
                    // performCrop asked for return-data. It is saved first so that its directory
                    // path is known before the profile is updated.
                    Bundle extras = data.getExtras();
                    //get the cropped bitmap
                    selectedBitmap = extras.getParcelable("data");

                    imagesUri = Uri.parse(saveToInternalStorage(selectedBitmap));

                    //show Action image
                    profile.setImageBitmap(selectedBitmap);

                    //set profile image in dialog box
                    CircleImageView img  = myDialog.findViewById(R.id.profileImageInner);

                    bitProfile = selectedBitmap;

                    // The inner image exists only while the setup layout is the dialog's content.
                    // Otherwise findViewById returns null and only the header shows the new
                    // picture.
                    if (img != null){
                        img.setImageBitmap(bitProfile);
                    }

                    // Keeps the new path in the holder that setupProfile's save writes, so a later
                    // save does not replace it with an older value.
                    storageUri[0] = String.valueOf(imagesUri);


                } catch (Exception e) {
                    Toast.makeText(Homepage.this, R.string.Profile_Pic_set_Error, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

                // The first stored profile is rewritten with the new image path and every other
                // field kept. setupProfile then reopens the setup step showing the new image. With
                // no stored profile this part is skipped.
                Iterator<UserProfile> iterator = AppDatabase.getDatabase(Homepage.this).myDao().getImageData().iterator();

                //only the first stored profile is used
                if (iterator.hasNext()){
                    UserProfile storedProfile = iterator.next();
                    //get and store all data from table except image uri & image
                        UserProfile updatedProfile = new UserProfile();
                        updatedProfile.setUserid(1);
                        updatedProfile.setNameOfUser(storedProfile.getNameOfUser());
                        updatedProfile.setAgeOfUser(storedProfile.getAgeOfUser());

                        updatedProfile.setHeightInFeet(storedProfile.getHeightInFeet());
                        updatedProfile.setHeightInInch(storedProfile.getHeightInInch());
                        updatedProfile.setHeightInCentimeter(storedProfile.getHeightInCentimeter());

                        updatedProfile.setWeightInKg(storedProfile.getWeightInKg());
                        updatedProfile.setWeightInLbs(storedProfile.getWeightInLbs());

                        updatedProfile.setWaistInInch(storedProfile.getWaistInInch());
                        updatedProfile.setWaistInCentimeter(storedProfile.getWaistInCentimeter());

                    //put the saved image uri, or the default image url
                        if(imagesUri != null){
                            updatedProfile.setImageUri(String.valueOf(imagesUri));

                        }
                        else {
                            updatedProfile.setImageUri("https://sharperedge.net/wp-content/uploads/2013/07/profile-default.jpg");
                        }

                    //get user or not
                    user =  FirebaseAuth.getInstance().getCurrentUser();

                    if(user != null){

                        uid = user.getUid();
                        databaseReference = FirebaseDatabase.getInstance().getReference();
                        databaseReference.child(user.getUid()).setValue(updatedProfile);
                    }

                    //put data in database
                    AppDatabase.getDatabase(Homepage.this).myDao().addUserData(updatedProfile);
                    setupProfile();
                }

            }
        }

    //Image Process Ends here
    }

    //Firebase Auth with google
    private void firebaseAuthWithGoogle(final GoogleSignInAccount account) {

        // Exchanges the Google ID token for a Firebase credential. On success the account is kept
        // in googleAccount so that setupProfile can prefill the name from it, and that setup step
        // follows right away.
        progressDialog.setMessage(getString(R.string.signing_in_google));
        progressDialog.show();

        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(),null);

        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(Homepage.this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {

                if(task.isSuccessful()) {
                    //logged in successfully

                    user =  firebaseAuth.getCurrentUser();

                    progressDialog.hide();

                    uid = user.getUid();

                    databaseReference = FirebaseDatabase.getInstance().getReference();

                    logoutText.setTitle(R.string.logout);


                    // setupProfile reads this field once for the name and then sets it back to
                    // null.
                    googleAccount = account;

                    setupProfile();


                }
                else{
                    progressDialog.hide();
                    Toast.makeText(Homepage.this, "Error in signing in", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    //add data
    private void addDataInArray(){

        //array 1
        imgArray.add(String.valueOf(R.drawable.armsworkoutcard));
        // The four lists grow together, one entry per card, so index i in each refers to the same
        // card. The image is stored as its drawable resource id in text form, and progress comes
        // from preferences2 with 0 as the default.
        workoutArray.add(getString(R.string.arms_workout));
        programArray.add(getString(R.string.programs3));

        progressArray.add(preferences2.getFloat("armWorkout_Progress",0));

        //array 2
        imgArray.add(String.valueOf(R.drawable.absworkoutcard));
        workoutArray.add(getString(R.string.abs_workout));
        programArray.add(getString(R.string.programs3));

        progressArray.add(preferences2.getFloat("absWorkout_Progress",0));
        //array 3
        imgArray.add(String.valueOf(R.drawable.backworkoutcard));
        workoutArray.add(getString(R.string.back_workout));
        programArray.add(getString(R.string.programs3));

        progressArray.add(preferences2.getFloat("backWorkout_Progress",0));

        //array 4
        imgArray.add(String.valueOf(R.drawable.wingsworkoutcard));
        workoutArray.add(getString(R.string.wings_workout));
        programArray.add(getString(R.string.programs2));

        // The wings card is the only one with the programs2 text and legs the only one with
        // programs4. The other six share programs3.
        progressArray.add(preferences2.getFloat("wingsWorkout_Progress",0));

        //array 5
        imgArray.add(String.valueOf(R.drawable.chestworkoutcard));
        workoutArray.add(getString(R.string.chest_workout));
        programArray.add(getString(R.string.programs3));

        progressArray.add(preferences2.getFloat("chestWorkout_Progress",0));

        //array 6
        imgArray.add(String.valueOf(R.drawable.legsworkoutcard));
        workoutArray.add(getString(R.string.legs_workout));
        programArray.add(getString(R.string.programs4));

        progressArray.add(preferences2.getFloat("legsWorkout_Progress",0));

        //array 7
        imgArray.add(String.valueOf(R.drawable.shouldersworkoutcard));
        workoutArray.add(getString(R.string.shoulders_workout));
        programArray.add(getString(R.string.programs3));

        progressArray.add(preferences2.getFloat("shoulderWorkout_Progress",0));

        //array 8
        imgArray.add(String.valueOf(R.drawable.cardioworkoutcard));
        workoutArray.add(getString(R.string.cardio_workout));
        programArray.add(getString(R.string.programs3));

        // Eight cards in all. Their order here is the position that itemClicked passes to the
        // detail screen.
        progressArray.add(preferences2.getFloat("cardioWorkout_Progress",0));


        //jump to init recycler view
        initRecyclerView();
    }

    //init recycler view
    private void initRecyclerView(){

        // A horizontal list that is not reversed, so the first card added sits at the start edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);

        //bind RecyclerView
        recyclerView = findViewById(R.id.recyclerViewShow);

        recyclerView.setLayoutManager(layoutManager);

        RecyclerViewAdapter adapter = new RecyclerViewAdapter(this,imgArray,workoutArray,programArray,progressArray);

        // Card taps come back to itemClicked on this activity through the ClickListener interface.
        adapter.setClickListener(this);

        recyclerView.setAdapter(adapter);

    }

    //override click
    @Override
    public void itemClicked(View view, int position){

        // The detail screen receives only the card position under the key position. It depends on
        // the order set in addDataInArray.
        Intent intent = new Intent(getApplicationContext(),DetailCategory.class);

        intent.putExtra("position",position);

        startActivity(intent);
        AdsManager.getInstance().showInterstitialAd();
        // Like the drawer destinations, this starts the new screen, requests an interstitial and
        // finishes the home screen.
        finish();

    }

    //Language set

    private void setLocal(String lang){

        // Sets the JVM default locale and the base context's configuration, including layout
        // direction for right-to-left languages, then saves the code under app_lang in the
        // settings file so that loadLocale applies it on later starts.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);

        //for recreate
        getBaseContext().getResources().updateConfiguration(
                config, getBaseContext().getResources().getDisplayMetrics()
        );

        //for language persist

        SharedPreferences.Editor editor = getSharedPreferences("settings",MODE_PRIVATE).edit();
        editor.putString("app_lang",lang);
        editor.apply();
    }

    //load local
    public void loadLocale(){
        // Reads the code that setLocal saved. The empty default means no choice has been saved
        // yet.
        SharedPreferences pref = getSharedPreferences("settings", MODE_PRIVATE);
        String language  = pref.getString("app_lang","");

        // Until a language is chosen in settings, the device language stays.
        if (!language.isEmpty()) {
            setLocal(language);
        }
    }

    @Override
    public void onBackPressed() {

        // Back never closes the screen directly. It always goes through the exit dialog, whose
        // positive button finishes the activity.
        showExitDialog();
    }

    @SuppressLint("InflateParams")
    private void prepareExitDialog() {
        // Inflated without a parent because the dialog supplies its own container. The banner ad
        // is loaded only if the layout contains an ad view.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null);
        AdView adView = view.findViewById(R.id.adView);
        if (adView != null) {
            AdsManager.getInstance().showBanner(adView);
        }
        exitDialog = new AlertDialog.Builder(this).create();
        exitDialog.setView(view);

        // Neutral opens the store rating page, negative closes the dialog with no further action,
        // and positive finishes this activity.
        exitDialog.setButton(AlertDialog.BUTTON_NEUTRAL,getText(R.string.rate_us),(dialog, which) -> rateUs());
        exitDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getText(android.R.string.cancel), (dialog, which) -> {

        });
        exitDialog.setButton(AlertDialog.BUTTON_POSITIVE, getText(android.R.string.yes), (dialog, which) -> {
            isAppInBackground = true;
            finish();
        });

    }

    private boolean isAppInBackground = false;

    private void showExitDialog() {
        // The event is logged on every back press, even if the dialog failed to build.
        Answers.getInstance().logCustom(new CustomEvent("User Saw Exit Dialogue"));
        if (exitDialog != null) {
            exitDialog.show();

            // getButton returns the buttons only after show, so styling must follow it. A null
            // transformation method shows the labels as written, without the default all-caps
            // transform.
            exitDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(ContextCompat.getColor(this, R.color.colorDarkGray));
            exitDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTransformationMethod(null);
            exitDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray));
            exitDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTransformationMethod(null);
            exitDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorDarkGray));
            exitDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTransformationMethod(null);


        }
    }

    private void showPrivacyPolicy() {

        String url="https://s3-us-west-2.amazonaws.com/thetaapps/PrivacyPolicy.htm";
        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        openUrlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        startActivity(openUrlIntent);
    }

    /**
     * getPackageInfo throws when the Play Store package is not installed, which selects the web
     * link instead of the market scheme. Both links use this app's own package name.
     */
    private void rateUs() {
        String url;
        try {
            getPackageManager().getPackageInfo("com.android.vending", 0);
            url = "market://details?id=" + getPackageName();
        } catch (Exception e) {
            url = "https://play.google.com/store/apps/details?id=" + getPackageName();
        }

        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        openUrlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        startActivity(openUrlIntent);
    }

    /**
     * Public, taking a View and returning void: the form needed for an onClick attribute in a
     * layout. It opens another app's store page in a new task, and shows a short toast if no
     * activity can open it.
     */
    public void bottomBannerAdClicked(View view) {

        Answers.getInstance().logCustom(new CustomEvent("CP ad for Home FItness CLicked"));

        try {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.innovidio.mensfitnesshome");
            Intent mapApp = new Intent(Intent.ACTION_VIEW, uri);
            mapApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            startActivity(mapApp);
        } catch (Exception e) {
            Toast.makeText(this, "Sorry!", Toast.LENGTH_SHORT).show();
        }
    }



}
