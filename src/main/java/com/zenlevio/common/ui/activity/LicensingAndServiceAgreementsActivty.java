/*
 * Shows the fixed agreement text from its layout; it requests nothing and reads no extras from its
 * intent.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;

import com.zenlevio.common.R;

/**
 * 示例软件许可及服务协议: the agreement text RegisterActivity links to.
 */
public class LicensingAndServiceAgreementsActivty extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licensing_and_service_agreements);
    }
}
