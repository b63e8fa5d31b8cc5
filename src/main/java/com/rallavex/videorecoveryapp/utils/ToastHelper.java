/*
 * A lazily created singleton reuses one Toast, so each message replaces the current text instead
 * of queueing another toast. Only the context from the first getInstance call is used; later ones
 * are ignored.
 */
package com.rallavex.videorecoveryapp.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    Context context;
    private Toast toast;
    public static ToastHelper instance;

    private ToastHelper(Context applicationContext) {
        toast = Toast.makeText(applicationContext, "", Toast.LENGTH_SHORT);
        this.context = applicationContext;
    }
    public static ToastHelper getInstance(Context applicationContext) {
        if (instance == null) {
            instance = new ToastHelper(applicationContext);
        }
        return instance;
    }

    /**
     * Always returns true.
     */
    public boolean showToast(String message) {
        toast.setText(message);
        toast.show();
        return true;
    }
}
