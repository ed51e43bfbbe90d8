package com.zenlevio.common.ui.activity;

public class AddFriendContactsActivity extends BaseActivity {
    // bare until the friends-and-chat issue
}
