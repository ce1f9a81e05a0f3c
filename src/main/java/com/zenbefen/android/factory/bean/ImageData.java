/*
 * Image reference holding only a url, which MXUAppUtils.loadImage reads.
 */
package com.zenbefen.android.factory.bean;

public class ImageData {
    private String url;

    public String getUrl() {
        return url;
    }
}
