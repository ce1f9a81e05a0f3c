/*
 * Wraps the app's private preferences file named zenbefen for string reads and writes. put saves
 * with apply, so the new value is visible in memory at once but reaches disk asynchronously.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceService {
    private final SharedPreferences preferences;

    public SharedPreferenceService(Context context) {
        preferences = context.getSharedPreferences("zenbefen", Context.MODE_PRIVATE);
    }

    public String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
