/*
 * Lists the doctor's outpatient orders and lets the doctor settle each one. The list base class
 * calls requestData to load rows and bindViewHolders to render them. Tapping a row fetches that
 * order's detail, then opens a dialog whose three buttons map to the finish, no-show and cancel
 * calls. All three actions share mRefresh, which reloads the list when the call succeeds.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.viewholder.MyOutpatientOrderViewHolder;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * 医生的门诊订单（待就诊）：点一单看病人，可完成、病人未到或取消预约
 */
public class OrderClinicActivity extends BaseListActivity<Order> {

    private OrderService mOrderService = ServiceUtils.getApiService().orderService();
    /**
     * Read once when the activity object is created; every later call uses this user's id and
     * token.
     */
    private User mUser = AccountManager.getCurrentUser();

    /**
     * Shared result handler for finish, no-show and cancel. Success reloads the list through
     * mDataPresentation. A refused result shows the server message and a network error shows the
     * Retrofit message, both anchored on the recycler view.
     */
    private Callback<Entity> mRefresh = new Callback<Entity>() {
        @Override
        public void success(Entity entity, retrofit.client.Response response) {
            if (entity.isSuccess()) {
                mDataPresentation.refresh();
            } else {
                UiUtilities.showMessage(getRecyclerView(), entity.message);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            UiUtilities.showMessage(getRecyclerView(), error.getMessage());
        }
    };

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Order>>> callback) {
        // Asks for this doctor's orders with the fixed status argument "1".
        mOrderService.doctorOrders(mUser.userId, "1", callback);
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Order.class, MyOutpatientOrderViewHolder.class);
    }

    @Override
    public void onItemClick(int position, View view) {
        // The row supplies only outOrderId. The dialog is built from the freshly fetched detail,
        // which carries the name, sex, birthday and appointment time.
        mOrderService.doctorOrdersDetail(getItemData(position).outOrderId, new Callback<Response<Order>>() {
            @Override
            public void success(Response<Order> orderResponse, retrofit.client.Response response) {
                final Order order = orderResponse.mData;
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Positive maps to finished and neutral to no-show; any other value, which
                        // here means the negative button, cancels the appointment.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            mOrderService.doctorFinishedOrder(mUser.userId, mUser.token, order.outOrderId, mRefresh);
                        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
                            mOrderService.doctorNoComeOrder(mUser.userId, mUser.token, order.outOrderId, mRefresh);
                        } else {
                            mOrderService.doctorCancelOrder(mUser.userId, mUser.token, order.outOrderId, mRefresh);
                        }
                    }
                };
                // The title is the patient's name. The message reads "<sex>  <age>岁" on one line
                // and "预约时间：<time>" on the next, each part formatted by the Utils helpers.
                new AlertDialog.Builder(OrderClinicActivity.this).setTitle(order.userName)
                        .setMessage(Utils.changeSex(order.sex) + "  " + Utils.changeAge(order.birthday) + "岁\n预约时间："
                                + Utils.changeString(order.outTime))
                        .setPositiveButton("完成", listener)
                        .setNeutralButton("病人未到", listener)
                        .setNegativeButton("取消预约", listener)
                        .show();
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }
}
