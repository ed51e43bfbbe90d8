package com.zenlevio.common.ui.activity;

public class RechargeRandomActivity extends BaseActivity {
    // bare until the booking issue
}
