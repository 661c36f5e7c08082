/*
 * Shows a short toast of a string resource; its context is App.getInstance(), which App.onCreate
 * sets.
 */
package com.evlaza.common.utils.toast;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.evlaza.games.app.App;

public final class ToastUtils {

    public static void showToast(@StringRes int resId) {
        Toast.makeText(App.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
