package com.zenlevio.common.ui.activity;

public class AddFriendDetailActivity extends BaseActivity {
    // bare until the friends-and-chat issue
}
