package com.zenlevio.common.ui.activity;

public class SeeContactsActivity extends BaseActivity {
    // bare until the find-a-doctor issue
}
