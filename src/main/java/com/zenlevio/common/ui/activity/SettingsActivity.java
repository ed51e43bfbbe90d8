package com.zenlevio.common.ui.activity;

public class SettingsActivity extends BaseActivity {
    // bare until the account issue
}
