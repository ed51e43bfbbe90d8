/*
 * Declares the social calls for Retrofit: following and unfollowing, friend lists, uploading phone
 * contacts, friend requests and their handling, and lookups of a target's contacts and mutual
 * friends. Results come back asynchronously through the final Callback. The write calls are
 * form-encoded POSTs that send userId, a targetId or applyId, and token.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.NewFriend;
import com.zenlevio.common.models.entities.User;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * friendFollowList takes boxed Long start and count, so a caller may pass null. Retrofit 1 leaves
 * a null query value out of the URL, so null fetches /follow/list/{userId} without paging
 * parameters.
 */
public interface FriendService {

    // 获取关注列表
    @GET("/follow/list/{userId}")
    void friendFollowList(@Path("userId") int userId, @Query("start") Long start, @Query("count") Long count,
                        Callback<Response<List<Doctor>>> cb);

    /**
     * Takes only the user id in the path, with no paging, and decodes a list of User rather than
     * Doctor.
     */
    @GET("/friend/list/{userId}")
    void friendList(@Path("userId") int userId, Callback<Response<List<User>>> cb);

    // 关注设置
    @FormUrlEncoded
    @POST("/follow/set")
    void followSet(@Field("userId") int userId, @Field("targetId") String targetId,
                   @Field("token") String token, Callback<Entity> cb);

    // 取消关注
    @FormUrlEncoded
    @POST("/follow/cancel")
    void followCancel(@Field("userId") int userId, @Field("targetId") String targetId,
                      @Field("token") String token, Callback<Entity> cb);

    // 上传通讯录
    @FormUrlEncoded
    @POST("/friend/link/upload")
    void uploadMailList(@Field("userId") int userId, @Field("phone") String phone,
                        @Field("token") String token, Callback<Entity> cb);

    // 是否成朋友
    @GET("/friend/isFriend")
    void isFriend(@Query("userId") int userId, @Query("targetId") String targetId, Callback<User> cb);

    // 我收到的申请
    @GET("/friend/receivedHistory/{userId}")
    void historyList(@Path("userId") int userId, Callback<Response<List<NewFriend>>> cb);

    // 处理好友申请
    @FormUrlEncoded
    @POST("/friend/result")
    void friendApply(@Field("userId") Integer userId, @Field("applyId") String applyId,
                     @Field("token") String token, @Field("opType") int opType, Callback<Entity> cb);

    /**
     * Fetches a given friend's contact list; the friendId argument is sent under the query name
     * targetId.
     */
    @GET("/friend/byId")
    void doSeeContacts(@Query("userId") int userId, @Query("targetId") String friendId, Callback<Response<List<Doctor>>> cb);

    /**
     * Mutual-friend lookup with the same query pair as doSeeContacts, but the body decodes as a
     * list of User.
     */
    @GET("/friend/midList")
    void doSearchCommonFriendList(@Query("userId") int userId, @Query("targetId") String friendId, Callback<Response<List<User>>> cb);

    /**
     * Posts a friend request; unlike followSet it carries a message field alongside userId,
     * targetId and token.
     */
    @FormUrlEncoded
    @POST("/friend/add")
    void friendAdd(@Field("userId") int userId, @Field("targetId") String targetId, @Field("token") String token,
                   @Field("message") String message, Callback<Entity> cb);

}
