package com.zenlevio.common.ui.activity;

public class CompletionPaymentActivity extends BaseActivity {
    // bare until the booking issue
}
