/*
 * Shows one doctor's profile fetched from the server. onCreate sets the layout and gets the user
 * service. getDoctorDetail then reads the target id from the launching Intent and asks for that
 * doctor's details on behalf of the logged-in user. When the reply arrives, the doctor is kept in
 * mDoctor, and updateData copies the photo, names, hospital, department and three counters into
 * the views.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.ImageDisplayHelper;

import retrofit.RetrofitError;

public class NewFriendDoctorActivity extends BaseActivity {

    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;
    @InjectView(R.id.text_doctor_name)
    TextView textDoctorName;
    @InjectView(R.id.text_doctor_title)
    TextView textDoctorTitle;
    @InjectView(R.id.text_doctor_hospital)
    TextView textDoctorHospital;
    @InjectView(R.id.text_doctor_dept)
    TextView textDoctorDept;
    @InjectView(R.id.text_doctor_attention)
    TextView textDoctorFollowers;
    @InjectView(R.id.text_doctor_consultation)
    TextView textDoctorConsultCount;
    @InjectView(R.id.text_doctor_outpatien)
    TextView textDoctorClinicCount;

    private UserService mUserService;
    private String mTargetId;
    /**
     * Set only from the server reply; updateData reads it, so it must not run before a successful
     * reply.
     */
    private Doctor mDoctor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friends_doctor_detail);
        mUserService = ServiceUtils.getApiService().userService();
        // Called after setContentView, so the layout is in place before any reply is shown.
        getDoctorDetail();
    }

    private void getDoctorDetail() {
        mTargetId = Navigator.getTargetId(getIntent());
        // The request is asynchronous. A success later calls updateData, while a failure leaves
        // the views as the layout defines them.
        mUserService.doctorDetail(AccountManager.getCurrentUser().userId, mTargetId, new retrofit.Callback<Response<Doctor>>() {
            @Override
            public void success(Response<Doctor> doctorResponse, retrofit.client.Response response) {
                mDoctor = doctorResponse.mData;
                Log.v("LCB","非好友 医生详情页访问:"+mDoctor.id );
                updateData();
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    private void updateData() {
        ImageDisplayHelper.displayImage(imageviewAvatar, mDoctor.photoId);
        textDoctorName.setText(mDoctor.userName);
        textDoctorTitle.setText(mDoctor.occupationName);
        textDoctorHospital.setText(mDoctor.hospitalName);
        textDoctorDept.setText(mDoctor.departmentName);
        // Each counter may be null and is then shown as 0. A doctor with no attentionNumber gets
        // the format string filled with 0 rather than with a null value.
        textDoctorFollowers.setText(getResources().getString(R.string.doctor_detail_attention, mDoctor.attentionNumber == null ? 0 : mDoctor.attentionNumber));
        textDoctorConsultCount.setText(getResources().getString(R.string.doctor_detail_con_num, mDoctor.conNumber == null ? 0 : mDoctor.conNumber));
        textDoctorClinicCount.setText(getResources().getString(R.string.doctor_detail_out_num, mDoctor.outNumber == null ? 0 : mDoctor.outNumber));
    }
}
