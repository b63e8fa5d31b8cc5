/*
 * Sets or changes a four-digit passcode that is stored through Prefs under "KEYPASS". The mode
 * string decides which buffer a keypad press fills: the new code, its confirmation, or, for any
 * other mode such as "OLD_PASSCODE" from the "mode" extra, the old code. A full new code switches
 * to confirmation after one second. A matching confirmation is saved and leads to SeeAllActivity,
 * while a mismatch clears the entry and shakes the dots. A correct old code switches to new-code
 * entry, and onBackPressed steps back through the modes.
 */
package com.rallavex.videorecoveryapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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

public class LockPasscodeActivity extends AppCompatActivity {



    /**
     * Modes are compared with equals; onClick treats any mode other than these two as old-passcode
     * entry.
     */
    public static  String PASSCODE_MODE = "PASSCODE";
    public static  String CONFIRM_MODE = "CONFINRCODE";

    /**
     * Order matters: updateDots marks dots from index 0 (imgOne) up to the typed length.
     */
    @BindViews({R.id.imgOne, R.id.imgTwo, R.id.imgThree, R.id.imgFour})
    List<ImageView> dots;
    @BindViews({R.id.rl, R.id.rlOne, R.id.rlTow, R.id.rlThree, R.id.rlFour, R.id.rlFire, R.id.rlSix, R.id.rlSeven, R.id.rlEight, R.id.rlNine, R.id.rlCanner})
    List<View> btnNumPads;
    TextView passText;
    private TextView enterPassText;
    private ImageView cancelIcon;
    /**
     * Each buffer holds at most four digit characters, because onClick stops appending at four.
     */
    private String newPasscode = "";
    private String confirmPasscode = "";
    private String oldPasscode = "";
    private String mode = PASSCODE_MODE;
    @OnClick
    public void onClick(Button btn) {
        if (!mode.equals(PASSCODE_MODE)) {

            if (mode.equals(CONFIRM_MODE)) {
                if (confirmPasscode.length() < 4) {
                    confirmPasscode += digitForButton(btn.getId());
                } else {
                    // The code is already saved and the next screen on its way.
                    return;
                }

                if (confirmPasscode.length() == 4) {
                    // Only an exact match of both four-digit strings saves. On a mismatch
                    // shakeDots empties confirmPasscode, so the confirmation is retyped while
                    // newPasscode is kept.
                    if (newPasscode.equals(confirmPasscode)) {
                        Prefs.savePassword(this, "KEYPASS", confirmPasscode);


                        Handler handler = new Handler();

                        Runnable r = new Runnable() {
                            public void run() {

                                Intent intent = new Intent(LockPasscodeActivity.this, SeeAllActivity.class);
                                // FLAG_ACTIVITY_CLEAR_TOP brings an existing SeeAllActivity
                                // forward and removes the activities above it in the task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        };
                        // The one-second delay lets the updateDots call at the end of onClick draw
                        // the fourth dot before the screen changes.
                        handler.postDelayed(r, 1000);

                    } else {
                        shakeDots();
                    }
                }
            } else {
                if (oldPasscode.length() < 4) {
                    oldPasscode += digitForButton(btn.getId());
                }

                if (oldPasscode.length() == 4) {
                    // The empty default means that with no stored code a four-digit entry never
                    // matches.
                    if (Prefs.getPassword(this, "KEYPASS", "").equals(oldPasscode)) {
                        Handler handler = new Handler();
                        Runnable r = new Runnable() {
                            public void run() {
                                // Switching to PASSCODE_MODE leaves oldPasscode filled, and
                                // onBackPressed later uses that to return to old-code entry.
                                mode = PASSCODE_MODE;
                                updateDots();
                            }
                        };
                        handler.postDelayed(r, 1000);

                    } else {
                        // shakeDots empties oldPasscode, so a wrong old code must be retyped from
                        // the first digit.
                        shakeDots();
                    }
                }
            }
        } else {
            // Example: with "123" typed, pressing rlSeven makes newPasscode "1237" and schedules
            // the switch to confirmation one second later.
            if (newPasscode.length() < 4) {
                newPasscode += digitForButton(btn.getId());
            }
            if (newPasscode.length() == 4) {


                Handler handler = new Handler();

                Runnable r = new Runnable() {
                    public void run() {


                        mode = CONFIRM_MODE;
                        updateDots();

                    }
                };

                handler.postDelayed(r, 1000);

            }
        }
        updateDots();
    }


    @OnClick
    public void onClear() {
        // Removes one digit from the buffer the mode selects; an empty buffer, or a mode other
        // than the three known strings, is left unchanged.
        if (mode.equals(PASSCODE_MODE)) {
            if (newPasscode.length() != 0) {
                newPasscode = newPasscode.substring(0, newPasscode.length() - 1);
            }
        } else if (mode.equals(CONFIRM_MODE)) {
            if (confirmPasscode.length() != 0) {
                confirmPasscode = confirmPasscode.substring(0, confirmPasscode.length() - 1);
            }
        } else if (mode.equals("OLD_PASSCODE")) {
            if (oldPasscode.length() != 0) {
                oldPasscode = oldPasscode.substring(0, oldPasscode.length() - 1);
            }
        }
        updateDots();
    }

    /**
     * Maps a keypad id to its digit. Any other id yields "" and adds nothing, including rlCanner,
     * whose binding also calls onClick.
     */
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

    /**
     * Clears the old and confirmation buffers but keeps newPasscode, then plays shake_anim on
     * dot_layout; the caller's later updateDots shows the emptied buffer.
     */
    private void shakeDots() {
        oldPasscode = "";
        confirmPasscode = "";
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
        findViewById(R.id.dot_layout).startAnimation(shake);
    }

    /**
     * Example: code "27" sets dots 0 and 1 to ic_icon_ellipse and dots 2 and 3 to ic_ellipse. The
     * four-character cap on the buffers keeps the indices inside the four-item dots list.
     */
    private void updateDots() {
        String code = "";

        if (mode.equals(PASSCODE_MODE)) {
            enterPassText.setText("New Passcode");
            code = newPasscode;

        } else if (mode.equals(CONFIRM_MODE)) {
            enterPassText.setText("Confirm Passcode");
            code = confirmPasscode;
        } else {
            // Old-code mode leaves the label as onCreate or onBackPressed set it.
            code = oldPasscode;
        }

        int pinLength = code.length();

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
    public void onBackPressed() {
        // Back moves one step: old-code entry exits, confirmation returns to an empty new-code
        // entry, and new-code entry is handled below.
        if (mode.equals("OLD_PASSCODE")) {
            finish();
        } else if (mode.equals(CONFIRM_MODE)) {
            mode = PASSCODE_MODE;
            enterPassText.setText("New Passcode");
            newPasscode = "";
            confirmPasscode = "";

            updateDots();
        } else if (mode.equals(PASSCODE_MODE)) {
            // From new-passcode entry, back switches to old-passcode mode if an old code was
            // typed earlier. Otherwise this is the first code, and back leaves without one.
            if (!TextUtils.isEmpty(oldPasscode)) {
                mode = "OLD_PASSCODE";
                enterPassText.setText("Enter the old passcode");
                oldPasscode = "";
                newPasscode = "";
                updateDots();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        enterPassText = (TextView) findViewById(R.id.txtenterPass);
        passText = (TextView) findViewById(R.id.txt_pass);
        cancelIcon = (ImageView) findViewById(R.id.imgCannerPass);

        // Any extras at all switch the label to the old-code wording; mode falls back to
        // PASSCODE_MODE when the "mode" key is absent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mode = extras.getString("mode", PASSCODE_MODE);
            Log.e("bbbbbv", mode);
            enterPassText.setText("Enter the old passcode");
        }
        // Binding runs after setContentView so the keypad and dot views exist; ButterKnife uses
        // LockPasscodeActivity_ViewBinding for this class.
        ButterKnife.bind(this);
        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

}
