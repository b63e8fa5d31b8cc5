/*
 * Shows a non-cancelable dialog whose try control reports the string "trial" to a ResultListener.
 * It also records in AdsPreferences that the subscription click happened. setClickListener has to
 * be called before the user can tap that control, because onClick calls the listener directly. A
 * back press still closes the dialog.
 */
package com.rallavex.videorecoveryapp.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.rallavex.videorecoveryapp.R;
import com.rallavex.videorecoveryapp.ResourceIds;
import com.rallavex.videorecoveryapp.ads.billing.AdsPreferences;
import com.rallavex.videorecoveryapp.ads.listener.ResultListener;

public final class WatchAdsDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Receives "trial" when the try control is tapped; set from outside through setClickListener.
     */
    private ResultListener clickListener;

    public final void setClickListener(ResultListener iClickDialog) {
        clickListener = iClickDialog;
    }

    public WatchAdsDialog(Context context) {
        super(context, R.style.DialogCustomTheme);
        this.context = context;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }

    public void onClick(View v) {
        // Only the btnTry id reacts; a null view or any other id does nothing.
        if (v != null && v.getId() == R.id.btnTry) {
            clickListener.onResult("trial");
            // The flag is committed synchronously, after the listener has already run.
            AdsPreferences.putBoolean(AdsPreferences.SUB_CLICK_KEY, true, context);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = getLayoutInflater();
        setCancelable(false);
        setContentView(inflater.inflate(R.layout.dialog_watch_ads, null));

        // Here btnTry is a ConstraintLayout; the dialog itself is its listener, so taps arrive in
        // onClick.
        ConstraintLayout cLBtnTry = (ConstraintLayout) findViewById(ResourceIds.ViewIds.btnTry);
        cLBtnTry.setOnClickListener(this);

    }
}
