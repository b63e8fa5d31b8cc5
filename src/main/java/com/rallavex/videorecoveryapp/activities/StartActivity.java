/*
 * Routes app launch: reads the stored password, opens either the main screen or the password login
 * screen, then calls finish so this activity does not stay on the back stack.
 */
package com.rallavex.videorecoveryapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.rallavex.videorecoveryapp.R;
import com.rallavex.videorecoveryapp.utils.Prefs;

public class StartActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Intent intent;
        String pass_string = Prefs.getPassword(this, "KEYPASS", "");
        // An empty value, which is also the default when nothing is stored, means no password is
        // set.
        if (pass_string.equals("")) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, LoginPassActivity.class);
            intent.putExtra("ispass", "null");
        }

        startActivity(intent);
        finish();
    }
}
