/*
 * Handles the end of billing setup. On success it queries the inventory, maps what the user owns
 * to a payment status saved under PAYMENT_KEY and sets the shared flag. On failure it saves
 * NO_PAYMENT and clears the flag. The flag array is the one PaymentManager.queryPurchases creates
 * and returns.
 */
package com.rallavex.videorecoveryapp.ads.billing;

import android.app.Activity;
import android.content.Context;

import com.rallavex.videorecoveryapp.ads.FbConfigs;

final class SetupListener implements BillingHelper.SetupFinishedListener {
    final BillingHelper billingHelper;
    final boolean[] purchased;
    final Activity activity;

    SetupListener(BillingHelper billingHelper, boolean[] purchased, Activity activity) {
        this.billingHelper = billingHelper;
        this.purchased = purchased;
        this.activity = activity;
    }

    @Override
    public final void onSetupFinished(BillingResult result) {
        if (result.isSuccess()) {
            this.billingHelper.queryInventoryAsync(new BillingHelper.QueryInventoryFinishedListener() {
                @Override
                public final void onQueryInventoryFinished(BillingResult queryResult, Inventory inventory) {
                    Context context;
                    String key;
                    String status;

                    // key_free is checked first, so an inventory that holds both SKUs saves
                    // TRIAL_PAYMENT rather than ALREADY_PAYMENT.
                    if (inventory.hasPurchase(FbConfigs.getInstance().getRemoteConfig().getString("key_free"))) {
                        purchased[0] = true;
                        context = activity;
                        key = AdsPreferences.PAYMENT_KEY;
                        status = PaymentManager.instance.getTrialPaymentStatus();
                    } else if (inventory.hasPurchase(FbConfigs.getInstance().getRemoteConfig().getString("key_paid"))) {
                        purchased[0] = true;
                        context = activity;
                        key = AdsPreferences.PAYMENT_KEY;
                        status = PaymentManager.instance.getAlreadyPaymentStatus();
                    } else {
                        purchased[0] = false;
                        context = activity;
                        key = AdsPreferences.PAYMENT_KEY;
                        status = PaymentManager.instance.getNoPaymentStatus();
                    }
                    // Each branch above only picks the context, key and status; this single call
                    // saves them.
                    AdsPreferences.saveString(context, key, status);

                }

            });
        } else {
            // A failed setup skips the inventory query, so the status is reset to NO_PAYMENT right
            // away.
            AdsPreferences.saveString(activity, AdsPreferences.PAYMENT_KEY, PaymentManager.instance.getNoPaymentStatus());
            purchased[0] = false;
        }

    }
}
