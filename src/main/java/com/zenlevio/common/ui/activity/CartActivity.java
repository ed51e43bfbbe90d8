package com.zenlevio.common.ui.activity;

public class CartActivity extends BaseActivity {
    // bare until the mall issue
}
