/*
 * Reuses OrderDoctorActivity's screen but ignores every tap on its list, so nothing can be booked
 * from it.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 医生的门诊日（只看，不能预约）
 */
public class SetOutpatientShowActivity extends OrderDoctorActivity {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
