/*
 * A custom dialog offers two restore destinations, other app or your device, as a pair of
 * radio-style rows. onCreate wires the OK button, the cancel button and both rows to onClick.
 * Tapping a row records the choice in selectedOption and swaps the two icons. OK then reports the
 * recorded choice to the RestoreChoiceListener, while cancel closes the dialog without calling the
 * listener.
 */
package com.rallavex.videorecoveryapp.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.rallavex.videorecoveryapp.R;
import com.rallavex.videorecoveryapp.callbacks.RestoreChoiceListener;

public class RestoreDialog extends Dialog implements
        android.view.View.OnClickListener {

    private Activity activity;
    private TextView okButton, cancelButton;
    private RestoreChoiceListener listener;
    private AppCompatImageView otherAppIcon, yourDeviceIcon;
    private View otherAppLayout, yourDeviceLayout;
    /**
     * 0 means other app and 1 means your device; it starts at 0, so pressing OK without tapping a
     * row chooses other app.
     */
    private int selectedOption = 0;


    public RestoreDialog(Activity activity, RestoreChoiceListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_ok:
                // For 0 the listener runs before dismiss, and for 1 it runs after; any other value
                // matches neither case and leaves the dialog open.
                switch (selectedOption) {
                    case 0:
                        listener.onRestoreOtherApp();
                        dismiss();
                        break;
                    case 1:
                        dismiss();
                        listener.onRestoreYourDevice();
                        break;
                }

                break;
            case R.id.ln_other_app:
                selectedOption = 0;
                // Both icons are set together so the two rows always show opposite states; the
                // ln_your_device case applies the same pair of drawables in reverse.
                otherAppIcon.setImageResource(R.drawable.ic_btn_radio_c);
                yourDeviceIcon.setImageResource(R.drawable.ic_btn_radio_b);
                break;
            case R.id.ln_your_device:
                selectedOption = 1;
                otherAppIcon.setImageResource(R.drawable.ic_btn_radio_b);
                yourDeviceIcon.setImageResource(R.drawable.ic_btn_radio_c);
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this call
        // must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_restore);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_custom_dialog);

        okButton = (TextView) findViewById(R.id.btn_ok);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        otherAppIcon = (AppCompatImageView) findViewById(R.id.img_other_app);
        yourDeviceIcon = (AppCompatImageView) findViewById(R.id.img_your_device);
        otherAppLayout = findViewById(R.id.ln_other_app);
        yourDeviceLayout = findViewById(R.id.ln_your_device);
        otherAppLayout.setOnClickListener(this);
        yourDeviceLayout.setOnClickListener(this);

    }

}
