package com.zenlevio.common.ui.activity;

public class MyOutpatientOrderActivity extends BaseActivity {
    // bare until the booking issue
}
