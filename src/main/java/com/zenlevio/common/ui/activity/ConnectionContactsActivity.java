package com.zenlevio.common.ui.activity;

public class ConnectionContactsActivity extends BaseActivity {
    // bare until the find-a-doctor issue
}
