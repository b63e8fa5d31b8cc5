/*
 * Callback interface that receives one string result through onResult.
 */
package com.rallavex.videorecoveryapp.ads.listener;

public interface ResultListener {
    void onResult(String str);
}
