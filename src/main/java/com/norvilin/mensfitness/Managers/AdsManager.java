/*
 * Loads and shows Google Mobile Ads banners and two interstitials, all gated by the "IsAdsFree"
 * flag read through SharedPreferencesManager. The single instance is created lazily by
 * getInstance. Its constructor builds both interstitials with the application context from
 * FitnessApp, so the first call must come after that application object exists.
 */
package com.norvilin.mensfitness.Managers;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norvilin.mensfitness.FitnessApp;

/**
 * Class which shows banner and interstitial ads unless the app is ads free. This is a singleton class.
 */
public class AdsManager {

    // PUT YOUR AD UNIT IDS HERE
    private static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String FACEBOOK_INTERSTITIAL_AD_UNIT_ID = "YOUR_SECOND_INTERSTITIAL_AD_UNIT_ID";

    private static AdsManager manager;
    private InterstitialAd interstitialAd;
    private InterstitialAd facebookInterstitialAd;

    public static AdsManager getInstance() {
        if (manager == null) {
            manager = new AdsManager();
        }
        return manager;
    }

    private AdsManager() {
        interstitialAd = createInterstitialAd(INTERSTITIAL_AD_UNIT_ID);
        facebookInterstitialAd = createInterstitialAd(FACEBOOK_INTERSTITIAL_AD_UNIT_ID);
    }

    /**
     * The ad is preloaded only when ads are on at creation. If the flag is set then, isLoaded
     * stays false, and showInterstitial returns early for as long as the flag holds.
     */
    private InterstitialAd createInterstitialAd(String adUnitId) {
        InterstitialAd ad = new InterstitialAd(FitnessApp.getContext());
        ad.setAdUnitId(adUnitId);
        if (!isAdsFree()) {
            ad.loadAd(new AdRequest.Builder().build());
        }
        return ad;
    }

    private boolean isAdsFree() {
        return SharedPreferencesManager.getInstance().getBoolean("IsAdsFree");
    }

    public void showBanner(AdView adView) {
        if (!isAdsFree()) {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public void showInterstitialAd() {
        showInterstitial(interstitialAd);
    }

    public void showFacebookInterstitialAd() {
        showInterstitial(facebookInterstitialAd);
    }

    /**
     * A loaded ad is shown, and a new request is issued even when none was ready, so a missed show
     * still primes the next call.
     */
    private void showInterstitial(InterstitialAd ad) {
        if (isAdsFree()) {
            return;
        }
        if (ad.isLoaded()) {
            ad.show();
        }
        // load the next one
        ad.loadAd(new AdRequest.Builder().build());
    }
}
