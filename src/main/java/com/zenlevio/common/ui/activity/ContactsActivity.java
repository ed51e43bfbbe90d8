package com.zenlevio.common.ui.activity;

import android.os.Bundle;

import com.zenlevio.common.R;

/**
 * Picks a friend (ContactsFragmentTwo); the tapped row returns "personName" and "personId".
 */
public class ContactsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
    }
}
