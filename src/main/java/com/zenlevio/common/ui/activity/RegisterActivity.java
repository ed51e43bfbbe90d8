/*
 * Runs the phone-verification step of registration. The captcha button validates the phone number,
 * checks it with checkPhone, and on recode 200 starts a 60-second countdown, enables registering
 * and asks for an SMS through doGetSMS. The register button validates phone and code and sends
 * them to checkCode; recode 200 opens the set-password screen with the phone number. The service
 * checkbox also toggles the register button, and a clickable span in the agreement text opens the
 * agreement screen. The countdown timer is created on first use and cancelled in onDestroy.
 */
package com.zenlevio.common.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.utilities.InputMethodUtils;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegisterActivity extends BaseActivity {

    @InjectView(R.id.container_license)
    LinearLayout linearLayout;

    @InjectView(R.id.radio_button_service)
    CheckBox mServiceCheckBox;

    @InjectView(R.id.text_order_confirm_protocol_1)
    TextView mLicensingText;

    @InjectView(R.id.btn_captcha)
    TextView mCaptchaBtn;

    @InjectView(R.id.btn_register)
    Button mRegisterBtn;

    @InjectView(R.id.edit_register_phone)
    EditText mPhoneEdit;

    @InjectView(R.id.edit_register_captcha)
    EditText mCaptchaEdit;

    /**
     * Obtained once in onCreate and used by the phone check, the SMS request and the code check.
     */
    UserService mUserService;

    /**
     * Overwritten on each captcha or register click; the callbacks read this field when they run,
     * not when the request was sent.
     */
    String phone;

    /**
     * Stays null until the first successful phone check and is reused for later requests.
     */
    CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

        mUserService = ServiceUtils.getApiService().userService();

        StringBuilder agreement = new StringBuilder();
        agreement.append("我已阅读并同意<font color=\"#ff0000\">《示例软件许可及服务协议》</font> ");

        // fromHtml turns the font tag into styled text; the clickable span is then added on top of
        // that converted text.
        SpannableString spannableAgreement = new SpannableString(Html.fromHtml(agreement.toString()));
        // The span covers indices 14 (inclusive) to 16 (exclusive) of the converted text, which is
        // two characters; only taps there open the agreement screen.
        spannableAgreement.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Navigator.startLicensingAndServiceAgreementsActivty(RegisterActivity.this);
            }
        }, 14, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mLicensingText.setText(spannableAgreement);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the span would
        // be drawn but would not react.
        mLicensingText.setMovementMethod(LinkMovementMethod.getInstance());
        // Registering starts disabled; either a successful phone check or a checkbox tap with both
        // fields filled enables it.
        mRegisterBtn.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops pending onTick and onFinish calls, so they no longer update the button
        // after the screen is gone.
        closeTimer();
    }

    private void closeTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @OnClick({R.id.btn_captcha, R.id.btn_login, R.id.btn_register, R.id.radio_button_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_captcha:

                phone = mPhoneEdit.getText().toString();

                // Blank is checked before format, so an empty field shows the empty-phone message
                // rather than the format message.
                if (Strings.isBlank(phone)) {
                    UiUtilities.showMessage(mCaptchaBtn, "电话不能为空");
                    return;
                }

                if (!Utils.isPhone(phone)) {
                    UiUtilities.showMessage(mCaptchaBtn, "电话格式不正确");
                    return;
                }

                mUserService.checkPhone(phone, new Callback<Entity>() {

                    @Override
                    public void success(Entity entity, Response response) {
                        // 1101 reports the number as taken and restores the button text; 200
                        // proceeds; any other code, and a failed request, change nothing on
                        // screen.
                        if (entity.recode == 1101) {
                            UiUtilities.showMessage(mPhoneEdit, "该手机号已经被注册，请更换");
                            mCaptchaBtn.setText("获取验证码");
                        } else if (entity.recode == 200) {

                            InputMethodUtils.hideInputMethod(mCaptchaBtn);

                            // The timer is built lazily and then restarted from the same instance
                            // on later successful checks.
                            if (mTimer == null) createCountDownTimer();
                            mTimer.start();

                            mRegisterBtn.setEnabled(true);

                            // The countdown and button state change before the SMS result is
                            // known. The SMS reply is only logged; a failed request shows a message.
                            mUserService.doGetSMS(phone, new Callback<Entity>() {

                                @Override
                                public void success(Entity entity, Response response) {
                                    if (entity.isSuccess()) {
                                        Log.v("LCB", "isSuccess");
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    // Network failures show a string resource, and all other
                                    // failures show the error's own message.
                                    UiUtilities.showMessage(mCaptchaBtn, error.getKind() == RetrofitError.Kind.NETWORK
                                            ? getString(R.string.message_network_error) : error.getMessage());
                                }
                            });
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });

                break;
            case R.id.btn_login:
                // Login simply closes this screen and returns to whatever started it.
                finish();
                break;
            case R.id.btn_register:

                phone = mPhoneEdit.getText().toString();
                String code = mCaptchaEdit.getText().toString();

                if (Strings.isBlank(phone)) {
                    UiUtilities.showMessage(mCaptchaBtn, "电话不能为空");
                    return;
                }

                if (!Utils.isPhone(phone)) {
                    UiUtilities.showMessage(mCaptchaBtn, "电话格式不正确");
                    return;
                }

                // The code is only checked for being non-blank; it is validated by checkCode on
                // the server side.
                if (Strings.isBlank(code)) {
                    UiUtilities.showMessage(mCaptchaBtn, "验证码不能为空");
                    return;
                }

                mUserService.checkCode(phone, code, new Callback<Entity>() {

                    @Override
                    public void success(Entity entity, Response response) {
                        // 200 opens the set-password screen with the current phone; 901 shows the
                        // server's message; other codes and request failures show nothing.
                        if (entity.recode == 200) {
                            Navigator.startSetPasswordActivity(RegisterActivity.this, phone);
                        }
                        if (entity.recode == 901) {
                            Toast.makeText(RegisterActivity.this, entity.message, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });

                break;
            case R.id.radio_button_service:
                // A tick counts only when both fields are non-empty; otherwise the box is forced
                // back to unchecked. Example: with the phone filled and the captcha empty, ticking
                // the box unchecks it again and leaves register disabled.
                if (mServiceCheckBox.isChecked() && !mPhoneEdit.getText().toString().equals("")
                        && !mCaptchaEdit.getText().toString().equals("")) {
                    mRegisterBtn.setEnabled(true);
                } else {
                    mRegisterBtn.setEnabled(false);
                    mServiceCheckBox.setChecked(false);
                }
                break;
        }
    }

    private void createCountDownTimer() {
        // 60000 ms in 1000 ms steps; each tick shows the whole seconds left by integer division,
        // e.g. 42300 ms shows "42S", and keeps the captcha button disabled until onFinish
        // re-enables it.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCaptchaBtn.setText(millisUntilFinished / 1000 + "S");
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
