/*
 * Holds one process-wide FirebaseRemoteConfig so the billing listeners can read the SKU values
 * "key_free" and "key_paid"; setRemoteConfig must run before those reads, because the field starts
 * null.
 */
package com.rallavex.videorecoveryapp.ads;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class FbConfigs {

    private static FbConfigs instance = null;
    private FirebaseRemoteConfig remoteConfig;

    private FbConfigs() {
    }

    public static FbConfigs getInstance() {
        if (instance == null) {
            instance = new FbConfigs();
        }
        return instance;
    }

    public FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public void setRemoteConfig(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }
}
