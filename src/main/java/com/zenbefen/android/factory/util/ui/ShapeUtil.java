package com.zenbefen.android.factory.util.ui;

import android.graphics.drawable.Drawable;

/**
 * The library's shape drawables, plus a plain filled one.
 */
public class ShapeUtil extends com.zenbefen.android.util.ShapeUtil {
    public static Drawable getDrawable(int radius, int color) {
        return getDrawable(radius, color, 0, 0);
    }
}
