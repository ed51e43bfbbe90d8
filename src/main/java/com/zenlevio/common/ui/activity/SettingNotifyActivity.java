package com.zenlevio.common.ui.activity;

public class SettingNotifyActivity extends BaseActivity {
    // bare until the account issue
}
