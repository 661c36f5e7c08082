/*
 * Drives RemoteConfigUtils against a server written as a temporary properties file. It checks
 * activation and the update event, the newcomer reward per country, the offline-reward flag and
 * string lookup.
 */
package com.evlaza.games.utils;

import android.os.Looper;

import com.evlaza.games.utils.event.RemoteConfigUpdatedEvent;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Clears the server property so a later test doesn't read this test's deleted temporary file.
     */
    @After
    public void clearServer() {
        System.clearProperty(FirebaseRemoteConfig.SERVER_PROPERTY);
    }

    // Starts Firebase afresh, as the app does, and fetches from a server holding these values (null: unreadable).
    private void fetch(String serverValues) throws Exception {
        // This file is never created, so reading it fails and the fetch fails as it would without
        // network.
        File server = new File(folder.getRoot(), "missing.properties");
        if (serverValues != null) {
            server = folder.newFile();
            Files.write(server.toPath(), serverValues.getBytes());
        }
        System.setProperty(FirebaseRemoteConfig.SERVER_PROPERTY, server.getPath());
        // Runs any work still queued from earlier fetches before starting again.
        shadowOf(Looper.getMainLooper()).idle();
        // Removed first, so the check afterwards sees only an event from this fetch.
        EventBus.getDefault().removeStickyEvent(RemoteConfigUpdatedEvent.class);
        // A new FirebaseApp gives a new FirebaseRemoteConfig with no active values and no last
        // fetch time. Because of that, the 12-hour minimum interval doesn't skip a second fetch in
        // the same test.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        RemoteConfigUtils.fetchRemoteConfig();
        // Lets the fetch's completion listeners run on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fetchActivatesServerValuesAndPostsEvent() throws Exception {
        fetch("remote_obtain_offline_reward=5");
        assertEquals("5", RemoteConfigUtils.getRemoteString("remote_obtain_offline_reward"));
        assertNotNull(EventBus.getDefault().getStickyEvent(RemoteConfigUpdatedEvent.class));

        fetch(null);
        // The failed fetch left the new instance with no active values, so the default "1" shows
        // and no event is posted.
        assertEquals("1", RemoteConfigUtils.getRemoteString("remote_obtain_offline_reward"));
        assertNull(EventBus.getDefault().getStickyEvent(RemoteConfigUpdatedEvent.class));
    }

    @Test
    public void newcomerRewardFollowsCountry() throws Exception {
        fetch("remote_newcomer_in_mjd=50\nremote_newcomer_us_mjd=20");
        // Robolectric's default locale is en-US, so the us key's 20 applies; the IN qualifier
        // switches the reward to 50.
        assertEquals(20, RemoteConfigUtils.getNewcomerReward());
        RuntimeEnvironment.setQualifiers("en-rIN");
        assertEquals(50, RemoteConfigUtils.getNewcomerReward());
    }

    @Test
    public void offlineRewardEnabledOnlyForOne() throws Exception {
        fetch("remote_obtain_offline_reward=0");
        assertFalse(RemoteConfigUtils.isOfflineRewardEnabled());
        fetch("remote_obtain_offline_reward=1");
        assertTrue(RemoteConfigUtils.isOfflineRewardEnabled());
    }

    @Test
    public void remoteStringIsValueOrEmpty() throws Exception {
        fetch("banner_text=Play now");
        assertEquals("Play now", RemoteConfigUtils.getRemoteString("banner_text"));
        // A key found in neither the server values nor the defaults reads as an empty string.
        assertEquals("", RemoteConfigUtils.getRemoteString("no_such_key"));
    }
}
