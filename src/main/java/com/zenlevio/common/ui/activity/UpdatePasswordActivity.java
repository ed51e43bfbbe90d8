package com.zenlevio.common.ui.activity;

public class UpdatePasswordActivity extends BaseActivity {
    // bare until the account issue
}
