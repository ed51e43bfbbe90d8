package com.zenlevio.common.ui.activity;

public class TagsActivity extends BaseActivity {
    // bare until the friends-and-chat issue
}
