package com.zenlevio.common.ui.activity;

public class DistributionActivity extends BaseActivity {
    // bare until the mall issue
}
