/*
 * Handles the end of the Remote Config fetch that Application starts: when the task succeeded it
 * activates the fetched values through the config held by FbConfigs, and when the task failed it
 * does nothing.
 */
package com.rallavex.videorecoveryapp;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.rallavex.videorecoveryapp.ads.FbConfigs;

final class ConfigFetchListener implements OnCompleteListener<Void> {
    public static final ConfigFetchListener INSTANCE = new ConfigFetchListener();

    ConfigFetchListener() {
    }

    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            FbConfigs instance = FbConfigs.getInstance();
            instance.getRemoteConfig().activateFetched();
        }
    }
}
