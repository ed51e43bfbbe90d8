package com.zenlevio.common.ui.activity;

public class CityActivity extends BaseActivity {
    // bare until the find-a-doctor issue
}
