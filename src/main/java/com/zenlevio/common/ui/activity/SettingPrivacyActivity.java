package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;

/**
 * 隐私: the agreement that says which personal data the service keeps, and the system's
 * permission settings of this app (camera, photos, contacts).
 */
public class SettingPrivacyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_privacy);
    }

    @OnClick({R.id.container_agreement, R.id.btn_system_settings})
    public void onClick(View view) {
        if (view.getId() == R.id.container_agreement) {
            Navigator.startLicensingAndServiceAgreementsActivty(this);
        } else {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null)));
        }
    }
}
