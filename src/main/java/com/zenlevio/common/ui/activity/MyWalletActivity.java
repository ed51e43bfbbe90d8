/*
 * Shows the current user's wallet balance and opens the wallet or the bill screen. onCreate builds
 * the account service once. onResume asks it for the account each time the screen comes back, so
 * the balance is read again after returning from screens opened here. The amount fetched is kept
 * in money and handed to the wallet screen when the balance row is tapped.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.AccountService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Account;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * The wallet overview: the balance, read again on every resume, leads to the wallet (withdraw,
 * records); the bill lists every record (type 1, "我的钱包").
 */
public class MyWalletActivity extends BaseActivity {

    @InjectView(R.id.text_my_wallet_balance)
    TextView mBalanceTextView;

    AccountService mAccountService;
    /**
     * Balance text from the last successful account response. It stays null until one arrives, and
     * that null is what the wallet screen receives if the balance row is tapped first.
     */
    String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        mAccountService = ServiceUtils.getApiService().accountService();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAccountService.doAccount(AccountManager.getCurrentUser().userId, new Callback<Response<Account>>() {
            @Override
            public void success(Response<Account> accountResponse, retrofit.client.Response response) {
                // A response that is not successful leaves both the text and money unchanged and
                // shows no message.
                if (accountResponse.isSuccessed()) {
                    money = accountResponse.mData.money;
                    mBalanceTextView.setText(money);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The balance view serves only as the anchor for the network-error message.
                UiUtilities.showMessage(mBalanceTextView, R.string.message_network_error);
            }
        });
    }

    @OnClick({R.id.container_my_wallet_balance, R.id.container_my_wallet_bill})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_my_wallet_balance:
                Navigator.startWallet(this, money);
                break;
            case R.id.container_my_wallet_bill:
                Navigator.startAccountBill(this, 1);
                break;
        }
    }
}
