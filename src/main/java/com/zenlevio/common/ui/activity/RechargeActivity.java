/*
 * Pays an order from the user's wallet balance. onCreate reads the pay id, order id, amount and
 * type from the intent through Navigator, shows the amount and fetches the balance for display.
 * The pay button calls the shop or the outpatient wallet endpoint depending on mType. It then
 * routes by the result to the completion page, the failure page or an inline message.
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
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * 用余额支付订单：type 1 商城订单，type 2 门诊订单
 */
public class RechargeActivity extends BaseActivity {

    @InjectView(R.id.text_pay_money)
    TextView mPayMoneyText;
    @InjectView(R.id.text_balance)
    TextView mBalanceText;

    private String mPayId;
    private String mOrderId;
    /**
     * Whole yuan as an int. It is shown, sent as is, and passed onward as a string.
     */
    private int mPayMoney;
    /**
     * A value of 1 selects the shop endpoint; every other value goes to the outpatient endpoint.
     */
    private int mType;
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        Intent intent = getIntent();
        mPayId = Navigator.getExtraPayId(intent);
        mOrderId = Navigator.getExtraOrderId(intent);
        mPayMoney = Navigator.getExtraPayMoney(intent);
        mType = Navigator.getExtraType(intent);
        mUser = AccountManager.getCurrentUser();
        mPayMoneyText.setText("支付金额：" + mPayMoney + "元");
        ServiceUtils.getApiService().accountService().doAccount(mUser.userId, new Callback<Response<Account>>() {
            @Override
            public void success(Response<Account> accountResponse, retrofit.client.Response response) {
                // The balance is only displayed. Nothing here compares it with mPayMoney, so the
                // server's answer decides the outcome.
                if (accountResponse.isSuccessed()) {
                    mBalanceText.setText("账户余额：" + accountResponse.mData.money + "元");
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    @OnClick(R.id.btn_pay)
    public void onClick(View v) {
        // One callback serves both endpoints. Both navigation branches finish this screen; any
        // other result keeps it open for another try.
        Callback<Entity> callback = new Callback<Entity>() {
            @Override
            public void success(Entity entity, retrofit.client.Response response) {
                // 余额不足时去支付失败页，可重新支付
                if (entity.isSuccess()) {
                    Navigator.startCompletionPaymentActivity(RechargeActivity.this, mPayMoney + "", mOrderId, mPayId);
                    finish();
                } else if (entity.recode == 1021) {
                    // Unlike the completion page, the failure page also receives mType.
                    Navigator.startFailurePaymentActivity(RechargeActivity.this, mPayMoney + "", mOrderId, mPayId, mType);
                    finish();
                } else {
                    UiUtilities.showMessage(mPayMoneyText, entity.message);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                UiUtilities.showMessage(mPayMoneyText, error.getMessage());
            }
        };
        if (mType == 1) {
            // Both endpoints take the same arguments in the same order.
            ServiceUtils.getApiService().rechargeService().doPayWalletShop(mUser.userId, mUser.token, mPayId, mOrderId, mPayMoney, callback);
        } else {
            ServiceUtils.getApiService().rechargeService().doPayWalletOutpatient(mUser.userId, mUser.token, mPayId, mOrderId, mPayMoney, callback);
        }
    }
}
