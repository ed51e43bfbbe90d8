/*
 * Binds a paged data source to a RecyclerView, full-screen state views and a load-more footer.
 * setDataAdapter creates the load view and footer view and wraps the caller's adapter in
 * FootAdapter, so it has to run before refresh(), which reads both. setDataSource has to run
 * before any load, because load() and showFootState read mDataSource. refresh() and loadMore()
 * each take a new request number and call the subclass's load(). Their callbacks apply an answer
 * only while that number is still current, and mLoading keeps loadMore from starting while any
 * load is in flight.
 */
package com.ralmebex.data.presentation;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralmebex.data.presentation.interfaces.IDataAdapter;
import com.ralmebex.data.presentation.interfaces.IDataSource;
import com.ralmebex.data.presentation.interfaces.ILoadViewFactory;
import com.ralmebex.data.presentation.interfaces.impl.DefaultLoadViewFactory;

/**
 * Shows a data source's pages in a RecyclerView. While nothing is shown, a loading, empty or
 * error view (with retry) takes the place of switchView; a load-more footer follows the rows and
 * the next page loads when the list is scrolled to its end or the footer is tapped.
 * <p>
 * Every load gets a number and only the answer to the latest one is applied, so overlapping
 * refreshes show the last answer and nothing arrives after onDestroy.
 */
public abstract class DataPresentation<DATA> extends RecyclerView.OnScrollListener implements ILoadViewFactory.FootViewAdder {
    /**
     * Footer row view type. getItemViewType returns it only for the last row, and
     * onCreateViewHolder picks the footer holder by it.
     */
    private static final int FOOT_VIEW_TYPE = Integer.MAX_VALUE;

    protected final RecyclerView mRecyclerView;
    protected IDataSource<DATA> mDataSource;
    private final View mSwitchView;
    private IDataAdapter<DATA> mDataAdapter;
    private ILoadViewFactory.ILoadView mLoadView;
    private ILoadViewFactory.ILoadMoreView mLoadMoreView;
    private View mFootView;
    /**
     * A callback captures the value this had when its load started and applies its answer only
     * while that value is unchanged. For example, refresh takes 1, then a second refresh takes 2;
     * when the first answer arrives it sees 1 != 2 and returns without touching the views.
     */
    private int mRequest;
    /**
     * Set at the start of each load and cleared only by the callback of the current request. A
     * stale callback that returns early leaves it as the newer load set it.
     */
    private boolean mLoading;

    protected DataPresentation(View switchView, RecyclerView recyclerView) {
        mSwitchView = switchView;
        mRecyclerView = recyclerView;
    }

    /**
     * Loads the first page (refresh true) or the next one, answering on the main thread.
     */
    protected abstract void load(boolean refresh, IDataSource.Callback<DATA> callback);

    /**
     * Does nothing by default. It is called with true only when a refresh starts over rows already
     * shown, and with false after each applied refresh answer.
     */
    protected void setRefreshing(boolean refreshing) {
    }

    public void setDataSource(IDataSource<DATA> dataSource) {
        mDataSource = dataSource;
    }

    /**
     * The adapter must be a RecyclerView.Adapter; it is attached to the list here, followed by the
     * footer.
     */
    public void setDataAdapter(IDataAdapter<DATA> dataAdapter) {
        mDataAdapter = dataAdapter;
        // Each call builds new views from the factory. The load view takes the place of
        // mSwitchView, and its retry click starts a refresh.
        ILoadViewFactory factory = new DefaultLoadViewFactory();
        mLoadView = factory.createLoadView();
        mLoadView.initialize(mSwitchView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        mLoadMoreView = factory.createLoadMoreView();
        // Passing this as the FootViewAdder lets the load-more view call addFootView, which stores
        // the footer row view that FootAdapter uses.
        mLoadMoreView.initialize(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        // FootAdapter registers an observer on the caller's adapter, so later changes to the rows
        // reach the list through the wrapper.
        mRecyclerView.setAdapter(new FootAdapter((RecyclerView.Adapter) dataAdapter));
        mRecyclerView.addOnScrollListener(this);
    }

    public void refresh() {
        final int request = ++mRequest;
        mLoading = true;
        // With no rows, the full-screen loading view replaces switchView. With rows, they stay
        // visible and only the refresh indicator shows.
        if (mDataAdapter.isEmpty()) {
            mLoadView.showLoading();
        } else {
            setRefreshing(true);
        }
        load(true, new IDataSource.Callback<DATA>() {
            @Override
            public void success(DATA data) {
                if (request != mRequest) {
                    return;
                }
                mLoading = false;
                // Passing true replaces the rows. The empty check then runs on the new data, so a
                // refresh that returns nothing shows the empty view.
                mDataAdapter.notifyDataChanged(data, true);
                if (mDataAdapter.isEmpty()) {
                    mLoadView.showEmpty();
                } else {
                    mLoadView.restore();
                }
                // The footer is reset from hasMore() after each applied refresh answer, whether it
                // succeeded or failed.
                showFootState();
                setRefreshing(false);
            }

            @Override
            public void failure(Exception e) {
                if (request != mRequest) {
                    return;
                }
                mLoading = false;
                // With no rows, the fail view with its retry click replaces switchView. With rows,
                // they stay and the failure is only reported briefly.
                if (mDataAdapter.isEmpty()) {
                    mLoadView.showFail();
                } else {
                    mLoadView.toastFail();
                }
                showFootState();
                setRefreshing(false);
            }
        });
    }

    private void loadMore() {
        // Returns while any load, refresh or load-more, is pending, so repeated scroll events do
        // not start duplicate page requests.
        if (mLoading) {
            return;
        }
        final int request = ++mRequest;
        mLoading = true;
        mLoadMoreView.showLoading();
        load(false, new IDataSource.Callback<DATA>() {
            @Override
            public void success(DATA data) {
                if (request != mRequest) {
                    return;
                }
                mLoading = false;
                // Passing false appends the page to the rows already shown.
                mDataAdapter.notifyDataChanged(data, false);
                showFootState();
            }

            @Override
            public void failure(Exception e) {
                if (request != mRequest) {
                    return;
                }
                mLoading = false;
                // The footer stays in its fail state. Tapping it calls loadMore again, and so does
                // scrolling to the end while hasMore() is true.
                mLoadMoreView.showFail();
            }
        });
    }

    private void showFootState() {
        if (mDataSource.hasMore()) {
            mLoadMoreView.showNormal();
        } else {
            mLoadMoreView.showNoMore();
        }
    }

    public void onDestroy() {
        // Bumping the counter makes every pending callback stale, so no view is touched after
        // destroy. Removing the scroll listener stops new pages from loading.
        mRequest++;
        mRecyclerView.removeOnScrollListener(this);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // At the end of the list (or when all rows fit) the next page is fetched.
        if (!recyclerView.canScrollVertically(1) && mDataSource.hasMore()) {
            loadMore();
        }
    }

    @Override
    public View addFootView(int layoutId) {
        // Inflated with the list as parent only for its layout params and not attached, because
        // FootAdapter shows it as a row.
        return addFootView(LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutId, mRecyclerView, false));
    }

    @Override
    public View addFootView(View view) {
        // Only the last view passed in is kept. FootAdapter reads it when it creates the footer
        // holder.
        mFootView = view;
        return view;
    }

    /**
     * The caller's adapter with the footer as one more row at the end, so row positions stay the
     * data positions.
     */
    @SuppressWarnings("unchecked")
    private class FootAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final RecyclerView.Adapter mAdapter;

        FootAdapter(RecyclerView.Adapter adapter) {
            mAdapter = adapter;
            // Every kind of change in the wrapped adapter is forwarded as a full data-set change,
            // so the list rebinds all rows and moves the footer behind the new last row.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // There is always one extra row, even with no data. For example, 3 data rows give a
            // count of 4, with the footer at position 3.
            return mAdapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions below the data count keep the wrapped adapter's own types. With 3 rows,
            // positions 0 to 2 ask the wrapped adapter and position 3 gets FOOT_VIEW_TYPE.
            return position < mAdapter.getItemCount() ? mAdapter.getItemViewType(position) : FOOT_VIEW_TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == FOOT_VIEW_TYPE) {
                // ViewHolder is abstract, hence the empty anonymous subclass. Every footer holder
                // wraps the same mFootView.
                return new RecyclerView.ViewHolder(mFootView) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer row is not bound here. Its state is set through mLoadMoreView instead.
            if (position < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder(holder, position);
            }
        }
    }
}
