/*
 * Lets the user withdraw money to one of the bank cards stored in the local database, picking a
 * card from a single-choice list and typing an amount. init reads the cards and shows either the
 * empty panel or the card panel. When at least one card exists, it also fetches the account
 * balance. init runs again whenever the action.refreshCard broadcast arrives, so the receiver is
 * registered in onCreate and unregistered in onDestroy. The withdraw button copies the typed
 * amount into money, hides the keyboard and sends the request for the card at positionBank. The
 * reply's recode then decides between the success screen and a toast.
 */
package com.zenlevio.common.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.AccountService;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Account;
import com.zenlevio.common.models.entities.Bank;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.adapter.ListViewBankAdapter;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.ListViewHeightUtil;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class WithdrawActivity extends BaseActivity {

    @InjectView(R.id.text_available_balance)
    TextView mAvailableBalanceTextView;
    @InjectView(R.id.text_withdraw_amount)
    AppCompatEditText mWithdrawAmountEdit;
    @InjectView(R.id.btn_withdraw_cash)
    Button mBtnWithdrawCash;

    ListViewBankAdapter bankAdapter;
    List<Bank> bankList;
    @InjectView(R.id.recyclerView)
    ListView mListView;


    MedicalDbAdapter adapter;

    AccountService mAccountService;
    User mUser;
    @InjectView(R.id.no)
    LinearLayout linearLayoutNO;
    @InjectView(R.id.yes)
    LinearLayout linearLayoutYes;
    /**
     * Index into bankList of the tapped card. It starts at 0, so if no card is tapped the first
     * card is used.
     */
    private int positionBank;
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        mAccountService = ServiceUtils.getApiService().accountService();

        mUser = AccountManager.getCurrentUser();

        // The local database adapter; init reads the cards through it and the clear button empties
        // them.
        adapter = new MedicalDbAdapter(this);

        mWithdrawAmountEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action hides the keyboard and consumes the event; for other
                // actions it returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.refreshCard");
        // Registered so that a card added on another screen reloads this list. It must stay paired
        // with unregisterReceiver in onDestroy, or Android reports the receiver as leaked when the
        // activity is destroyed.
        registerReceiver(mRefreshBroadcastReceiver, intentFilter);
        init();
    }

    // Reloads the bank card list when a card has been added elsewhere
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("action.refreshCard")) {
                init();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mRefreshBroadcastReceiver);
    }

    private void init() {
        bankList = adapter.selectBank();
        // With no cards, only the empty panel is made visible, and no balance is requested.
        if (bankList.isEmpty()) {
            linearLayoutNO.setVisibility(View.VISIBLE);

        } else {
            linearLayoutYes.setVisibility(View.VISIBLE);
            bankAdapter = new ListViewBankAdapter(this, bankList);
            mListView.setAdapter(bankAdapter);
            ListViewHeightUtil listViewHeightUtil = new ListViewHeightUtil();
            listViewHeightUtil.setListViewHeightBasedOnChildren(mListView);
            mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter records the selection for drawing. notifyDataSetInvalidated
                    // makes the list rebuild its rows so the highlight moves to the tapped card.
                    bankAdapter.setSelectedPosition(position);
                    positionBank = position;
                    bankAdapter.notifyDataSetInvalidated();
                }
            });
            // The label changes only when isSuccessed is true. Otherwise, and on a network
            // failure, it keeps the text from the layout.
            mAccountService.doAccount(mUser.userId, new Callback<Response<Account>>() {
                @Override
                public void success(Response<Account> accountResponse, retrofit.client.Response response) {
                    Log.v("LCB", "个人账户访问成功");
                    if (accountResponse.isSuccessed()) {
                        mAvailableBalanceTextView.setText("可转出余额:" + accountResponse.mData.money + "元（提现金额需为整数）");
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.v("LCB", "个人账户访问失败");
                }
            });
        }
    }

    @OnClick({R.id.btn_withdraw_cash,R.id.btn_add_bank_card_list,R.id.btn_add_bank_card,R.id.btn_clear_bank_card})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_bank_card:
                Navigator.startAddBankActivity(this);
                // This button finishes the screen, while the list button below keeps it on the
                // back stack.
                finish();
                break;
            case R.id.btn_withdraw_cash:
                // Must be read before doWithdrawCash, which uses this field both in the request
                // and in its reply callback.
                money = mWithdrawAmountEdit.getText().toString();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                doWithdrawCash();
                break;
            case R.id.btn_add_bank_card_list:
                Navigator.startAddBankActivity(this);
                break;
            case R.id.btn_clear_bank_card:
                adapter.clearBank();
                break;
        }
    }

    public Object get(int position) {
        return bankList.get(position);
    }

    String cardNumber;
    String bankName;

    private void doWithdrawCash() {
        // Card number and bank name both come from positionBank. For example, with three cards and
        // the second one tapped, index 1 is used.
        cardNumber = getItemData(positionBank).bankCardNumber;
        bankName = getItemData(positionBank).bankName;
        mAccountService.doPromt(mUser.token, mUser.userId, cardNumber, bankName, money, new Callback<Entity>() {
            @Override
            public void success(Entity entity, retrofit.client.Response response) {
                Log.v("LCB", "提现申请访问成共" + entity.recode);
                // Success needs recode 200 and a nonzero amount. Code 1021 with a nonzero amount
                // gets the insufficient-balance toast. Everything else, including an amount of 0,
                // gets the generic failure toast. An amount is nonzero when it has a digit other
                // than 0, so a blank or decimal amount is read without parsing.
                if (entity.recode == 200 && money.matches(".*[1-9].*")) {
                    Navigator.startPresentSuccessActivity(WithdrawActivity.this, money, bankName);
                    finish();
                } else if (entity.recode == 1021 && money.matches(".*[1-9].*")) {
                    Toast.makeText(WithdrawActivity.this, "余额不足，无法提现", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(WithdrawActivity.this, "提现失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network failure is only logged; the user gets no toast.
                Log.v("LCB", "提现申请访问失败：" + error.toString());
            }
        });
    }

    /**
     * Throws IndexOutOfBoundsException when position is outside bankList, for example position 0
     * on an empty list.
     */
    public Bank getItemData(int position) {
        return bankList.get(position);
    }
}
