package com.zenlevio.common.ui.activity;

public class ServiceSettingActivity extends BaseActivity {
    // bare until the booking issue
}
