package com.zenlevio.common.ui.activity;

public class DeptZActivity extends BaseActivity {
    // bare until the find-a-doctor issue
}
