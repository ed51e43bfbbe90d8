package com.zenlevio.common.ui.activity;

public class SetOutpatientActivity extends BaseActivity {
    // bare until the booking issue
}
