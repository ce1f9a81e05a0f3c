/*
 * Serializes any object to JSON with a new default Gson on each call.
 */
package com.zenbefen.android.factory.util.json;

import com.google.gson.Gson;

public class JsonUtil {
    public static String getJsonString(Object object) {
        return new Gson().toJson(object);
    }
}
