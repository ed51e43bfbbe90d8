package com.zenlevio.common.ui.activity;

public class LicensingAndServiceAgreementsActivty extends BaseActivity {
    // bare until the account issue
}
