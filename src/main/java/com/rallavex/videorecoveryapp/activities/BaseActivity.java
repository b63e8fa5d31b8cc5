/*
 * Abstract base activity that requests runtime permissions under one fixed request code and
 * requires subclasses to implement onCodeSelected.
 */
package com.rallavex.videorecoveryapp.activities;

import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the home screen: asks for runtime permissions.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final int PERMISSIONS_REQUEST_CODE = 631;

    public void askPermissions(String[] permissions) {
        // A permission result can be matched to this request by PERMISSIONS_REQUEST_CODE.
        ActivityCompat.requestPermissions(this, permissions, PERMISSIONS_REQUEST_CODE);
    }

    public abstract void onCodeSelected(String code);
}
