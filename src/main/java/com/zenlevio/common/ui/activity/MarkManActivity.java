/*
 * Shows goods in a two-column grid and opens a detail screen for a tapped item. The base grid
 * activity drives loading through requestData and turns each Goods row into a MarkManViewHolder
 * through bindViewHolders. A tap fetches the full record by goodsId before navigating, so the
 * detail screen gets the server's copy and not the list row.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.GoodService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.ui.viewholder.MarkManViewHolder;
import com.zenlevio.common.ui.widget.GridSpacingItemDecoration;

import java.util.List;

import retrofit.RetrofitError;

public class MarkManActivity extends BaseGridActivity<Goods> {
    GoodService mGoodService;

    Goods mGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoodService = ServiceUtils.getApiService().goodService();
        getRecyclerView().setHasFixedSize(true);
        // The decoration below gets the same span count as this layout manager, 2, so its spacing
        // lines up with the columns.
        getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2));
        int spanCount = 2;
        int spacing = 20;
        boolean includeEdge = false;
        getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Goods.class, MarkManViewHolder.class);
    }

    @Override
    public void requestData(Long page, Long pageSize, retrofit.Callback<Response<List<Goods>>> callback) {
        // page and pageSize are ignored, so the whole list arrives in one call and goes straight
        // to the base class's callback.
        mGoodService.doGoodList(callback);
    }

    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);
        Log.v("LCB", "goods:"+getItemData(position).goodsId);
        // Navigation waits for this detail request; on failure nothing happens and the user stays
        // on the grid.
        mGoodService.getGoodsDetail(getItemData(position).goodsId, new retrofit.Callback<Response<Goods>>() {
            @Override
            public void success(Response<Goods> goodsResponse, retrofit.client.Response response) {
                mGoods=goodsResponse.mData;
                Log.v("LCB", "goods:"+mGoods.goodsPrice);
                Navigator.startGoodDetailActivity(MarkManActivity.this,mGoods,1);
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }
}
