/*
 * Resolves one date from either intent extra and shows it with its weekday. Its two buttons send
 * an add or a cancel request for that date. Both share one callback, which closes the screen on
 * success and otherwise shows the server's or the network's message.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.models.entities.DoctorOutOneDay;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.DateUtils;
import com.zenlevio.common.utilities.UiUtilities;

import java.util.Locale;

import monthswitchpager.model.CalendarDay;
import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * 医生某一天出诊或停诊；日期来自 DoctorOutOneDay（已出诊的一天）或 CalendarDay（月份里的任一天，month 从 1 起）
 */
public class SetOutpatientTimeActivity extends BaseActivity {

    @InjectView(R.id.text_out_date)
    TextView mDateText;

    /**
     * The date as yyyy-MM-dd text. It is set in onCreate and sent unchanged by both requests.
     */
    private String mOutDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_outpatient_time);
        DoctorOutOneDay outOneDay = (DoctorOutOneDay) getIntent().getSerializableExtra(Navigator.EXTRA_OUT_ONE_DAY);
        CalendarDay calendarDay = (CalendarDay) getIntent().getSerializableExtra(Navigator.EXTRA_CALENDAR_DAY);
        // The DoctorOutOneDay extra wins. Without it, the CalendarDay extra must be present; year,
        // month 3 and day 7 format to "yyyy-03-07".
        mOutDate = outOneDay != null ? outOneDay.outDate
                : String.format(Locale.CHINA, "%d-%02d-%02d", calendarDay.year, calendarDay.month, calendarDay.day);
        mDateText.setText(DateUtils.formatDateString(mOutDate) + " 星期" + DateUtils.formatWeek(mOutDate));
    }

    @OnClick({R.id.btn_out_add, R.id.btn_out_cancel})
    public void onClick(View v) {
        // The user is read on each tap, so the id and token sent are the ones stored at that
        // moment.
        User user = AccountManager.getCurrentUser();
        Callback<Entity> callback = new Callback<Entity>() {
            @Override
            public void success(Entity entity, retrofit.client.Response response) {
                if (entity.isSuccess()) {
                    Toast.makeText(SetOutpatientTimeActivity.this, R.string.common_submit_success, Toast.LENGTH_LONG).show();
                    // Finishing returns to the opening screen. SetOutpatientActivity reloads its
                    // month in onResume, so a new clinic day shows there.
                    finish();
                } else {
                    UiUtilities.showMessage(mDateText, entity.message);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                UiUtilities.showMessage(mDateText, error.getMessage());
            }
        };
        // The view id picks the request. Any id other than btn_out_add cancels.
        if (v.getId() == R.id.btn_out_add) {
            ServiceUtils.getApiService().doctorService().doctorAddByDay(user.userId, user.token, mOutDate, callback);
        } else {
            ServiceUtils.getApiService().doctorService().doctorCancelByDay(user.userId, user.token, mOutDate, callback);
        }
    }
}
