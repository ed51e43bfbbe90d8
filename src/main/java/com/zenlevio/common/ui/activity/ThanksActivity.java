package com.zenlevio.common.ui.activity;

public class ThanksActivity extends BaseActivity {
    // bare until the mall issue
}
