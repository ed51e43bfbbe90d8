/*
 * Checks only the new password's format locally, then sends both hashed passwords with the user's
 * id and token in one request. The old password is not compared here; the server's reply decides,
 * and its message is shown on rejection.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.SignUtils;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * 修改密码: the old and the new password, both sent as MD5 like LoginActivity sends them.
 */
public class UpdatePasswordActivity extends BaseActivity {

    @InjectView(R.id.edit_old_password)
    EditText mOldPasswordEdit;

    @InjectView(R.id.edit_new_password)
    EditText mNewPasswordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
    }

    @OnClick(R.id.btn_save)
    public void onClick(View view) {
        String newPassword = mNewPasswordEdit.getText().toString();
        // Only the new password goes through Utils.isPassword; the old field is sent as typed.
        if (!Utils.isPassword(newPassword)) {
            UiUtilities.showMessage(view, "新密码为6-20位字母或数字");
            return;
        }
        // Read only after validation passes. The stored user supplies the id and token.
        User user = AccountManager.getCurrentUser();
        showProgress("正在修改...");
        // The old hash comes first in the argument list, then the new one. An empty old field is
        // still hashed and sent.
        ServiceUtils.getApiService().userService().updatePassword(
                SignUtils.md5Encode(mOldPasswordEdit.getText().toString()), SignUtils.md5Encode(newPassword),
                user.userId, user.token, new Callback<Response>() {
                    @Override
                    public void success(Response result, retrofit.client.Response response) {
                        dismissProgress();
                        // The plain Response type is used here, so only isSuccessed and mMsg are
                        // read and no data payload.
                        if (result.isSuccessed()) {
                            Toast.makeText(UpdatePasswordActivity.this, "修改密码成功", Toast.LENGTH_LONG).show();
                            // The screen closes on success. The code shown here does not change
                            // the stored user.
                            finish();
                        } else {
                            UiUtilities.showMessage(mOldPasswordEdit, result.mMsg);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissProgress();
                        // Network failures show a fixed message rather than the error text, unlike
                        // a server rejection, which shows mMsg.
                        UiUtilities.showMessage(mOldPasswordEdit, getString(R.string.message_network_error));
                    }
                });
    }
}
