package com.rallavex.videorecoveryapp.ads.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.rallavex.videorecoveryapp.ads.billing.AdsPreferences;

/**
 * Opened after a restore. Shows the rating dialog; once the user has rated, it records that and
 * closes, so later restores no longer open it.
 */
public class RateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RatingDialog ratingDialog = new RatingDialog(this);
        // The dialog can't be cancelled: it is dismissed only after the store page was opened.
        ratingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AdsPreferences.putBoolean(AdsPreferences.CLICK_RATE_KEY, true, RateActivity.this);
                AdsPreferences.putBoolean(AdsPreferences.RATE_SUCCESS_KEY, true, RateActivity.this);
                finish();
            }
        });
        ratingDialog.show();
    }
}
