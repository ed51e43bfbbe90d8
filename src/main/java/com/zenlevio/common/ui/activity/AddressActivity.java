package com.zenlevio.common.ui.activity;

public class AddressActivity extends BaseActivity {
    // bare until the mall issue
}
