/*
 * Stores and reads small values in one private SharedPreferences file that the ad, dialog and
 * subscription screens share. Every reader and writer opens the same file by NAME, so a value
 * saved on one screen is seen on another. The public static strings are what callers pass as keys
 * or stored values. A key that was never written reads back as null, false or -1, depending on the
 * reader.
 */
package com.rallavex.videorecoveryapp.ads.billing;

import android.content.Context;
import android.content.SharedPreferences;

public class AdsPreferences {
    public static String PAYMENT_KEY = "NO_PAYMENT";
    public static String OLD_VALUE = "old";
    public static String ZERO_VALUE = "0";
    public static String CLICK_PAY_KEY = "clickpayy";
    public static String CLICK_RATE_KEY = "ClickRate";
    public static String RATE_SUCCESS_KEY = "RateSuccess";
    public static String DAY_MILLIS = "86400000";
    public static String NOTIFY_SUB_KEY = "notifiSub";
    public static String NOTIFY_ADS_KEY = "notifiAds";
    public static String MAIN_SUB_KEY = "mainSub";
    public static String CHECK_REMINDER_KEY = "checkReminder";
    public static String USE_TRIAL_KEY = "use_trial";
    public static String SUB_CLICK_KEY = "sub_click";

    private static String NAME = "video_recover";

    /**
     * Delegates to readString, so a key that was never saved yields null rather than an empty
     * string.
     */
    public static String getPrefString(String key, Context context) {
        return readString(key, context);
    }

    /**
     * Same write as putString with the arguments in context-first order; the change is applied
     * asynchronously.
     */
    public static void saveString(Context context, String key, String value) {
        putString(key, value, context);
    }

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a read
     * right after this call already sees the new value.
     */
    public static void putInt(String preferenceKey, int value, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(preferenceKey, value);
        editor.apply();
    }

    /**
     * Unlike the other writers this uses commit(), which writes to disk synchronously on the
     * calling thread before returning. The Boolean is unboxed, so callers must pass a non-null
     * value.
     */
    public static void putBoolean(String preferenceKey, Boolean value, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(preferenceKey, value);
        editor.commit();
    }

    public static void putString(String preferenceKey, String value, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(preferenceKey, value);
        editor.apply();
    }

    // reads a boolean value from shared preferences
    public static boolean readBoolean(String preferenceKey, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Absent keys read as false, so a flag counts as set only after putBoolean stored true.
        return preferences.getBoolean(preferenceKey, false);
    }

    // reads a string value from shared preferences
    public static String readString(String preferenceKey, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Returns null for an absent key; callers check for null before calling String methods on
        // the result.
        return preferences.getString(preferenceKey, null);
    }

    public static int readInt(String preferenceKey, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Absent keys read as -1, so a stored -1 cannot be told apart from a missing value.
        return preferences.getInt(preferenceKey, -1);
    }
}
