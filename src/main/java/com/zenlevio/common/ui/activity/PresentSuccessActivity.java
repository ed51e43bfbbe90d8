/*
 * Shows the withdrawn amount and bank name handed over in the starting Intent through Navigator's
 * extras. Its single button fetches the account afresh with doAccount and opens the wallet with
 * the returned balance; a network failure shows a message and leaves this screen open.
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
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Account;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;

import retrofit.Callback;
import retrofit.RetrofitError;

public class PresentSuccessActivity extends BaseActivity {
    @InjectView(R.id.text_present_money)
    TextView mPresentMoneyTextView;

    @InjectView(R.id.text_present_bank_name)
    TextView mPresentBankNameTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_present_success);
        loadData();
    }

    private void loadData() {
        Intent intent = getIntent();
        // Both values come from the Intent extras, so nothing is fetched to show them.
        mPresentBankNameTextView.setText(Navigator.getExtraBankName(intent));
        mPresentMoneyTextView.setText(Navigator.getExtraTotalMoney(intent));
    }


    @OnClick(R.id.btn_present_success)
    public void onClick(View view) {
        switch (view.getId()){
            // Opens the wallet with the balance after the withdrawal and finishes, so Back does not
            // return to this screen.
            case R.id.btn_present_success :
                ServiceUtils.getApiService().accountService().doAccount(AccountManager.getCurrentUser().userId, new Callback<Response<Account>>() {
                    @Override
                    public void success(Response<Account> accountResponse, retrofit.client.Response response) {
                        // When isSuccessed() is false nothing is shown and the screen stays open.
                        if (accountResponse.isSuccessed()) {
                            Navigator.startWallet(PresentSuccessActivity.this, accountResponse.mData.money);
                            finish();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Leaves this screen open, so the button can be tapped again to retry.
                        UiUtilities.showMessage(mPresentMoneyTextView, R.string.message_network_error);
                    }
                });
                break;
        }
    }
}
