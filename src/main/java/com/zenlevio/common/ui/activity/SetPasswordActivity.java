/*
 * Checks the typed password locally, then posts its MD5 hash with the phone number to one of two
 * register calls. The app flavor chooses which call. A progress dialog covers the request, and
 * both callbacks dismiss it before anything else.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.SignUtils;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Second registration step: the phone was verified by RegisterActivity; the chosen password (MD5,
 * as LoginActivity sends it) creates the account, which is stored before the profile form opens.
 */
public class SetPasswordActivity extends BaseActivity {

    @InjectView(R.id.edit_password)
    EditText mPasswordEdit;

    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        // The verified phone number is only passed along, to the register call and then on to the
        // profile form.
        mPhone = getIntent().getStringExtra(Navigator.EXTRA_TELEPHONE);
    }

    @OnClick(R.id.btn_save)
    public void onClick(View view) {
        String password = mPasswordEdit.getText().toString();
        // Checked before any request, so a rejected password never shows the progress dialog.
        if (!Utils.isPassword(password)) {
            UiUtilities.showMessage(view, "密码为6-20位字母或数字");
            return;
        }
        showProgress("正在注册...");
        Callback<User> callback = new Callback<User>() {
            @Override
            public void success(User user, Response response) {
                dismissProgress();
                if (user.isSuccess()) {
                    // Stored first, so AccountManager already has the new user when the profile
                    // form starts.
                    AccountManager.store(user);
                    Navigator.startInputUserInfoActivity(SetPasswordActivity.this, mPhone);
                    // Finished, so going back from the profile form does not return to this step.
                    finish();
                } else {
                    UiUtilities.showMessage(mPasswordEdit, user.message);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgress();
                UiUtilities.showMessage(mPasswordEdit, getString(R.string.message_network_error));
            }
        };
        // Doctor builds call setRegister and every other build calls setRegisterPatient. Both
        // calls take the same hash and phone.
        if (Utils.isDoctorFlavor()) {
            ServiceUtils.getApiService().userService().setRegister(SignUtils.md5Encode(password), mPhone, callback);
        } else {
            ServiceUtils.getApiService().userService().setRegisterPatient(SignUtils.md5Encode(password), mPhone, callback);
        }
    }
}
