/*
 * Reads reward and feature values from Firebase Remote Config and triggers the fetch that
 * refreshes them. fetchRemoteConfig installs the XML defaults and fetch interval. Once the fetch
 * is activated, it posts a sticky RemoteConfigUpdatedEvent so listeners can re-read the getters.
 * Each getter swallows exceptions and returns a fixed fallback, and debug builds read keys with a
 * _debug suffix.
 */
package com.evlaza.games.utils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.evlaza.games.app.App;
import com.evlaza.games.app.config.DebugFlags;
import com.evlaza.games.utils.event.RemoteConfigUpdatedEvent;
import com.rope.sort.puzzle.R;

import logging.core.Logs;

import org.greenrobot.eventbus.EventBus;

public final class RemoteConfigUtils {

    public static int getNewcomerReward() {
        long newcomerReward = 0;
        // Country code "IN" selects the in keys, and every other code, including null, selects the
        // us keys. A failed read leaves the reward at 0.
        String code = App.getInstance().getCountryCode();
        if ("IN".equals(code)) {
            try {
                newcomerReward = FirebaseRemoteConfig.getInstance().getLong(DebugFlags.DEBUG
                        ? "remote_newcomer_in_mjd_debug"
                        : "remote_newcomer_in_mjd");
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            try {
                newcomerReward = FirebaseRemoteConfig.getInstance().getLong(DebugFlags.DEBUG
                        ? "remote_newcomer_us_mjd_debug"
                        : "remote_newcomer_us_mjd");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The long is narrowed to int, so values outside the int range wrap.
        return (int)newcomerReward;
    }

    public static boolean isOfflineRewardEnabled() {
        // Starts at 1 so a failed read keeps the reward enabled; any stored value other than
        // exactly 1 disables it.
        long offLine = 1;
        try {
            offLine = FirebaseRemoteConfig.getInstance().
                    getLong(DebugFlags.DEBUG ? "remote_obtain_offline_reward_debug" : "remote_obtain_offline_reward");
        } catch (Exception e) {
            e.printStackTrace();

        }
        return offLine == 1;
    }

    public static String getRemoteString(String key) {
        try {
            return FirebaseRemoteConfig.getInstance().getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void fetchRemoteConfig() {
        try {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(DebugFlags.DEBUG ? 0 : 60 * 60)
                    .build());
            remoteConfig.setDefaults(R.xml.remote_config_defaults);
            remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            Logs.debug("Remote Config params updated: %s", task.getResult());
                            // Sticky posting lets subscribers that register after the fetch
                            // completes still receive the update.
                            EventBus.getDefault().postSticky(new RemoteConfigUpdatedEvent());
                        } else {
                            Logs.error("Remote Config Fetch Failed");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
