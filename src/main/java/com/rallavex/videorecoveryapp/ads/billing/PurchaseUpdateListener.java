/*
 * Turns a finished purchase into a stored payment status. The SKU is matched against the
 * remote-config values for "key_free" and "key_paid", and the matching status is saved under
 * PAYMENT_KEY. The shared flag is then set and the helper's async operation is ended.
 */
package com.rallavex.videorecoveryapp.ads.billing;

import android.app.Activity;
import android.text.TextUtils;

import com.rallavex.videorecoveryapp.ads.FbConfigs;

final class PurchaseUpdateListener implements BillingHelper.PurchaseFinishedListener {
    final boolean[] purchased;
    final Activity activity;
    final BillingHelper billingHelper;

    PurchaseUpdateListener(boolean[] purchased, Activity activity, BillingHelper billingHelper) {
        this.purchased = purchased;
        this.activity = activity;
        this.billingHelper = billingHelper;
    }

    @Override
    public final void onPurchaseFinished(BillingResult result, Purchase purchase) {
        boolean isSuccess = true;
        // A failed result, or a SKU that matches neither value, saves NO_PAYMENT and reports
        // false; a SKU equal to the key_paid value saves ALREADY_PAYMENT and reports true.
        if (!result.isFailure()) {
            if (TextUtils.equals(purchase.getSku(), FbConfigs.getInstance().getRemoteConfig().getString("key_free"))) {
                AdsPreferences.saveString(activity, AdsPreferences.PAYMENT_KEY, PaymentManager.instance.getTrialPaymentStatus());
            } else if (TextUtils.equals(purchase.getSku(), FbConfigs.getInstance().getRemoteConfig().getString("key_paid"))) {
                AdsPreferences.saveString(activity, AdsPreferences.PAYMENT_KEY, PaymentManager.instance.getAlreadyPaymentStatus());
            } else {
                AdsPreferences.saveString(activity, AdsPreferences.PAYMENT_KEY, PaymentManager.instance.getNoPaymentStatus());
                isSuccess = false;
            }
        } else {
            AdsPreferences.saveString(activity, AdsPreferences.PAYMENT_KEY, PaymentManager.instance.getNoPaymentStatus());
            isSuccess = false;
        }

        purchased[0] = isSuccess;
        // Runs on every path, whether or not the purchase succeeded.
        billingHelper.endAsync();


    }
}
