/*
 * Shows a title-less, non-cancelable dialog that sends the user to this app's store listing. The
 * constraint area and the rating button both run the same steps. They open a market: URI for the
 * package, fall back to the web listing if no app handles that scheme, then close the dialog half
 * a second later through a Handler. Because back and outside taps are disabled, those click paths
 * are the only way the dialog closes.
 */
package com.rallavex.videorecoveryapp.ads.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.rallavex.videorecoveryapp.R;
import com.rallavex.videorecoveryapp.ResourceIds;

public final class RatingDialog extends Dialog {
    private Context context;

    /**
     * Returns the Context given to the constructor, used for the package name and to start the
     * store activity.
     */
    public final Context getDialogContext() {
        return context;
    }

    public RatingDialog(Context context) {
        super(context, R.style.DialogCustomTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = getLayoutInflater();
        // Back presses and outside taps are ignored, so only the click handlers below close the
        // dialog.
        setCancelable(false);
        setContentView(inflater.inflate(R.layout.dialog_rating, null));


        ((ConstraintLayout) findViewById(ResourceIds.ViewIds.constraintRating)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // The package name fills the id= parameter, so the listing opened is this app's
                // own.
                String str = getDialogContext().getPackageName();
                try {
                    getDialogContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + str)));
                } catch (ActivityNotFoundException anfe) {
                    // Reached when no installed app handles the market: scheme; if nothing handles
                    // the web URI either, that exception is not caught here.
                    getDialogContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + str)));
                }
                // The Handler is bound to the Looper of the thread running the click, the UI
                // thread, so the dismissal runs there 500 ms after the store intent is started.
                new Handler().postDelayed(new Runnable() {
                    public final void run() {
                        RatingDialog.this.dismiss();
                        // cancel() also notifies any cancel listener set on the dialog, which
                        // dismiss() alone would not do.
                        cancel();
                    }
                }, 500);
            }
        });

        Button btnRating = (Button) findViewById(ResourceIds.ViewIds.btnRating);
        // Same flow as the constraint-area listener above, so both controls behave identically.
        btnRating.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                String str = getDialogContext().getPackageName();
                try {
                    getDialogContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + str)));
                } catch (ActivityNotFoundException anfe) {
                    getDialogContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + str)));
                }
                new Handler().postDelayed(new Runnable() {
                    public final void run() {
                        RatingDialog.this.dismiss();
                        cancel();
                    }
                }, 500);
            }
        });

    }
}
