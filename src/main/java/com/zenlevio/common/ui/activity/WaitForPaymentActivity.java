/*
 * Shows an order that has just been created and still awaits payment, and lets the user pay for it
 * or cancel it. init fills the screen once from the extras of the launching Intent. The pay id,
 * the order id and the whole-number amount read there are kept in fields. The pay button and the
 * pay-now choice in the leave dialog both use those fields to start the recharge screen in the
 * same way. Cancelling asks for confirmation and then calls the order service with the current
 * user's id and token. Leaving by Back, Menu or the action-bar home button is caught so that the
 * user must choose between paying now and paying later.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.adapter.ListViewGoodsAdapter;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.ListViewHeightUtil;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WaitForPaymentActivity extends BaseActivity {

    @InjectView(R.id.text_order_type)
    TextView mOrderTypeText;
    @InjectView(R.id.linearLayout_send_person)
    LinearLayout linearLayoutSend;
    @InjectView(R.id.text_person_name)
    TextView mPersonName;
    @InjectView(R.id.linearLayout_use_myself)
    LinearLayout linearLayoutUse;
    @InjectView(R.id.edit_time)
    TextView mTimeTypeEdit;
    @InjectView(R.id.edit_address)
    TextView mAddressEdit;
    @InjectView(R.id.text_payment)
    TextView mGoodsMoneyText;
    @InjectView(R.id.act_money)
    TextView mActMoneyText;
    @InjectView(R.id.text_order_total_money)
    TextView mOrderTotalMoneyText;
    @InjectView(R.id.text_order_time)
    TextView mOrderTimeText;
    /**
     * Set in init and passed, together with mOrderId, to the recharge screen from both pay paths.
     */
    private String mPayId;
    @InjectView(R.id.listView)
    ListView mListView;
    LinearLayoutManager manager;
    Goods mGoods;
    /**
     * The order total as an int, parsed in init from the total-money extra and passed unchanged to
     * the recharge screen.
     */
    int actMoney;
    ListViewGoodsAdapter listViewGoodsAdapter;
    List<Goods> goods;
    @InjectView(R.id.edit_name)
    TextView mOrderNameEdit;
    @InjectView(R.id.edit_phone)
    TextView mOrderPhoneEdit;

    OrderService mOrderService;
    private User mUser;
    private String mOrderId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_for_payment);
        // The service and the user must be set before any click can arrive, because the cancel
        // callback reads mUser.userId and mUser.token.
        mOrderService = ServiceUtils.getApiService().orderService();
        mUser = AccountManager.getCurrentUser();
        init();
    }

    private void init() {
        Intent i = getIntent();
        String orderType = Navigator.getExtraOrderType(i);
        mOrderTypeText.setText(orderType);
        // Only this order-type literal swaps the self-use section for the recipient section; any
        // other type keeps the layout's default visibility. A null extra would make equals throw
        // NullPointerException.
        if (orderType.equals("送人")) {
            linearLayoutSend.setVisibility(View.VISIBLE);
            linearLayoutUse.setVisibility(View.GONE);
            mPersonName.setText(Navigator.getExtraName(i));
        }

        mAddressEdit.setText(Navigator.getExtraAddressOrder(i));
        mTimeTypeEdit.setText(Navigator.getExtraOrderTime(i));
        String totalMoney = Navigator.getExtraTotalMoney(i);
        // parseInt throws NumberFormatException for a value such as "12.50" or "", so this extra
        // must be a plain integer. For example, "120" becomes actMoney 120 and is shown as-is in
        // all three money fields.
        actMoney = Integer.parseInt(totalMoney);
        mGoodsMoneyText.setText(totalMoney);
        mActMoneyText.setText(totalMoney);
        mOrderTotalMoneyText.setText(totalMoney);
        mOrderTimeText.setText(Navigator.getExtraTime(i));
        mPayId = Navigator.getExtraPayId(i);
        mOrderId = Navigator.getExtraOrderId(i);
        mOrderNameEdit.setText(Navigator.getExtraUserName(i));
        mOrderPhoneEdit.setText(Navigator.getExtraPhone(i));
        goods = Navigator.getExtraGoodsList(i);
        listViewGoodsAdapter = new ListViewGoodsAdapter(this, goods);
        mListView.setAdapter(listViewGoodsAdapter);
        ListViewHeightUtil listViewHeightUtil = new ListViewHeightUtil();
        // Called after setAdapter so that the height is measured from the rows of the goods list
        // that was just set.
        listViewHeightUtil.setListViewHeightBasedOnChildren(mListView);
        Log.v("LCB", "payID:" + mPayId);
    }

    @OnClick({R.id.container_pay,R.id.container_cancel_order})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.container_pay:
                Log.v("LCB", "预约加号判读好友: " + mPayId);
                // Finishing here removes this screen from the back stack, so Back on the recharge
                // screen does not come back to the unpaid order.
                Navigator.startRecharge(this,mPayId,mOrderId,actMoney,1);
                finish();
                break;
            case R.id.container_cancel_order:
                AlertDialog alert = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("确定要取消订单吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Runs only after the user confirms. A response with recode 200
                                // sends the user to the main screen and closes this one. Any other
                                // recode, or a network failure, is only logged and the screen
                                // stays open.
                                mOrderService.cancelOrder(mUser.userId, mUser.token, mOrderId, new Callback<Entity>() {
                                    @Override
                                    public void success(Entity entity, Response response) {
                                        Log.v("LCB","订单取消成功: "+entity.recode);
                                        if (entity.recode == 200) {
                                            Navigator.startMarkMainActivity(WaitForPaymentActivity.this);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        Log.v("LCB","订单取消失败: "+error.toString());
                                    }
                                });
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .create();
                alert.show();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            // Both keys are consumed by returning true, so neither closes the activity directly;
            // the doCancel dialog decides where the user goes.
            case KeyEvent.KEYCODE_BACK:
                doCancel();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow takes the same path as Back.
        if (item.getItemId() == android.R.id.home) {
            doCancel();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    /**
     * The positive button is pay later, which opens the main screen, and the negative button is
     * pay now, which starts the same recharge call as the pay button. Either one finishes this
     * activity. The message warns that the order is cancelled if it is not paid within 24 hours.
     */
    public void doCancel(){
        AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("订单已生成，请在24小时内完成支付，否则订单将会被取消")
                .setPositiveButton("稍后支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Navigator.startMainActivity(WaitForPaymentActivity.this);
                        finish();
                    }
                })
                .setNegativeButton("立即支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Navigator.startRecharge(WaitForPaymentActivity.this,mPayId,mOrderId,actMoney,1);
                        finish();
                    }
                })
                .create();
        alert.show();
    }


}
