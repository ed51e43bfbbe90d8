/*
 * Base for fragments that show one list of E in a RecyclerView with swipe-to-refresh. onCreate
 * makes the adapter and lets the subclass register its view holders. onViewCreated wires that
 * adapter into an AsyncDataSwipeRefresh, together with a data source built on this fragment as its
 * DataLoader. onResume refreshes every time the fragment returns. Clicks and long clicks go to
 * overridable handlers that do nothing, and onDestroy destroys the presentation.
 */
package com.zenlevio.common.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

public abstract class BaseListFragment<E> extends BaseFragment implements DataLoader<E>, EasyViewHolder.OnItemClickListener,
        EasyViewHolder.OnItemLongClickListener{

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private DataPresentation<List<E>> mDataPresentation;  // 首次加载并刷新，通过swipeRefreshLayout来刷新
    private Data1Adapter<E> adapter;
    private Data1DataSource<E> dataSource;


    boolean mDataHasLoaded;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new Data1Adapter<E>(getActivity());
        // Runs before any view exists and before any data arrive, so holder types are registered
        // ahead of the first refresh.
        bindViewHolders(adapter);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.activity_recycler;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);

        // Rebuilt on every onViewCreated, so a recreated view gets a presentation tied to its own
        // swipeRefreshLayout.
        mDataPresentation = new AsyncDataSwipeRefresh<List<E>>(swipeRefreshLayout);
        dataSource = new Data1DataSource<E>(this);
        mDataPresentation.setDataSource(dataSource);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        mDataPresentation.setDataAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not only the first, through the data source into the adapter.
        mDataPresentation.refresh();
    }

    public abstract void bindViewHolders(EasyRecyclerAdapter adapter);

    public E getItemData(int position) {
        return (E) adapter.get(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDataPresentation.onDestroy();
        mDataPresentation = null;
    }

    @Override
    public void onItemClick(int position, View v) {

    }

    @Override
    public boolean onLongItemClicked(int position, View v) {
        return false;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public Data1Adapter<E> getAdapter() {
        return adapter;
    }
}
