package com.zenlevio.common.ui.activity;

public class SettingPrivacyActivity extends BaseActivity {
    // bare until the account issue
}
