/*
 * Wraps Firebase Remote Config. init applies fetch settings and XML defaults, and testExperiment
 * fetches and activates remote values and then notifies an optional callback. The string constants
 * are parameter keys, and the int constants are fixed rating thresholds.
 */
package com.cyvitia.app.service;

import com.cyvitia.app.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import timber.log.Timber;

public class RemoteConfig {

    // Rating
    public static final String RATING_DAYS_OPEN = "rating_days_open";
    public static final String RATING_OPEN_COUNT = "rating_open_count";
    public static final String RATING_ALERT_COUNT = "rating_alert_count";

    /**
     * Plain constants that are not read from Remote Config here.
     */
    public static final int RATING_DAYS_OPEN_VALUE = 3;
    public static final int RATING_OPEN_COUNT_VALUE = 10;
    public static final int RATING_ALERT_COUNT_VALUE = 10;

    // Onboarding card color
    public static final String ONBOARDING_CARD_COLOR = "onboarding_card_color";

    public interface RemoteConfigCallback {
        void onFinish();
    }

    public static void init() {
        // A fetch within 3600 s (one hour) of the previous one is served from cache, and a network
        // fetch gives up after 3 s.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .setFetchTimeoutInSeconds(3)
                .build();
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(configSettings);
        // Defaults come from the remote_config_defaults XML resource and apply to any key not yet
        // fetched and activated.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
    }

    public static void testExperiment(RemoteConfigCallback callback) {
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Timber.d(">>> [RemoteConfig] Remote Config Fetch Succeeded.");
                        FirebaseRemoteConfig.getInstance().activate();
                    }

                    // The callback runs whether the fetch succeeded or failed, and it may be null.
                    if (callback != null)
                        callback.onFinish();
                });
    }
}
