/*
 * Lets a doctor view and save outpatient and consultation settings. onCreate loads the current
 * values with doGetBusiness and fills the five fields. Save sends all five fields as raw text
 * through doctorService().register, along with the user's id and token. After a successful save,
 * the screen moves to the main activity when it was opened with EXTRA_FROM_REGISTER; otherwise it
 * stays and shows a success message.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * 医生的服务设置：好友、非好友门诊数量，非好友门诊费，咨询费范围；注册时进来的，保存后进主页
 */
public class ServiceSettingActivity extends BaseActivity {

    @InjectView(R.id.edit_friends_out_number)
    EditText mFriendsOutNumberEdit;
    @InjectView(R.id.edit_nofriends_out_num)
    EditText mNofriendsOutNumEdit;
    @InjectView(R.id.edit_nofriends_out_money)
    EditText mNofriendsOutMoneyEdit;
    @InjectView(R.id.edit_consultation_min)
    EditText mConsultationMinEdit;
    @InjectView(R.id.edit_consultation_max)
    EditText mConsultationMaxEdit;

    /**
     * Read once in onCreate; its id and token serve both the load and the save.
     */
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_setting);
        mUser = AccountManager.getCurrentUser();
        ServiceUtils.getApiService().doctorService().doGetBusiness(mUser.userId, new Callback<Response<Doctor>>() {
            @Override
            public void success(Response<Doctor> doctorResponse, retrofit.client.Response response) {
                Doctor doctor = doctorResponse.mData;
                // The counts become text through string concatenation. Only the fee is
                // null-checked, so a missing fee shows an empty field.
                mFriendsOutNumberEdit.setText("" + doctor.friendsOutNumber);
                mNofriendsOutNumEdit.setText("" + doctor.nofriendsOutNumber);
                mNofriendsOutMoneyEdit.setText(doctor.noFriendOutMoney == null ? "" : "" + doctor.noFriendOutMoney);
                mConsultationMinEdit.setText(doctor.consultationMin);
                mConsultationMaxEdit.setText(doctor.consultationMax);
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    @OnClick(R.id.btn_save)
    public void onClick() {
        // Values go exactly as typed, with no parsing, range check or min-max comparison here;
        // empty fields are sent as empty strings.
        ServiceUtils.getApiService().doctorService().register(mUser.userId, mUser.token,
                mFriendsOutNumberEdit.getText().toString(), mNofriendsOutNumEdit.getText().toString(),
                mNofriendsOutMoneyEdit.getText().toString(), mConsultationMinEdit.getText().toString(),
                mConsultationMaxEdit.getText().toString(), new Callback<Entity>() {
                    @Override
                    public void success(Entity entity, retrofit.client.Response response) {
                        // A refused save shows the server message, and every field keeps its typed
                        // value.
                        if (!entity.isSuccess()) {
                            UiUtilities.showMessage(mFriendsOutNumberEdit, entity.message);
                        } else if (getIntent().getBooleanExtra(Navigator.EXTRA_FROM_REGISTER, false)) {
                            Navigator.startMainActivity(ServiceSettingActivity.this);
                            finish();
                        } else {
                            UiUtilities.showMessage(mFriendsOutNumberEdit, R.string.common_submit_success);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        UiUtilities.showMessage(mFriendsOutNumberEdit, error.getMessage());
                    }
                });
    }
}
