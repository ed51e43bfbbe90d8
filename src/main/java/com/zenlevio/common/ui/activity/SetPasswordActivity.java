package com.zenlevio.common.ui.activity;

public class SetPasswordActivity extends BaseActivity {
    // bare until the account issue
}
