/*
 * Orders adapter positions as an optional header, then the items, then an optional footer, and
 * getStart maps between adapter positions and item indexes. Header and footer rows reuse the
 * stored views through getViewHolder and are never bound. Item rows go to the subclass's
 * three-argument methods with indexes shifted past the header. Every setter ends with
 * notifyDataSetChanged, so the whole list redraws.
 */
package com.zenbefen.android.factory.views.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter of items with an optional header and footer row. Subclasses bind by item index;
 * {@link #selected} is the index of the marked item (e.g. the one playing).
 */
public abstract class BaseSimpleRecycleAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;

    protected Context mContext;
    protected List<Object> items = new ArrayList<>();
    /**
     * -1 means nothing is marked until setSelected runs.
     */
    protected int selected = -1;
    private View headerView;
    private View footerView;

    public BaseSimpleRecycleAdapter(Context context) {
        mContext = context;
    }

    public void appendData(List<?> data) {
        // Adds to the end; duplicates are kept.
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    /** The adapter position of the first item. */
    public int getStart() {
        return headerView == null ? 0 : 1;
    }

    public boolean isHeader(int position) {
        return headerView != null && position == 0;
    }

    public boolean isFooter(int position) {
        // The footer is the last position: 3 items with a header and a footer give a count of 5,
        // so the footer sits at 4.
        return footerView != null && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return items.size() + getStart() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? TYPE_HEADER : isFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return getViewHolder(headerView);
        }
        if (viewType == TYPE_FOOTER) {
            return getViewHolder(footerView);
        }
        // Item rows have view type TYPE_ITEM, so the subclass always sees 0 here.
        return onCreateViewHolder(parent, viewType, true);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (!isHeader(position) && !isFooter(position)) {
            // With a header present, adapter position 3 binds item index 2.
            onBindViewHolder(holder, position - getStart(), true);
        }
    }

    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);
}
