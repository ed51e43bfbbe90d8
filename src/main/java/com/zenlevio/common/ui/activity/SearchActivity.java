package com.zenlevio.common.ui.activity;

public class SearchActivity extends BaseActivity {
    // bare until the find-a-doctor issue
}
