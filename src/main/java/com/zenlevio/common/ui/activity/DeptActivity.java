package com.zenlevio.common.ui.activity;

public class DeptActivity extends BaseActivity {
    // bare until the find-a-doctor issue
}
