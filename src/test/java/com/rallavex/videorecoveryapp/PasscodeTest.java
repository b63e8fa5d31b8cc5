/*
 * Robolectric tests of the passcode lock: turning it on in settings, creating a code with a
 * confirmation step, backspace and back, changing a stored code, and unlocking at start. Digits
 * are typed by clicking keypad views. Progress is read from how many of the four dots show the
 * filled drawable, and a refused entry is recognised by one animation on the dot row. Steps that
 * move on after a pause are driven by idling the main looper for one second. The code and the lock
 * flag are stored through Prefs under KEYPASS and LOCK.
 */
package com.rallavex.videorecoveryapp;

import static com.rallavex.videorecoveryapp.AppTestSupport.app;
import static com.rallavex.videorecoveryapp.AppTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavex.videorecoveryapp.activities.LockPasscodeActivity;
import com.rallavex.videorecoveryapp.activities.LoginPassActivity;
import com.rallavex.videorecoveryapp.activities.MainActivity;
import com.rallavex.videorecoveryapp.activities.SeeAllActivity;
import com.rallavex.videorecoveryapp.activities.SettingActivity;
import com.rallavex.videorecoveryapp.activities.StartActivity;
import com.rallavex.videorecoveryapp.utils.Prefs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class PasscodeTest {
    /**
     * Indexed by digit, with DIGIT_KEYS[0] being the key for 0, so type() can map a character by
     * subtracting '0'.
     */
    private static final int[] DIGIT_KEYS = {R.id.rl, R.id.rlOne, R.id.rlTow, R.id.rlThree, R.id.rlFour,
            R.id.rlFire, R.id.rlSix, R.id.rlSeven, R.id.rlEight, R.id.rlNine};
    private static final int[] DOTS = {R.id.imgOne, R.id.imgTwo, R.id.imgThree, R.id.imgFour};

    private static void type(Activity screen, String digits) {
        for (char digit : digits.toCharArray()) {
            // For example, "1234" clicks the keys at indexes 1, 2, 3 and 4.
            click(screen.findViewById(DIGIT_KEYS[digit - '0']));
        }
    }

    /** Enters a new code and, once the confirmation step shows, the same code again. */
    private static void enterNewCode(Activity lock, String code) {
        type(lock, code);
        // The confirmation step shows only after a pause, so the second entry waits for it.
        waitForNextStep();
        type(lock, code);
    }

    private static void lockWith(String code) {
        // Stores a code and switches the lock on directly, without going through the keypad.
        Prefs.savePassword(app(), "KEYPASS", code);
        Prefs.saveBoolean("LOCK", true, app());
    }

    private static void waitForNextStep() {
        // One second of looper time covers the delay before the screen moves to its next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int filledDots(Activity screen) {
        int filled = 0;
        for (int dot : DOTS) {
            ImageView view = screen.findViewById(dot);
            // A dot counts as filled when its drawable was created from ic_icon_ellipse.
            if (shadowOf(view.getDrawable()).getCreatedFromResId() == R.drawable.ic_icon_ellipse) {
                filled++;
            }
        }
        return filled;
    }

    private static String prompt(Activity screen) {
        return ((TextView) screen.findViewById(R.id.txtenterPass)).getText().toString();
    }

    /** Asserts the entry was refused: the dots shook and are empty again. */
    private static void assertShookAndCleared(Activity screen) {
        ShadowView dots = shadowOf((View) screen.findViewById(R.id.dot_layout));
        assertEquals(1, dots.getAnimations().size());
        // Animations are cleared so that the next call counts only new shakes.
        dots.clearAnimations();
        assertEquals(0, filledDots(screen));
    }

    private static Intent startedBy(Activity screen, Class<?> expected) {
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    private static String storedCode() {
        // The empty default means no code has been saved.
        return Prefs.getPassword(app(), "KEYPASS", "");
    }

    @Test
    public void switchingTheLockOnAsksForACodeAndOffHidesTheEditRow() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View editRow = settings.findViewById(R.id.rel_edit);
        // The edit row stays hidden while the lock is off.
        assertEquals(View.GONE, editRow.getVisibility());

        click(settings.findViewById(R.id.switch_lock));
        assertTrue(Prefs.getBoolean("LOCK", settings));
        assertEquals(View.VISIBLE, editRow.getVisibility());
        Intent setup = startedBy(settings, LockPasscodeActivity.class);
        // the first code may be left unset: the cancel icon does what back does
        LockPasscodeActivity lock = Robolectric.buildActivity(LockPasscodeActivity.class, setup).setup().get();
        click(lock.findViewById(R.id.imgCannerPass));
        assertTrue(lock.isFinishing());

        click(settings.findViewById(R.id.switch_lock));
        assertFalse(Prefs.getBoolean("LOCK", settings));
        assertEquals(View.GONE, editRow.getVisibility());
    }

    @Test
    public void aNewCodeIsSavedOnceConfirmed() {
        LockPasscodeActivity lock = Robolectric.buildActivity(LockPasscodeActivity.class).setup().get();
        type(lock, "1234");
        assertEquals(4, filledDots(lock));
        waitForNextStep();
        assertEquals("Confirm Passcode", prompt(lock));
        assertEquals(0, filledDots(lock));

        type(lock, "1235");
        assertShookAndCleared(lock);
        // A mismatched confirmation saves nothing.
        assertEquals("", storedCode());

        type(lock, "1234");
        // The code is stored as soon as the fourth matching digit is typed, before any pause.
        assertEquals("1234", storedCode());
        waitForNextStep();
        Intent list = startedBy(lock, SeeAllActivity.class);
        // CLEAR_TOP is expected on the intent that opens the list.
        assertTrue((list.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void backspaceRemovesADigitAndBackFromConfirmationStartsOver() {
        LockPasscodeActivity lock = Robolectric.buildActivity(LockPasscodeActivity.class).setup().get();
        type(lock, "12");
        // After backspace, "12" leaves one dot; typing "999" then makes "1999", which moves on to
        // confirmation.
        click(lock.findViewById(R.id.rlCanner));
        assertEquals(1, filledDots(lock));
        type(lock, "999");
        waitForNextStep();
        // One digit of the confirmation is typed before going back.
        type(lock, "5");

        lock.onBackPressed();
        // Back from confirmation returns to the New Passcode step with its dots cleared, instead
        // of finishing.
        assertEquals("New Passcode", prompt(lock));
        assertEquals(0, filledDots(lock));
        enterNewCode(lock, "9876");
        assertEquals("9876", storedCode());
    }

    @Test
    public void changingTheCodeAsksForTheOldOneFirst() {
        lockWith("1111");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.rel_edit));
        Intent change = startedBy(settings, LockPasscodeActivity.class);
        // The settings screen marks this start with the OLD_PASSCODE mode.
        assertEquals("OLD_PASSCODE", change.getStringExtra("mode"));

        LockPasscodeActivity lock = Robolectric.buildActivity(LockPasscodeActivity.class, change).setup().get();
        assertEquals("Enter the old passcode", prompt(lock));
        type(lock, "2222");
        // A wrong old code shakes the dots and clears them.
        assertShookAndCleared(lock);
        type(lock, "1111");
        waitForNextStep();
        assertEquals("New Passcode", prompt(lock));
        enterNewCode(lock, "4321");
        assertEquals("4321", storedCode());
    }

    @Test
    public void aStoredCodeLocksTheStart() {
        lockWith("1234");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent unlock = startedBy(start, LoginPassActivity.class);

        LoginPassActivity login = Robolectric.buildActivity(LoginPassActivity.class, unlock).setup().get();
        // the "ispass" flag from the start shakes the dots once
        assertShookAndCleared(login);
        type(login, "1299");
        assertShookAndCleared(login);
        // A refused login starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());

        // "12", then backspace, then "234" makes "1234", which matches the stored code.
        type(login, "12");
        click(login.findViewById(R.id.rlCanner));
        assertEquals(1, filledDots(login));
        type(login, "234");
        startedBy(login, MainActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void withoutACodeTheStartOpensHome() {
        // No code is stored, so the start goes straight to home.
        startedBy(Robolectric.buildActivity(StartActivity.class).setup().get(), MainActivity.class);
    }

    @Test
    public void settingsBackOpensTheList() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Back from settings opens the list.
        click(settings.findViewById(R.id.img_back));
        startedBy(settings, SeeAllActivity.class);
    }
}
