/*
 * Runs the subscription screen: it starts purchases through PaymentManager and an AdController,
 * and on each resume judges the last attempt from two shared preference values. onClick starts a
 * purchase and then records under CLICK_PAY_KEY which button was tapped. onResume reads that value
 * together with PAYMENT_KEY and logs a success or fail event. On success it stores the new payment
 * status and moves to StartActivity. CLICK_PAY_KEY is reset to "fail" at the end of every resume,
 * so one attempt is judged once. The screenShown flag lets the screenMain2 panel appear once per
 * activity instance, after a failed buy or the first cancel tap.
 */
package com.rallavex.videorecoveryapp.ads.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavex.videorecoveryapp.R;
import com.rallavex.videorecoveryapp.ResourceIds;
import com.rallavex.videorecoveryapp.activities.StartActivity;
import com.rallavex.videorecoveryapp.ads.FbConfigs;
import com.rallavex.videorecoveryapp.ads.billing.AdController;
import com.rallavex.videorecoveryapp.ads.billing.AdsPreferences;
import com.rallavex.videorecoveryapp.ads.billing.PaymentManager;

import java.util.HashMap;

public final class SubscriptActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Raw map from view id to view, created and filled lazily by findViewCached.
     */
    private HashMap viewCache;
    /**
     * Becomes true once screenMain2 has been shown; after that a tap on imgCancel leaves for
     * StartActivity instead.
     */
    private boolean screenShown;
    /**
     * Built in onCreate; until then onActivityResult ignores results.
     */
    private AdController billingClient;

    // looks up a view by id once and caches it
    public View findViewCached(int resourceId) {
        // The map is created on the first lookup. A null from findViewById is stored too, but
        // because get then returns null, that id is looked up again next time.
        if (viewCache == null)
            viewCache = new HashMap();
        View view = (View) viewCache.get(resourceId);
        if (view == null) {
            view = findViewById(resourceId);
            viewCache.put(resourceId, view);
        }
        return view;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // With no billing client the result is dropped without reaching the superclass.
        if (billingClient == null)
            return;

        // AdController gets the first chance at the result; only results it does not handle go to
        // the superclass.
        if (!billingClient.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * The empty body swallows the back press, so the user must leave through one of the screen's
     * controls.
     */
    @Override
    public void onBackPressed() {

    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_main);
        Context context = this;
        this.billingClient = new AdController(context, PaymentManager.instance.getPublicKey());
        // When queryPurchases returns true, the screen hands over to StartActivity and finishes.
        if (PaymentManager.instance.queryPurchases(this, billingClient)) {
            startActivity(new Intent(context, StartActivity.class));
            finish();
        }
        // All of the tappable views below route to this activity's onClick.
        AppCompatImageView imgCancel = (AppCompatImageView) findViewCached(ResourceIds.ViewIds.imgCancel);
        imgCancel.setOnClickListener(this);
        ImageView txtPurchase = (ImageView) findViewCached(ResourceIds.ViewIds.txtPurchase);
        txtPurchase.setOnClickListener(this);
        ImageView btnTry = (ImageView) findViewCached(ResourceIds.ViewIds.btnTry);
        btnTry.setOnClickListener(this);
        ImageView lnButton6 = (ImageView) findViewCached(ResourceIds.ViewIds.lnButton6);
        lnButton6.setOnClickListener(this);
        TextView text_cancel = (TextView) findViewCached(ResourceIds.ViewIds.text_cancel);
        // underline the cancel text
        text_cancel.setPaintFlags(text_cancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        text_cancel.setOnClickListener(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Every destroy saves "Sub" under MAIN_SUB_KEY, whether or not a purchase succeeded.
        AdsPreferences.saveString(this, AdsPreferences.MAIN_SUB_KEY, "Sub");
    }

    // evaluates the outcome of the last purchase button that was clicked
    protected void onResume() {
        super.onResume();
        Context context;
        // Holds the name of the last tapped purchase button, or "fail" after an earlier resume, or
        // null if nothing was ever saved.
        String string = AdsPreferences.getPrefString(AdsPreferences.CLICK_PAY_KEY, context = (Context) this);
        // If PAYMENT_KEY was never written, nothing is judged and only the reset at the end runs.
        if (AdsPreferences.getPrefString(AdsPreferences.PAYMENT_KEY, context) != null) {
            String prefString = AdsPreferences.getPrefString(AdsPreferences.PAYMENT_KEY, context);
            // A stored status ending in the no-payment status counts as a failed attempt; any
            // other stored status takes the success branch.
            if (prefString.endsWith(PaymentManager.instance.getNoPaymentStatus())) {
                if (string != null) {
                    // The hashCode switch with an equals check maps three button names to 0, 1 or
                    // 2. Example: "sub1_1_try" gives i = 1, while "fail" matches no case and
                    // leaves i at -1, so nothing is logged.
                    int i = -1;
                    switch (string.hashCode()) {
                        case 159687082:
                            if (string.equals("sub1_1_buy")) {
                                i = 0;
                                break;
                            }
                            break;
                        case 159704287:
                            if (string.equals("sub1_1_try")) {
                                i = 1;
                                break;
                            }
                            break;
                        case 160627808:
                            if (string.equals("sub1_2_try")) {
                                i = 2;
                                break;
                            }
                            break;
                    }
                    switch (i) {
                        case 0:
                            PaymentManager.instance.logEvent("sub1_1_buy_fail", context);
                            // A failed buy reveals screenMain2, but only if it has not been shown
                            // before.
                            if (!screenShown) {
                                screenShown = true;
                                ConstraintLayout screenMain2 = (ConstraintLayout) findViewCached(ResourceIds.ViewIds.screenMain2);
                                screenMain2.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 1:
                            // Failed trials are only logged; the screen stays as it is.
                            PaymentManager.instance.logEvent("sub1_1_try_fail", context);
                            break;
                        case 2:
                            PaymentManager.instance.logEvent("sub1_2_try_fail", context);
                            break;
                    }
                }
            } else {
                if (string != null) {
                    // Same name-to-index mapping as in the failure branch.
                    int i2 = -1;
                    switch (string.hashCode()) {
                        case 159687082:
                            if (string.equals("sub1_1_buy")) {
                                i2 = 0;
                                break;
                            }
                            break;
                        case 159704287:
                            if (string.equals("sub1_1_try")) {
                                i2 = 1;
                                break;
                            }
                            break;
                        case 160627808:
                            if (string.equals("sub1_2_try")) {
                                i2 = 2;
                                break;
                            }
                            break;
                    }
                    switch (i2) {
                        case 0:
                            // A successful buy stores the already-paid status.
                            AdsPreferences.saveString(context, AdsPreferences.PAYMENT_KEY, PaymentManager.instance.getAlreadyPaymentStatus());
                            PaymentManager.instance.logEvent("sub1_1_buy_success", context);
                            break;
                        case 1:
                            // A successful trial stores the trial status and sets USE_TRIAL_KEY,
                            // so later try taps buy the key_paid product.
                            AdsPreferences.saveString(context, AdsPreferences.PAYMENT_KEY, PaymentManager.instance.getTrialPaymentStatus());
                            PaymentManager.instance.logEvent("sub1_1_try_success", context);
                            AdsPreferences.putBoolean(AdsPreferences.USE_TRIAL_KEY, true, context);
                            break;
                        case 2:
                            AdsPreferences.saveString(context, AdsPreferences.PAYMENT_KEY, PaymentManager.instance.getTrialPaymentStatus());
                            AdsPreferences.putBoolean(AdsPreferences.USE_TRIAL_KEY, true, context);
                            PaymentManager.instance.logEvent("sub1_2_try_success", context);
                            break;
                    }
                }
                // Runs whenever the stored status is not no-payment, even when no button name was
                // recorded.
                startActivity(new Intent(context, StartActivity.class));
                finish();
            }
        }
        // Resetting here keeps a later resume from judging the same click again; it also runs when
        // PAYMENT_KEY is null.
        AdsPreferences.saveString(context, AdsPreferences.CLICK_PAY_KEY, "fail");
    }


    public void onClick(View v) {
        // This branch handles every tap except imgCancel, which goes to the screenShown check
        // below.
        if (v == null || v.getId() != R.id.imgCancel) {
            if (v != null && v.getId() == R.id.txtPurchase) {
                PaymentManager.instance.logEvent("sub1_1_buy", (Context) this);
                PaymentManager paymentManager = PaymentManager.instance;
                AdController adController = this.billingClient;
                // The product id comes from the remote config value "key_paid".
                paymentManager.purchase((Activity) this, adController, FbConfigs.getInstance().getRemoteConfig().getString("key_paid"));
                AdsPreferences.saveString((Context) this, AdsPreferences.CLICK_PAY_KEY, "sub1_1_buy");
            } else if (v != null && v.getId() == R.id.btnTry) {
                PaymentManager.instance.logEvent("sub1_1_try", (Context) this);
                // Once a trial has been used, the try button buys the paid product instead of the
                // free one.
                if (AdsPreferences.readBoolean(AdsPreferences.USE_TRIAL_KEY, (Context) this)) {
                    PaymentManager paymentManager2 = PaymentManager.instance;
                    AdController adController2 = this.billingClient;
                    FbConfigs instance = FbConfigs.getInstance();
                    paymentManager2.purchase((Activity) this, adController2, instance.getRemoteConfig().getString("key_paid"));
                } else {
                    PaymentManager paymentManager3 = PaymentManager.instance;
                    AdController adController3 = this.billingClient;
                    paymentManager3.purchase((Activity) this, adController3, FbConfigs.getInstance().getRemoteConfig().getString("key_free"));
                }
                // Recorded after the purchase starts so that onResume can tell which button led to
                // the result.
                AdsPreferences.saveString((Context) this, AdsPreferences.CLICK_PAY_KEY, "sub1_1_try");
            } else if (v != null && v.getId() == R.id.lnButton6) {
                PaymentManager.instance.logEvent("sub1_2_try", (Context) this);
                if (AdsPreferences.readBoolean(AdsPreferences.USE_TRIAL_KEY, (Context) this)) {
                    PaymentManager paymentManager4 = PaymentManager.instance;
                    AdController adController4 = this.billingClient;
                    FbConfigs instance2 = FbConfigs.getInstance();
                    paymentManager4.purchase((Activity) this, adController4, instance2.getRemoteConfig().getString("key_paid"));
                } else {
                    PaymentManager paymentManager5 = PaymentManager.instance;
                    AdController adController5 = this.billingClient;
                    FbConfigs instance3 = FbConfigs.getInstance();
                    paymentManager5.purchase((Activity) this, adController5, instance3.getRemoteConfig().getString("key_free"));
                }
                AdsPreferences.saveString((Context) this, AdsPreferences.CLICK_PAY_KEY, "sub1_2_try");
            } else if (v != null && v.getId() == R.id.text_cancel) {
                ConstraintLayout screenMain2 = (ConstraintLayout) findViewCached(ResourceIds.ViewIds.screenMain2);
                // Hides the panel but leaves screenShown true, so the next imgCancel tap leaves
                // the screen.
                screenMain2.setVisibility(View.GONE);
            }
        } else if (this.screenShown) {
            // A second cancel, once the panel has been shown, goes on to StartActivity.
            startActivity(new Intent((Context) this, StartActivity.class));
            finish();
        } else {
            // The first imgCancel tap shows the panel instead of leaving.
            this.screenShown = true;
            ConstraintLayout screenMain2 = (ConstraintLayout) findViewCached(ResourceIds.ViewIds.screenMain2);
            screenMain2.setVisibility(View.VISIBLE);
        }
    }

}
