/*
 * Form screen that stores a card number and bank name through MedicalDbAdapter, broadcasts a
 * refresh action and closes. Both fields are required, and a blank one shows a prompt and keeps
 * the screen open.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.R;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;

/**
 * Saves a bank card (number and bank name) in the local database, then tells the withdraw screen
 * to reload its cards (broadcast "action.refreshCard").
 */
public class AddBankActivity extends BaseActivity {

    @InjectView(R.id.edit_bank_card_number)
    EditText mCardNumberEdit;
    @InjectView(R.id.edit_bank_name)
    EditText mBankNameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
    }

    @OnClick(R.id.btn_save_bank)
    public void onSave() {
        String cardNumber = mCardNumberEdit.getText().toString();
        String bankName = mBankNameEdit.getText().toString();
        // Nothing is written unless both fields pass the Strings.isBlank check.
        if (Strings.isBlank(cardNumber) || Strings.isBlank(bankName)) {
            UiUtilities.showMessage(mCardNumberEdit, "请输入银行卡号和开户银行");
            return;
        }
        new MedicalDbAdapter(this).insertBank(cardNumber, bankName);
        // Sent only after insertBank returns. It goes through the global sendBroadcast, not
        // LocalBroadcastManager.
        sendBroadcast(new Intent("action.refreshCard"));
        finish();
    }
}
