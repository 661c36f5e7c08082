/*
 * Starts the app. It keeps a static handle to itself, starts ARouter, Firebase and the
 * remote-config fetch, and creates the "system" notification channel. On each ShareEvent from
 * EventBus it opens a share chooser.
 */
package com.evlaza.games.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.common.widget.event.ShareEvent;
import com.evlaza.games.utils.RemoteConfigUtils;
import com.google.firebase.FirebaseApp;
import com.rope.sort.puzzle.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Locale;

public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because ToastUtils and UrlHelper reach the app through getInstance().
        instance = this;
        ARouter.init(this);
        // Firebase is set up before fetchRemoteConfig, as RemoteConfigUtilsTest also does before
        // each fetch.
        FirebaseApp.initializeApp(this);
        RemoteConfigUtils.fetchRemoteConfig();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    "system", getString(R.string.game_app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        EventBus.getDefault().register(this);
    }

    public String getCountryCode() {
        // Upper-cases with Locale.US so the result does not follow the device language's case
        // rules; a country of "us" gives "US".
        return getResources().getConfiguration().locale.getCountry().toUpperCase(Locale.US);
    }

    @Subscribe
    public void onShare(ShareEvent event) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, event.content);
        // NEW_TASK is needed because an Application context, not an activity, starts the chooser.
        startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
