/*
 * Lists the current user's mall orders for one status. BaseListFragment fetches and shows
 * GoodsOrder items, each drawn by MyMallOrderViewHolder. Tapping an order opens its screen by
 * orderId. onCreate sets the service, status and user that requestData relies on, so it must run
 * before any request.
 */
package com.zenlevio.common.ui.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.GoodsOrder;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.ui.viewholder.MyMallOrderViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.Callback;

public class MyMallOrderFragment extends BaseListFragment<GoodsOrder> {

    /**
     * Read from the "status" argument in onCreate.
     */
    String mStatus;

    OrderService mOrderService;
    /**
     * Captured once in onCreate, so a later change of account does not reach this fragment.
     */
    User currentUser;

    /**
     * context is not used. The status is kept in the arguments, so a fragment the system recreates
     * has it too; mStatus is sent as the status with every order-list request.
     */
    public static Fragment newInstance(Context context, String type) {
        MyMallOrderFragment fragment = new MyMallOrderFragment();
        Bundle args = new Bundle();
        args.putString("status", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderService = ServiceUtils.getApiService().orderService();
        mStatus = getArguments().getString("status");
        currentUser = AccountManager.getCurrentUser();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The divider is drawn in the windowBackground colour, with the vertical margin dimension
        // as its first size value.
        getRecyclerView().addItemDecoration(new DividerItemDecoration2(new ColorDrawable(getResources().getColor(R.color.windowBackground)), getResources().getDimensionPixelOffset(R.dimen.activity_vertical_margin), 0));

    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        // Tells the adapter to draw each GoodsOrder item with MyMallOrderViewHolder.
        adapter.bindViewHolder(GoodsOrder.class, MyMallOrderViewHolder.class);
    }

    @Override
    public void onItemClick(int position, View v) {
        super.onItemClick(position, v);
        // getItemData gives the order at the clicked position; only its orderId is used.
        String  orderId = getItemData(position).orderId;

        Navigator.startMyMallActivity(getActivity(), orderId);

    }

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<GoodsOrder>>> responseCallback) {
        // page and pageSize are not passed on, so the request carries only the user id and status;
        // the result goes straight to responseCallback.
        mOrderService.doMallOrderList(currentUser.userId,mStatus, responseCallback);
    }
}
