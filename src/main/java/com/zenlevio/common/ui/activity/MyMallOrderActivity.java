package com.zenlevio.common.ui.activity;

public class MyMallOrderActivity extends BaseActivity {
    // bare until the mall issue
}
