package com.zenbefen.android.util;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {
    /** type is the caller's kind of message; every kind is shown as a short toast. */
    public static void showToast(Context context, String message, int type) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
