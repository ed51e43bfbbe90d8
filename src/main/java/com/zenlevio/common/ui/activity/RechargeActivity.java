package com.zenlevio.common.ui.activity;

public class RechargeActivity extends BaseActivity {
    // bare until the booking issue
}
