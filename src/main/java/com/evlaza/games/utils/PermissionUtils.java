/*
 * Checks runtime permissions and, when one is missing, shows a dialog that sends the user to
 * system settings to grant it. The dialog's positive button calls openAppSettings. That opens this
 * app's details page, and falls back to the general settings screen if the launch throws. Both
 * launches go through the logging wrappers at the end.
 */
package com.evlaza.games.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.evlaza.common.widget.LifecycleDialog;
import com.rope.sort.puzzle.R;
import com.safedk.android.utils.Logger;

public final class PermissionUtils {

    public static boolean hasPermissions(Context context, String... permissions) {
        // checkSelfPermission yields 0 when granted and -1 when denied, so the sum is 0 only if
        // every permission is granted. For example, one granted and one denied sum to -1 and give
        // false. With no permissions passed, the sum stays 0 and the result is true.
        int result = 0;
        for (String perms : permissions) {
            result += ContextCompat.checkSelfPermission(context, perms);
        }
        return result == 0;
    }

    private static Intent buildAppSettingsIntent(String packageName) {
        Uri data = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void showPermissionDialog(Context context, @StringRes int permissionName) {
        showPermissionDialogWithListener(context, permissionName, null);
    }

    public static void showPermissionDialogWithListener(Context context,
                                                        @StringRes int permissionName,
                                                        DialogInterface.OnDismissListener onDismiss) {
        LifecycleDialog.Builder builder = new LifecycleDialog.Builder(context);
        // The message is the permission_open_permission template filled with the permission's own
        // display name.
        builder.content(context.getString(R.string.permission_open_permission,
                context.getString(permissionName)));
        builder.negativeText(R.string.text_cancel);
        builder.positiveText(R.string.permission_setting);
        builder.onPositive((dialog, which) -> openAppSettings(context));
        // showPermissionDialog passes a null listener here.
        builder.dismissListener(onDismiss);
        builder.show();
    }

    public static void openAppSettings(Context context) {
        try {
            // An Activity context launches for result with request code 888 so it can react on
            // return. Other contexts start the activity directly, relying on the NEW_TASK flag set
            // in buildAppSettingsIntent.
            if (context instanceof Activity) {
                safedkStartActivityForResult((Activity) context,
                        buildAppSettingsIntent(context.getPackageName()), 888);
            } else {
                safedkStartActivity(context, buildAppSettingsIntent(context.getPackageName()));
            }
        } catch (Exception e) {
            // Runs when the details page can't be started and opens the general settings screen
            // instead; NEW_TASK is added only on the non-Activity path.
            Intent intent = new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context instanceof Activity) {
                safedkStartActivityForResult((Activity) context, new Intent(Settings.ACTION_SETTINGS), 888);
            } else {
                safedkStartActivity(context, intent);
            }
        }
    }

    // Logs the call for SafeDK, then starts the activity unless the intent is null.
    public static void safedkStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    // Logs the call for SafeDK, then starts the activity unless the intent is null.
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
