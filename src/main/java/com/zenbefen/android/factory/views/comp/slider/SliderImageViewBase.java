/*
 * Builds the slider in two steps. The setters only store the size, start page, titles, items,
 * slide count and image callback. show then creates count slides of width by height, titles and
 * tags each from the lists at the same index, lets the callback fill each picture, and scrolls to
 * the start page. The setters must run before show, and both lists need at least count entries.
 */
package com.zenbefen.android.factory.views.comp.slider;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zenbefen.android.factory.bean.MXUDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A row of slides scrolled sideways; each slide's picture is filled by a {@link LoadImageCallback}.
 */
public class SliderImageViewBase extends HorizontalScrollView {
    private final LinearLayout pages;
    private int width;
    private int height;
    /**
     * Index of the slide to scroll to when show runs; 0 until set.
     */
    private int currentPage;
    private List<String> titles = new ArrayList<>();
    private List<MXUDataBean> headItems = new ArrayList<>();
    private int count;
    private LoadImageCallback callback;

    public SliderImageViewBase(Context context) {
        super(context);
        pages = new LinearLayout(context);
        addView(pages);
    }

    public void setAttr(Context context, Map<String, String> module_data, int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The slide shown first. */
    public void setPageIndicator(int page) {
        currentPage = page;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setHeadItems(List<MXUDataBean> headItems) {
        this.headItems = headItems;
    }

    public void setImages(int count, LoadImageCallback callback) {
        this.count = count;
        this.callback = callback;
    }

    /** Builds the slides; each carries its item as tag. */
    public void show(Context context) {
        // Old slides are dropped first, so calling show again rebuilds the row instead of
        // appending to it.
        pages.removeAllViews();
        for (int i = 0; i < count; i++) {
            SliderImageViewItem item = new SliderImageViewItem(context, width, height);
            item.setTitle(titles.get(i));
            item.setTag(headItems.get(i));
            // The callback gets each slide by index before it is attached, and can fill
            // getImageView right away or later.
            callback.loadImage(i, item);
            pages.addView(item);
        }
        // The scroll waits in a posted run so it happens after the new slides are laid out; with
        // width 720 and start page 2 it scrolls to x 1440.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(currentPage * width, 0);
            }
        });
    }
}
