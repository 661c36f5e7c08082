/*
 * Copies plain text to the system clipboard and confirms it with a toast.
 */
package com.evlaza.games.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;

import com.evlaza.common.utils.toast.ToastUtils;
import com.rope.sort.puzzle.R;

public final class ClipboardUtils {

    public static void copyToClipboard(@NonNull Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            // The toast shows only when the clipboard service was found, so a null manager means
            // nothing is copied and nothing is shown.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
            ToastUtils.showToast(R.string.copy_success);
        }
    }
}
