/*
 * Callback that reports which of two restore destinations the user confirmed.
 */
package com.rallavex.videorecoveryapp.callbacks;

public interface RestoreChoiceListener
{
    public void onRestoreOtherApp();
    public void onRestoreYourDevice();
}
