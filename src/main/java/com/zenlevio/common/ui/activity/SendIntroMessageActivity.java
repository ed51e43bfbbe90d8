package com.zenlevio.common.ui.activity;

public class SendIntroMessageActivity extends BaseActivity {
    // bare until the friends-and-chat issue
}
