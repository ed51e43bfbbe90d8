/*
 * Resets a password by phone: the user requests an SMS code, then enters the code and a new
 * password. A captcha tap first asks the server for the account type and refuses accounts that
 * belong to the other app flavor; otherwise it starts a 60-second countdown and requests the SMS.
 * Submitting verifies the code with checkCode and only then sends the MD5 of the new password
 * through retrievePassword, closing the screen on success. Three text watchers keep the submit
 * button enabled only while all three fields are non-empty, and the countdown timer is created
 * once, reused, and cancelled in onDestroy.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.CustomDialog;
import com.zenlevio.common.utilities.InputMethodUtils;
import com.zenlevio.common.utilities.SignUtils;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ForgetPasswordActivity extends BaseActivity {

    @InjectView(R.id.edit_forget_password_phone)
    AppCompatEditText mPhoneEdit;
    @InjectView(R.id.btn_captcha)
    TextView mCaptchaBtn;
    @InjectView(R.id.new_password)
    AppCompatEditText mNewPassword;
    @InjectView(R.id.edit_register_captcha)
    AppCompatEditText mCaptchaEdit;
    @InjectView(R.id.btn_forget_password)
    Button mForgetBtn;
    /**
     * Stays null until the first captcha request, then is reused for every later request.
     */
    CountDownTimer mTimer;
    UserService mUserService;
    /**
     * Built as a field initializer, so the activity is passed as its context before onCreate runs.
     */
    CustomDialog dialog = new CustomDialog(this);
    /**
     * Account type from doGetUserType: 1 is refused in the doctor flavor and 2 is refused in the
     * other flavor.
     */
    int userType;
    /**
     * Written only by the submit path; the captcha path uses a local phone that hides this field.
     */
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        mUserService = ServiceUtils.getApiService().userService();
        // The watcher is added after this prefill, so setting the number does not change the
        // submit button's state.
        mPhoneEdit.setText(getIntent().getStringExtra("extra_telephone"));
        mPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // All three watchers apply the same rule: for example, phone and code filled but
                // password empty gives false, and the button stays disabled until the last field
                // gets text.
                if (s.toString().equals("") || mCaptchaEdit.getText().toString().equals("") || mNewPassword.getText().toString().equals("")) {
                    mForgetBtn.setEnabled(false);
                } else {
                    mForgetBtn.setEnabled(true);
                }
            }
        });

        mCaptchaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("") || mPhoneEdit.getText().toString().equals("") || mNewPassword.getText().toString().equals("")) {
                    mForgetBtn.setEnabled(false);
                } else {
                    mForgetBtn.setEnabled(true);

                }
            }
        });

        mNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("") || mCaptchaEdit.getText().toString().equals("") || mPhoneEdit.getText().toString().equals("")) {
                    mForgetBtn.setEnabled(false);
                } else {
                    mForgetBtn.setEnabled(true);
                }
            }
        });
    }

    private void closeTimer() {
        // The null check covers screens closed before any captcha request created the timer.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to the captcha button after the
        // activity is destroyed.
        closeTimer();
    }

    @OnClick({R.id.btn_captcha, R.id.btn_forget_password, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_captcha: {
                final String phone = mPhoneEdit.getText().toString();
                if (Strings.isBlank(phone)) {
                    UiUtilities.showMessage(mCaptchaBtn, "电话不能为空");
                    return;
                }
                if (!Utils.isPhone(phone)) {
                    UiUtilities.showMessage(mCaptchaBtn, "电话格式不正确");
                    return;
                }
                // Only recode 200 leads anywhere; any other code, or a failed request, leaves the
                // screen unchanged with no message.
                mUserService.doGetUserType(phone, new Callback<User>() {
                    @Override
                    public void success(User user, Response response) {
                        if (user.recode == 200) {
                            userType = user.result;
                            Log.v("LCB", "userType:" + user.result);
                            // For example, in the doctor flavor a userType of 1 shows the dialog
                            // and sends no SMS, while 2 or any other value goes on to
                            // doGetCaptcha.
                            if (Utils.isDoctorFlavor()) {
                                if (userType == 1) {
                                    dialog.createDialogNo("OK", null, "您的帐号为非医生账号，请在依脉非医生版（APP名称：依脉）修改密码");
                                } else {
                                    doGetCaptcha(phone);
                                }
                            } else {
                                if (userType == 2) {
                                    dialog.createDialogNo("OK", null, "您的帐号为医生账号，请在依脉医生版（APP名称：依脉医生版）修改密码");
                                } else {
                                    doGetCaptcha(phone);
                                }
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });

                break;
            }
            case R.id.btn_forget_password:
                // Kept in the field rather than a local so the nested retrievePassword callback
                // can read it.
                phone = mPhoneEdit.getText().toString();
                final String password = mNewPassword.getText().toString();
                String captcha = mCaptchaEdit.getText().toString();
                if (Strings.isBlank(phone)) {
                    UiUtilities.showMessage(mCaptchaBtn, "电话不能为空");
                    return;
                }
                if (!Utils.isPhone(phone)) {
                    UiUtilities.showMessage(mCaptchaBtn, "电话格式不正确");
                    return;
                }
                if (Strings.isBlank(captcha)) {
                    UiUtilities.showMessage(mCaptchaBtn, "验证码不能为空");
                    return;
                }

                // Two steps in order: the password is reset only after the server accepts the code
                // with recode 200, and it is sent as an MD5 hash; recode 901 shows the server's
                // message, and any other code does nothing.
                mUserService.checkCode(phone, captcha, new Callback<Entity>() {
                    @Override
                    public void success(Entity entity, Response response) {
                        if (entity.recode == 200) {
                            mUserService.retrievePassword(phone, SignUtils.md5Encode(password), new Callback<com.zenlevio.common.datasources.Response>() {
                                @Override
                                public void success(com.zenlevio.common.datasources.Response result, Response response) {
                                    Log.v("LCB", "new password set");
                                    // The activity closes only when the result reports success;
                                    // otherwise it stays open with no message.
                                    if (result.isSuccessed()) {
                                        Toast.makeText(ForgetPasswordActivity.this, "修改密码成功", Toast.LENGTH_LONG).show();
                                        finish();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {

                                }
                            });
                        }

                        if (entity.recode == 901) {
                            Toast.makeText(ForgetPasswordActivity.this, entity.message, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
                break;
            case R.id.btn_login:
                finish();
                break;
        }
    }

    /**
     * Starts the countdown before the SMS request returns, so the captcha button stays locked for
     * the full minute even if sending fails.
     */
    private void doGetCaptcha(String phone) {
        // The keyboard is hidden so the progress indicator and countdown are not covered.
        InputMethodUtils.hideInputMethod(mCaptchaBtn);
        if (mTimer == null) {
            createCountDownTimer();
        }
        mTimer.start();
        showProgress("正在发送短信...");
        mUserService.doGetSMS(phone, new Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                if (entity.isSuccess()) {
                    Log.v("LCB", "isSuccess");
                    dismissProgress();

                } else {
                    // 1109 and any other failure code: the server's message.
                    dismissProgress();
                    Toast.makeText(ForgetPasswordActivity.this, entity.message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgress();
                // A network-kind failure shows the app's generic network message; other failures
                // show Retrofit's own message text.
                UiUtilities.showMessage(mCaptchaBtn, error.getKind() == RetrofitError.Kind.NETWORK
                        ? getString(R.string.message_network_error) : error.getMessage());
            }
        });
    }

    private void createCountDownTimer() {
        // Runs 60,000 ms in 1,000 ms ticks; each tick shows the whole seconds left, so 45,300 ms
        // left is shown as 45S.
        mTimer = new CountDownTimer(1000 * 60, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mCaptchaBtn.setText(millisUntilFinished / 1000 + "S");
                // Disabled again on every tick and enabled only in onFinish, which keeps the
                // button locked for the whole countdown.
                mCaptchaBtn.setEnabled(false);
            }

            @Override
            public void onFinish() {
                mCaptchaBtn.setEnabled(true);
                mCaptchaBtn.setText("重新获取");
            }
        };
    }
}
