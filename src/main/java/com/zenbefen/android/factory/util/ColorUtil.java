/*
 * Parses colour text such as #RRGGBB into an int; it throws on text it cannot parse.
 */
package com.zenbefen.android.factory.util;

import android.graphics.Color;

public class ColorUtil {
    public static int getColor(String color) {
        return Color.parseColor(color);
    }
}
