/*
 * Describes doctor-side HTTP calls for Retrofit: base details and own profile, outpatient time
 * slots by day or month, patient booking, search and consult checks. Every method returns void and
 * hands its parsed body or failure to the last Callback argument, so the caller's next step runs
 * inside that callback. GET methods carry ids in the path or query string, while POST methods are
 * form-encoded and most pair userId with token. Three methods share the /user/doctor/base/update
 * endpoint and differ only in which form fields they send.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.DoctorOut;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.Type;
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
 * Retrofit builds an implementation of this interface at runtime. With userId 12, doGetBusiness
 * requests /user/doctor/base/detail/12. doSearchDoctor instead appends userId, hospitalId,
 * baseRegionId, departmentId and key as query parameters.
 */
public interface DoctorService {

    // 获得医生基础信息
    @GET("/user/doctor/base/detail/{userId}")
    void doGetBusiness(@Path("userId") int userId, Callback<Response<Doctor>> cb);

    // 手动注册 之修改信息
    @FormUrlEncoded
    @POST("/user/doctor/base/update")
    void register(@Field("userId") int userId, @Field("token") String token,
                  @Field("friendsOutNumber") String friendsOutNumber, @Field("nofriendsOutNum") String nofriendsOutNum,
                  @Field("nofriendsOutMoney") String nofriendsOutMoney, @Field("consultationMin") String consultationMin,
                  @Field("consultationMax") String consultationMax, Callback<Entity> cb);

    /**
     * Posts only the two outpatient number fields to the same update endpoint as register, so the
     * form body holds userId, token, friendsOutNumber and nofriendsOutNum and no fee fields.
     */
    @FormUrlEncoded
    @POST("/user/doctor/base/update")
    void registerNumber(@Field("userId") int userId, @Field("token") String token,
                        @Field("friendsOutNumber") String friendsOutNumber,
                        @Field("nofriendsOutNum") String nofriendsOutNum, Callback<Entity> cb);

    /**
     * Same endpoint again, with just the fee fields consultationMin, consultationMax and
     * nofriendsOutMoney. A caller that must send both the numbers and the fees in one request uses
     * register instead.
     */
    @FormUrlEncoded
    @POST("/user/doctor/base/update")
    void registerTariff(@Field("userId") int userId, @Field("token") String token,
                        @Field("consultationMin") String consultationMin,
                        @Field("consultationMax") String consultationMax,
                        @Field("nofriendsOutMoney") String nofriendsOutMoney, Callback<Entity> cb);

    // 医生自己的信息
    @GET("/user/doctor/show/{userId}")
    void doctorSelf(@Path("userId") int userId, Callback<Response<Doctor>> cb);

    // 医生添加预约时间
    @FormUrlEncoded
    @POST("/doctor/out/register")
    void registerOuttimeFirst(@Field("userId") int userId, @Field("token") String token,
                             @Field("outTime") String outTime, Callback<Entity> cb);

    // 修改之前写的时间
    @FormUrlEncoded
    @POST("/doctor/out/addByDay")
    void doctorAddByDay(@Field("userId") int userId, @Field("token") String token,
                        @Field("outDate") String outDate, Callback<Entity> cb);

    // 取消预约修改时间
    @FormUrlEncoded
    @POST("/doctor/out/cancelByDay")
    void doctorCancelByDay(@Field("userId") int userId, @Field("token") String token,
                           @Field("outDate") String outDate, Callback<Entity> cb);

    // 病人申请预约
    @FormUrlEncoded
    @POST("/patient/out/apply")
    void patientOutapply(@Field("token") String token, @Field("userId") int userId, @Field("docId") String docId,
                         @Field("outTime") String outTime, Callback<Response<Order>> cb);

    // 医生搜索
    @GET("/user/doctor/v2/search")
    void doSearchDoctor(@Query("userId") int userId,
                        @Query("hospitalId") String hospitalId,
                        @Query("baseRegionId") String baseRegionId,
                        @Query("departmentId") String departmentId,
                        @Query("key") String key, Callback<Response<List<Doctor>>> cb);


    //点击医生头像 查看时间是否有相同的
    @GET("/doctor/out/searchByMonth")
    void searchByMonth(@Query("userId") String userId, @Query("month") String month, Callback<Response<List<DoctorOut>>> cb);

    //检查是否可以会问对方
    @FormUrlEncoded
    @POST("/user/doctor/consu")
    void doConsu(@Field("userId") int userId, Callback<Entity> cb);

    //查看医生预约时间
    @GET("/doctor/out/register/history/{userId}")
    void registerOutpatientTimeHistory(@Path("userId") int userId, Callback<Response<List<Type>>> cb);

    //搜索用户
    @GET("/userInfo/search")
    void doSearchUser(@Query("userId") int userId, @Query("key") String key, Callback<Response<List<User>>> cb);

}
