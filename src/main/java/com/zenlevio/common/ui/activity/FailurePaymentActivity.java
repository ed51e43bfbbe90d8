/*
 * Shows a failed payment's amount and order number, both read from the intent, and offers a return
 * to the main screen or another payment attempt. init also keeps the payment id and type so the
 * retry button can pass all four values to the recharge screen.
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

/*
 * 支付失败界面
 */
public class FailurePaymentActivity extends BaseActivity {
    @InjectView(R.id.payment_number)
    TextView mPayNumberText;
    @InjectView(R.id.payment_money)
    TextView mPayMoneyText;
    String payMoney;
    String orderId;
    String payId;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failure_payment);
        init();
    }

    private void init() {
        Intent mIntent = getIntent();
        payMoney = Navigator.getExtraTotalMoney(mIntent);
        orderId = Navigator.getExtraOutOrderId(mIntent);
        payId = Navigator.getExtraPayId(mIntent);
        type = Navigator.getExtraType(mIntent);
        // The amount is shown as the raw string from the intent, with no formatting.
        mPayMoneyText.setText("支付金额：" + payMoney + "元");
        mPayNumberText.setText("订单编号：" + orderId);
    }

    @OnClick({R.id.return_main, R.id.return_pay_again})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_main:
                Navigator.startMainActivity(this);
                break;
            case R.id.return_pay_again:
                // The amount must be a whole-number string here, since parseInt accepts no decimal
                // point. For example, "30" becomes 30.
                Navigator.startRecharge(this, payId, orderId, Integer.parseInt(payMoney), type);
                break;
        }
    }
}
