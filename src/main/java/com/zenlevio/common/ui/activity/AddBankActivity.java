package com.zenlevio.common.ui.activity;

public class AddBankActivity extends BaseActivity {
    // bare until the wallet issue
}
