/*
 * Initialises Firebase when the application object is created, stores the Remote Config instance
 * in the FbConfigs singleton, loads default values, then starts a fetch whose completion
 * ConfigFetchListener handles.
 */
package com.rallavex.videorecoveryapp;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.rallavex.videorecoveryapp.ads.FbConfigs;

public final class Application extends android.app.Application {
    private final String tag;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FbConfigs instance = FbConfigs.getInstance();
        // This is set before the fetch starts, because the listener reads the config back through
        // FbConfigs rather than holding its own reference.
        instance.setRemoteConfig(remoteConfig);
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        // Fetch remote values, accepting cached ones up to an hour old
        remoteConfig.fetch(3600L).addOnCompleteListener(ConfigFetchListener.INSTANCE);
    }

    public Application() {
        this.tag = "App";
    }
}
