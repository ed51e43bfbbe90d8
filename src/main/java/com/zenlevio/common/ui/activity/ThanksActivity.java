/*
 * Loads the mall goods into a two-column grid. Every action addresses the doctor under mTargetId,
 * taken from the intent. A like is one doPraise call; a money thank-you opens the free-amount
 * recharge screen. A tapped good becomes a one-item mall order, and the order's payId and orderId
 * then open the recharge screen for that price.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.models.entities.OrderGoods;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.viewholder.MarkManViewHolder;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;

import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * After a consultation: thank the doctor with a like, a gift from the mall, or an amount of money.
 */
public class ThanksActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.container_thanks_like)
    View mLikeButton;

    /**
     * Holds only Goods rows, bound by MarkManViewHolder.
     */
    EasyRecyclerAdapter mAdapter;
    /**
     * One service instance shared by the like and the gift order.
     */
    OrderService mOrderService;
    /**
     * The doctor being thanked. doPraise, the gift order and the free-amount recharge screen all
     * receive this id.
     */
    String mTargetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks);
        // Read once; the id stays fixed for the life of the screen.
        mTargetId = Navigator.getTargetId(getIntent());
        mOrderService = ServiceUtils.getApiService().orderService();
        mAdapter = new EasyRecyclerAdapter(this, Goods.class, MarkManViewHolder.class);
        mAdapter.setOnItemClickListener(this);
        // Two goods per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);
        ServiceUtils.getApiService().goodService().doGoodList(new Callback<Response<List<Goods>>>() {
            @Override
            public void success(Response<List<Goods>> listResponse, retrofit.client.Response response) {
                // The list is loaded once, so the items are appended to an empty adapter. A failed
                // load leaves the grid empty.
                mAdapter.addAll(listResponse.mData);
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    @OnClick({R.id.container_thanks_like, R.id.container_thanks_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container_thanks_like:
                mOrderService.doPraise(mTargetId, new Callback<Entity>() {
                    @Override
                    public void success(Entity entity, retrofit.client.Response response) {
                        if (entity.isSuccess()) {
                            UiUtilities.showMessage(mLikeButton, "点赞成功！");
                            // Disabled only after a successful reply, so a failed like can be
                            // tapped again. A new screen starts with the button enabled.
                            mLikeButton.setEnabled(false);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
                break;
            case R.id.container_thanks_pay:
                Navigator.startRechargeRandom(this, mTargetId);
                break;
        }
    }

    /** Sends one of the tapped goods to the doctor as a gift, then pays for it. */
    @Override
    public void onItemClick(int position, View view) {
        // The element can be cast straight to Goods, because the adapter is built for Goods in
        // onCreate.
        final Goods goods = (Goods) mAdapter.get(position);
        OrderGoods orderGoods = new OrderGoods();
        orderGoods.setGoodsId(goods.goodsId);
        // One piece per tap, which is why the order total passed below is the single goods price.
        orderGoods.setGoodsNum("1");
        orderGoods.setGoodsPrice(goods.goodsPrice);
        User user = AccountManager.getCurrentUser();
        mOrderService.submitOrderMallSend(user.userId, user.token, mTargetId, goods.goodsPrice,
                new Gson().toJson(Collections.singletonList(orderGoods)), new Callback<Entity>() {
                    @Override
                    public void success(Entity entity, retrofit.client.Response response) {
                        if (entity.isSuccess()) {
                            // goodsPrice is text that must parse as a whole number here. A price
                            // such as "9.9" throws NumberFormatException after the order was
                            // already accepted.
                            Navigator.startRecharge(ThanksActivity.this, entity.payId, entity.orderId,
                                    Integer.parseInt(goods.goodsPrice), 1);
                        } else {
                            UiUtilities.showMessage(mRecyclerView, entity.message);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
    }
}
