package com.norvilin.mensfitness.Managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.norvilin.mensfitness.FitnessApp;

/**
 * Class to handle in-app billing through Google Play
 */
public class InAppBillingManager {

    // PRODUCT & SUBSCRIPTION IDS
    static final String ITEM_SKU = "item_4usd";
    private static final String PRODUCT_ID = "android.test.purchased";

    // PUT YOUR MERCHANT KEY HERE;
    private static final String MERCHANT_ID="YOUR_MERCHANT_ID";

    // PUT YOUR play_billing_license_key HERE, YOU CAN FIND ON Google Play CONSOLE
    private String play_billing_license_key="YOUR_PLAY_BILLING_LICENSE_KEY";

    // Log tag
    private static final String LOG_TAG = "iabv3";
    // Billing processor
    Context context = FitnessApp.getContext();
    private static InAppBillingManager manager;
    BillingProcessor bp = new BillingProcessor(context, play_billing_license_key, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
        @Override
        public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
            // If product purchased successfully

            //Unlock premium
            SharedPreferencesManager.getInstance().setBoolean("IsAdsFree", true);

            Answers.getInstance().logCustom(new CustomEvent("Payment Successfull")); //Display custom answer in crash
        }

        @Override
        public void onBillingError(int errorCode, @Nullable Throwable error) {
            // If error occurs while purchasing

            //display custom answer in crash
            Answers.getInstance().logCustom(new CustomEvent("Payment unsucessfull"));

        }

        @Override
        public void onBillingInitialized() {

        }

        @Override
        public void onPurchaseHistoryRestored() {
            for (String sku : bp.listOwnedProducts()) {
                Log.d(LOG_TAG, "Owned Managed Product: " + sku);

                if (ITEM_SKU.equals(sku)) {
                    SharedPreferencesManager.getInstance().setBoolean("IsAdsFree", true);
                }
            }
            for (String sku : bp.listOwnedSubscriptions())
                Log.d(LOG_TAG, "Owned Subscription: " + sku);


        }
    });

    public static InAppBillingManager getInstance() {
        if (manager == null) {
            manager = new InAppBillingManager();
        }
        return manager;
    }

    private InAppBillingManager() {

    }

    /**
     * Purchase an ad free version of the app.
     */
    public void DonateMoney(Activity activity) {
        // *item_4usd* product that you have created in Google Play Console
        bp.purchase(activity, ITEM_SKU);

    }

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void onDestroy() {
        if (bp != null)
            bp.release();
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            return true;
        return false;
    }
}
