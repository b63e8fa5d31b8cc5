/*
 * Robolectric tests of the subscription offer and the restore paywall. Purchases are faked by
 * adding the product id that a remote-config key maps to into BillingHelper.PURCHASED_FOR_TESTS.
 * The @After hook empties that set so one test's purchases don't reach another. Screen changes,
 * second offers and some events show only after the activity resumes, so the tests pause and
 * resume the controller after a buy click. They then check the payment status in AdsPreferences,
 * the analytics events and which screen started next.
 */
package com.rallavex.videorecoveryapp;

import static com.rallavex.videorecoveryapp.AppTestSupport.app;
import static com.rallavex.videorecoveryapp.AppTestSupport.click;
import static com.rallavex.videorecoveryapp.AppTestSupport.events;
import static com.rallavex.videorecoveryapp.AppTestSupport.paymentStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.rallavex.videorecoveryapp.activities.PhotosActivity;
import com.rallavex.videorecoveryapp.activities.SeeAllActivity;
import com.rallavex.videorecoveryapp.activities.StartActivity;
import com.rallavex.videorecoveryapp.ads.FbConfigs;
import com.rallavex.videorecoveryapp.ads.billing.AdsPreferences;
import com.rallavex.videorecoveryapp.ads.billing.BillingHelper;
import com.rallavex.videorecoveryapp.ads.dialog.WatchAdsDialog;
import com.rallavex.videorecoveryapp.ads.screen.SubscriptActivity;
import com.rallavex.videorecoveryapp.dialogs.RestoreDialog;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PaywallTest {

    @After
    public void forgetPurchases() {
        // The set is static, so it outlives each test unless it is cleared.
        BillingHelper.PURCHASED_FOR_TESTS.clear();
    }

    static void buy(String key) {
        // The product id is read from remote config, so a buy matches whatever id the defaults
        // give that key.
        BillingHelper.PURCHASED_FOR_TESTS.add(FbConfigs.getInstance().getRemoteConfig().getString(key));
    }

    static void assertWentOnTo(Class<?> next, Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    @Test
    public void settingsComeFromTheDefaultsAtStart() {
        FirebaseRemoteConfig config = FbConfigs.getInstance().getRemoteConfig();
        assertSame(FirebaseRemoteConfig.getInstance(), config);
        // The defaults give distinct, non-empty ids for free and paid, which buy() needs to tell
        // the two purchases apart.
        assertFalse(config.getString("key_free").isEmpty());
        assertNotEquals(config.getString("key_free"), config.getString("key_paid"));
        assertEquals("", config.getString("countryRate"));
        // An unknown key reads as an empty string.
        assertEquals("", config.getString("no_such_key"));
    }

    @Test
    public void unpaidLaunchShowsTheOfferAndBackStaysThere() {
        SubscriptActivity offer = Robolectric.buildActivity(SubscriptActivity.class).setup().get();
        assertEquals("NO_PAYMENT", paymentStatus());
        // Back on the unpaid offer neither finishes it nor starts anything.
        offer.onBackPressed();
        assertFalse(offer.isFinishing());
        assertNull(shadowOf(offer).getNextStartedActivity());
    }

    @Test
    public void boughtKeyAtLaunchGoesStraightOnWithItsStatus() {
        buy("key_paid");
        assertWentOnTo(StartActivity.class, Robolectric.buildActivity(SubscriptActivity.class).setup().get());
        // key_paid alone gives ALREADY_PAYMENT.
        assertEquals("ALREADY_PAYMENT", paymentStatus());

        // key_free is looked for first
        buy("key_free");
        assertWentOnTo(StartActivity.class, Robolectric.buildActivity(SubscriptActivity.class).setup().get());
        // With both ids bought, the status is TRIAL_PAYMENT.
        assertEquals("TRIAL_PAYMENT", paymentStatus());
    }

    @Test
    public void failedBuyLogsItAndShowsTheSecondOfferOnce() {
        ActivityController<SubscriptActivity> controller = Robolectric.buildActivity(SubscriptActivity.class).setup();
        SubscriptActivity offer = controller.get();
        View secondOffer = offer.findViewById(R.id.screenMain2);

        click(offer.findViewById(R.id.txtPurchase));
        // The click stores its event name as the last pay click.
        assertEquals("sub1_1_buy", AdsPreferences.getPrefString(AdsPreferences.CLICK_PAY_KEY, app()));
        controller.pause().resume();
        assertEquals(View.VISIBLE, secondOffer.getVisibility());
        assertEquals("NO_PAYMENT", paymentStatus());

        // After cancel hides the second offer, another failed buy does not show it again.
        click(offer.findViewById(R.id.text_cancel));
        assertEquals(View.GONE, secondOffer.getVisibility());
        click(offer.findViewById(R.id.txtPurchase));
        controller.pause().resume();
        assertEquals(View.GONE, secondOffer.getVisibility());
        // Events arrive in order: a click and a failure, twice.
        assertEquals(Arrays.asList("sub1_1_buy", "sub1_1_buy_fail", "sub1_1_buy", "sub1_1_buy_fail"), events());
        assertNull(shadowOf(offer).getNextStartedActivity());
    }

    @Test
    public void paidBuyGoesOn() {
        ActivityController<SubscriptActivity> controller = Robolectric.buildActivity(SubscriptActivity.class).setup();
        // The buy is registered before the click so the purchase is found.
        buy("key_paid");
        click(controller.get().findViewById(R.id.txtPurchase));
        assertEquals("ALREADY_PAYMENT", paymentStatus());
        controller.pause().resume();
        assertTrue(events().contains("sub1_1_buy_success"));
        assertWentOnTo(StartActivity.class, controller.get());
    }

    @Test
    public void paidTrialStoresItsStatusAndIsUsedUp() {
        ActivityController<SubscriptActivity> controller = Robolectric.buildActivity(SubscriptActivity.class).setup();
        buy("key_free");
        // btnTry buys key_free, the trial.
        click(controller.get().findViewById(R.id.btnTry));
        controller.pause().resume();
        assertEquals("TRIAL_PAYMENT", paymentStatus());
        // A successful trial marks the trial as used.
        assertTrue(AdsPreferences.readBoolean(AdsPreferences.USE_TRIAL_KEY, app()));
        assertEquals(Arrays.asList("sub1_1_try", "sub1_1_try_success"), events());
        assertWentOnTo(StartActivity.class, controller.get());
    }

    @Test
    public void tryBuysKeyPaidOnceTheTrialIsUsed() {
        ActivityController<SubscriptActivity> controller = Robolectric.buildActivity(SubscriptActivity.class).setup();
        SubscriptActivity offer = controller.get();
        buy("key_paid");
        // Before the trial is used, this button fails even though key_paid is bought, leaving
        // NO_PAYMENT and starting nothing.
        click(offer.findViewById(R.id.lnButton6));
        controller.pause().resume();
        assertEquals("NO_PAYMENT", paymentStatus());
        assertNull(shadowOf(offer).getNextStartedActivity());

        // Once the trial is used, the same button buys key_paid and succeeds.
        AdsPreferences.putBoolean(AdsPreferences.USE_TRIAL_KEY, true, app());
        click(offer.findViewById(R.id.lnButton6));
        assertEquals("ALREADY_PAYMENT", paymentStatus());
        controller.pause().resume();
        assertEquals(Arrays.asList("sub1_2_try", "sub1_2_try_fail", "sub1_2_try", "sub1_2_try_success"), events());
        assertWentOnTo(StartActivity.class, offer);
    }

    @Test
    public void cancelShowsTheSecondOfferThenLeaves() {
        SubscriptActivity offer = Robolectric.buildActivity(SubscriptActivity.class).setup().get();
        // The first cancel shows the second offer; the second cancel leaves for StartActivity.
        click(offer.findViewById(R.id.imgCancel));
        assertEquals(View.VISIBLE, offer.findViewById(R.id.screenMain2).getVisibility());
        assertNull(shadowOf(offer).getNextStartedActivity());
        click(offer.findViewById(R.id.imgCancel));
        assertWentOnTo(StartActivity.class, offer);
    }

    @Test
    public void restoreWhileUnpaidSellsATrialOnEitherList() throws Exception {
        AppTestSupport.writeVideo("DCIM/Camera", "a.mp4");
        // One video is enough for the scan to list an album to open.
        Intent folder = AppTestSupport.openAlbum(AppTestSupport.scan(), 0);
        // The list sells key_free first; once the trial is marked used, the folder screen sells
        // key_paid.
        payFromList(SeeAllActivity.class, new Intent(), "key_free");
        AdsPreferences.putBoolean(AdsPreferences.USE_TRIAL_KEY, true, app());
        payFromList(PhotosActivity.class, folder, "key_paid");
    }

    private void payFromList(Class<? extends Activity> screen, Intent intent, String key) {
        // Cleared between the two screens so each purchase is checked on its own.
        BillingHelper.PURCHASED_FOR_TESTS.clear();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        assertEquals("NO_PAYMENT", paymentStatus());
        click(controller.get().findViewById(R.id.btn_restore));
        // Restoring while unpaid shows the WatchAdsDialog.
        Dialog premium = ShadowDialog.getLatestDialog();
        assertTrue(premium instanceof WatchAdsDialog && premium.isShowing());

        buy(key);
        click(premium.findViewById(R.id.btnTry));
        assertNotEquals("NO_PAYMENT", paymentStatus());
        // The dialog's try button records dl_try both as the last pay click and as the newest
        // event.
        assertEquals("dl_try", AdsPreferences.getPrefString(AdsPreferences.CLICK_PAY_KEY, app()));
        assertEquals("dl_try", events().get(events().size() - 1));

        // After resume, the paywall dialog is closed and a RestoreDialog is showing.
        controller.pause().resume();
        assertFalse(premium.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof RestoreDialog && ShadowDialog.getLatestDialog().isShowing());
        // SUB_CLICK_KEY is expected false after the restore path.
        assertFalse(AdsPreferences.readBoolean(AdsPreferences.SUB_CLICK_KEY, app()));
    }
}
