/*
 * Builds a shop order from the cart rows whose flag reads "1", shows them with the cart total,
 * collects delivery details and submits the order. onCreate reads the cart, keeps the ticked rows
 * in goods, turns each into an OrderGoods and then calls init(), which serializes that list to
 * JSON once and sets the default self-use mode. Picker screens opened from onClick report back
 * through onActivityResult, which fills addressId, distributionTime, orderTime, personName and
 * receivedID. The pay tap checks the fields the chosen mode needs, sends everything through
 * submitOrderMall and, on recode 200, hands the order to the payment-wait screen and finishes.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.models.entities.OrderGoods;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.adapter.GoodsAdapter;
import com.zenlevio.common.ui.adapter.ListViewGoodsAdapter;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.ListViewHeightUtil;
import com.zenlevio.common.utilities.UiUtilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderMallGenerationActivity extends BaseActivity {

    /**
     * Last button reported by the radio group listener; it is compared by identity with sendRadio
     * and useMySelfRadio.
     */
    private RadioButton checkRadioButton;
    /**
     * Set only by an address pick in onActivityResult, so it stays null until then and is sent to
     * submitOrderMall as it is.
     */
    private String addressId;
    /**
     * Holds the "result" extra from the delivery time picker; null means no time was picked, which
     * blocks a self-use order.
     */
    private String distributionTime;
    @InjectView(R.id.container_pay)    //提交
            FrameLayout frameLayoutContainerPay;
    @InjectView(R.id.listView)
    ListView mListView;
    @InjectView(R.id.scrollView)
    ScrollView mScrollView;
    @InjectView(R.id.edit_address)
    TextView mOrderAddressEdit;
    @InjectView(R.id.order_text_total_money)
    TextView mTotalMoney;
    @InjectView(R.id.text_payment)
    TextView mGoodsMoneyText;
    @InjectView(R.id.act_money)
    TextView mActMoneyText;
    @InjectView(R.id.text_order_time)          //配送时间
    TextView mOrderTime;
    @InjectView(R.id.edit_name)               //联系人
    TextView mOrderNameEdit;
    @InjectView(R.id.edit_phone)               //电话
    TextView mOrderPhoneEdit;

    @InjectView(R.id.order_radio_group)
    RadioGroup radioGroup;
    @InjectView(R.id.order_radio_use_myself)
    RadioButton useMySelfRadio;
    @InjectView(R.id.order_radio_send_person)
    RadioButton sendRadio;
    @InjectView(R.id.container_order_mall_generation_distribution_address_edit)
    FrameLayout mContainerAddress;

    /**
     * JSON array of orderInfoList, built once in init(); rows added to orderInfoList afterwards
     * are not sent.
     */
    String orderGoodsList;
    MedicalDbAdapter adapter;
    @InjectView(R.id.linearLayout_use_myself)
    LinearLayout linearLayoutUseMyself;
    @InjectView(R.id.linearLayout_send_person)
    LinearLayout linearLayoutSend;
    GoodsAdapter goodsAdapter;
    /**
     * Set equal to totalMoney in init() and shown as the payable amount.
     */
    int actMoney;
    /**
     * One OrderGoods per ticked cart row (id, count, price). This list is serialized once in init() into
     * orderGoodsList.
     */
    private List<OrderGoods> orderInfoList = new ArrayList<OrderGoods>();
    private List<Goods> orderInfoLists;
    private String personName;
    @InjectView(R.id.text_person_name)
    TextView mPersonName;
    /**
     * Recipient id sent with the order: the user's own id by default and in self-use mode, or the
     * "personId" extra once a contact is picked.
     */
    private String receivedID;
    /**
     * Mode label; it must equal one of the two radio texts, since onClick compares it with the
     * literals.
     */
    String orderType;

    Gson gson;
    /**
     * Whole-number total from MedicalDbAdapter.totalMoney(); it is sent and passed on as a string,
     * so 58 becomes "58" and shows as "¥ 58".
     */
    private int totalMoney;
    User mUser;
    ListViewGoodsAdapter listViewGoodsAdapter;
    OrderService mOrderService;
    /**
     * Ticked cart rows only; the list adapter, the OrderGoods loop and the payment-wait screen all
     * read this same list.
     */
    List<Goods> goods = new ArrayList<Goods>();
    OrderGoods orderGoods;
    /**
     * Display text of the chosen delivery time, from the "time" extra; it goes to the payment-wait
     * screen but not to submitOrderMall.
     */
    String orderTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_order_generation);
        mScrollView.smoothScrollTo(0, 20);
        mUser = AccountManager.getCurrentUser();
        gson = new Gson();
        adapter = new MedicalDbAdapter(this);
        goodsAdapter = new GoodsAdapter(orderInfoLists);
        // Full cart; the loop below keeps rows whose flag reads "1", and flag must be non-null
        // because toString() is called on it.
        orderInfoLists = adapter.selectCart();

        for (int i = 0; i < orderInfoLists.size(); i++) {
            if (orderInfoLists.get(i).flag.toString().equals("1")) {
                goods.add(orderInfoLists.get(i));
            }
        }

        mOrderService = ServiceUtils.getApiService().orderService();
        totalMoney = adapter.totalMoney();

        listViewGoodsAdapter = new ListViewGoodsAdapter(this, goods);
        mListView.setAdapter(listViewGoodsAdapter);
        ListViewHeightUtil listViewHeightUtil = new ListViewHeightUtil();
        listViewHeightUtil.setListViewHeightBasedOnChildren(mListView);


        // Only the ticked rows (goods) go into orderInfoList, as in the total.
        for (int i = 0; i < goods.size(); i++) {
            String goodsId = goods.get(i).goodsId;
            String goodsNum = goods.get(i).goodsNum;
            String goodsPrice = goods.get(i).goodsPrice;
            orderGoods = new OrderGoods();
            orderGoods.setGoodsId(goodsId);
            orderGoods.setGoodsNum(goodsNum);
            orderGoods.setGoodsPrice(goodsPrice);
            orderInfoList.add(orderGoods);
            Log.v("LCB", "orderInfoList:" + orderInfoList.get(i).getGoodsPrice());
        }
        // Must run after the loop above: init() serializes orderInfoList, so rows added later
        // would not reach the order.
        init();

        /*
        判断选择状态
         */
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkRadioButton = (RadioButton) group.findViewById(checkedId);
                // Choosing the gift mode leaves receivedID as it is; it changes only when a
                // contact is picked in onActivityResult.
                if (checkRadioButton == sendRadio) {
                    orderType = sendRadio.getText().toString();
                    linearLayoutSend.setVisibility(View.VISIBLE);
                    linearLayoutUseMyself.setVisibility(View.GONE);
                }
                if (checkRadioButton == useMySelfRadio) {
                    orderType = useMySelfRadio.getText().toString();
                    linearLayoutUseMyself.setVisibility(View.VISIBLE);
                    linearLayoutSend.setVisibility(View.GONE);
                    // Switching back to self-use drops a picked contact's id, while personName
                    // keeps its text.
                    receivedID = mUser.userId + "";
                }
            }
        });
    }

    private void init() {
        actMoney = totalMoney;
        mGoodsMoneyText.setText("¥ " + totalMoney + "");
        mActMoneyText.setText("¥ " + totalMoney + "");
        receivedID = mUser.userId + "";
        orderGoodsList = gson.toJson(orderInfoList);
        Log.v("LCB", "orderGoodsList:" + orderGoodsList);
        // Runs before the listener exists, so orderType is set by hand on the next line.
        radioGroup.check(R.id.order_radio_use_myself);//默认选择自己
        orderType = "自用";
        mOrderAddressEdit.setText(mUser.address);
        mTotalMoney.setText("¥ " + actMoney + "");
    }

    @OnClick({R.id.container_pay, R.id.container_order_mall_generation_distribution_address_text,
            R.id.container_order_mall_generation_distribution_time, R.id.container_order_mall_generation_send, R.id.edit_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container_pay:
                Log.v("LCB", "receivedID:" + receivedID);
                Log.v("LCB", "orderGoodsList:" + orderGoodsList);
                // Read from the views at tap time and captured by the callback, so the
                // payment-wait screen gets the values that were submitted.
                String address = mOrderAddressEdit.getText().toString();
                String addressUserName = mOrderNameEdit.getText().toString();
                String addressPhone = mOrderPhoneEdit.getText().toString();
                // Checked before the order is sent. These labels must match the radio button
                // texts exactly, or neither branch runs.
                if (orderType.equals("自用")) {
                    // The address text starts as mUser.address from init(), so this check fails
                    // only when that is empty and no address was picked.
                    if (address.isEmpty()) {
                        UiUtilities.showMessage(mOrderAddressEdit, "请选择地址");
                        return;
                    }
                    if (distributionTime == null) {
                        UiUtilities.showMessage(mOrderAddressEdit, "请选择配送时间");
                        return;
                    }
                } else if (orderType.equals("送人")) {
                    if (personName == null) {
                        UiUtilities.showMessage(mPersonName, "请选择送给谁");
                        return;
                    }
                }
                // Blocks repeat taps while the request is pending; its answer or failure makes it
                // clickable again, so the order can be sent again.
                frameLayoutContainerPay.setClickable(false);
                // totalMoney goes as a string; in gift mode distributionTime and addressId may
                // still be null when sent.
                mOrderService.submitOrderMall(mUser.userId, mUser.token, receivedID, addressId, totalMoney + "",
                        distributionTime, orderGoodsList, new Callback<Entity>() {
                            @Override
                            public void success(Entity entity, Response response) {
                                // Re-enabled before the recode checks, so any answer, including
                                // one other than 200 or 1214, leaves the button usable.
                                frameLayoutContainerPay.setClickable(true);
                                Log.v("LCB", "订单提交成功" + entity.payId);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String date = sdf.format(new Date());    //产生时间
                                // Only recode 200 opens the payment-wait screen, with the server's
                                // pay and order ids and the timestamp made above; finish() then
                                // takes this screen off the back stack.
                                if (entity.recode == 200) {
                                    Toast.makeText(OrderMallGenerationActivity.this, "订单已生成，请尽快支付", Toast.LENGTH_LONG).show();
                                    Navigator.startWaitForPaymentActivity(OrderMallGenerationActivity.this,
                                            orderType, totalMoney + "", date, address,
                                            distributionTime, orderTime, entity.payId, entity.orderId,
                                            personName, goods, addressUserName, addressPhone);
                                    finish();
                                }
                                // Recode 1214 only shows a toast, and the screen stays so the
                                // order can be sent again.
                                if (entity.recode == 1214) {
                                    Toast.makeText(OrderMallGenerationActivity.this, "金额有误，订单提交失败", Toast.LENGTH_LONG).show();
                                    frameLayoutContainerPay.setClickable(true);
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Log.v("LCB", "订单提交失败" + error.toString());
                                frameLayoutContainerPay.setClickable(true);
                                UiUtilities.showMessage(mOrderAddressEdit, R.string.message_network_error);
                            }
                        });
                break;
            case R.id.container_order_mall_generation_distribution_address_text:
                Navigator.startMyAddress(this);
                break;
            case R.id.container_order_mall_generation_distribution_time:
                Navigator.startDeliveryTimeActivity(this);
                break;
            case R.id.container_order_mall_generation_send:
                Navigator.startContactsActivity(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("LCB", "onActivityResult－－－－");
        super.onActivityResult(requestCode, resultCode, data);
        String typeTime;
        String addressDetail;
        // Each branch needs its own request code, RESULT_OK and a non-null Intent, so a cancelled
        // picker changes nothing.
        if (requestCode == Navigator.RESULT_ADDRESS && resultCode == RESULT_OK && data != null) {
            // Shows the address block and fills name and phone from the same result as the address
            // text.
            mContainerAddress.setVisibility(View.VISIBLE);
            addressDetail = data.getStringExtra("result");
            addressId = data.getStringExtra("addressId");
            String addressName = data.getStringExtra("addressName");
            String addressPhone = data.getStringExtra("addressPhone");
            Log.v("LCB", "addressDetail：" + addressDetail + "  addressId:" + addressId);
            mOrderAddressEdit.setText(addressDetail);
            mOrderNameEdit.setText(addressName);
            mOrderPhoneEdit.setText(addressPhone);
        }
        if (requestCode == Navigator.RESULT_DISTRIBUTION_TIME && resultCode == RESULT_OK && data != null) {
            typeTime = data.getStringExtra("result");
            orderTime = data.getStringExtra("time");
            mOrderTime.setText(orderTime);
            Log.v("LCB", "typeTime：" + typeTime + "timetext:" + orderTime);
            // distributionTime is what the order sends, while orderTime is only shown and passed
            // on.
            distributionTime = typeTime;
        }
        if (requestCode == Navigator.RESULT_CONTACTS && resultCode == RESULT_OK && data != null) {
            personName = data.getStringExtra("personName");
            // Replaces the default own id; switching back to self-use restores it.
            receivedID = data.getStringExtra("personId");
            Log.v("LCB", "onActivityResult--receivedId：" + receivedID);
            mPersonName.setText(personName);
        }
    }
}
