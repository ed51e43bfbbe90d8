/*
 * Robolectric tests that drive the main search form through its city, hospital, department and
 * keyword pickers, the profile screen's separate Z pickers, and the doctor result list. Choices
 * travel between screens through the App singleton rather than through activity results: a picker
 * stores into App, and the form shows the stored value only after it is paused and resumed. The
 * profile pickers store into the Z fields of App, and the third test checks that they and their
 * cancel items never touch the search form's fields. Robolectric does not carry out Up navigation,
 * so assertUpTo checks where Up would lead instead.
 */
package com.zenlevio.find;

import static com.zenlevio.testing.Steps.click;
import static com.zenlevio.testing.Steps.next;
import static com.zenlevio.testing.Steps.rowTexts;
import static com.zenlevio.testing.Steps.tapRow;
import static com.zenlevio.testing.Steps.snackbar;
import static com.zenlevio.testing.Steps.text;
import static com.zenlevio.testing.Steps.type;
import static com.zenlevio.testing.TestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenlevio.common.App;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Hospital;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.models.entities.SearchData;
import com.zenlevio.common.server.DeptDataSource;
import com.zenlevio.common.ui.activity.AccountDetailPatientActivity;
import com.zenlevio.common.ui.activity.DeptActivity;
import com.zenlevio.common.ui.activity.DeptZActivity;
import com.zenlevio.common.ui.activity.HospitalZActivity;
import com.zenlevio.common.ui.activity.InputUserInfoActivity;
import com.zenlevio.common.ui.activity.RegionZActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchFormTest {

    /**
     * Each test starts from the shared test setup and is logged in under the same phone number, so
     * the form and the search run as that account.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        TestSupport.login("13800000001");
    }

    @Test
    public void pickCityHospitalDepartmentAndKeywordThenSearch() {
        // setup() takes the activity through create, start and resume, so the form is showing
        // before the first click.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.container_select_city);
        RegionActivity provinces = next(main.get(), RegionActivity.class);
        rowTexts(provinces, 3);
        tapRow(provinces, "广东省");
        // Tapping a province does not return to the form; it opens a second RegionActivity listing
        // that province's cities.
        RegionActivity cities = next(provinces, RegionActivity.class);
        rowTexts(cities, 2);
        tapRow(cities, "广州市");
        // The tap on a city is the last step of the picker, so its Up parent must be MainActivity.
        assertUpToMain(cities);
        // The city is checked only after a pause and resume, the same cycle a return from the
        // picker gives the form.
        main.pause().resume();
        assertEquals("广州市", text(main.get(), R.id.text_city));

        // the city's hospitals are filed under its areas
        click(main.get(), R.id.container_select_hospital);
        // The hospital picker now has a city to list hospitals for, unlike the second test, where
        // it refuses to open.
        HospitalActivity hospitals = next(main.get(), HospitalActivity.class);
        assertEquals(2, rowTexts(hospitals, 2).size());
        tapRow(hospitals, "广州市越秀中心医院");
        main.pause().resume();
        assertEquals("广州市越秀中心医院", text(main.get(), R.id.text_hospital));

        click(main.get(), R.id.container_select_dept);
        DeptActivity depts = next(main.get(), DeptActivity.class);
        tapRow(depts, "儿科");
        // Departments are picked in two levels like regions: a primary department opens a list of
        // its sub-departments.
        DeptActivity subDepts = next(depts, DeptActivity.class);
        assertEquals(Arrays.asList("小儿内科", "小儿外科"), rowTexts(subDepts, 2));
        tapRow(subDepts, "小儿内科");
        assertUpToMain(subDepts);
        main.pause().resume();
        assertEquals("小儿内科", text(main.get(), R.id.text_dept));

        click(main.get(), R.id.container_input_search);
        InputActivity input = next(main.get(), InputActivity.class);
        type(input, android.R.id.text2, "副主任");
        // The save menu item stores the typed keyword; it is the keyword's only path back to the
        // form here.
        shadowOf(input).clickMenuItem(R.id.action_save);
        main.pause().resume();
        assertEquals("副主任", text(main.get(), R.id.text_keywords));

        // All four criteria are set, and only one doctor matches them.
        click(main.get(), R.id.btn_looking_for_doctor);
        DoctorsActivity doctors = next(main.get(), DoctorsActivity.class);
        assertEquals(1, rowTexts(doctors, 1).size());
        assertTrue(rowTexts(doctors, 1).get(0).startsWith("陈明"));
        tapRow(doctors, "陈明");
        // Tapping the doctor's row opens DoctorNoActivity with that doctor's id, 2005, as the
        // intent's target id.
        assertEquals("2005", Navigator.getTargetId(next(doctors, DoctorNoActivity.class).getIntent()));
    }

    @Test
    public void cancelClearsEachChoiceAndAnEmptyFormDoesNotSearch() {
        // Every choice is stored in App before MainActivity is built, so the form opens already
        // filled instead of being filled through pickers.
        App app = (App) App.getInstance();
        app.setCurrentRegion(beijing());
        Hospital hospital = new Hospital();
        hospital.hosName = "北京市人民医院";
        app.setCurrentHospital(hospital);
        app.setCurrentDepartment(DeptDataSource.getInstance().getPrimaryDepts().get(0));
        app.setCurrentInput("胃炎");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The department label comes from the first primary department of the data source, showing
        // the form read the stored choice at creation.
        assertEquals("内科", text(main.get(), R.id.text_dept));

        // Each picker is opened and cancelled in turn without resuming the form in between; the
        // cleared fields are checked together afterwards.
        click(main.get(), R.id.container_select_hospital);
        shadowOf(next(main.get(), HospitalActivity.class)).clickMenuItem(R.id.action_cancle);
        click(main.get(), R.id.container_select_city);
        shadowOf(next(main.get(), RegionActivity.class)).clickMenuItem(R.id.action_cancle);
        click(main.get(), R.id.container_select_dept);
        shadowOf(next(main.get(), DeptActivity.class)).clickMenuItem(R.id.action_cancle);
        click(main.get(), R.id.container_input_search);
        InputActivity input = next(main.get(), InputActivity.class);
        assertEquals("胃炎", text(input, android.R.id.text2));
        // The keyword screen shows the stored keyword and its cancel key finishes it at once.
        click(input, R.id.cancel_key);
        assertTrue(input.isFinishing());
        main.pause().resume();
        // After the resume every field is back to its placeholder, and the keyword is empty.
        assertEquals("选择城市", text(main.get(), R.id.text_city));
        assertEquals("请选医院", text(main.get(), R.id.text_hospital));
        assertEquals("选择科室", text(main.get(), R.id.text_dept));
        assertEquals("", text(main.get(), R.id.text_keywords));


        // With no city chosen, the hospital picker must not open; the form shows a snackbar
        // instead.
        click(main.get(), R.id.container_select_hospital);
        assertEquals("请先选择城市", snackbar(main.get()));
        // getNextStartedActivity takes the next started intent off the queue, so null means the
        // click started nothing.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // With every criterion cleared, the search is refused rather than run with no filters.
        click(main.get(), R.id.btn_looking_for_doctor);
        assertEquals("请至少选择一个查找条件", snackbar(main.get()));
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void profilePickersFillTheZChoicesAndTheirCancelLeavesTheSearchAlone() {
        App app = (App) App.getInstance();
        ActivityController<AccountDetailPatientActivity> profile = Robolectric.buildActivity(AccountDetailPatientActivity.class).setup();
        click(profile.get(), R.id.container_account_patient_city);
        RegionZActivity provinces = next(profile.get(), RegionZActivity.class);
        tapRow(provinces, "北京市");
        RegionZActivity cities = next(provinces, RegionZActivity.class);
        tapRow(cities, "北京市");
        // The profile's region picker goes through the same two levels and leads Up to the profile
        // screen.
        assertUpTo(AccountDetailPatientActivity.class, cities);
        profile.pause().resume();
        assertEquals("北京市", text(profile.get(), R.id.text_user_city));

        // The doctor's profile form opens the hospital and department pickers under its own name.
        Navigator.startHospitalZ(profile.get(), InputUserInfoActivity.class.getName(), app.getCurrentRegionZ());
        tapRow(next(profile.get(), HospitalZActivity.class), "北京市人民医院");
        Navigator.startDeptZ(profile.get(), InputUserInfoActivity.class.getName(), null);
        DeptZActivity depts = next(profile.get(), DeptZActivity.class);
        tapRow(depts, "儿科");
        DeptZActivity subDepts = next(depts, DeptZActivity.class);
        tapRow(subDepts, "小儿内科");
        assertUpTo(InputUserInfoActivity.class, subDepts);
        assertEquals("北京市人民医院", app.getCurrentHospitalZ().hosName);
        // The sub-department picked has id 401.
        assertEquals(Integer.valueOf(401), app.getCurrentDepartmentZ().deptId);
        // The Z pickers wrote only the Z fields; the three search-form choices are still unset.
        assertNull(app.getCurrentRegion());
        assertNull(app.getCurrentHospital());
        assertNull(app.getCurrentDepartment());

        // Cancel clears the profile's choice; the search form keeps its own.
        app.setCurrentRegion(app.getCurrentRegionZ());
        app.setCurrentHospital(app.getCurrentHospitalZ());
        click(profile.get(), R.id.container_account_patient_city);
        shadowOf(next(profile.get(), RegionZActivity.class)).clickMenuItem(R.id.action_cancle);
        // The Z region was cleared by the cancel just above, so the hospital picker is given the
        // search form's region.
        Navigator.startHospitalZ(profile.get(), InputUserInfoActivity.class.getName(), app.getCurrentRegion());
        shadowOf(next(profile.get(), HospitalZActivity.class)).clickMenuItem(R.id.action_cancle);
        Navigator.startDeptZ(profile.get(), InputUserInfoActivity.class.getName(), null);
        shadowOf(next(profile.get(), DeptZActivity.class)).clickMenuItem(R.id.action_cancle);
        assertNull(app.getCurrentRegionZ());
        assertNull(app.getCurrentHospitalZ());
        assertNull(app.getCurrentDepartmentZ());
        assertEquals("北京市", app.getCurrentRegion().localName);
        assertEquals("北京市人民医院", app.getCurrentHospital().hosName);
    }

    @Test
    public void aReusedResultRowShowsTheGradeOfItsOwnDoctorsHospital() {
        // Clearing this doctor's hospital grade in the server store makes the later rebind show an
        // empty grade.
        store().userByPhone("13900002003").hospitalLevel = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorsActivity.class)
                .putExtra("extra_search_data", new SearchData(null, null, null, "北京"));
        DoctorsActivity doctors = Robolectric.buildActivity(DoctorsActivity.class, intent).setup().get();
        rowTexts(doctors, 1);
        assertEquals(4, doctors.getItemCount());
        RecyclerView list = doctors.getRecyclerView();
        // findViewHolderForAdapterPosition answers only for laid-out rows, and rowTexts has run
        // before this.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        TextView level = (TextView) row.findViewById(R.id.text_doctor_hospital_level);
        assertEquals("(三甲)", level.getText().toString());
        // The list reuses 王建国's row for 张伟, whose hospital has no grade.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), 2);
        assertEquals("张伟", ((TextView) row.findViewById(R.id.text_doctor_name)).getText().toString());
        assertEquals("", level.getText().toString());
    }

    /**
     * A city-grade region built by hand, used to seed the form without going through the picker.
     */
    static Region beijing() {
        Region city = new Region();
        city.regionId = 110100;
        city.regionGrade = 2;
        city.localName = "北京市";
        return city;
    }

    private static void assertUpToMain(Activity picker) {
        assertUpTo(MainActivity.class, picker);
    }

    /** Robolectric does not carry out Up navigation; this is where it leads. */
    private static void assertUpTo(Class<? extends Activity> parent, Activity picker) {
        // The parent intent comes from the picker itself; a picker with no parent would make
        // getComponent throw here.
        assertEquals(parent.getName(), NavUtils.getParentActivityIntent(picker).getComponent().getClassName());
    }
}
