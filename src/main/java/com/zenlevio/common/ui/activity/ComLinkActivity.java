package com.zenlevio.common.ui.activity;

public class ComLinkActivity extends BaseActivity {
    // bare until the account issue
}
