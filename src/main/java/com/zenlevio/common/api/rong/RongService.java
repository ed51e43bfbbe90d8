/*
 * Retrofit declaration of the chat token request, a form POST of user id, name and portrait URI,
 * answered through Callback<User>.
 */
package com.zenlevio.common.api.rong;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface RongService {
    // 获取聊天 token
    @FormUrlEncoded
    @POST("/user/getToken.json")
    void getToken(@Field("userId") String userId, @Field("name") String name,
                  @Field("portraitUri") String portraitUri, Callback<User> cb);
}
