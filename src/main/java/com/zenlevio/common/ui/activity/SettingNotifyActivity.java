package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import butterknife.OnClick;

import com.zenlevio.common.R;

/**
 * 消息通知: the app keeps no notification settings of its own; they are the system's settings of
 * this app, which this screen opens.
 */
public class SettingNotifyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_notify);
    }

    @OnClick(R.id.btn_system_settings)
    public void onClick(View view) {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null)));
    }
}
