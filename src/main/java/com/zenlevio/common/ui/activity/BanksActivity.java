package com.zenlevio.common.ui.activity;

public class BanksActivity extends BaseActivity {
    // bare until the wallet issue
}
