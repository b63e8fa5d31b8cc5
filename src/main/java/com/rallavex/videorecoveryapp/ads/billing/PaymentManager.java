/*
 * Singleton that starts billing checks and purchases through a BillingHelper and defines the three
 * status strings stored under AdsPreferences.PAYMENT_KEY. queryPurchases gives a SetupListener to
 * startSetup, and purchase gives a PurchaseUpdateListener to launchPurchaseFlow. Each listener
 * shares a one-element boolean array with its calling method, saves a status and writes its
 * outcome into that array.
 */
package com.rallavex.videorecoveryapp.ads.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class PaymentManager {
    public static final PaymentManager instance;
    private static String publicKey;
    private static String alreadyPaymentStatus;
    private static String trialPaymentStatus;
    private static String noPaymentStatus;

    static {
        publicKey =

                "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        alreadyPaymentStatus = "ALREADY_PAYMENT";
        trialPaymentStatus = "TRIAL_PAYMENT";
        noPaymentStatus = "NO_PAYMENT";

        instance = new PaymentManager();
    }

    public final String getPublicKey() {
        return publicKey;
    }

    private PaymentManager() {
    }

    /**
     * Uses the given string as the event name, the bundle key and the bundle value, so "x" logs
     * event x with x=x.
     */
    public final void logEvent(String string, Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(string, string);
        firebaseAnalytics.logEvent(string, bundle);
    }

    /**
     * Returns purchased[0] as it stands when startSetup returns; a HelperException is printed and
     * leaves the value false.
     */
    public final boolean queryPurchases(Activity context, BillingHelper mBillingHelper) {
        mBillingHelper.enableDebugLogging(true);
        // holder the setup listener writes the result into
        boolean[] purchased = new boolean[1];
        purchased[0] = false;
        try {
            mBillingHelper.startSetup(new SetupListener(mBillingHelper, purchased, context));
        } catch (BillingHelper.HelperException e) {
            e.printStackTrace();
        }
        return purchased[0];
    }


    /**
     * If launchPurchaseFlow throws IllegalStateException, the helper's async operation is ended
     * and the method returns false.
     */
    public final boolean purchase(Activity context, BillingHelper mBillingHelper, String key) {
        // holder the purchase listener writes the result into
        boolean[] purchased = new boolean[1];
        purchased[0] = false;
        try {
            mBillingHelper.launchPurchaseFlow(context, key, 1111, new PurchaseUpdateListener(purchased, context, mBillingHelper));
        } catch (IllegalStateException e) {
            mBillingHelper.endAsync();
        }
        return purchased[0];
    }

    public final String getAlreadyPaymentStatus() {
        return alreadyPaymentStatus;
    }

    public final String getTrialPaymentStatus() {
        return trialPaymentStatus;
    }

    public final String getNoPaymentStatus() {
        return noPaymentStatus;
    }
}
