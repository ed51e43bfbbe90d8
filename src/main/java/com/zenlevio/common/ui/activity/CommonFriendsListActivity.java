package com.zenlevio.common.ui.activity;

public class CommonFriendsListActivity extends BaseActivity {
    // bare until the find-a-doctor issue
}
