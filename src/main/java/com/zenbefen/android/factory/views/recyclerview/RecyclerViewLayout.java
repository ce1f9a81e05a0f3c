/*
 * Stacks a header slot, a RecyclerView, a state message and a load-more row from top to bottom,
 * and updates them as the data loader makes RecyclerListener calls. Refreshing and tapping the
 * load-more row both call the RecyclerDataLoadListener's onLoadMore, with true to reload from the
 * start and false for the next page, so setListLoadCall must run before either.
 */
package com.zenbefen.android.factory.views.recyclerview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerDataLoadListener;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerListener;

/**
 * A list with a header slot, an empty or failure message and a "load more" row.
 */
public class RecyclerViewLayout extends LinearLayout implements RecyclerListener {
    private final FrameLayout headerLayout;
    private final RecyclerView recyclerView;
    private final TextView stateView;
    private final TextView loadMoreView;
    private RecyclerDataLoadListener listener;

    public RecyclerViewLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        headerLayout = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        stateView = new TextView(context);
        stateView.setVisibility(GONE);
        loadMoreView = new TextView(context);
        loadMoreView.setText(R.string.load_more);
        // The load-more row stays hidden until setPullLoadEnable turns it on.
        loadMoreView.setVisibility(GONE);
        loadMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLoadMore(RecyclerViewLayout.this, false);
            }
        });
        addView(headerLayout);
        addView(recyclerView);
        addView(stateView);
        addView(loadMoreView);
    }

    public void setListLoadCall(RecyclerDataLoadListener listener) {
        this.listener = listener;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void onRefresh(boolean isRefresh) {
        // Always passes true, asking the listener to reload from the start.
        listener.onLoadMore(this, true);
    }

    public void setHeaderView(View header) {
        // Only one header is kept; a new one replaces the old.
        headerLayout.removeAllViews();
        headerLayout.addView(header);
    }

    public void removeHeaderView() {
        headerLayout.removeAllViews();
    }

    @Override
    public void showData(boolean isRefresh) {
        // The message is hidden only when the adapter has rows, so an earlier empty or failure
        // message stays while the list is still empty, and the adapter must be set by then. With
        // BaseSimpleRecycleAdapter, a header or footer row counts as a row.
        if (recyclerView.getAdapter().getItemCount() > 0) {
            stateView.setVisibility(GONE);
        }
    }

    @Override
    public void showEmpty() {
        showState(R.string.no_data);
    }

    @Override
    public void showFailure() {
        showState(R.string.load_failure);
    }

    public void setPullLoadEnable(boolean enable) {
        loadMoreView.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Empty and failure share one text view, so the latest call decides which message shows.
     */
    private void showState(int textId) {
        stateView.setText(textId);
        stateView.setVisibility(VISIBLE);
    }
}
