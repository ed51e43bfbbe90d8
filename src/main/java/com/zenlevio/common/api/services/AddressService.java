/*
 * Retrofit declarations of the delivery-address calls. The list call takes the user id as a path
 * parameter, and the add and modify calls send form-encoded POSTs. Answers arrive asynchronously
 * on the Callbacks as parsed Response envelopes.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.MyAddress;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * The add and modify forms send the same fields, except that modify also names the address by
 * addressId. addressType is an int in one and a String in the other; Retrofit sends both as form
 * text.
 */
public interface AddressService {
    // 收货地址列表
    @GET("/address/list/{userId}")
    void doAddressList(@Path("userId") Integer userId, Callback<Response<List<MyAddress>>> cb);

    // 新增收货地址
    @FormUrlEncoded
    @POST("/address/add")
    void addressAdd(@Field("token") String token, @Field("userId") Integer userId, @Field("phone") String phone,
                    @Field("address") String address, @Field("userName") String userName,
                    @Field("baseRegionName") String baseRegionName, @Field("addressType") int addressType,
                    @Field("baseRegionId") Integer baseRegionId, Callback<Response> cb);

    // 修改收货地址
    @FormUrlEncoded
    @POST("/address/modify")
    void addressModify(@Field("token") String token, @Field("userId") Integer userId, @Field("phone") String phone,
                       @Field("address") String address, @Field("userName") String userName,
                       @Field("baseRegionName") String baseRegionName, @Field("addressId") String addressId,
                       @Field("addressType") String addressType, @Field("baseRegionId") Integer baseRegionId,
                       Callback<Response> cb);
}
