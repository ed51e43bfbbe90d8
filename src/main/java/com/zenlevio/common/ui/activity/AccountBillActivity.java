/*
 * Shows the signed-in user's transaction records with income and expense totals, in one of two
 * views chosen by the intent's extra type. onCreate sets up the list and reads the user and type,
 * then init fetches every record from the recharge service once. Its success callback filters the
 * records for the consultation account view, sums incomes and expenses into the totals line, and
 * hands the shown list to BillAdapter. The adapter fills one row per record with a label, a signed
 * amount, a time and a counterpart name.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.RechargeService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Recharge;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.decoration.DividerItemDecoration;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class AccountBillActivity extends BaseActivity {
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    RechargeService mRechargeService;
    /**
     * Holds the last record bound by the adapter and is overwritten on each onBindViewHolder, so
     * it stands for no fixed row.
     */
    Recharge mRecharge;
    BillAdapter billAdapter;
    User mUser;
    /**
     * The full server list as received, which stays null until a successful reply.
     */
    List<Recharge> rechargeList;
    List<Recharge> rechargeListWallet = new ArrayList<>();
    /**
     * The consultation account subset, filled only when type is 2. It is never cleared, so it
     * relies on init running once.
     */
    List<Recharge> rechargeListAccount = new ArrayList<>();
    @InjectView(R.id.total_money)
    TextView mTotalMoney;
    /**
     * 1 selects the wallet view of every record and 2 the consultation account view. Any other
     * value leaves both the list and the totals line unset.
     */
    int type;
    /**
     * Sums over the shown records, built up inside the success callback. They start at 0 and are
     * never reset.
     */
    float totalIn;
    float totalOut;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_bill);
        // Layout and dividers are fixed here, and the adapter is only set later, once records
        // arrive.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        mRechargeService = ServiceUtils.getApiService().rechargeService();
        mUser = AccountManager.getCurrentUser();
        type = Navigator.getExtraType(getIntent());
        init();
    }
    private void init(){
        // Asynchronous: results land in the callback below, and a failure leaves the totals line
        // and list as the layout defines them.
        mRechargeService.doRechargeList(mUser.userId, new retrofit.Callback<Response<List<Recharge>>>() {
            @Override
            public void success(Response<List<Recharge>> listResponse, retrofit.client.Response response) {
                // An empty body gives a null listResponse, which shows nothing.
                if (listResponse != null && listResponse.isSuccessed()) {
                    rechargeList = listResponse.mData;
                    // A successful reply with no data shows both totals as 0 and sets no adapter.
                    if (listResponse==null||listResponse.mData==null){
                        mTotalMoney.setText("总计支出：" + 0 + " 元," + "总计收入：" + 0 + " 元");
                    }else {
                        // When type is 2, this keeps records with payType 5 or 4, or payType 1
                        // together with rechargeType 2 and type 1. For example, payType 1,
                        // rechargeType 2, type 1 is kept, while payType 1, rechargeType 1 is not.
                        // Here payType must be non-null for every record, since toString is called
                        // on it.
                        for (int i = 0; i < rechargeList.size(); i++) {
                            //咨询账户
                            if ((type == 2) && ((rechargeList.get(i).payType.toString().equals("5")) || (rechargeList.get(i).payType.toString().equals("4"))||((rechargeList.get(i).payType.toString().equals("1")) && rechargeList.get(i).rechargeType.toString().equals("2") && rechargeList.get(i).type.toString().equals("1")))) {
                                rechargeListAccount.add(rechargeList.get(i));
                            }
                        }
                        //我的钱包
                        if (type == 1) {
                            // Records of type 1 add to income and records of type 2 to expense,
                            // each amount first passed through Utils.changeMoney. For example,
                            // types 1, 2, 1 add the first and third amounts to totalIn and the
                            // second to totalOut. A record of any other type counts in neither
                            // total but is still listed.
                            for (int i = 0; i < rechargeList.size(); i++) {
                                if (rechargeList.get(i).type.toString().equals("1")) {
                                    totalIn += Utils.changeMoney(rechargeList.get(i).money);
                                }
                                if (rechargeList.get(i).type.toString().equals("2")) {
                                    totalOut += Utils.changeMoney(rechargeList.get(i).money);
                                }
                            }
                            mTotalMoney.setText("截止今天累计收入" + totalIn + "元，累计支出" + totalOut + "元");
                            // The wallet view lists every record, and the adapter keeps this same
                            // list.
                            recyclerView.setAdapter(billAdapter = new BillAdapter(rechargeList));
                            //咨询账户
                        } else if (type == 2) {
                            // Same summing as the wallet branch, over the filtered records only.
                            for (int i = 0; i < rechargeListAccount.size(); i++) {
                                if (rechargeListAccount.get(i).type.toString().equals("1")) {
                                    totalIn += Utils.changeMoney(rechargeListAccount.get(i).money);
                                }
                                if (rechargeListAccount.get(i).type.toString().equals("2")) {
                                    totalOut += Utils.changeMoney(rechargeListAccount.get(i).money);
                                }
                            }
                            mTotalMoney.setText("截止今天累计收入" + totalIn + "元，累计支出" + totalOut + "元");
                            recyclerView.setAdapter(billAdapter = new BillAdapter(rechargeListAccount));
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }
    /**
     * Renders the list it was given, holding the reference without copying or changing it.
     */
    public class BillAdapter extends RecyclerView.Adapter<BillAdapter.MyViewHolder> {
        private List<Recharge> data;
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView mRechargeMoneyText;
            TextView mRechargeTypeText;
            TextView mRechargeTimeText;
            TextView mRechargeNameText;
            IMyViewHolderClicks mListener;
            /**
             * Looks up the four text views once per inflated row, so bind only has to set text.
             */
            public MyViewHolder(View itemView, IMyViewHolderClicks listener) {
                super(itemView);
                mRechargeMoneyText = (TextView) itemView.findViewById(R.id.income_account_money);
                mRechargeTypeText = (TextView) itemView.findViewById(R.id.income_account_type);
                mRechargeTimeText = (TextView) itemView.findViewById(R.id.income_account_time);
                mRechargeNameText = (TextView) itemView.findViewById(R.id.income_account_name);
                mListener = listener;
            }
            public void bind(final Recharge result,int position) {
                // rechargeType must be non-null. Codes without a case, such as "11", show no label,
                // also on a recycled row. Codes 2, 4, 5 and 7 all show the same label.
                if(!result.rechargeType.isEmpty()){
                    switch (result.rechargeType){
                        case  "1":
                            mRechargeTypeText.setText("充值");
                            break;
                        case  "2":
                            mRechargeTypeText.setText("咨询费");
                            break;
                        case  "3":
                            mRechargeTypeText.setText("转账");
                            break;
                        case  "4":
                            mRechargeTypeText.setText("咨询费");
                            break;
                        case  "5":
                            mRechargeTypeText.setText("咨询费");
                            break;
                        case  "6":
                            mRechargeTypeText.setText("商城购物");
                            break;
                        case  "7":
                            mRechargeTypeText.setText("咨询费");
                            break;
                        case  "8":
                            mRechargeTypeText.setText("折现");
                            break;
                        case  "9":
                            mRechargeTypeText.setText("系统");
                            break;
                        case  "10":
                            mRechargeTypeText.setText("商城退款");
                            break;
                        case  "12":
                            mRechargeTypeText.setText("提现");
                            break;
                        default:
                            mRechargeTypeText.setText("");
                            break;
                    }
                }

                // For a type other than 1 or 2, the amount text is left as it was, which on a
                // recycled row is the previous record's amount.
                if(result.type.toString().equals("1")){
                    mRechargeMoneyText.setText("+"+result.money);
                }else if(result.type.toString().equals("2")){
                    mRechargeMoneyText.setText("-"+result.money);
                }
                mRechargeTimeText.setText(result.rechargeTime);
                mRechargeNameText.setText(result.toUserName);
            }
        }
        public BillAdapter(List<Recharge> result) {
            this.data = result;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching it, since RecyclerView attaches rows
            // itself.
            View itemView = LayoutInflater.from(AccountBillActivity.this).inflate(R.layout.list_item_account_bill, parent, false);
            // Each row gets a listener that redraws every row when called.
            return new MyViewHolder(itemView, new IMyViewHolderClicks() {
                @Override
                public void onItemClick(){
                    notifyDataSetChanged();
                }
            });
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            mRecharge = data.get(position);
            holder.bind(mRecharge,position);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
    public interface IMyViewHolderClicks {
        public void onItemClick();
    }

}
