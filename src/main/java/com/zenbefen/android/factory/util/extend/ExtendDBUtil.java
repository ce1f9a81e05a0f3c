package com.zenbefen.android.factory.util.extend;

import com.zenbefen.android.factory.util.Util;

public class ExtendDBUtil {
    /** Keeps a record (e.g. what was watched, and when) under its id, replacing an older one. */
    public static void update(String json, String id) {
        Util.save(Util.getFinalDb(), ExtendDBUtil.class, json, id);
    }
}
