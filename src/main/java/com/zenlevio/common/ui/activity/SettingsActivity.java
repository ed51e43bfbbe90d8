/*
 * Routes each tapped row of the settings screen to its own Navigator screen. The switch handles
 * exactly the five ids bound in @OnClick, so adding a row means adding its id in both places.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.utilities.AccountManager;

/**
 * 设置: the settings screens and logout.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }

    @OnClick({R.id.container_update_password, R.id.container_setting_notify, R.id.container_setting_privacy,
            R.id.container_help_feedback, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container_update_password:
                Navigator.startUpdatePasswordActivity(this);
                break;
            case R.id.container_setting_notify:
                Navigator.startSettingNotify(this);
                break;
            case R.id.container_setting_privacy:
                Navigator.startSettingPrivacy(this);
                break;
            case R.id.container_help_feedback:
                Navigator.startHelpFeedbackActivity(this);
                break;
            case R.id.btn_logout:
                // Logout hands the stored user's phone number to
                // Navigator.startClearUserToLoginActivity. A user must therefore be stored when
                // this button is tapped, or getCurrentUser gives nothing to read.
                Navigator.startClearUserToLoginActivity(this, AccountManager.getCurrentUser().telephone);
                break;
        }
    }
}
