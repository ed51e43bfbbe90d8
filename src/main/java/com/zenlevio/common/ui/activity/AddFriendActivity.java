package com.zenlevio.common.ui.activity;

public class AddFriendActivity extends BaseActivity {
    // bare until the friends-and-chat issue
}
