package com.zenlevio.common.ui.activity;

public class SetOutPatientFirstActivity extends BaseActivity {
    // bare until the booking issue
}
