/*
 * Settings screen for the passcode lock, driven by the stored LOCK boolean. onCreate sets the
 * switch and the edit rows from LOCK. Turning the switch on saves true, shows the edit rows and
 * opens LockPasscodeActivity; turning it off saves false and hides them. Tapping the edit row
 * opens LockPasscodeActivity in OLD_PASSCODE mode, and the back icon opens SeeAllActivity.
 */
package com.rallavex.videorecoveryapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallavex.videorecoveryapp.R;
import com.rallavex.videorecoveryapp.utils.Prefs;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout cardViewEdit;
    private TextView txtEditLock;
    private RelativeLayout relEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.img_back).setOnClickListener(this);

        this.cardViewEdit = (LinearLayout) findViewById(R.id.cardViewEdit);
        this.txtEditLock = (TextView) findViewById(R.id.txt_edit_lock);
        this.relEdit = (RelativeLayout) findViewById(R.id.rel_edit);
        // cardViewEdit and relEdit always share one visibility, and it follows LOCK.
        if (Prefs.getBoolean("LOCK", this)) {
            this.relEdit.setVisibility(View.VISIBLE);
            this.cardViewEdit.setVisibility(View.VISIBLE);
        } else {
            this.cardViewEdit.setVisibility(View.GONE);
            this.relEdit.setVisibility(View.GONE);
        }
        this.relEdit.setOnClickListener(this);
        SwitchCompat switchCompat = (SwitchCompat) findViewById(R.id.switch_lock);
        // setChecked runs before the listener is attached, so restoring the saved state does not
        // fire the listener and open LockPasscodeActivity.
        switchCompat.setChecked(Prefs.getBoolean("LOCK", this));
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SettingActivity.this.relEdit.setVisibility(View.VISIBLE);
                    SettingActivity.this.cardViewEdit.setVisibility(View.VISIBLE);
                    Prefs.saveBoolean("LOCK", true, SettingActivity.this);
                    SettingActivity.this.startActivity(new Intent(SettingActivity.this, LockPasscodeActivity.class));
                    return;
                }
                SettingActivity.this.relEdit.setVisibility(View.GONE);
                SettingActivity.this.cardViewEdit.setVisibility(View.GONE);
                // Turning the lock off writes only LOCK, and KEYPASS is not touched here.
                Prefs.saveBoolean("LOCK", false, SettingActivity.this);
            }
        });
        // When KEYPASS holds a stored value, the label switches to edit_key; otherwise the
        // layout's own text stays.
        if (!Prefs.getPassword(this, "KEYPASS", "").equals("")) {
            this.txtEditLock.setText(getString(R.string.edit_key));
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        int id = view.getId();
        // Only img_back and rel_edit do anything. Any other id returns without starting an
        // activity.
        if (id != R.id.img_back) {
            if (id != R.id.rel_edit) {
                return;
            }
            intent = new Intent(this, LockPasscodeActivity.class);
            Bundle bundle = new Bundle();
            // The mode is passed as OLD_PASSCODE in the extras for LockPasscodeActivity to read.
            bundle.putString("mode", "OLD_PASSCODE");
            intent.putExtras(bundle);
        } else {
            // This activity is not finished when SeeAllActivity starts.
            intent = new Intent(this, SeeAllActivity.class);
        }
        startActivity(intent);
    }
}
