package com.zenlevio.common.ui.activity;

public class SetOutpatientShowActivity extends BaseActivity {
    // bare until the find-a-doctor issue
}
