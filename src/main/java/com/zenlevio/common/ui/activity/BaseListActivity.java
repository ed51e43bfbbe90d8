/*
 * Base class for a plain RecyclerView list screen that loads its items through a swipe-to-refresh
 * presentation. The activity serves as the DataLoader for the data source. Subclasses register
 * view holders in bindViewHolders and can override the empty click handlers. Data reloads on
 * resume only while mAutoRefresh is true, and onPause clears that flag.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralmebex.data.presentation.AsyncDataSwipeRefresh;
import com.ralmebex.data.presentation.DataPresentation;
import com.ralmebex.data.presentation.adapters.Data1Adapter;
import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.datasources.Data1DataSource;
import com.zenlevio.common.datasources.DataLoader;

import java.util.List;

public abstract class BaseListActivity<E> extends BaseActivity implements DataLoader<E>, EasyViewHolder.OnItemClickListener, EasyViewHolder.OnItemLongClickListener {
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    protected DataPresentation<List<E>> mDataPresentation;
    protected boolean mAutoRefresh = true;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);

        // Injection has to run before the RecyclerView is set up, because it fills mRecyclerView.
        ButterKnife.inject(this);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipeRefreshLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setHasFixedSize(true);
        mDataPresentation = new AsyncDataSwipeRefresh<>(swipeRefreshLayout );
        mDataPresentation.setDataSource(new Data1DataSource<E>(this));
        adapter = new Data1Adapter<>(this);

        // Holders are bound before the listeners are set and before the presentation receives the
        // adapter and begins loading.
        bindViewHolders(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

        mDataPresentation.setDataAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onItemClick(int position, View view) {

    }

    @Override
    public boolean onLongItemClicked(int position, View view) {
        return false;
    }

    private Data1Adapter<E> adapter;
    public E getItemData(int position){
        return adapter.get(position);
    }
    public int getItemCount(){
        return adapter.getItemCount();
    }
    @Override
    protected void onResume() {
        super.onResume();

        // With the flag cleared in onPause, only the first resume reloads: create, then resume,
        // refreshes; pause, then resume, does not, unless a subclass sets the flag back to true.
        if (mAutoRefresh) {
            Log.v("LCB", "刷新");
            mDataPresentation.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ButterKnife.reset(this);

        mDataPresentation.onDestroy();
        // Any later use of the presentation, such as a refresh, would find null.
        mDataPresentation = null;
    }

    public abstract void bindViewHolders(EasyRecyclerAdapter adapter);
    @Override
    protected void onPause() {
        super.onPause();
        // Stops automatic reloads on every later resume of this instance.
        mAutoRefresh = false;
    }
}
