/*
 * Drives a DataPresentation from an asynchronous source behind a pull-to-refresh layout. The
 * constructor finds the first RecyclerView inside the layout and gives the layout to the base
 * class as the view the state views replace. A pull calls refresh(), which reaches load(true,
 * ...), and load() passes the base class's callback straight to the source's callback methods.
 * setRefreshing drives the layout's spinner, and onDestroy removes the pull listener after the
 * base class has made pending answers stale.
 */
package com.ralmebex.data.presentation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralmebex.data.presentation.interfaces.IDataSource;

/**
 * Presentation for asynchronous sources: pulling the SwipeRefreshLayout refreshes, and the state
 * views take the place of the whole SwipeRefreshLayout (so it must not be the root of a layout
 * that a pager or tab host owns).
 */
public class AsyncDataSwipeRefresh<DATA> extends DataPresentation<DATA> {
    private final SwipeRefreshLayout mSwipeRefreshLayout;

    public AsyncDataSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        super(swipeRefreshLayout, findRecyclerView(swipeRefreshLayout));
        mSwipeRefreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    protected void load(boolean refresh, IDataSource.Callback<DATA> callback) {
        if (refresh) {
            mDataSource.refresh(callback);
        } else {
            mDataSource.loadMore(callback);
        }
    }

    @Override
    protected void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSwipeRefreshLayout.setOnRefreshListener(null);
    }

    /**
     * Searches depth-first in child order. It returns the view itself if it is a RecyclerView,
     * otherwise the first match among its descendants, and null when the tree has none.
     */
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView recyclerView = findRecyclerView(group.getChildAt(i));
                if (recyclerView != null) {
                    return recyclerView;
                }
            }
        }
        return null;
    }
}
