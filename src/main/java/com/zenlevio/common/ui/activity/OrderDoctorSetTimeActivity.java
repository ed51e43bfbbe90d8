/*
 * Lets a patient book a consultation with a doctor on one given day, in the morning or the
 * afternoon. The doctor and the day arrive as serializable Intent extras. onCreate shows the day's
 * date and weekday and sets up two check boxes that act as one choice, defaulting to morning.
 * After the user confirms in a dialog, doSubmitOrder sends the day plus the chosen time to the
 * doctor service. On success, a friendship check sends a non-friend to recharge, while a friend
 * gets a toast, a refresh broadcast and a closed screen.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.DoctorOutOneDay;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.DateUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderDoctorSetTimeActivity extends BaseActivity{

    @InjectView(R.id.text_outpatient_month)
    TextView textOutpatientMonth;
    @InjectView(R.id.text_outpatient_week)
    TextView textOutpatientWeek;
    @InjectView(R.id.checkbox_outpatient_am)
    CheckBox checkboxOutpatientAm;
    @InjectView(R.id.checkbox_outpatient_pm)
    CheckBox checkboxOutpatientPm;

    private DoctorOutOneDay mDoctorOutOneDay;
    private Doctor mDoctor;
    private DoctorService mDoctorService;
    /**
     * The selected half-day, which createOutDate turns into the request's time. It is set to
     * morning before any listener can change it.
     */
    private CurrentCheck mCurrentCheck;
    private FriendService mFriendService;
    /**
     * Filled from a successful order reply and handed on to isFriends.
     */
    private String mPayId;
    String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_plus);

        mFriendService = ServiceUtils.getApiService().friendService();
        mDoctorService = ServiceUtils.getApiService().doctorService();

        // Order matters: updateData reads the day parsed just before it, and the listeners are
        // attached only after the initial AM/PM states are set.
        parseIntentData();
        updateData();
        initAMPMSelectListener();
    }

    private void parseIntentData() {
        Intent intent = getIntent();
        // The launching screen must supply both "extra_out_one_day" and "extra_doctor", because
        // updateData and both requests read them directly.
        mDoctorOutOneDay = (DoctorOutOneDay) intent.getSerializableExtra("extra_out_one_day");
        mDoctor = (Doctor) intent.getSerializableExtra("extra_doctor");
    }

    private void updateData() {
        textOutpatientMonth.setText(DateUtils.formatDateString(mDoctorOutOneDay.outDate));
        textOutpatientWeek.setText("星期" + DateUtils.formatWeek(mDoctorOutOneDay.outDate));
    }

    private void initAMPMSelectListener() {
        mCurrentCheck = CurrentCheck.CHECK_AM;
        // The boxes are set before their listeners are attached, so these calls do not run the
        // listeners.
        checkboxOutpatientAm.setChecked(true);
        checkboxOutpatientPm.setChecked(false);
        checkboxOutpatientAm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one box unchecks the other, which fires that box's listener with false.
                // Because false is ignored, the two listeners do not bounce back and forth.
                if (isChecked) {
                    checkboxOutpatientPm.setChecked(false);
                    mCurrentCheck = CurrentCheck.CHECK_AM;
                }
            }
        });
        checkboxOutpatientPm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkboxOutpatientAm.setChecked(false);
                    mCurrentCheck = CurrentCheck.CHECK_PM;
                }
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.text_outpatient_month, R.id.checkbox_outpatient_am,
            R.id.text_outpatient_week, R.id.checkbox_outpatient_pm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkbox_outpatient_am:
                // A tap toggles the box before this handler runs. Re-checking it here means a tap
                // on the already checked box leaves it checked, so one of the two always stays
                // selected.
                checkboxOutpatientAm.setChecked(true);
                break;
            case R.id.checkbox_outpatient_pm:
                checkboxOutpatientPm.setChecked(true);
                break;
            // Nothing is sent until the positive button is pressed; cancel only closes the dialog.
            // The month and week ids reach this switch but fall through with no action.
            case R.id.btn_submit:
                new AlertDialog.Builder(this).setMessage("确定预约该时段咨询吗？")
                        .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                doSubmitOrder();
                            }
                        })
                        .setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();
                break;
        }
    }

    /**
     * Non-friends are sent to recharge with the pay id, the order id and the doctor's non-friend
     * fee. Friends get a success toast and a refresh broadcast, then the screen closes. A failed
     * check is shown as a network error.
     */
    public void isFriends(final String payId, final String orderIdDoc){
        mFriendService.isFriend(AccountManager.getCurrentUser().userId,mDoctor.id,new retrofit.Callback<User>() {
            @Override
            public void success(User user, Response response) {
                if(!user.isFriend()){
                    // The fee comes from mDoctor, which doSubmitOrder has already given a default
                    // when it was null.
                    Navigator.startRecharge(OrderDoctorSetTimeActivity.this, payId, orderIdDoc,mDoctor.noFriendOutMoney, 2);
                }else {
                    Toast.makeText(OrderDoctorSetTimeActivity.this, "预约成功！", Toast.LENGTH_LONG).show();

                    //发广播去刷新门诊进入的页面
                    Intent intent = new Intent();
                    // Any receiver registered for this action can reload its outpatient times.
                    intent.setAction("action.refreshOrderOutpatientTime");
                    sendBroadcast(intent);

                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(OrderDoctorSetTimeActivity.this, R.string.message_network_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void doSubmitOrder() {
        Log.v("LCB", (AccountManager.getCurrentUser().userId)+mDoctor.id+" "+createOutDate());
        // The request carries the user's token and id, the doctor id and the date-time string from
        // createOutDate.
        mDoctorService.patientOutapply(AccountManager.getCurrentUser().token, (AccountManager.getCurrentUser().userId), mDoctor.id, createOutDate(), new retrofit.Callback<com.zenlevio.common.datasources.Response<Order>>() {
            @Override
            public void success(com.zenlevio.common.datasources.Response<Order> orderResponse, Response response) {
                if(orderResponse!=null){
                    // Only code 200 with both ids present moves on to the friend check. The codes
                    // below each show their own toast, and any other code or a network failure
                    // shows nothing.
                    if(orderResponse.mCode == 200){
                        mPayId = orderResponse.mData.payId;//支付id
                        mOrderId = orderResponse.mData.orderId;
                        Log.v("LCB", "OK!"+mPayId+"   "+mOrderId+"    "+mDoctor.noFriendOutMoney);
                        if(mPayId!=null&&mOrderId!=null){
                            // A null non-friend fee is replaced with 5 before isFriends passes the
                            // fee to the recharge screen.
                            if(mDoctor.noFriendOutMoney ==null){ mDoctor.noFriendOutMoney =5;}
                            isFriends(mPayId, mOrderId);
                        }
                    }else if(orderResponse.mCode == 1201){
                        Toast.makeText(OrderDoctorSetTimeActivity.this,"咨询已申请",Toast.LENGTH_LONG).show();
                    }else if(orderResponse.mCode == 1200 ){
                        Toast.makeText(OrderDoctorSetTimeActivity.this,"该时段无可约咨询或可约咨询数量不足",Toast.LENGTH_LONG).show();
                    }else if(orderResponse.mCode == 1202){
                        Toast.makeText(OrderDoctorSetTimeActivity.this,"咨询时间已过",Toast.LENGTH_LONG).show();
                    }else if(orderResponse.mCode == 1001 ){
                        Toast.makeText(OrderDoctorSetTimeActivity.this,"该时段无可约咨询或可约咨询已满",Toast.LENGTH_LONG).show();
                    }else if(orderResponse.mCode == 1220 ){
                        Toast.makeText(OrderDoctorSetTimeActivity.this,"咨询时间已过,不能预约",Toast.LENGTH_LONG).show();
                    }else if(orderResponse.mCode == 1221){
                        Toast.makeText(OrderDoctorSetTimeActivity.this,"预约时间已过，预约失败",Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Joins the day and the selected time with a space. For example, an outDate of D with the
     * afternoon box checked gives "D 15:00:00".
     */
    private String createOutDate() {
        return mDoctorOutOneDay.outDate + " " + mCurrentCheck.toString();
    }

    /**
     * Each constant carries the time of day that is sent for its half-day.
     */
    public enum CurrentCheck {
        CHECK_AM("09:00:00"),
        CHECK_PM("15:00:00");

        /**
         * Keys are the upper-cased time strings; for "09:00:00", upper-casing changes nothing.
         */
        private static final Map<String, CurrentCheck> STRING_MAPPING = new HashMap<>();

        static {
            for (CurrentCheck check : CurrentCheck.values()) {
                STRING_MAPPING.put(check.toString().toUpperCase(), check);
            }
        }

        private final String mValue;

        private CurrentCheck(String value) {
            mValue = value;
        }

        /**
         * Returns the time, not the constant name, which createOutDate relies on.
         */
        public String toString() {
            return mValue;
        }

        /**
         * fromValue("15:00:00") returns CHECK_PM. An unknown string returns null, and a null
         * argument throws NullPointerException from toUpperCase.
         */
        public static CurrentCheck fromValue(String value) {
            return STRING_MAPPING.get(value.toUpperCase());
        }
    }
}
