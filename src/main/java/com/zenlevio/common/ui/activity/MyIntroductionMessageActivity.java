package com.zenlevio.common.ui.activity;

public class MyIntroductionMessageActivity extends BaseActivity {
    // bare until the friends-and-chat issue
}
