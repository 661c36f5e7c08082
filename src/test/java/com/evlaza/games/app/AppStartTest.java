/*
 * Boots the app under Robolectric and checks what App.onCreate sets up. It then starts the
 * activity the manifest names as launcher and prints the text that activity shows.
 */
package com.evlaza.games.app;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlaza.games.controller.unity_match_game.UnityMatchGameActivity;
import com.evlaza.games.utils.RemoteConfigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    // Starts App from the manifest, then its launcher activity, and prints what the screen shows.
    @Test
    public void startsAppAndLauncherScreen() throws Exception {
        // Robolectric has already created the manifest's App and run onCreate, so the static
        // instance is the test application.
        App app = App.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("system"));
        // No remote-config server property is set, so the fetch activates no values and this value
        // comes from the defaults.
        assertEquals("1", RemoteConfigUtils.getRemoteString("remote_obtain_offline_reward"));

        // Resolves the launcher from the manifest rather than naming it, so the assertion below
        // checks the manifest entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertSame(UnityMatchGameActivity.class, launcher);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Casts the content view's first child to TextView, so the test fails with
        // ClassCastException if the screen shows anything else.
        TextView screen = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println(app.getString(app.getApplicationInfo().labelRes) + " started; "
                + launcher.getSimpleName() + " shows: " + screen.getText());
    }
}
