package com.zenlevio.common.ui.activity;

public class DeliveryTimeActivity extends BaseActivity {
    // bare until the mall issue
}
