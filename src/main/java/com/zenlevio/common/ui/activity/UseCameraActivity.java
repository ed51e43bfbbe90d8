package com.zenlevio.common.ui.activity;

public class UseCameraActivity extends BaseActivity {
    // bare until the account issue
}
