/*
 * Shows a bouncing-dots spinner for 3.5 seconds, then opens SeeAllActivity with the extra
 * "loadData" set to "1" and closes itself; back presses do nothing meanwhile.
 */
package com.rallavex.videorecoveryapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.rallavex.videorecoveryapp.R;

public class LoadingActivity extends AppCompatActivity {

    private ProgressBar progressBar;

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        progressBar = (ProgressBar) findViewById(R.id.spin_ThreeBounce);
        ThreeBounce threeBounce = new ThreeBounce();
        progressBar.setIndeterminateDrawable(threeBounce);

        // The Handler is created on the main thread, so the runnable runs there after the delay;
        // finish() removes this screen so back from SeeAllActivity does not return to the spinner.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(LoadingActivity.this, SeeAllActivity.class);
                intent.putExtra("loadData", "1");
                startActivity(intent);
                finish();
            }
        }, 3500);
    }
}
