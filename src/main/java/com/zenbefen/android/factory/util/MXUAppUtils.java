/*
 * Loads a module image into a view, asking Util for a url sized to the given width and height;
 * when the image data is null, a null url is passed on.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.widget.ImageView;

import com.zenbefen.android.factory.bean.ImageData;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;

public class MXUAppUtils {
    public static void loadImage(Context context, ImageData imageData, ImageView imageView, int width, int height, int placeholder) {
        String url = imageData == null ? null : imageData.getUrl();
        ImageLoaderUtil.loadingImg(context, Util.getImageUrlByWidthHeight(url, width, height), imageView, placeholder);
    }
}
