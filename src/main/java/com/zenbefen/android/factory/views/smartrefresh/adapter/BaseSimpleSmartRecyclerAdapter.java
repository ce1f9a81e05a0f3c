/*
 * Keeps a RecyclerView's rows in one list and forwards RecyclerView's create and bind calls to
 * three-argument abstract versions with isItem set to true. Subclasses therefore create and bind
 * every row through those methods. appendData and clearData change the list and then redraw the
 * whole list.
 */
package com.zenbefen.android.factory.views.smartrefresh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list of beans; subclasses create and bind the rows.
 */
public abstract class BaseSimpleSmartRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    /**
     * Owned by the adapter: appendData copies the caller's elements in rather than keeping the
     * caller's list.
     */
    protected List<T> items = new ArrayList<>();

    public BaseSimpleSmartRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void appendData(List<T> data) {
        items.addAll(data);
        // notifyDataSetChanged rebinds every row, including rows already shown, instead of
        // reporting only the inserted range.
        notifyDataSetChanged();
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    public int getAdapterItemCount() {
        return items.size();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType, true);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, true);
    }

    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);
}
