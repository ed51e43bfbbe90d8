/*
 * Groups order calls for two kinds of order: outpatient bookings under /patient/out and
 * /doctor/out, and shop orders under /order. It also covers fetching a pay id and praising a
 * doctor. Each method is asynchronous and reports through its last Callback argument. List calls
 * put the user id and a status or type string into the path, so doctorOrders(5, "1", cb) requests
 * /doctor/out/list/5/1. The write calls are form-encoded POSTs, and most of them send userId and
 * token.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.GoodsOrder;
import com.zenlevio.common.models.entities.Order;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface OrderService {

    // 我的订单取消
    @FormUrlEncoded
    @POST("/patient/out/cancel")
    void patientCancelOrder(@Field("outId") String orderId, @Field("token") String token,
                            @Field("userId") int userId, Callback<Entity> cb);

    // 商城订单取消
    @FormUrlEncoded
    @POST("/order/cancel")
    void cancelOrder(@Field("userId") int userId, @Field("token") String token,
                     @Field("orderId") String order, Callback<Entity> cb);

    // 点击订单确认付款 获取订单id
    @FormUrlEncoded
    @POST("/account/payId")
    void doGetOrderId(@Field("userId") int userId, @Field("token") String token,
                      @Field("receiveId") String receiveId, Callback<Entity> cb);

    // 提交商城订单
    @FormUrlEncoded
    @POST("/order/submit")
    void submitOrderMall(@Field("userId") int userId, @Field("token") String token,
                         @Field("orderId") String orderId,
                         @Field("receiveId") String receiveId, @Field("addressId") String addressId,
                         @Field("totalPrice") String totalPrice, @Field("distributionTime") String distributionTime,
                         @Field("orderInfoList") String orderInfoList, Callback<Entity> cb);

    // 提交商城订单
    @FormUrlEncoded
    @POST("/order/submit")
    void submitOrderMall(@Field("userId") int userId, @Field("token") String token,
                         @Field("receiveId") String receiveId,
                         @Field("addressId") String addressId, @Field("totalPrice") String totalPrice,
                         @Field("distributionTime") String distributionTime,
                         @Field("orderInfoList") String orderInfoList, Callback<Entity> cb);

    // 提交商城订单（送他的）
    @FormUrlEncoded
    @POST("/order/submit")
    void submitOrderMallSend(@Field("userId") int userId, @Field("token") String token,
                             @Field("receiveId") String receiveId, @Field("totalPrice") String totalPrice,
                             @Field("orderInfoList") String orderInfoList, Callback<Entity> cb);

    // 商城订单列表
    @GET("/order/list/{userId}/{status}")
    void doMallOrderList(@Path("userId") int userId, @Path("status") String status, Callback<Response<List<GoodsOrder>>> cb);

    // 商城订单详情
    @GET("/order/detail/{orderId}")
    void doMallOrderDetail(@Path("orderId") String orderId, Callback<Response<GoodsOrder>> cb);

    // 我的订单列表
    @GET("/patient/out/list/{userId}/{type}")
    void patientOrders(@Path("userId") int userId, @Path("type") String type,
                       Callback<Response<List<Order>>> cb);

    // 我的订单某一个
    @GET("/patient/out/show/{orderId}")
    void patientOrdersDetail(@Path("orderId") String orderId,
                             Callback<Response<Order>> cb);


    // 医生订单取消
    @FormUrlEncoded
    @POST("/doctor/out/cancelPatient")
    void doctorCancelOrder(@Field("userId") int userId, @Field("token") String token,
                           @Field("orderId") String order, Callback<Entity> cb);

    // 医生订单列表
    @GET("/doctor/out/list/{userId}/{type}")
    void doctorOrders(@Path("userId") int userId, @Path("type") String type,
                      Callback<Response<List<Order>>> cb);

    // 医生订单某一个
    @GET("/doctor/out/show/{orderId}")
    void doctorOrdersDetail(@Path("orderId") String orderId,
                            Callback<Response<Order>> cb);

    // 医生完成
    @FormUrlEncoded
    @POST("/doctor/out/endById")
    void doctorFinishedOrder(@Field("userId") int userId, @Field("token") String token,
                            @Field("outId") String outId, Callback<Entity> cb);

    // 病人未到
    @FormUrlEncoded
    @POST("/doctor/out/nocome")
    void doctorNoComeOrder(@Field("userId") int userId, @Field("token") String token,
                             @Field("outId") String outId, Callback<Entity> cb);

    // 给医生点赞
    @FormUrlEncoded
    @POST("/user/doctor/praise")
    void doPraise(@Field("targetId") String targetId, Callback<Entity> cb);
}
