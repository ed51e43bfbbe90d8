package com.zenlevio.common.ui.activity;

public class ContactsActivity extends BaseActivity {
    // bare until the mall issue
}
