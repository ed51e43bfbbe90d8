/*
 * Declares user account calls for Retrofit: registration and SMS codes, login, password changes,
 * profile reads, and profile edits for doctors and patients. Edits go through two form-encoded
 * endpoints, /user/doctor/update and /user/patient/update. There is one method per field or field
 * pair, plus register overloads that send a whole profile at once. Methods return nothing; each
 * decoded body or failure arrives on the last Callback argument. Login decodes into Result<User>,
 * the two registrations into User, and most reads into the Response wrapper.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.api.dto.Result;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.Entity;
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
 * doctorDetail and userDetail hit the same /userInfo/show URL with the same query pair. They
 * differ only in whether the Response body is decoded as Doctor or User.
 */
public interface UserService {

    // 查看关注医生的详情
    @GET("/userInfo/show")
    void doctorDetail(@Query("userId") int userId, @Query("targetId") String targetId,
                      Callback<Response<Doctor>> cb);

    // 查看关注人详情
    @GET("/userInfo/show")
    void userDetail(@Query("userId") int userId, @Query("targetId") String targetId,
                    Callback<Response<User>> cb);

    // 找朋友， 查看某人
    @GET("/userInfo/detail/{userId}")
    void docDetail(@Path("userId") String friendId, @Query("userType") String userType, Callback<Response<User>> cb);

    /**
     * Each update method from here to doUpdateComLink posts userId, token and one field to the
     * doctor update endpoint. Occupation, hospital and department are the exception: they send
     * both a name and an id.
     */
    @FormUrlEncoded
    @POST("/user/doctor/update")
    void doUpdatePhotoInfo(@Field("userId") int userId, @Field("token") String token,
                         @Field("photoId") int photoId, Callback<Entity> cb);

    /**
     * The body is userId, token and appId, nothing else.
     */
    @FormUrlEncoded
    @POST("/user/doctor/update")
    void doUpdateAppIdInfo(@Field("userId") int userId, @Field("token") String token,
                           @Field("appId") String appId, Callback<Entity> cb);

    @FormUrlEncoded
    @POST("/user/doctor/update")
    void doUpdateIdCard(@Field("userId") int userId, @Field("token") String token,
                        @Field("idCard") String idCard, Callback<Entity> cb);

    @FormUrlEncoded
    @POST("/user/doctor/update")
    void doUpdateUserNameInfo(@Field("userId") int userId, @Field("token") String token,
                              @Field("userName") String userName, Callback<Entity> cb);

    @FormUrlEncoded
    @POST("/user/doctor/update")
    void doUpdateBirthdayInfo(@Field("userId") int userId, @Field("token") String token,
                              @Field("birthday") String birthday, Callback<Entity> cb);

    /**
     * baseRegionId is a primitive int, so a value is always sent. The patient region update sends
     * regionId as a nullable Integer instead.
     */
    @FormUrlEncoded
    @POST("/user/doctor/update")
    void doUpdateBaseRegionIdInfo(@Field("userId") int userId, @Field("token") String token,
                              @Field("baseRegionId") int baseRegionId, Callback<Entity> cb);

    /**
     * sex is a boxed Integer. Retrofit 1 leaves a null field out of the form, so passing null
     * leaves only userId and token in the body.
     */
    @FormUrlEncoded
    @POST("/user/doctor/update")
    void doUpdateSexInfo(@Field("userId") int userId, @Field("token") String token,
                         @Field("sex") Integer sex, Callback<Entity> cb);
    /**
     * The name and the id travel as two fields of one request, so both reach the server together.
     */
    @FormUrlEncoded
    @POST("/user/doctor/update")
    void doUpdateOccupationInfo(@Field("userId") int userId, @Field("token") String token,
                         @Field("occupationName") String occupationName, @Field("occupationId") int occupationId,
                                Callback<Entity> cb);

    @FormUrlEncoded
    @POST("/user/doctor/update")
    void doUpdateQualificationInfo(@Field("userId") int userId, @Field("token") String token,
                            @Field("qualification") Integer qualification, Callback<Entity> cb);
    @FormUrlEncoded
    @POST("/user/doctor/update")
    void doUpdateHospitalNameInfo(@Field("userId") int userId, @Field("token") String token,
                                  @Field("hospitalName") String hospitalName, @Field("hospitalId") int hospitalId,
                                  Callback<Entity> cb);

    @FormUrlEncoded
    @POST("/user/doctor/update")
    void doUpdateDepartmentInfo(@Field("userId") int userId, @Field("token") String token,
                                @Field("departmentName") String departmentName, @Field("departmentId") int departmentId,
                                Callback<Entity> cb);

    @FormUrlEncoded
    @POST("/user/doctor/update")
    void doUpdateComLink(@Field("userId") int userId, @Field("token") String token,
                         @Field("comLink") String comLink, Callback<Entity> cb);


    /**
     * Unlike the update calls around it, this is a GET that needs no token; the id sits in the
     * path.
     */
    @GET("/userInfo/v2/connection/{userId}")
    void connectionContacts(@Path("userId") int userId, Callback<Response<List<Doctor>>> cb);

    /**
     * The patient update methods from here on mirror the doctor ones but post to
     * /user/patient/update. All their payload fields are boxed Integer or String.
     */
    @FormUrlEncoded
    @POST("/user/patient/update")
    void doUpdatePatientSex(@Field("userId") int userId, @Field("token") String token,
                            @Field("sex") Integer sex, Callback<Entity> cb);

    @FormUrlEncoded
    @POST("/user/patient/update")
    void doUpdatePatientName(@Field("userId") int userId, @Field("token") String token,
                             @Field("userName") String userName, Callback<Entity> cb);

    @FormUrlEncoded
    @POST("/user/patient/update")
    void doUpdatePatientBirthday(@Field("userId") int userId, @Field("token") String token,
                                 @Field("birthday") String birthday, Callback<Entity> cb);

    /**
     * Patients send regionId, whereas the doctor form uses baseRegionId.
     */
    @FormUrlEncoded
    @POST("/user/patient/update")
    void doUpdatePatientRegion(@Field("userId") int userId, @Field("token") String token,
                               @Field("regionId") Integer regionId,
                               Callback<Entity> cb);

    @FormUrlEncoded
    @POST("/user/patient/update")
    void doUpdatePatientPhoto(@Field("userId") int userId, @Field("token") String token,
                              @Field("photoId") Integer photoId, Callback<Entity> cb);

    // 完善信息
    @FormUrlEncoded
    @POST("/user/patient/update")
    void register(@Field("userId") int userId, @Field("token") String token,
                  @Field("sex") Integer sex, @Field("photoId") Integer photoId,
                  @Field("userName") String userName, @Field("birthday") String birthday,
                  @Field("regionId") Integer regionId, Callback<Entity> cb);

    /**
     * Doctor register overload: one POST to /user/doctor/update carrying the whole profile. Null
     * Integer or String arguments are omitted from the form, so a caller can send a partial
     * profile, while the int userId is always present. A call whose arguments match the patient
     * register's seven values plus callback resolves to that overload instead.
     */
    @FormUrlEncoded
    @POST("/user/doctor/update")
    void register(@Field("userId") int userId, @Field("token") String token,
                  @Field("sex") Integer sex, @Field("photoId") Integer photoId,
                  @Field("userName") String userName,
                  @Field("birthday") String birthday, @Field("appId") String appId,
                  @Field("baseRegionId") Integer baseRegionId,
                  @Field("hospitalName") String hospitalName, @Field("hospitalId") Integer hospitalId,
                  @Field("departmentName") String departmentName,
                  @Field("departmentId") Integer departmentId, @Field("occupationName") String occupationName,
                  @Field("occupationId") Integer occupationId, @Field("comLink") String comLink,
                  @Field("idCard") String idCard, @Field("qualification") Integer qualification, Callback<Entity> cb);

    /**
     * Creates a patient account from phone and password; the reply decodes directly into User,
     * without the Response wrapper. setRegister does the same for doctors at
     * /user/doctor/register.
     */
    @FormUrlEncoded
    @POST("/user/patient/register")
    void setRegisterPatient(@Field("password") String password, @Field("phone") String phone,
                            Callback<User> cb);

    @FormUrlEncoded
    @POST("/user/doctor/register")
    void setRegister(@Field("password") String password, @Field("phone") String phone,
                     Callback<User> cb);

    /**
     * Requests an SMS code for the given phone at /phone/code/g. checkCode sends a phone and code
     * pair to /phone/code/v as query parameters.
     */
    @FormUrlEncoded
    @POST("/phone/code/g")
    void doGetSMS(@Field("phone") String phone, Callback<Entity> cb);

    // 登录
    @FormUrlEncoded
    @POST("/userInfo/login")
    void login(@Field("phone") String phone, @Field("password") String password,
               Callback<Result<User>> cb);

    // 用户搜索
    @GET("/userInfo/search")
    void search(@Query("userId") int userId, @Query("key") String key, Callback<Response<List<User>>> cb);

    /**
     * Names its last parameter callback rather than cb; Retrofit 1 only needs a Callback as the
     * final argument to treat the call as asynchronous.
     */
    @GET("/phone/code/v")
    void checkCode(@Query("phone") String phone, @Query("code") String code,
                   Callback<Entity> callback);

    // 根据手机号获取用户类型
    @GET("/userInfo/phone/userType")
    void doGetUserType(@Query("phone") String phone, Callback<User> cb);

    // 手机号码是否已经注册
    @GET("/userInfo/phone/validate")
    void checkPhone(@Query("phone") String phone, Callback<Entity> cb);

    // 更改密码
    @FormUrlEncoded
    @POST("/userInfo/password/update")
    void updatePassword(@Field("old") String oldPassword, @Field("new") String newPassword,
                        @Field("userId") int userId, @Field("token") String token,
                        Callback<Response> cb);

    // 设置新密码
    @FormUrlEncoded
    @POST("/userInfo/password")
    void retrievePassword(@Field("phone") String phone, @Field("password") String password,
                          Callback<Response> cb);


}
