package com.zenlevio.common.ui.activity;

public class SearcherFriendsActivity extends BaseActivity {
    // bare until the friends-and-chat issue
}
