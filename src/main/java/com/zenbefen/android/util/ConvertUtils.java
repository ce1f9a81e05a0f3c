package com.zenbefen.android.util;

public class ConvertUtils {
    /** "1" and "true" (any case) are true; anything else, null included, is false. */
    public static boolean toBoolean(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /** 0 when the text is not a whole number. */
    public static long toLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
