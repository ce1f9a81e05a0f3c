/*
 * Saves JSON under an id in the shared database's ExtendDBUtil table, replacing any earlier value.
 */
package com.zenbefen.android.factory.util.extend;

import com.zenbefen.android.factory.util.Util;

public class ExtendDBUtil {
    public static void update(String json, String id) {
        Util.save(Util.getFinalDb(), ExtendDBUtil.class, json, id);
    }
}
