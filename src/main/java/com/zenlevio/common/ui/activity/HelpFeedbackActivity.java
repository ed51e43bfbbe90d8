package com.zenlevio.common.ui.activity;

public class HelpFeedbackActivity extends BaseActivity {
    // bare until the account issue
}
