/*
 * Shows a modal progress dialog with a plain-text title and a message looked up from a string
 * resource id, and returns it so the caller can dismiss it.
 */
package com.zenbefen.android.core.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MMProgress {
    public static ProgressDialog showProgressDlg(Context context, String title, int message, boolean indeterminate,
                                                 boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        return ProgressDialog.show(context, title, context.getString(message), indeterminate, cancelable, cancelListener);
    }
}
