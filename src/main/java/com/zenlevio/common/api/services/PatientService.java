/*
 * Retrofit declaration of one GET that fetches a patient's statistics by user id in the path,
 * answered through a Response<Patient> callback.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Patient;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface PatientService {
    // 患者个人统计（医友、关注、门诊数）
    @GET("/user/patient/show/{userId}")
    void patientSelf(@Path("userId") Integer userId, Callback<Response<Patient>> cb);
}
