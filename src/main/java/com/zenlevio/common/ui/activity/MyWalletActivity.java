package com.zenlevio.common.ui.activity;

public class MyWalletActivity extends BaseActivity {
    // bare until the wallet issue
}
