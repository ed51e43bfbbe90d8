/*
 * Shows one of the current patient's outpatient bookings and lets the patient pay for it, like the
 * doctor, open the doctor's page, book again or cancel. onCreate shows a progress indicator, gets
 * the services and the current user, then init fetches the order by the id from the intent. On
 * success, loadData fills the views and chooses the status text, the main button label and the
 * hidden panels from order.outResult and order.relation. onClick is shared by six views and does
 * nothing until the order has loaded. The main button's action is chosen by comparing its current
 * label with the labels loadData wrote, so those strings must match exactly.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.ImageDisplayHelper;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * 我的门诊订单 查看医生信息并取消预约
 */
public class MyOutpatientActivity extends BaseActivity {

    /**
     * Filled when the layout is bound. loadData and onClick write to these views without null
     * checks, so the binding must happen before the detail request returns.
     */
    @InjectView(R.id.text_doctor_name)
    TextView mDoctorNameText;
    @InjectView(R.id.text_doctor_hospital)
    TextView mDoctorHospitalText;
    @InjectView(R.id.text_doctor_dept)
    TextView mDoctorDeptText;
    @InjectView(R.id.text_order_created_at)
    TextView mOrderCreateText;
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView mAvatar;
    @InjectView(R.id.text_order_id)
    TextView mOrderIdText;
    @InjectView(R.id.text_doctor_clinic_time)
    TextView mDoctorClinicTimeText;
    @InjectView(R.id.image_doctor_relationship)
    ImageView mRelationShipImage;
    @InjectView(R.id.image_doctor_status)
    ImageView mStatusImage;
    @InjectView(R.id.text_button)
    Button mButtonText;
    @InjectView(R.id.container_order_gift)
    FrameLayout send;
    @InjectView(R.id.container_order_pay)
    FrameLayout pay;
    @InjectView(R.id.text_doctor_relationship)
    TextView mRelationShipText;
    @InjectView(R.id.text_order_like)
    TextView mOrderLikeText;//点赞
    @InjectView(R.id.text_patient_paid)
    TextView mOrderPayText;//已付费
    @InjectView(R.id.linear_no_friends_no_pay)
    LinearLayout linearLayoutNoFriendsNoPay;
    @InjectView(R.id.friends_outpatient_text)
    TextView mFriendsOutpatientText;
    @InjectView(R.id.no_friends_outpatient_text)
    TextView mNoFriendsOutpatientText;
    @InjectView(R.id.container_order_pay_from_patient_cancle)
    FrameLayout mCancelFragmentLayout;

    /**
     * Read once in onCreate. Its userId and token are sent with the pay-id and cancel requests.
     */
    User mUser;
    private UserService mUserService;
    private OrderService mOrderService;
    /**
     * Set only by a successful detail response. The guard at the top of onClick depends on it
     * staying null until then.
     */
    private Order mOrder;
    /**
     * Taken from the intent in init. The same id is used for the detail request and for the cancel
     * request in doCancel.
     */
    private String outOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress indicator is dismissed at the end of loadData, or when the detail request
        // fails.
        showProgress("正在加载...");
        // The layout is set before init starts the request, so the callbacks have views to write
        // into.
        setContentView(R.layout.activity_my_outpatient);
        mUserService = ServiceUtils.getApiService().userService();
        mUser = AccountManager.getCurrentUser();
        mOrderService = ServiceUtils.getApiService().orderService();
        init();

    }

    /**
     * Fetches the order detail. mOrder stays null until success() runs, and until then the click
     * handlers do nothing.
     */
    public void init() {
        outOrderId = Navigator.getId(getIntent());
        mOrderService.patientOrdersDetail(outOrderId, new Callback<Response<Order>>() {
            @Override
            public void success(Response<Order> orderResponse, retrofit.client.Response response) {
                Log.v("LCB", "我的门诊订单详细页访问成功");
                // On a response the server marks unsuccessful, the progress indicator is dismissed
                // and the server's message is shown, anchored on the order id view. mOrder stays
                // null, so clicks remain inert.
                if (orderResponse.isSuccessed()) {
                    mOrder = orderResponse.mData;
                    loadData(mOrder);
                    // Runs after loadData, which has already dismissed the progress indicator. A
                    // relation of 1 reveals the friends text, and any other value reveals the
                    // no-friends text.
                    if (mOrder.relation == 1) {
                        mFriendsOutpatientText.setVisibility(View.VISIBLE);
                    } else {
                        mNoFriendsOutpatientText.setVisibility(View.VISIBLE);
                    }
                } else {
                    dismissProgress();
                    UiUtilities.showMessage(mOrderIdText, orderResponse.mMsg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.v("LCB", "我的门诊订单详细页访问成功" + error.toString());
                // On a network failure, the progress indicator is dismissed and a generic network
                // error is shown.
                dismissProgress();
                UiUtilities.showMessage(mOrderIdText, R.string.message_network_error);
            }
        });
    }

    /**
     * This id list must stay the same as the set of views the injector attaches listeners to.
     */
    @OnClick({R.id.imageview_avatar, R.id.container_order_like, R.id.container_order_pay,
            R.id.container_order_gift, R.id.text_button_cancel, R.id.text_button})
    public void onClick(View v) {
        // Nothing to act on while the booking has not loaded.
        if (mOrder == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.imageview_avatar://医生头像点击
                // Relation 1 opens one doctor screen and relation 2 opens the other. Any other
                // value does nothing.
                switch (mOrder.relation) {
                    case 1:
                        Navigator.startDoctor(this, mOrder.docId);
                        break;
                    case 2:
                        Navigator.startDoctorNo(this, mOrder.docId);
                        break;
                }
                break;
            case R.id.container_order_like://点赞
                // The like state lives only in the label. After doLike succeeds, the label reads
                // "已赞", so a second tap shows a message instead of sending the request again.
                if (mOrderLikeText.getText().toString().equals("已赞")) {
                    UiUtilities.showMessage(mOrderLikeText, "您已经对该医生点过赞喽！");
                } else {
                    doLike();
                }
                break;
            case R.id.container_order_pay:
                // Asks the server for a fresh payment id and order id for this doctor. Only recode
                // 200 moves on to the recharge screen, passing those ids and type 2. Other codes
                // and network failures leave the screen unchanged.
                mOrderService.doGetOrderId(mUser.userId, mUser.token, mOrder.docId, new Callback<Entity>() {
                    @Override
                    public void success(Entity entity, retrofit.client.Response response) {
                        if(entity.recode ==200){
                            Log.v("LCB","entity:"+entity.orderId);
                            Navigator.startRechargeRandom(MyOutpatientActivity.this, entity.payId, entity.orderId, mOrder.docId, 2);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });

                // Runs right away, before the asynchronous request above has answered, so it logs
                // the loaded order's ids and not the new ones.
                Log.v("LCB", "我的门诊订单的 mOrder.payId：" + mOrder.payId + "mOrder.orderId:" + mOrder.orderId);
                break;
            case R.id.container_order_gift:
                // Opens another screen without passing any order data.
                Navigator.startMarkMainActivity(this);
                break;
            case R.id.text_button_cancel:
                doCancel();
                break;
            case R.id.text_button:
                // Example: for outResult 3 and relation 2, the label is "再次预约", so the second
                // "再次预约" branch opens startDoctorNo. "立即支付" comes only from outResult 1, and
                // "取消预约" only from outResult 2.
                if (mButtonText.getText().equals("取消预约")) {
                    doCancel();
                } else if (mButtonText.getText().equals("再次预约") && mOrder.relation == 1) {
                    Navigator.startDoctor(this, mOrder.docId);
                } else if (mButtonText.getText().equals("再次预约") && mOrder.relation == 2) {
                    Navigator.startDoctorNo(this, mOrder.docId);
                } else if (mButtonText.getText().equals("立即支付")) {
                    doGetDoctorInfo();
                }
                break;
        }
    }

    /**
     * Fetches the doctor's detail only to read noFriendOutMoney. It then starts recharge with the
     * loaded order's payId and outOrderId and type 2. An unsuccessful response shows the server's
     * message, and a network failure does nothing.
     */
    private void doGetDoctorInfo() {
        mUserService.doctorDetail(AccountManager.getCurrentUser().userId, mOrder.docId, new Callback<Response<Doctor>>() {
            @Override
            public void success(Response<Doctor> doctorResponse, retrofit.client.Response response) {
                if (!doctorResponse.isSuccessed()) {
                    UiUtilities.showMessage(mButtonText, doctorResponse.mMsg);
                    return;
                }
                Doctor doctor = doctorResponse.mData;
                Navigator.startRecharge(MyOutpatientActivity.this, mOrder.payId, mOrder.outOrderId, doctor.noFriendOutMoney, 2);
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    private void doLike() {
        // Only recode 200 changes the label. On any other result, the like can be tried again.
        mOrderService.doPraise(mOrder.docId, new Callback<Entity>() {
            @Override
            public void success(Entity entity, retrofit.client.Response response) {
                if (entity.recode == 200) {
                    UiUtilities.showMessage(mOrderLikeText, "点赞成功！");
                    mOrderLikeText.setText("已赞");
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Writes the fields every order shares, then adjusts the layout by outResult and relation.
     * Example: outResult 2 with relation 2 shows "待就诊", hides the gift container, marks the order
     * "已付费" and labels the button "取消预约". An outResult outside 1 to 5 leaves the status views as
     * the layout defines them.
     */
    private void loadData(Order order) {
        mDoctorNameText.setText(order.userName);
        mDoctorHospitalText.setText(order.hospitalName);
        mDoctorDeptText.setText(order.departmentName);
        mOrderCreateText.setText(Utils.changeString(order.outTime));
        ImageDisplayHelper.displayImage(mAvatar, order.photoId);
        mOrderIdText.setText(order.outOrderId);
        mDoctorClinicTimeText.setText(order.applyTime);
        switch (order.outResult) {
            // An unpaid order hides both the gift and pay containers and shows the no-friends
            // panel and the cancel container. The button becomes the pay action.
            case 1://待付费
                mRelationShipText.setVisibility(View.VISIBLE);
                mRelationShipText.setText("待付费");
                mStatusImage.setVisibility(View.INVISIBLE);
                mButtonText.setText("立即支付");
                send.setVisibility(View.INVISIBLE);
                pay.setVisibility(View.INVISIBLE);
                linearLayoutNoFriendsNoPay.setVisibility(View.VISIBLE);
                mCancelFragmentLayout.setVisibility(View.VISIBLE);
                break;
            case 2://待就诊
                mRelationShipText.setVisibility(View.VISIBLE);
                mRelationShipText.setText("待就诊");
                mStatusImage.setVisibility(View.INVISIBLE);
                // Relation 1 keeps the containers as laid out and changes only the button label.
                // Relation 2 also hides the gift container.
                switch (order.relation) {
                    case 1:
                        mButtonText.setText("取消预约");
                        break;
                    case 2:
                        send.setVisibility(View.INVISIBLE);
                        mOrderPayText.setText("已付费");
                        mButtonText.setText("取消预约");
                        break;
                }
                break;
            case 3://已就诊
                // Finished and cancelled orders show their state through the status image, not
                // through the relationship text. Cases 4 and 5 set the same image and the same
                // layout.
                mStatusImage.setImageResource(R.drawable.has_finish);
                switch (order.relation) {
                    case 1:
                        mButtonText.setText("再次预约");
                        break;
                    case 2:
                        send.setVisibility(View.INVISIBLE);
                        pay.setVisibility(View.INVISIBLE);
                        mButtonText.setText("再次预约");
                        break;
                }
                break;
            case 4:
                mStatusImage.setImageResource(R.drawable.has_cancel);
                switch (order.relation) {
                    case 1:
                        mButtonText.setText("再次预约");
                        break;
                    case 2:
                        send.setVisibility(View.INVISIBLE);
                        pay.setVisibility(View.INVISIBLE);
                        mButtonText.setText("再次预约");
                        break;
                }
                break;
            case 5:
                mStatusImage.setImageResource(R.drawable.has_cancel);
                switch (order.relation) {
                    case 1:
                        mButtonText.setText("再次预约");
                        break;
                    case 2:
                        send.setVisibility(View.INVISIBLE);
                        pay.setVisibility(View.INVISIBLE);
                        mButtonText.setText("再次预约");
                        break;
                }
                break;
        }

        // Reached only through a successful detail response. Every other path dismisses the
        // progress indicator in init's callbacks.
        dismissProgress();

    }
    /**
     * Asks for confirmation first, and only the positive button sends the cancel request. Success
     * closes the activity. Recode 1202 with the exact timeout message shows an explanatory dialog.
     * Any other reply shows nothing, and a network failure is only logged.
     */
    public void doCancel(){
        AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定要取消订单吗？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                mOrderService.patientCancelOrder(outOrderId, mUser.token, mUser.userId, new Callback<Entity>() {
                                    @Override
                                    public void success(Entity entity, retrofit.client.Response response) {
                                        // Both conditions are needed: a 200 reply that carries a
                                        // message does not close the screen.
                                        if (entity.recode == 200&&entity.message==null) {
                                            Toast.makeText(MyOutpatientActivity.this, "订单取消成功",
                                                    Toast.LENGTH_LONG).show();
                                            finish();
                                        }
                                        // Matches the server's message text exactly. Any change to
                                        // that wording on the server side means this dialog is no
                                        // longer shown.
                                        if(entity.recode ==1202&&"咨询超时，无法取消".equals(entity.message)){
                                            Utils.dialogShow(MyOutpatientActivity.this,"当天预约不能取消，若您未去就诊，将会扣除10%服务费");
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        Log.v("LCB", "患者取消门诊访问失败：" + error.toString());
                                    }
                                });
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Declining only closes the dialog, and no request is sent.
                                dialog.cancel();
                            }
                        }).create();
        alert.show();
    }
}
