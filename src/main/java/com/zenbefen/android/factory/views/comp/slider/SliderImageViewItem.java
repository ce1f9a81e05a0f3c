/*
 * Sizes a slide from the slider's width and height: the picture is center cropped to fill that
 * box, and the title row spans the full width at its text's height. getImageView is how a
 * LoadImageCallback reaches the picture.
 */
package com.zenbefen.android.factory.views.comp.slider;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One slide: its picture with the title over the bottom edge.
 */
public class SliderImageViewItem extends FrameLayout {
    private final ImageView imageView;
    private final TextView titleView;

    public SliderImageViewItem(Context context, int width, int height) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(width, height));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        // 0x66000000 is black at alpha 0x66 of 0xFF, about 40 percent, so the white text stays
        // readable over the picture.
        titleView.setBackgroundColor(0x66000000);
        addView(titleView, new LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
