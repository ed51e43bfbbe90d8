/*
 * Two catalogue reads, each delivered asynchronously to its Callback: the full goods list, and one
 * item by id placed in the path /goods/byId/{goodsId}.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Goods;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface GoodService {
    //所有商品列表
    @GET("/goods/list")
    void doGoodList(Callback<Response<List<Goods>>> cb);

    // 某商品详情
    @GET("/goods/byId/{goodsId}")
    void getGoodsDetail(@Path("goodsId") String goodId, Callback<Response<Goods>> cb);
}
