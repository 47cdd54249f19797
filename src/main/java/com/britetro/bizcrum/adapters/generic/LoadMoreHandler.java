/*
 * Asks for the next page when a RecyclerView is scrolled near its end. The handler is built around
 * a RecyclerView, then setLoadMoreListener attaches a scroll listener, which it does only with a
 * LinearLayoutManager. The loading flag lets one request through and blocks more until setLoaded
 * is called.
 */
package com.britetro.bizcrum.adapters.generic;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreHandler {
    private int totalItemCount;
    private int lastVisibleItem;
    private boolean loading = false;
    private int visibleThreshold = 1;

    private LoadMoreListener onLoadMoreListener;
    private RecyclerView recyclerView;

    private static final String TAG = "LoadMoreHandler";

    public LoadMoreListener getLoadMoreListener() {
        return onLoadMoreListener;
    }
    public int getVisibleThreshold() {
        return visibleThreshold;
    }

    /**
     * Each call adds another scroll listener; these share the loading flag, so one trigger still
     * yields one onLoadMore.
     */
    public void setLoadMoreListener(LoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        if (recyclerView == null)
            throw new NullPointerException("Recycler view can't be null");

        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    // With 20 items and a threshold of 1 this fires once position 19 is completely
                    // visible, since 20 <= 19 + 1. With no item completely visible the position is
                    // -1, so an empty list gives 0 <= 0 and also fires.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        loading = true;
                        if (LoadMoreHandler.this.onLoadMoreListener != null) {
                            LoadMoreHandler.this.onLoadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }

    /**
     * Must follow each load, or loading stays true and no later scroll triggers.
     */
    public synchronized void setLoaded() {
        loading = false;
    }

    public void setVisibleThreshold(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    public LoadMoreHandler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private LoadMoreHandler() {

    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
