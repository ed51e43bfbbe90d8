/*
 * Shows the wallet balance, passed in as the total-money extra, and sends taps to the withdraw,
 * bill and cash-record screens, while the recharge tap only shows a not-yet-available message.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.utilities.UiUtilities;

public class WalletActivity extends BaseActivity {

    /**
     * The balance text exactly as received; it is shown on screen and forwarded unchanged to the
     * withdraw screen.
     */
    String money;

    @InjectView(R.id.text_account_cash_balance)
    TextView mAccountCashBalanceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        // Removes the action-bar shadow. The null check covers themes that have no support action
        // bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
        }

        Intent intent = getIntent();
        money = Navigator.getExtraTotalMoney(intent);
        mAccountCashBalanceText.setText(money);

    }

    @OnClick({R.id.container_wallet_recharge, R.id.container_wallet_withdraw, R.id.container_wallet_account_bill, R.id.container_wallet_account_cash})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_wallet_recharge:
                UiUtilities.showMessage(mAccountCashBalanceText, "暂未开通,敬请期待");
                break;
            case R.id.container_wallet_withdraw:
                // The withdraw screen receives the balance string as text, without any parsing
                // here.
                Navigator.startWithdraw(this,money);
                break;
            case R.id.container_wallet_account_bill:
                Navigator.startAccountBill(this,2);
                break;
            case R.id.container_wallet_account_cash:
                Navigator.startPresentRecordActivity(this);
                break;
        }
    }

}
