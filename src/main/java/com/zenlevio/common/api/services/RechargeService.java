/*
 * Wallet calls: recharge history and the detail of one entry. Three form-encoded POSTs pay from
 * the balance for a shop order, for an outpatient order, or for a payment tied to a receiver and a
 * type. Each result reaches the supplied Callback.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Recharge;
import com.zenlevio.common.models.entities.RechargeFrom;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The two wallet payments send money as an int field while doPayNal sends it as a String; both
 * become form text, so an int 1500 posts money=1500. rechargeFrom decodes straight into
 * RechargeFrom rather than into Response.
 */
public interface RechargeService {

    // 加钱记录
    @GET("/recharge/list/{usrId}")
    void doRechargeList(@Path("usrId") int usrId, Callback<Response<List<Recharge>>> cb);

    // 加钱记录 详细某个
    @GET("/recharge/from")
    void rechargeFrom(@Query("fromId") String fromId, @Query("userId") int userId,
                      Callback<RechargeFrom> cb);

    //使用余额支付商城订单
    @FormUrlEncoded
    @POST("/yiPay/shop/byWallet")
    void doPayWalletShop(@Field("userId") int userId, @Field("token") String token,
                         @Field("payId") String payId, @Field("orderId") String orderId,
                         @Field("money") int money, Callback<Entity> cb);

    //使用余额支付门诊订单
    @FormUrlEncoded
    @POST("/yiPay/out/byWallet")
    void doPayWalletOutpatient(@Field("userId") int userId, @Field("token") String token,
                         @Field("payId") String payId, @Field("orderId") String orderId,
                               @Field("money") int money, Callback<Entity> cb);

    //使用先开支付
    @FormUrlEncoded
    @POST("/yiPay/nal/byWallet")
    void doPayNal(@Field("token") String token, @Field("money") String money,
                  @Field("userId") int userId, @Field("receiveId") String receiveId,
                  @Field("orderId") String orderId, @Field("type") int type,
                  Callback<Entity> cb);
}
