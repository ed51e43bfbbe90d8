/*
 * Signs a user in with phone number and password. Text watchers keep the login button enabled only
 * while both fields hold text. The button leads to doLogin, which validates locally and then calls
 * UserService.login with the MD5 of the password through a Retrofit callback. On success, the
 * account type is checked against the app flavor. Then the user is stored in AccountManager,
 * entered into RongCloud's user info cache, the Rong token saved and a connection started, friends
 * loaded, and the main screen opened. Register and forgot-password only navigate.
 */
package com.zenlevio.common.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.dto.Result;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.CustomDialog;
import com.zenlevio.common.utilities.RongUtils;
import com.zenlevio.common.utilities.SignUtils;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utilities;
import com.zenlevio.common.utilities.Utils;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.UserInfo;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends BaseActivity {

    @InjectView(R.id.edit_login)
    AppCompatEditText mPhoneText;

    @InjectView(R.id.edit_password)
    AppCompatEditText mPasswordText;
    @InjectView(R.id.btn_login)
    Button mBtnLogin;

    private UserService mUserService;

    /**
     * Shows the modal message when an account's type does not match the app flavor.
     */
    CustomDialog dialog = new CustomDialog(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mUserService = ServiceUtils.getApiService().userService();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.label_login);
        }

        // The phone may be prefilled from "extra_telephone". This setText runs before any watcher
        // is attached, so the prefill alone does not change the button state.
        mPhoneText.setText(getIntent().getStringExtra("extra_telephone"));
        mPhoneText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Both fields must be non-empty. For example, phone "1" with an empty password
                // disables the button; typing one password character enables it through the other
                // watcher.
                if (!s.toString().equals("") && !mPasswordText.getText().toString().equals("")) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }
        });

        mPasswordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Mirror of the phone watcher, so editing either field re-evaluates both.
                if (!s.toString().equals("") && !mPhoneText.getText().toString().equals("")) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.btn_login, R.id.btn_register, R.id.btn_forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                doLogin();
                break;
            case R.id.btn_register:
                Navigator.startRegisterActivity(LoginActivity.this);
                break;
            case R.id.btn_forget_password:
                // Passes the phone text as currently typed, which may be empty, to the
                // forgot-password screen.
                Navigator.startForgetPasswordActivity(LoginActivity.this,mPhoneText.getText().toString());
                break;

        }
    }

    private void doLogin() {
        String phone = mPhoneText.getText().toString();
        String password = mPasswordText.getText().toString();

        // Checks run in order: blank phone, then phone format, then blank password. The first
        // failure shows a message on its field and no request is sent.
        if (Strings.isBlank(phone)) {
            UiUtilities.showMessage(mPhoneText, "请输入手机号码");
        } else if (!Utils.isPhone(phone)) {
            UiUtilities.showMessage(mPhoneText, "手机号码格式不正确");
        } else if (Strings.isBlank(password)) {
            UiUtilities.showMessage(mPasswordText, "请输入密码");
        } else {
            showProgress("正在登录...");
            // Only the MD5 hash from SignUtils.md5Encode is sent, never the raw password.
            mUserService.login(phone, SignUtils.md5Encode(password), new Callback<Result<User>>() {
                @Override
                public void success(Result<User> result, Response response) {
                    // Progress is dismissed first in both callbacks, so the spinner never outlives
                    // the request.
                    dismissProgress();
                    User user = result.result;
                    // Requires both isSuccess and a non-null user. Otherwise the server message is
                    // shown, or a default wrong-credentials text when that message is blank.
                    if (result.isSuccess() && user != null) {

                        // 医生版只允许医生账号登录，非医生版只允许非医生账号登录
                        if (Utils.isDoctorFlavor()) {
                            // The flavor check returns before AccountManager.store. A rejected
                            // account therefore gets only the dialog, with nothing stored or
                            // connected. In the doctor flavor userType "1" is rejected, and in the
                            // other flavor userType "2" is rejected.
                            if (user.userType.toString().equals("1")) {
                                dialog.createDialogNo("OK", null, "您的帐号为非医生账号，请在依脉非医生版（APP名称：依脉）登录");
                                return;
                            }
                        } else {
                            if (user.userType.toString().equals("2")) {
                                dialog.createDialogNo("OK", null, "您的帐号为医生账号，请在依脉医生版（APP名称：依脉医生版）登录");
                                return;
                            }
                        }

                        AccountManager.store(user);
                        // The Rong cache is keyed by userId as a string, with the avatar URI built
                        // from the user's photoId.
                        RongContext.getInstance().getUserInfoCache().put(user.userId + "",
                                new UserInfo(String.valueOf(user.userId), user.userName, Uri.parse("http://203.0.113.10:8080/yimai/imageController/img/getById?id=" + user.photoId)));
                        // The token is saved before connectRong is called.
                        RongUtils.saveRongToken(result.result.token);
                        RongUtils.connectRong();
                        Utilities.loadFriends();

                        Navigator.startMainActivity(LoginActivity.this);
                        // Finishing removes the login screen, so Back from the main screen does
                        // not return here.
                        finish();
                    } else {
                        UiUtilities.showMessage(mPasswordText, Strings.isBlank(result.message) ? "用户名或密码错误" : result.message);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    dismissProgress();
                    // Network failures show the localized network error; any other failure shows
                    // Retrofit's own message.
                    if (error.getKind() == RetrofitError.Kind.NETWORK) {
                        UiUtilities.showMessage(mPasswordText, getString(R.string.message_network_error));
                    } else
                        UiUtilities.showMessage(mPasswordText, error.getMessage());
                }
            });
        }
    }
}
