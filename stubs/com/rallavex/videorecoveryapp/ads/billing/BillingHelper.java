// Stand-in for the in-app billing client, whose store no machine here reaches. It answers unpaid:
// setup succeeds, the inventory holds only the SKUs in PURCHASED_FOR_TESTS, and a purchase flow
// succeeds only for one of those. Only a test adds to that set. Every listener is called before
// the method that was handed it returns.
package com.rallavex.videorecoveryapp.ads.billing;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class BillingHelper {
    /** SKUs the store counts as bought; empty unless a test adds one. */
    public static final Set<String> PURCHASED_FOR_TESTS = new HashSet<>();
    static final int RESULT_OK = 0;
    static final int RESULT_BILLING_UNAVAILABLE = 3;

    private boolean debugLogging;
    private boolean setupDone;
    private String asyncOperation;

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(SetupFinishedListener listener) throws HelperException {
        if (setupDone) {
            throw new HelperException("billing is already set up");
        }
        setupDone = true;
        listener.onSetupFinished(new BillingResult(RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        startAsync("refresh inventory");
        Inventory inventory = new Inventory(new HashSet<>(PURCHASED_FOR_TESTS));
        endAsync();
        listener.onQueryInventoryFinished(new BillingResult(RESULT_OK, "Inventory refresh successful."), inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener) {
        startAsync("launchPurchaseFlow");
        if (PURCHASED_FOR_TESTS.contains(sku)) {
            listener.onPurchaseFinished(new BillingResult(RESULT_OK, "Success"), new Purchase(sku));
        } else {
            listener.onPurchaseFinished(new BillingResult(RESULT_BILLING_UNAVAILABLE, "No store: " + sku + " was not bought"), null);
        }
    }

    /** This client opens no purchase screen, so no activity result is its own. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void endAsync() {
        asyncOperation = null;
    }

    private void startAsync(String operation) {
        if (asyncOperation != null) {
            throw new IllegalStateException("Can't start " + operation + " while " + asyncOperation + " is in progress");
        }
        asyncOperation = operation;
        if (debugLogging) {
            Log.d("BillingHelper", "starting " + operation);
        }
    }

    public interface SetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    public static class HelperException extends Exception {
        public HelperException(String message) {
            super(message);
        }
    }
}
