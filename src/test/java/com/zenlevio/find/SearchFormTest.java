package com.zenlevio.find;

import static com.zenlevio.find.Steps.next;
import static com.zenlevio.find.Steps.rows;
import static com.zenlevio.find.Steps.tapRow;
import static com.zenlevio.find.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.NavUtils;
import android.widget.EditText;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.ui.activity.DeptActivity;
import com.zenlevio.common.ui.activity.DoctorNoActivity;
import com.zenlevio.common.ui.activity.DoctorsActivity;
import com.zenlevio.common.ui.activity.HospitalActivity;
import com.zenlevio.common.ui.activity.InputActivity;
import com.zenlevio.common.ui.activity.RegionActivity;
import com.zenlevio.testing.TestSupport;
import com.zenlevio.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchFormTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        TestSupport.login("13800000001");
    }

    @Test
    public void pickCityHospitalDepartmentAndKeywordThenSearch() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.container_select_city).performClick();
        RegionActivity provinces = next(main.get(), RegionActivity.class);
        rows(provinces, 3);
        tapRow(provinces, "北京市");
        RegionActivity cities = next(provinces, RegionActivity.class);
        rows(cities, 1);
        tapRow(cities, "北京市");
        assertUpToMain(cities);
        main.pause().resume();
        assertEquals("北京市", text(main.get(), R.id.text_city));

        main.get().findViewById(R.id.container_select_hospital).performClick();
        HospitalActivity hospitals = next(main.get(), HospitalActivity.class);
        tapRow(hospitals, "北京市人民医院");
        main.pause().resume();
        assertEquals("北京市人民医院", text(main.get(), R.id.text_hospital));

        main.get().findViewById(R.id.container_select_dept).performClick();
        DeptActivity depts = next(main.get(), DeptActivity.class);
        tapRow(depts, "外科");
        DeptActivity subDepts = next(depts, DeptActivity.class);
        assertEquals(Arrays.asList("普外科", "骨科", "神经外科"), rows(subDepts, 3));
        tapRow(subDepts, "普外科");
        assertUpToMain(subDepts);
        main.pause().resume();
        assertEquals("普外科", text(main.get(), R.id.text_dept));

        main.get().findViewById(R.id.container_input_search).performClick();
        InputActivity input = next(main.get(), InputActivity.class);
        ((EditText) input.findViewById(android.R.id.text2)).setText("阑尾");
        shadowOf(input).clickMenuItem(R.id.action_save);
        main.pause().resume();
        assertEquals("阑尾", text(main.get(), R.id.text_keywords));

        main.get().findViewById(R.id.btn_looking_for_doctor).performClick();
        DoctorsActivity doctors = next(main.get(), DoctorsActivity.class);
        assertEquals(1, rows(doctors, 1).size());
        assertTrue(rows(doctors, 1).get(0).startsWith("张伟"));
        tapRow(doctors, "张伟");
        assertEquals("2003", Navigator.getTargetId(next(doctors, DoctorNoActivity.class).getIntent()));
    }

    private static void assertUpToMain(Activity picker) {
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(picker).getComponent().getClassName());
    }
}
