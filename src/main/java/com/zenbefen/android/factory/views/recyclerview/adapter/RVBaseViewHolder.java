/*
 * Wraps one RecyclerView row and sets text, images, colours and visibility on its child views by
 * resource id. Every setter goes through retrieveView, which searches the row once per id and
 * keeps the result, so rebinding a recycled row skips repeated view-tree searches.
 */
package com.zenbefen.android.factory.views.recyclerview.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;

public class RVBaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Child views keyed by resource id, kept for the life of this holder and reused by every later
     * bind of the row.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public RVBaseViewHolder(View itemView) {
        super(itemView);
    }

    public View retrieveView(int id) {
        View view = views.get(id);
        // A null result is stored as well, so an id that is not in this row is searched again on
        // each call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public void setTextView(int id, String text) {
        ((TextView) retrieveView(id)).setText(text);
    }

    /**
     * The url is first rewritten by Util.getImageUrlByWidthHeight with the requested width and
     * height, and only then loaded.
     */
    public void setImageView(int id, String url, int width, int height, int placeholder) {
        ImageLoaderUtil.loadingImg(itemView.getContext(), Util.getImageUrlByWidthHeight(url, width, height),
                (ImageView) retrieveView(id), placeholder);
    }

    public void setVisibility(int id, boolean visible) {
        // false gives GONE, not INVISIBLE, so the hidden view also gives up its space in the
        // layout.
        retrieveView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTexColor(int id, int color) {
        ((TextView) retrieveView(id)).setTextColor(color);
    }

    public void setImageResource(int id, int resId) {
        ((ImageView) retrieveView(id)).setImageResource(resId);
    }
}
