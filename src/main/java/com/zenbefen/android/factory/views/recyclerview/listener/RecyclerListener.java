package com.zenbefen.android.factory.views.recyclerview.listener;

/**
 * The list a loader reports back to.
 */
public interface RecyclerListener {
    void showData(boolean isRefresh);

    void showEmpty();

    void showFailure();
}
