/*
 * Posts a notification through NotificationHelper and reads it back from the shadow
 * NotificationManager. It checks the channel, the texts and the intent a tap opens.
 */
package com.evlaza.games.utils;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.evlaza.games.controller.unity_match_game.UnityMatchGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    @Test
    public void postsOnSystemChannelAndOpensGame() {
        NotificationHelper.showCustomNotification(app, "Daily bonus", "Come back", "gift");
        // 1001 is the id the helper posts under; the second post below reuses it and replaces the
        // first.
        Notification notification = shadowOf(manager).getNotification(1001);
        // The channel App.onCreate creates.
        assertEquals("system", notification.getChannelId());
        assertEquals("Daily bonus", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Come back", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        // A PendingIntent may hold several intents; the last one is what the tap opens.
        Intent open = intents[intents.length - 1];
        assertEquals(UnityMatchGameActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("gift", open.getStringExtra("custom"));

        // An empty title falls back to "Puzzle Game", and a null fourth argument is accepted.
        NotificationHelper.showCustomNotification(app, "", "Come back", null);
        assertEquals("Puzzle Game", shadowOf(manager).getNotification(1001).extras
                .getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
