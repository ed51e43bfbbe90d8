package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;

/**
 * Confirms a withdrawal. It shows the amount and bank name read from the launching intent's
 * extras.
 */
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
        mPresentBankNameTextView.setText(Navigator.getExtraBankName(intent));
        mPresentMoneyTextView.setText(Navigator.getExtraTotalMoney(intent));
    }


    @OnClick(R.id.btn_present_success)
    public void onClick(View view) {
        switch (view.getId()){
            // Opens the wallet and finishes, so Back does not return to this screen.
            case R.id.btn_present_success :
                Navigator.startWallet(this);
                finish();
                break;
        }
    }
}
