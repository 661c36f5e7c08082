/*
 * Wraps AlertDialog.Builder in a fluent builder. The message, negative button and dismiss listener
 * go straight to the wrapped builder. The positive button's text and callback are held until
 * show() applies them.
 */
package com.evlaza.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;

public final class LifecycleDialog {

    public static final class Builder {

        private final AlertDialog.Builder builder;
        private int positiveText;
        private DialogInterface.OnClickListener onPositive;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder content(CharSequence content) {
            builder.setMessage(content);
            return this;
        }

        public Builder negativeText(@StringRes int text) {
            // A null listener gives a button that only closes the dialog.
            builder.setNegativeButton(text, null);
            return this;
        }

        public Builder positiveText(@StringRes int text) {
            positiveText = text;
            return this;
        }

        public Builder onPositive(DialogInterface.OnClickListener callback) {
            onPositive = callback;
            return this;
        }

        public Builder dismissListener(DialogInterface.OnDismissListener listener) {
            builder.setOnDismissListener(listener);
            return this;
        }

        /**
         * Sets the positive button from the stored text and callback, so positiveText and
         * onPositive may be called in either order before show.
         */
        public AlertDialog show() {
            return builder.setPositiveButton(positiveText, onPositive).show();
        }
    }
}
