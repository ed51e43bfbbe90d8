package com.zenlevio.common.ui.activity;

public class OrderDoctorActivity extends BaseActivity {
    // bare until the booking issue
}
