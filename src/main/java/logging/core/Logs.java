/*
 * Logs under the tag "Logs"; debug runs String.format first, so a format that doesn't match its
 * arguments throws.
 */
package logging.core;

import android.util.Log;

public final class Logs {

    private static final String TAG = "Logs";

    public static void debug(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
