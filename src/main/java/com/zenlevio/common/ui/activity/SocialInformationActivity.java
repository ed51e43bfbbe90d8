package com.zenlevio.common.ui.activity;

public class SocialInformationActivity extends BaseActivity {
    // bare until the friends-and-chat issue
}
