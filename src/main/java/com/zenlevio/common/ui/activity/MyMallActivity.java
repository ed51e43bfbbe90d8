/*
 * Shows the details of one mall order and offers the actions its status allows. onCreate gets the
 * order service and the current user, then init requests the detail for the order id carried by
 * the launching intent. On a successful reply, loadData fills in the goods list, the recipient
 * section, the amounts and the status, and shows the action bar that matches the status. It also
 * stores payId, goods and actMoney, which the button handlers in onClick read, so those actions
 * depend on the detail having loaded. Cancelling asks for confirmation, calls the service and
 * closes the screen when the reply code is 200.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.models.entities.GoodsOrder;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.adapter.ListViewGoodsAdapter;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.ListViewHeightUtil;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class MyMallActivity extends BaseActivity {
    @InjectView(R.id.linearLayout_cancel)
    LinearLayout linearLayoutCancel;
    @InjectView(R.id.linearLayout_finish)
    LinearLayout linearLayoutFinish;
    @InjectView(R.id.linearLayout_not_finish)
    LinearLayout linearLayoutNotFinish;
    @InjectView(R.id.linearLayout_finish_denied)
    LinearLayout linearLayoutFinishDenied;
    @InjectView(R.id.text_order_type)
    TextView mOrderTypeText;
    @InjectView(R.id.text_order_total_money)
    TextView mOrderTotalMoneyText;
    @InjectView(R.id.text_order_time)
    TextView mOrderTimeText;
    @InjectView(R.id.edit_address)
    TextView mAddressEdit;
    @InjectView(R.id.edit_time)
    TextView mTimeTypeEdit;
    @InjectView(R.id.linearLayout_use_myself)
    LinearLayout linearLayoutUse;
    @InjectView(R.id.linearLayout_send_person)
    LinearLayout linearLayoutSend;
    @InjectView(R.id.text_person_name)
    TextView mPersonName;
    @InjectView(R.id.text_goods_total)
    TextView mGoodsTotalText;
    @InjectView(R.id.actual_handing_over)
    TextView mActualHandText;
    @InjectView(R.id.text_order_id)
    TextView mOrderIdText;
    @InjectView(R.id.text_order_status)
    TextView mOrderStatusText;
    @InjectView(R.id.edit_name)
    TextView mOrderNameEdit;
    @InjectView(R.id.edit_phone)
    TextView mOrderPhoneEdit;
    @InjectView(R.id.listView)
    ListView mListView;
    @InjectView(R.id.cancel_type_fragment)
    FrameLayout cancelTypeFragmentLayout;

    /**
     * Indexed by distributionTime minus one, so 1 selects weekday daytime delivery only, 2
     * evenings, weekends and holidays, and 3 any time.
     */
    String[] timeType={"仅在工作日白天配送","晚上及周末, 假日全天配送","任意时间配送"};

    /**
     * Kept from onCreate so that init can read the order id from its extras.
     */
    Intent intent;
    String orderId;
    String orderInfoList;

    Goods mGoods;
    User mUser;
    OrderService mOrderService;
    List<Goods> goods;
    /**
     * payId, goods and actMoney stay null, null and 0 until loadData runs, so a tap on pay before
     * the detail arrives passes those values on.
     */
    String payId;
    int actMoney;
    GoodsOrder mGoodsOrder;
    ListViewGoodsAdapter listViewGoodsAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mall);
        // The service and the user are set before init because init uses the service right away,
        // and the callback's loadData reads mUser.
        mOrderService= ServiceUtils.getApiService().orderService();
        mUser= AccountManager.getCurrentUser();
        intent=getIntent();
        init();
    }

    private void init() {
        orderId=Navigator.getExtraOrderId(intent);
        // The reply arrives asynchronously. If it fails, or isSuccessed is false, the call only
        // logs, and every label keeps its layout default.
        mOrderService.doMallOrderDetail(orderId, new Callback<Response<GoodsOrder>>() {
            @Override
            public void success(Response<GoodsOrder> goodsOrderResponse, retrofit.client.Response response) {
                Log.v("LCB", "商城订单详情页访问成功");
                if (goodsOrderResponse.isSuccessed()){
                    // The full order is kept in mGoodsOrder, while loadData copies out the fields
                    // the click handlers need.
                    mGoodsOrder=goodsOrderResponse.mData;
                    loadData(mGoodsOrder);
                }
            }
            @Override
            public void failure(RetrofitError error) {
                Log.v("LCB", "商城订单详情页访问失败：" + error.toString());
            }
        });
    }

    private void loadData(GoodsOrder goodsOrder) {
        payId=goodsOrder.payId;
        goods=goodsOrder.goodsList;
        listViewGoodsAdapter=new ListViewGoodsAdapter(this,goods);
        mListView.setAdapter(listViewGoodsAdapter);
        // This runs after setAdapter, so the helper can work from the rows the new adapter
        // provides.
        new ListViewHeightUtil().setListViewHeightBasedOnChildren(mListView);
        // Both ids are compared as strings; for example, receiveId 1024 and userId 1024 both give
        // "1024" and select the self-use branch. A null receiveId throws at toString.
        if (goodsOrder.receiveId.toString().equals(String.valueOf(mUser.userId))){
            mOrderTypeText.setText("自用");
            mAddressEdit.setText(goodsOrder.address);
            mOrderNameEdit.setText(goodsOrder.receiveUserName);
            mOrderPhoneEdit.setText(goodsOrder.receivePhone);
            // A distributionTime outside 1 to 3 matches no case and leaves the time field
            // unchanged.
            switch (goodsOrder.distributionTime){
                case 1:
                    mTimeTypeEdit.setText(timeType[0]);
                    break;
                case 2:
                    mTimeTypeEdit.setText(timeType[1]);
                    break;
                case 3:
                    mTimeTypeEdit.setText(timeType[2]);
                    break;
            }
            Log.v("LCB", "商城订单详情页访问失败：");
        }else {
            // Only the gift branch changes visibility, showing the recipient name row and hiding
            // the address block. The self-use branch relies on the layout's default visibility.
            mOrderTypeText.setText("送人");
            linearLayoutSend.setVisibility(View.VISIBLE);
            linearLayoutUse.setVisibility(View.GONE);
            mPersonName.setText(goodsOrder.receiveName);
        }
        mOrderIdText.setText(goodsOrder.orderId);
        // The total appears in three places with the same prefix, and none of them formats the
        // number; totalMoney is shown exactly as the server sends it.
        mOrderTotalMoneyText.setText("¥ "+goodsOrder.totalMoney);
        mOrderTimeText.setText(goodsOrder.startTime);
        mGoodsTotalText.setText("¥ "+goodsOrder.totalMoney);
        // totalMoney is shown as it comes, "12.5" as "¥ 12.5". Its whole yuan ("12.5" gives 12)
        // go to payment and resubmission, which take whole amounts; null makes parseDouble throw.
        actMoney=(int)Double.parseDouble(goodsOrder.totalMoney);
        mActualHandText.setText("¥ "+goodsOrder.totalMoney);
        // Status is matched as a string, and at most one action bar is shown for a status. For
        // example, "10" shows the unpaid bar together with the cancel-type frame, and "24" shows
        // the sent-back bar. Codes 21, 22 and 23 only set the label, and an unknown code leaves
        // both the label and the bars untouched.
        switch (goodsOrder.orderstatus){
            case "10":
                mOrderStatusText.setText("待支付");
                mOrderStatusText.setTextColor(Color.RED);
                cancelTypeFragmentLayout.setVisibility(View.VISIBLE);
                linearLayoutNotFinish.setVisibility(View.VISIBLE);
                break;
            case "20":
                mOrderStatusText.setText("已支付");
                linearLayoutFinish.setVisibility(View.VISIBLE);
                break;
            case "21":
                mOrderStatusText.setText("待收货");
                mOrderStatusText.setTextColor(Color.RED);
                break;
            case "22":
                mOrderStatusText.setText("已发货");
                break;
            case "23":
                mOrderStatusText.setText("订单确认中");
                mOrderStatusText.setTextColor(Color.RED);
                break;
            case "24":
                mOrderStatusText.setText("退回待修改");
                linearLayoutFinishDenied.setVisibility(View.VISIBLE);
                break;
            case "25":
                mOrderStatusText.setText("已接受");
                linearLayoutFinish.setVisibility(View.VISIBLE);
                break;
            case "26":
                mOrderStatusText.setText("已接收");
                linearLayoutFinish.setVisibility(View.VISIBLE);
                break;
            case "27":
                mOrderStatusText.setText("已接收");
                linearLayoutFinish.setVisibility(View.VISIBLE);
                break;
            case "28":
                mOrderStatusText.setText("已退款");
                linearLayoutFinish.setVisibility(View.VISIBLE);
                break;
            case "30":
                mOrderStatusText.setText("已取消");
                linearLayoutCancel.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The annotation lists the same six ids that the injector wires, and every one of them is
     * dispatched through this single method by view id.
     */
    @OnClick({R.id.mall_order_purchase_again_finish, R.id.mall_order_purchase_again_cancel, R.id.mall_order_cancel_not_finish,R.id.mall_order_pay_not_finish,R.id.mall_order_denied,R.id.mall_order_cancel_finish_denied})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mall_order_purchase_again_finish:
                //再次购买
                Navigator.startMarkMainActivity(this);
                break;
            case R.id.mall_order_purchase_again_cancel:
                //再次购买
                Navigator.startMarkMainActivity(this);
                break;
            case R.id.mall_order_cancel_not_finish:
                //取消订单
                doCancelOrder();
                break;
            case R.id.mall_order_pay_not_finish:
                //支付
                Navigator.startRecharge(MyMallActivity.this, payId,orderId,actMoney,1);
                break;
            case R.id.mall_order_denied: // 退回待修改时：重新填写配送信息
                // The amount goes as a string, so a totalMoney of "12.5" is sent as "12". finish
                // then removes this detail screen from the back stack.
                Navigator.startDistributionActivity(MyMallActivity.this,orderId,0,actMoney+"",goods);
                finish();
                break;
            case R.id.mall_order_cancel_finish_denied://退回待修改时：取消订单
                doCancelOrder();
                break;
        }
    }
    /**
     * Nothing is sent until the user confirms, and the service call happens only inside the
     * positive button's handler.
     */
    public void doCancelOrder(){
        AlertDialog alert=new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定要取消订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The request carries the current user's id and token along with the order
                        // id read in init.
                        mOrderService.cancelOrder(
                                mUser.userId,
                                mUser.token,
                                orderId,
                                new Callback<Entity>() {
                                    @Override
                                    public void success(Entity entity, retrofit.client.Response response) {
                                        Log.v("LCB", "订单取消成功: " + entity.recode);
                                        // Only recode 200 shows the success toast and closes the
                                        // screen. Any other code is only logged, and the screen
                                        // stays open.
                                        if (entity.recode == 200) {
                                            Toast.makeText(MyMallActivity.this, "订单取消成功", Toast.LENGTH_LONG).show();
                                            finish();
                                        }
                                    }
                                    @Override
                                    public void failure(RetrofitError error) {
                                        Log.v("LCB", "订单取消失败: " + error.toString());
                                        // A transport failure shows the generic network-error
                                        // message, and the order screen stays open.
                                        Toast.makeText(MyMallActivity.this, R.string.message_network_error, Toast.LENGTH_LONG).show();
                                    }
                                });
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses the dialog without calling the service.
                        dialog.cancel();
                    }
                }).create();
        alert.show();
    }
}
