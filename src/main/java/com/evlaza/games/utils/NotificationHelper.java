/*
 * Posts a system notification that opens the game activity when tapped. showCustomNotification
 * builds the launch intent carrying a "custom" extra. showNotification wraps that intent in a
 * PendingIntent and fills in the title. buildNotification supplies the shared sound, vibration,
 * colour, icons and auto-cancel settings. Every custom notification uses id 1001 on channel
 * "system", so a new one replaces any still showing.
 */
package com.evlaza.games.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.evlaza.games.controller.unity_match_game.UnityMatchGameActivity;
import com.rope.sort.puzzle.R;

public final class NotificationHelper {

    /**
     * Returns null when context is null. Otherwise it returns a builder with the default
     * notification sound, a vibration pattern, auto-cancel on tap and the app icon as small icon.
     */
    private static NotificationCompat.Builder buildNotification(Context context,
                                                                String channelId,
                                                                @Nullable Bitmap fullBitmap) {
        if (context == null) return null;
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSound(defaultSoundUri)
                .setVibrate(new long[] { 300, 100, 300, 100 })
                .setWhen(System.currentTimeMillis())
                .setColor(ContextCompat.getColor(context, com.evlaza.model.R.color.colorAccent))
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.app_icon);
        // A caller-supplied bitmap is used as the large icon; without one, the app icon resource
        // is decoded and used instead.
        if (fullBitmap != null) {
            builder.setLargeIcon(fullBitmap);
        } else {
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon);
            builder.setLargeIcon(largeIcon);
        }
        return builder;
    }

    private static void showNotification(Context context, @Nullable Intent intent, String title, String content, int id, String channelId,
                                         @Nullable Bitmap fullBitmap) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        PendingIntent pendingIntent = null;
        // With no intent, the game activity is reached through a plain PendingIntent with
        // CLEAR_TOP. With one, TaskStackBuilder places the game activity's parent stack under it,
        // so Back leads up the declared hierarchy.
        if (intent == null) {
            intent = new Intent(context, UnityMatchGameActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
            // extras, so the newest notification's extras win.
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
            taskStackBuilder.addParentStack(UnityMatchGameActivity.class);
            taskStackBuilder.addNextIntent(intent);
            pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // An empty or null title falls back to the app name string.
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.game_app_name);
        }
        Notification notification = buildNotification(context, channelId, fullBitmap)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent).build();
        notificationManager.notify(id, notification);
    }

    public static void showCustomNotification(Context context, String title, String content, @Nullable String custom) {
        Intent intent = new Intent(context, UnityMatchGameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("custom", custom);
        NotificationHelper.showNotification(context,
                intent, title, content, 1001, "system", null);
    }
}
