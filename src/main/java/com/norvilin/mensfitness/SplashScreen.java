/*
 * Plays the splash animations: the image enters from the top and the text from the bottom. After
 * splashTime milliseconds it opens Homepage with a custom transition, asks AdsManager to show an
 * interstitial ad, logs a "Splash Screen Opened" event to Answers and finishes itself.
 */
package com.norvilin.mensfitness;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.norvilin.mensfitness.Managers.AdsManager;

public class SplashScreen extends AppCompatActivity
{

    ImageView splashImg;
    TextView splashTxt;
    Animation fromTop,fromBottom;

    /**
     * Delay in milliseconds before Homepage opens. It roughly matches the length of the entry
     * animations.
     */
    public int splashTime = 1900;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        splashImg = (ImageView)findViewById(R.id.splashimg);
        splashTxt = (TextView)findViewById(R.id.splashtxt);

        fromTop = AnimationUtils.loadAnimation(this,R.anim.fromtop);
        splashImg.setAnimation(fromTop);

        fromBottom = AnimationUtils.loadAnimation(this,R.anim.frombottom);
        splashTxt.setAnimation(fromBottom);

        // A Handler made here runs on the main thread's looper, so the delayed Runnable may start
        // activities and touch views directly.
        new Handler().postDelayed(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void run() {
                // Back during the delay has finished the splash, so Homepage is not opened.
                if (isFinishing()) {
                    return;
                }

                Intent intentConstructor = new Intent(SplashScreen.this,Homepage.class);
                startActivity(intentConstructor);
                // Must follow startActivity to replace the default animation of that transition.
                overridePendingTransition(R.anim.showsplash,R.anim.slideupward);
                AdsManager.getInstance().showInterstitialAd();
                Answers.getInstance().logCustom(new CustomEvent("Splash Screen Opened"));
                finish();

            }
        }, splashTime);
    }

}
