/*
 * Covers PermissionUtils in three cases. First, the check that needs every permission granted.
 * Second, the dialog that sends the user to the app's details page in Settings for a result.
 * Third, opening Settings from a context that is not an activity, with a fallback when the details
 * page is missing.
 */
package com.evlaza.games.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.evlaza.games.controller.unity_match_game.UnityMatchGameActivity;
import com.rope.sort.puzzle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void hasPermissionsOnlyWhenAllGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionUtils.hasPermissions(app, Manifest.permission.CAMERA));
        // One missing permission makes the result false; here RECORD_AUDIO was never granted.
        assertFalse(PermissionUtils.hasPermissions(app, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO));
    }

    @Test
    public void dialogOpensAppSettingsForResultAndTellsDismiss() {
        // A real activity is needed, because a dialog needs an activity context and
        // startActivityForResult belongs to Activity.
        Activity activity = Robolectric.buildActivity(UnityMatchGameActivity.class).setup().get();
        // An array, so the lambda can write to it.
        boolean[] dismissed = { false };
        PermissionUtils.showPermissionDialogWithListener(activity, R.string.game_app_name, d -> dismissed[0] = true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The string resource passed in is placed in the message; here game_app_name reads "Puzzle
        // Game".
        assertEquals("Please allow the Puzzle Game permission in Settings", shadowOf(dialog).getMessage().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dialog button clicks and the dismissal run through the main looper; idling runs them
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        // The details page is aimed at this app through a package: URI.
        assertEquals("package:com.rope.sort.puzzle", started.intent.getDataString());
        // 888 is the request code the activity gets back in onActivityResult.
        assertEquals(888, started.requestCode);
        assertTrue(dismissed[0]);
    }

    @Test
    public void openAppSettingsOutsideActivityStartsNewTaskAndFallsBack() {
        // From an Application context the intent needs NEW_TASK, which the next lines check.
        PermissionUtils.openAppSettings(app);
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertTrue((details.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        List<Intent> started = new ArrayList<>();
        // This context throws ActivityNotFoundException for the details page, as when no app
        // handles it, and records any other intent, so the fallback path runs.
        PermissionUtils.openAppSettings(new ContextWrapper(app) {
            @Override
            public void startActivity(Intent intent) {
                if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(intent.getAction())) {
                    throw new ActivityNotFoundException();
                }
                started.add(intent);
            }
        });
        // The fallback is the general Settings page, also with NEW_TASK.
        assertEquals(Settings.ACTION_SETTINGS, started.get(0).getAction());
        assertTrue((started.get(0).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
