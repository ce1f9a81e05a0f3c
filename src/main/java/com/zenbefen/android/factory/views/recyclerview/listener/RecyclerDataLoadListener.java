package com.zenbefen.android.factory.views.recyclerview.listener;

/**
 * Loads a list's data: the first page on refresh, the next one otherwise.
 */
public interface RecyclerDataLoadListener {
    void onLoadMore(RecyclerListener callback, boolean isRefresh);
}
