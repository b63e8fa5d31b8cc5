/*
 * A custom dialog asks the user to confirm a deletion and reports approval through a
 * DeleteConfirmListener. onCreate inflates the layout and wires both buttons to this dialog's
 * onClick. onClick notifies the listener on OK and dismisses the dialog on OK or cancel.
 */
package com.rallavex.videorecoveryapp.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallavex.videorecoveryapp.R;
import com.rallavex.videorecoveryapp.callbacks.DeleteConfirmListener;

import java.util.ArrayList;

public class DeleteConfirmDialog extends Dialog implements
        android.view.View.OnClickListener {

    private Activity activity;
    private DeleteConfirmListener listener;
    private TextView okButton, cancelButton;
    private ArrayList<String> deletedItems;

    public DeleteConfirmDialog(Activity activity,
                               DeleteConfirmListener listener,
                               ArrayList<String> deletedItems)
    {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        this.deletedItems = deletedItems;

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // OK has no break, so after onConfirm runs, control falls into the cancel case and the
            // dialog also closes.
            case R.id.btn_ok:
            {
                listener.onConfirm();
            }
            // falls through to dismiss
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
        setContentView(R.layout.dialog_delete);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        okButton = (TextView) findViewById(R.id.btn_ok);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

}
