/*
 * Shows one month of a doctor's bookable outpatient sessions, one row per day. loadMonth formats
 * mMonth as yyyy-MM, puts that in the header and queries that month. The previous and next buttons
 * shift mMonth and reload, and a broadcast with action "action.refreshOrderOutpatientTime" reloads
 * the current month. mDays keeps the raw day strings in row order, so a tapped position maps back
 * to a day for the time-selection screen.
 */
package com.zenlevio.common.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.DoctorOut;
import com.zenlevio.common.models.entities.DoctorOutOneDay;
import com.zenlevio.common.utilities.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * 预约医生：医生一个月里可预约的门诊日，选一天去选上午或下午
 */
public class OrderDoctorActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.text_month)
    TextView mMonthText;
    @InjectView(android.R.id.list)
    ListView mListView;

    private Doctor mDoctor;
    /**
     * Starts at the current month and is changed only through add on the month field. That call
     * rolls the year over, so December plus one becomes January of the next year.
     */
    private Calendar mMonth = Calendar.getInstance();
    /**
     * Kept parallel to the adapter rows: mDays.get(i) is the raw day behind row i.
     */
    private List<String> mDays = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadMonth();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_doctor);
        mDoctor = (Doctor) getIntent().getSerializableExtra(Navigator.EXTRA_DOCTOR);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(mRefreshReceiver, new IntentFilter("action.refreshOrderOutpatientTime"));
        loadMonth();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mRefreshReceiver);
        super.onDestroy();
    }

    @OnClick({R.id.btn_prev_month, R.id.btn_next_month})
    public void onClick(View v) {
        // Only the next-month button adds 1; any other bound id, meaning the previous button,
        // subtracts 1.
        mMonth.add(Calendar.MONTH, v.getId() == R.id.btn_next_month ? 1 : -1);
        loadMonth();
    }

    private void loadMonth() {
        // Final so the callback can compare it with the header text. The header always shows the
        // month most recently requested.
        final String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(mMonth.getTime());
        mMonthText.setText(month);
        ServiceUtils.getApiService().doctorService().searchByMonth(mDoctor.id, month, new Callback<Response<List<DoctorOut>>>() {
            @Override
            public void success(Response<List<DoctorOut>> listResponse, retrofit.client.Response response) {
                // 已翻到别的月份
                if (!month.equals(mMonthText.getText().toString())) {
                    return;
                }
                // Both lists are cleared before rebuilding, so a reload for the same month does
                // not duplicate rows.
                mDays.clear();
                mAdapter.clear();
                // 一天一行，上午、下午各写剩余名额（好友看好友名额）
                List<String> rows = new ArrayList<>();
                // Sessions of one day must arrive next to each other. Each session's text is
                // appended to the last row, which belongs to that session's day only when the day
                // was just added or matches the previous entry.
                for (DoctorOut out : listResponse.mData) {
                    String day = out.getDayString();
                    if (!mDays.contains(day)) {
                        mDays.add(day);
                        rows.add(DateUtils.formatDateString(day) + " 星期" + DateUtils.formatWeek(day));
                    }
                    int last = rows.size() - 1;
                    // A session whose outdate ends in "09:00:00" is labelled morning; any other is
                    // labelled afternoon. The count comes from outFriNum when mDoctor.isFriend is
                    // 1, otherwise from outNoFriNum. Two sessions on one day with 3 and 2
                    // remaining give "<date> 星期<week>  上午余3  下午余2".
                    rows.set(last, rows.get(last) + (out.outdate.endsWith("09:00:00") ? "  上午余" : "  下午余")
                            + (mDoctor.isFriend == 1 ? out.outFriNum : out.outNoFriNum));
                }
                mAdapter.addAll(rows);
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only outDate is filled in, using the raw day string rather than the formatted row label.
        DoctorOutOneDay day = new DoctorOutOneDay();
        day.outDate = mDays.get(position);
        Navigator.startOrderDoctorSetTimeActivity(this, day, mDoctor);
    }
}
