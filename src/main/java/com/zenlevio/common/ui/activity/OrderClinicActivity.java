package com.zenlevio.common.ui.activity;

public class OrderClinicActivity extends BaseActivity {
    // bare until the booking issue
}
