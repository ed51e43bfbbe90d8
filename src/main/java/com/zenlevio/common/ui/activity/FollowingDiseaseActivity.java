package com.zenlevio.common.ui.activity;

public class FollowingDiseaseActivity extends BaseActivity {
    // bare until the friends-and-chat issue
}
