/*
 * Loads the current user's withdrawal records from doPromtList once, in onCreate, and lists them
 * in a RecyclerView with horizontal dividers. The adapter is created only when the response
 * succeeds with non-null data, so a failed or empty answer leaves the list without rows and only
 * logs the error. Each row shows amount, card number and apply time as received, plus a masked
 * bank name.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.AccountService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Account;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class PresentRecordActivity extends BaseActivity {
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    RecordAdapter recordAdapter;
    User mUser;
    AccountService mAccountService;
    /**
     * Overwritten by each onBindViewHolder call, so it holds the row bound last.
     */
    Account mAccount;
    /**
     * Set only after a successful response with data; getItemCount reads this field.
     */
    List<Account> accountList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_present_record);
        mAccountService = ServiceUtils.getApiService().accountService();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this).build());
        mUser = AccountManager.getCurrentUser();
        init();
    }

    private void init() {
        // Callback runs on Retrofit's callback thread, so setting the adapter there happens after
        // onCreate has returned.
        mAccountService.doPromtList(mUser.userId, new Callback<Response<List<Account>>>() {
            @Override
            public void success(Response<List<Account>> listResponse, retrofit.client.Response response) {
                Log.v("LCB","提现记录申请成功：");
                if (listResponse != null && listResponse.isSuccessed() && listResponse.mData != null) {
                    accountList = listResponse.mData;
                    // The same list is given to the adapter and kept in accountList, so
                    // getItemCount and data.get(position) agree on size.
                    recyclerView.setAdapter(recordAdapter = new RecordAdapter(accountList));
                }
            }
            @Override
            public void failure(RetrofitError error) {
                Log.v("LCB","提现记录申请失败："+error.toString());
            }
        });

    }

    public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.MyViewHolder> {
        private List<Account> data;

        public RecordAdapter(List<Account> result) {
            data = result;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PresentRecordActivity.this).inflate(R.layout.list_item_present_record, parent, false);
            return new MyViewHolder(view, new IMyViewHolderClicks() {
                @Override
                public void onItemClick() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // position ranges over 0 to accountList.size() - 1, which matches data because both
            // refer to one list.
            mAccount = data.get(position);
            holder.bind(mAccount, position);
        }

        @Override
        public int getItemCount() {
            return accountList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView mRechargeMoneyText;
            TextView mRechargeBankText;
            TextView mRechargeTimeText;
            TextView mRechargeCardText;
            IMyViewHolderClicks mListener;

            public MyViewHolder(View view, IMyViewHolderClicks listener) {
                super(view);
                mRechargeMoneyText = (TextView) itemView.findViewById(R.id.income_account_money);
                mRechargeBankText = (TextView) itemView.findViewById(R.id.income_account_bank);
                mRechargeTimeText = (TextView) itemView.findViewById(R.id.income_account_time);
                mRechargeCardText = (TextView) itemView.findViewById(R.id.income_account_card);
                this.mListener = listener;
            }
            /**
             * Amount, card number and apply time go to the views unchanged; only the bank name is
             * masked.
             */
            public void bind(Account result, int position) {
                String bankAccount = result.rankName;
                // The bank name keeps its first three and last two characters, so "ABCDEFGH"
                // becomes "ABC****GH". A name shorter than three characters is shown as it is, and
                // a missing one leaves the line empty.
                int length = bankAccount == null ? 0 : bankAccount.length();
                if (length >= 3) {
                    String head = bankAccount.substring(0, 3);
                    String tail = bankAccount.substring(length - 2);
                    bankAccount = head + "****" + tail;
                }
                System.out.println(bankAccount);
                mRechargeMoneyText.setText(result.money);
                mRechargeBankText.setText(bankAccount);
                mRechargeCardText.setText(result.cardNumber);
                mRechargeTimeText.setText(result.applyTime);
            }
        }
    }
    /**
     * 供RecordAdapter使用的接口
     */
    public interface IMyViewHolderClicks {
        void onItemClick();
    }
}
