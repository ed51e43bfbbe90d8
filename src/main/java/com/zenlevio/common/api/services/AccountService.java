/*
 * Declares three asynchronous Retrofit calls on the account endpoints. Two are GETs that put the
 * user id into the URL path, and one is a form-encoded POST for a cash-out request. Each result
 * arrives through the supplied Callback, not as a return value.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Account;
import com.zenlevio.common.models.entities.Entity;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface AccountService {
    // 账户信息查询
    @GET("/account/{userId}")
    void doAccount(@Path("userId") int userId, Callback<Response<Account>> cb);

    // 取现申请
    @FormUrlEncoded
    @POST("/account/promt")
    void doPromt(@Field("token") String token, @Field("userId") int userId, @Field("card") String card,
                 @Field("bankName") String bankName, @Field("money") String money, Callback<Entity> cb);

    // 取现列表
    @GET("/account/promt/list/{userId}")
    void doPromtList(@Path("userId") int userId, Callback<Response<List<Account>>> cb);
}
