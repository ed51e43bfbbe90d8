/*
 * Shows one list of the current patient's orders of a given type. newInstance stores the type in
 * the arguments, and onCreate reads it back and takes the order service and current user.
 * BaseListFragment calls requestData to load orders and bindViewHolders to draw each Order with
 * MyOutpatientOrderViewHolder. Tapping a row opens that order's outpatient detail by its
 * outOrderId.
 */
package com.zenlevio.yimaipatientpatient.ui.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.ui.fragment.BaseListFragment;
import com.zenlevio.common.ui.viewholder.MyOutpatientOrderViewHolder;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.yimaipatientpatient.R;

import java.util.List;

import retrofit.Callback;

public class OrderFragment extends BaseListFragment<Order> {

    // 用户
    User currentUser;
    OrderService mOrderService;

    String mType;

    /**
     * The type goes into the arguments bundle so it is still there when the system recreates the
     * fragment.
     */
    public static Fragment newInstance(Context c, String type) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getString("type");
        mOrderService = ServiceUtils.getApiService().orderService();
        // Read once here; requestData uses its userId, so a user must be signed in before this
        // fragment is created.
        currentUser = AccountManager.getCurrentUser();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getRecyclerView().addItemDecoration(
                new DividerItemDecoration2(
                        new ColorDrawable(getResources().getColor(R.color.windowBackground)),
                        getResources().getDimensionPixelOffset(R.dimen.activity_vertical_margin), 0));
    }

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Order>>> callback) {
        // page and pageSize are ignored, so every call asks for the whole list for this user and
        // type.
        mOrderService.patientOrders(currentUser.userId, mType, callback);
    }


    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Order.class, MyOutpatientOrderViewHolder.class);
    }

    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);
        // getItemData casts, so every item at this position must be an Order.
        Order item = getItemData(position);
        String outOrderId = item.outOrderId;
        Navigator.startMyOutpatientActivity(getActivity(), outOrderId);
    }
}
