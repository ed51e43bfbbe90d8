/*
 * Lists the current user's outpatient orders of one type. BaseListFragment fetches and shows Order
 * items, each drawn by MyOutpatientOrderViewHolder. Tapping an order opens its outpatient screen
 * by outOrderId. onCreate sets the type, service and user that requestData relies on, so it must
 * run before any request.
 */
package com.zenlevio.common.ui.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.ui.viewholder.MyOutpatientOrderViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.Callback;

public class MyOutpatientOrderFragment extends BaseListFragment<Order> {

    /**
     * Read from the "type" argument in onCreate.
     */
    String mType;

    OrderService mOrderService;
    /**
     * Captured once in onCreate, so a later change of account does not reach this fragment.
     */
    User currentUser;

    /**
     * context is not used. The type is kept in the arguments, so a fragment the system restores
     * has it too; mType is sent as the type with every patientOrders request.
     */
    public static Fragment newInstance(Context context, String type) {
        MyOutpatientOrderFragment fragment = new MyOutpatientOrderFragment();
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
    public void requestData(Long page, Long pageSize, Callback<Response<List<Order>>> responseCallback) {
        // page and pageSize are not passed on, so the request carries only the user id and type;
        // the result goes straight to responseCallback.
        mOrderService.patientOrders(currentUser.userId, mType, responseCallback);
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        // Tells the adapter to draw each Order item with MyOutpatientOrderViewHolder.
        adapter.bindViewHolder(Order.class, MyOutpatientOrderViewHolder.class);
    }

    @Override
    public void onItemClick(int position, View v) {
        super.onItemClick(position, v);
        int relation = getItemData(position).relation;
        int outResult = getItemData(position).outResult;
        String outOrderId = getItemData(position).outOrderId;

        // The two numbers are joined with no separator, so relation 1 and outResult 2 log as
        // "relation:12".
        Log.v("LCB", "relation:" + relation + outResult);

        // Only outOrderId goes to the next screen; relation and outResult are only logged.
        Navigator.startMyOutpatientActivity(getActivity(), outOrderId);

    }
}
