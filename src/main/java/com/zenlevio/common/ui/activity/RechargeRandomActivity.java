/*
 * Lets the user type an amount and pay it from the wallet to mTargetId. onCreate reads the ids and
 * type from the intent and shows the balance. When no pay id was passed, it also asks the order
 * service for a pay id and order id for the target. onClick sends the typed amount with whatever
 * ids are held at that moment, and a success opens the completion page.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
 * 随心付：自己填金额，用余额付给医生
 */
public class RechargeRandomActivity extends BaseActivity {

    @InjectView(R.id.text_balance)
    TextView mBalanceText;
    @InjectView(R.id.edit_money)
    EditText mMoneyEdit;

    /**
     * May start null and be filled later by doGetOrderId. onClick reads mPayId and mOrderId as
     * they stand when the button is tapped.
     */
    private String mPayId;
    private String mOrderId;
    /**
     * The payee, and also the key used to look up the pay and order ids.
     */
    private String mTargetId;
    private int mType;
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_random);
        Intent intent = getIntent();
        mPayId = Navigator.getExtraPayId(intent);
        mOrderId = Navigator.getExtraOrderId(intent);
        mTargetId = Navigator.getTargetId(intent);
        mType = Navigator.getExtraType(intent);
        mUser = AccountManager.getCurrentUser();
        ServiceUtils.getApiService().accountService().doAccount(mUser.userId, new Callback<Response<Account>>() {
            @Override
            public void success(Response<Account> accountResponse, retrofit.client.Response response) {
                if (accountResponse.isSuccessed()) {
                    mBalanceText.setText("账户余额：" + accountResponse.mData.money + "元");
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
        // 只带对方 id 打开时，先取支付 id 和订单 id
        if (mPayId == null) {
            ServiceUtils.getApiService().orderService().doGetOrderId(mUser.userId, mUser.token, mTargetId, new Callback<Entity>() {
                @Override
                public void success(Entity entity, retrofit.client.Response response) {
                    // An unsuccessful or failed lookup leaves both ids as they were, with no
                    // message.
                    if (entity.isSuccess()) {
                        mPayId = entity.payId;
                        mOrderId = entity.orderId;
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                }
            });
        }
    }

    @OnClick(R.id.btn_pay)
    public void onClick(View v) {
        // Only emptiness is checked here. The text goes to the server as typed, so its format and
        // range are decided there.
        final String money = mMoneyEdit.getText().toString();
        if (TextUtils.isEmpty(money)) {
            UiUtilities.showMessage(mMoneyEdit, "请输入金额");
            return;
        }
        // mPayId is not part of this request, but it is passed on to the completion page below.
        ServiceUtils.getApiService().rechargeService().doPayNal(mUser.token, money, mUser.userId, mTargetId, mOrderId, mType, new Callback<Entity>() {
            @Override
            public void success(Entity entity, retrofit.client.Response response) {
                if (entity.isSuccess()) {
                    // The completion page receives the typed string, not a parsed number.
                    Navigator.startCompletionPaymentActivity(RechargeRandomActivity.this, money, mOrderId, mPayId);
                    finish();
                } else {
                    UiUtilities.showMessage(mMoneyEdit, entity.message);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                UiUtilities.showMessage(mMoneyEdit, error.getMessage());
            }
        });
    }
}
