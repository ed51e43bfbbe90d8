/*
 * Shows the current user's orders in a swipe-to-refresh list, and a tap on an order opens that
 * order's outpatient screen. onCreate resolves the user and order service and builds an adapter
 * that maps OrderHeader items and Order items to separate view holders. onViewCreated sets up the
 * list and links a DataPresentation to the refresh layout, to a data source that calls back into
 * requestData, and to the adapter. onResume starts the first load only once, and onDestroy
 * releases the presentation. These steps depend on the lifecycle order: the adapter must exist
 * before onViewCreated, and the presentation must exist before onResume calls refresh.
 */
package com.zenlevio.yimaipatientpatient.ui.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.ralmebex.data.presentation.AsyncDataSwipeRefresh;
import com.ralmebex.data.presentation.DataPresentation;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.datasources.Data1DataSource;
import com.zenlevio.common.datasources.DataLoader;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.fragment.BaseFragment;
import com.zenlevio.common.ui.viewholder.MyOutpatientOrderViewHolder;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.yimaipatientpatient.R;
import com.zenlevio.yimaipatientpatient.model.entities.OrderHeader;
import com.zenlevio.yimaipatientpatient.ui.adapter.OrderAdapter;
import com.zenlevio.yimaipatientpatient.ui.decoration.OrderWaitDecoration;
import com.zenlevio.yimaipatientpatient.ui.viewholder.OrderHeaderViewHolder;

import java.util.List;

import retrofit.Callback;

public class OrderWaitFragment extends BaseFragment implements DataLoader<Order>, EasyViewHolder.OnItemClickListener {

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private OrderAdapter adapter;

    /**
     * Read once in onCreate, so requestData keeps using this user's userId until the fragment is
     * created again.
     */
    User currentUser;

    private DataPresentation<List<Order>> mDataPresentation;

    /**
     * Becomes true after the first refresh in onResume and is never reset in this class, so
     * returning to the fragment does not start another load.
     */
    boolean mDataHasLoaded;
    OrderService mOrderService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentUser = AccountManager.getCurrentUser();
        mOrderService = ServiceUtils.getApiService().orderService();
        adapter = new OrderAdapter(getActivity());
        // The adapter picks a view holder by the item's class: OrderHeader rows use
        // OrderHeaderViewHolder, and Order rows use MyOutpatientOrderViewHolder.
        adapter.bindViewHolder(OrderHeader.class, OrderHeaderViewHolder.class);
        adapter.bindViewHolder(Order.class, MyOutpatientOrderViewHolder.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // The decoration receives the windowBackground colour as a drawable and
        // activity_vertical_margin as a pixel offset.
        mRecyclerView.addItemDecoration(new OrderWaitDecoration(new ColorDrawable(getResources().getColor(R.color.windowBackground)), getResources().getDimensionPixelOffset(R.dimen.activity_vertical_margin)));

        // The presentation works through swipeRefreshLayout, and Data1DataSource wraps this
        // fragment so that loads reach requestData.
        mDataPresentation = new AsyncDataSwipeRefresh<>(swipeRefreshLayout);
        mDataPresentation.setDataSource(new Data1DataSource<>(this));
        // The click listener is attached before the adapter is handed to the presentation.
        adapter.setOnItemClickListener(this);
        mDataPresentation.setDataAdapter(adapter);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.activity_recycler;
    }

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Order>>> callback) {
        mOrderService.patientOrders(currentUser.userId, "1", callback);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without this guard, every return to the fragment would reload the list.
        if (!mDataHasLoaded) {
            mDataPresentation.refresh();
            mDataHasLoaded = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presentation is created in onViewCreated; it is released here and the field is
        // nulled so it holds nothing after the fragment is destroyed.
        mDataPresentation.onDestroy();
        mDataPresentation = null;
    }


    @Override
    public void onItemClick(int position, View view) {
        // getItemData casts the item to Order, so the clicked position must hold an Order rather
        // than an OrderHeader.
        String outOrderId = getItemData(position).outOrderId;
        Navigator.startMyOutpatientActivity(((Activity) view.getContext()), outOrderId);
    }

    /**
     * Returns the adapter item at position cast to Order; an item of another type makes the cast
     * throw.
     */
    public Order getItemData(int position) {
        return (Order) adapter.get(position);
    }


}
