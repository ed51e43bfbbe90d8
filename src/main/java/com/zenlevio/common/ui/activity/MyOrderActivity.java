package com.zenlevio.common.ui.activity;

public class MyOrderActivity extends BaseActivity {
    // bare until the booking issue
}
