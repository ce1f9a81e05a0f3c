/*
 * Fills the picture of one slide, given its index in the slider.
 */
package com.zenbefen.android.factory.views.comp.slider;

public interface LoadImageCallback {
    void loadImage(int position, SliderImageViewItem imageView);
}
