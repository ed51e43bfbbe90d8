package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;

/*
 * 支付成功界面
 */
public class CompletionPaymentActivity extends BaseActivity {
    @InjectView(R.id.payment_number)
    TextView mPayNumberText;
    @InjectView(R.id.payment_money)
    TextView mPayMoneyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completion_payment);
        Intent intent = getIntent();
        mPayMoneyText.setText("支付金额：" + Navigator.getExtraTotalMoney(intent) + "元");
        mPayNumberText.setText("订单编号：" + Navigator.getExtraOutOrderId(intent));
    }

    @OnClick(R.id.return_main)
    public void onClick() {
        Navigator.startMainActivity(this);
        finish();
    }
}
