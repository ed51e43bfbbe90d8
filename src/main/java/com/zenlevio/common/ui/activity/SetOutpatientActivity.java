/*
 * Shows the doctor's weekly clinic days and a list of every date of one month, marking the dates
 * the server returns as clinic days. The weekly days arrive once from the history call in onCreate
 * and again from the weekday screen's result. The month reloads in onResume and on each prev/next
 * tap, so it is fresh after returning from a day screen. mOutDays, filled by the month load,
 * decides in onItemClick whether a tapped date opens the one-day screen with a DoctorOutOneDay or
 * with a CalendarDay.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.zenlevio.common.models.entities.DoctorOut;
import com.zenlevio.common.models.entities.DoctorOutOneDay;
import com.zenlevio.common.models.entities.Type;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import monthswitchpager.model.CalendarDay;
import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * 医生的门诊时间：每周出诊日（去设置），一个月的每一天（出诊的标出来，点一天去出诊或停诊）
 */
public class SetOutpatientActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.text_out_days)
    TextView mOutDaysText;
    @InjectView(R.id.text_month)
    TextView mMonthText;
    @InjectView(android.R.id.list)
    ListView mListView;

    /**
     * The month on screen. Only its year and month are used; it starts at the current date and
     * moves by whole months.
     */
    private Calendar mMonth = Calendar.getInstance();
    /**
     * Weekday codes "1" (Monday) to "7" (Sunday), in the order received. The same list is handed
     * to the weekday screen, and showWeekDays renders it.
     */
    private ArrayList<String> mWeekDays = new ArrayList<>();
    /**
     * Clinic dates of the loaded month, as yyyy-MM-dd text. The list both labels the rows and
     * routes taps in onItemClick.
     */
    private List<String> mOutDays = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_outpatient);
        mUser = AccountManager.getCurrentUser();
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // Loads the saved weekly days once. On failure the list stays empty and the weekly label
        // keeps its layout text.
        ServiceUtils.getApiService().doctorService().registerOutpatientTimeHistory(mUser.userId, new Callback<Response<List<Type>>>() {
            @Override
            public void success(Response<List<Type>> listResponse, retrofit.client.Response response) {
                mWeekDays.clear();
                for (Type type : listResponse.mData) {
                    mWeekDays.add(type.outTime);
                }
                showWeekDays();
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than only in onCreate also refreshes the month after a day screen,
        // opened from onItemClick, closes.
        loadMonth();
    }

    @OnClick({R.id.btn_prev_month, R.id.btn_next_month, R.id.btn_set_out_first})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_set_out_first) {
            Navigator.startSetOutpatientFirst(this, mWeekDays);
        } else {
            // Calendar.add carries into the year, so going back from January shows December of the
            // year before.
            mMonth.add(Calendar.MONTH, v.getId() == R.id.btn_next_month ? 1 : -1);
            loadMonth();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Navigator.RESULT_SET_OUT_FIRST && resultCode == RESULT_OK) {
            // outTime is a comma-separated list of day codes. For example, "1,3,5" becomes the
            // list "1", "3", "5", which replaces the old list.
            mWeekDays = new ArrayList<>(Arrays.asList(TextUtils.split(data.getStringExtra("outTime"), ",")));
            showWeekDays();
        }
    }

    private void showWeekDays() {
        StringBuilder text = new StringBuilder("每周出诊：");
        for (String day : mWeekDays) {
            // Each code must be a number from 1 to 7. "3" gives index 2, the character 三; any
            // other text or number throws.
            text.append(" 星期").append("一二三四五六日".charAt(Integer.parseInt(day) - 1));
        }
        mOutDaysText.setText(text);
    }

    private void loadMonth() {
        // The month key doubles as the label text, which the callback compares to detect a stale
        // reply.
        final String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(mMonth.getTime());
        // Read now, because mMonth may have moved by the time the reply arrives. Gives 28 to 31
        // rows.
        final int days = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        mMonthText.setText(month);
        ServiceUtils.getApiService().doctorService().searchByMonth(mUser.userId + "", month, new Callback<Response<List<DoctorOut>>>() {
            @Override
            public void success(Response<List<DoctorOut>> listResponse, retrofit.client.Response response) {
                // 已翻到别的月份
                if (!month.equals(mMonthText.getText().toString())) {
                    // Drops a reply for a month the user has already left, so quick taps cannot
                    // paint an older month over the current one.
                    return;
                }
                mOutDays.clear();
                for (DoctorOut out : listResponse.mData) {
                    // Matched below by plain string equality, so only exactly the same yyyy-MM-dd
                    // text marks a row.
                    mOutDays.add(out.getDayString());
                }
                mAdapter.clear();
                for (int d = 1; d <= days; d++) {
                    // Month "yyyy-MM" and d = 5 give "yyyy-MM-05"; the zero padding keeps every
                    // key 10 characters long.
                    String day = String.format(Locale.CHINA, "%s-%02d", month, d);
                    // Clinic rows get a suffix after the 10-character date. onItemClick cuts the
                    // suffix off again.
                    mAdapter.add(day + (mOutDays.contains(day) ? "  出诊" : ""));
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first 10 characters are the yyyy-MM-dd key, whether or not the row carries the
        // suffix.
        String day = mAdapter.getItem(position).substring(0, 10);
        if (mOutDays.contains(day)) {
            DoctorOutOneDay outOneDay = new DoctorOutOneDay();
            outOneDay.outDate = day;
            Navigator.startSetOutpatientTime(this, outOneDay);
        } else {
            // Year, month and day are parsed from the key's fixed positions. Month stays 1-based,
            // the way SetOutpatientTimeActivity formats it back.
            Navigator.startSetOutpatientTimeDoc(this, new CalendarDay(Integer.parseInt(day.substring(0, 4)),
                    Integer.parseInt(day.substring(5, 7)), Integer.parseInt(day.substring(8))));
        }
    }
}
