package com.zenlevio.common.ui.activity;

public class SetOutpatientTimeActivity extends BaseActivity {
    // bare until the booking issue
}
