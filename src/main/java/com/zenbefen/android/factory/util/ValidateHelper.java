package com.zenbefen.android.factory.util;

import android.content.Context;
import android.text.TextUtils;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.util.CustomToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reply is valid unless it is empty or the server's error JSON {"ErrorCode":..,"ErrorText":..}.
 */
public class ValidateHelper {

    public static boolean isValidData(Context context, String response) {
        return !TextUtils.isEmpty(response) && getErrorText(response) == null;
    }

    /**
     * As {@link #isValidData}, and shows the server's ErrorText when it is an error.
     */
    public static boolean isHogeValidData(Context context, String response) {
        String errorText = getErrorText(response);
        if (errorText != null) {
            CustomToast.showToast(context, errorText, 0);
        }
        return !TextUtils.isEmpty(response) && errorText == null;
    }

    public static void showFailureError(Context context, String message) {
        CustomToast.showToast(context, TextUtils.isEmpty(message) ? context.getString(R.string.error_connection) : message, 0);
    }

    private static String getErrorText(String response) {
        try {
            JSONObject object = new JSONObject(response);
            return object.has("ErrorCode") ? object.optString("ErrorText") : null;
        } catch (JSONException e) {
            return null;
        }
    }
}
