/*
 * Static helpers over two SharedPreferences files. "Password" holds string entries through
 * savePassword and getPassword, and "VIDEORECOVRY" holds boolean flags through saveBoolean and
 * getBoolean. Every write uses commit, which writes synchronously on the calling thread.
 */
package com.rallavex.videorecoveryapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs
{
    public static SharedPreferences getPasswordPrefs(Context mContext)
    {
        return mContext.getSharedPreferences("Password", Context.MODE_PRIVATE);
    }


    public static void savePassword(Context context,
                                 String key, String value)
    {
        SharedPreferences prefs = getPasswordPrefs(context);

        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString(key, value);
        prefsEditor.commit();
    }

  public static void saveBoolean(String key, Boolean value, Context context)
  {
    // Mode 0 is the value of Context.MODE_PRIVATE, the same mode the Password file uses.
    SharedPreferences.Editor editor = context.getSharedPreferences("VIDEORECOVRY", 0).edit();
    editor.putBoolean(key, value);
    editor.commit();
  }

    public static boolean getBoolean( String key, Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("VIDEORECOVRY", 0);
        // A key that was never saved reads as false.
        return   prefs.getBoolean(key,false);
    }
   
    public static String getPassword(Context context,
                                  String key, String defaultValue)
    {
        SharedPreferences prefs = getPasswordPrefs(context);
        return prefs.getString(key, defaultValue);
    }


}
