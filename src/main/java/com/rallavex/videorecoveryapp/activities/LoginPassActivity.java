/*
 * Asks for the stored four-digit passcode before opening MainActivity. When the "LOCK" flag from
 * Prefs is false, MainActivity opens at once; otherwise the passcode layout is shown without its
 * cancel icon. Each keypad press adds a digit to enteredPin, and at four digits the entry is
 * compared with the "KEYPASS" value. A match opens MainActivity and finishes; a mismatch clears
 * the entry and shakes the dots.
 */
package com.rallavex.videorecoveryapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallavex.videorecoveryapp.R;
import com.rallavex.videorecoveryapp.utils.Prefs;

import java.util.List;

public class LoginPassActivity extends AppCompatActivity {
    @BindViews({R.id.imgOne, R.id.imgTwo, R.id.imgThree, R.id.imgFour})
    List<ImageView> dots;
    @BindViews({R.id.rl, R.id.rlOne, R.id.rlTow, R.id.rlThree, R.id.rlFour, R.id.rlFire, R.id.rlSix, R.id.rlSeven, R.id.rlEight, R.id.rlNine, R.id.rlCanner})
    List<View> btnNumPads;
    ImageView cancelIcon;
    TextView passText;
    TextView enterPassText;
    private int loginState;
    /**
     * Never longer than four characters; shakeDots resets it to empty.
     */
    private String enteredPin = "";
    /**
     * Read from the "ispass" extra; it is null when that key is missing.
     */
    private String passFlag = "";


    @OnClick
    public void onClear() {
        if (enteredPin.length() != 0) {
            enteredPin = enteredPin.substring(0, enteredPin.length() - 1); // Remove last digit (A.K.A backspace :P)
        }
    }

    @OnClick
    public void onClick(Button btn) {
        // Example: with "482" typed, pressing rlOne makes "4821", which is checked against the
        // stored code at once.
        if (enteredPin.length() < 4) {
            enteredPin += digitForButton(btn.getId());
        }

        if (enteredPin.length() == 4) {
            // The empty default never equals four digits, so with no saved code every attempt
            // fails.
            if (Prefs.getPassword(this, "KEYPASS", "").equals(enteredPin)) {
                openMainActivity();

            } else {
                shakeDots();
            }
        }
        updateDots();
    }

    private String digitForButton(int id) {
        switch (id) {
            case R.id.rl:
                return "0";
            case R.id.rlOne:
                return "1";
            case R.id.rlTow:
                return "2";
            case R.id.rlThree:
                return "3";
            case R.id.rlFour:
                return "4";
            case R.id.rlFire:
                return "5";
            case R.id.rlSix:
                return "6";
            case R.id.rlSeven:
                return "7";
            case R.id.rlEight:
                return "8";
            case R.id.rlNine:
                return "9";

        }
        return "";
    }

    private void shakeDots() {
        enteredPin = "";
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
        findViewById(R.id.dot_layout).startAnimation(shake);
    }

    /**
     * Marks the first enteredPin.length() dots with ic_icon_ellipse and the rest with ic_ellipse;
     * the four-character cap keeps indices inside dots.
     */
    private void updateDots() {
        int pinLength = enteredPin.length();
        for (int i = 0; i < pinLength; i++) {
            dots.get(i).setImageResource(R.drawable.ic_icon_ellipse);
            Log.e("vvvvvv", "vbn");

        }
        if (pinLength < 4) {
            for (int i = pinLength; i < 4; i++) {
                dots.get(i).setImageResource(R.drawable.ic_ellipse);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!Prefs.getBoolean("LOCK", this)) {

            openMainActivity();

        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        cancelIcon = (ImageView) findViewById(R.id.imgCannerPass);
        passText = (TextView) findViewById(R.id.txt_pass);
        enterPassText = (TextView) findViewById(R.id.txtenterPass);
        cancelIcon.setVisibility(View.GONE);
        enterPassText.setText("Enter Passcode");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            passFlag = extras.getString("ispass");

            Log.e("bvnv", passFlag);
            // Putting the literal "null" first tolerates a missing extra, because only the text
            // "null" enters this branch. That branch opens MainActivity when no code is saved, and
            // otherwise sets loginState to 1 and clears the entry.
            if ("null".equals(passFlag)) {
                if (Prefs.getPassword(LoginPassActivity.this, "KEYPASS", "").equals("")) {
                    openMainActivity();
                    loginState = 0;
                } else {
                    loginState = 1;
                    shakeDots();
                }
            }
        }

        // Binding runs after setContentView so the annotated views exist.
        ButterKnife.bind(this);


    }

    /**
     * finish() removes this screen, so back from MainActivity does not return here.
     */
    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
