/*
 * Gift calls: listing gifts received from a friend, or held by the user with an optional status
 * path segment. Three form-encoded variants post to /gift/manager and differ in the fields they
 * send.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Gift;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface GiftService {
    /**
     * The friendId argument is sent as the fromId query parameter.
     */
    @GET("/gift/from")
    void doGiftsFrom(@Query("userId") int userId, @Query("fromId") String friendId, Callback<Response<List<Gift>>> cb);

    @GET("/gift/list/{userId}")
    void doMyGifts(@Path("userId") int userId, Callback<Response<List<Gift>>> cb);

    /**
     * With userId 7 and status 2 this requests /gift/list/7/2.
     */
    @GET("/gift/list/{userId}/{status}")
    void doMyGiftsNotManager(@Path("userId") int userId, @Path("status") int status,
                             Callback<Response<List<Gift>>> cb);

    /**
     * Same form fields as managerGift in a different parameter order; Retrofit names fields by
     * annotation, so the order does not change the body.
     */
    @FormUrlEncoded
    @POST("/gift/manager")
    void managerDiscountGift(@Field("userId") int userId, @Field("token") String token,
                             @Field("orderId") String orderId, @Field("distributionTime") String time, @Field("type") int type,
                             @Field("addressId") String addressId, Callback<Entity> cb);

    @FormUrlEncoded
    @POST("/gift/manager")
    void managerGift(@Field("userId") int userId, @Field("orderId") String orderId,
                     @Field("distributionTime") String time, @Field("token") String token, @Field("type") int type,
                     @Field("addressId") String addressId, Callback<Entity> cb);

    /**
     * Sends only userId, orderId, token and type, with no distributionTime or addressId.
     */
    @FormUrlEncoded
    @POST("/gift/manager")
    void managerCancelGift(@Field("userId") int userId, @Field("orderId") String orderId, @Field("token") String token,
                           @Field("type") int type, Callback<Entity> cb);
}
