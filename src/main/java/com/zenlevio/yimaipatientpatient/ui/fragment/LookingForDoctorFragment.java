/*
 * Builds a doctor search from four criteria, region, hospital, department and keyword, that are
 * kept on the shared App object rather than in this fragment. onResume redraws the four labels
 * from that state every time the fragment returns, so values changed while another screen was open
 * appear here. onClick opens the pickers, the keyword input and three other entry screens. The
 * search button turns the current state into a SearchData and starts the doctor list, unless all
 * four criteria are missing.
 */
package com.zenlevio.yimaipatientpatient.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.App;
import com.zenlevio.common.BaseApp;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.models.entities.SearchData;
import com.zenlevio.common.ui.fragment.BaseFragment;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.yimaipatientpatient.R;

public class LookingForDoctorFragment extends BaseFragment {

    @InjectView(R.id.text_city)
    TextView mCityTextView;
    @InjectView(R.id.text_hospital)
    TextView mHospitalTextView;
    @InjectView(R.id.text_dept)
    TextView mDeptTextView;
    @InjectView(R.id.text_keywords)
    TextView mKeywordsTextView;

    /**
     * Set in onCreate from BaseApp's instance, cast to App; onResume, onClick and createSearchData
     * all read it, so the application object must be an App.
     */
    private App mApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mApp = (App) BaseApp.getInstance();

    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_looking_for_doctor;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each label shows the selection's name, or a prompt text when nothing is chosen.
        if (mApp.getCurrentRegion() != null) {
            mCityTextView.setText(mApp.getCurrentRegion().localName);
        } else {
            mCityTextView.setText("选择城市");
        }

        if (mApp.getCurrentHospital() != null) {
            mHospitalTextView.setText(mApp.getCurrentHospital().hosName);
        } else {
            mHospitalTextView.setText("请选医院");
        }

        if (mApp.getCurrentDepartment() != null) {
            mDeptTextView.setText(mApp.getCurrentDepartment().departmentName);
        } else {
            mDeptTextView.setText("选择科室");
        }

        // The keyword has no placeholder; without input the layout's hint shows.
        mKeywordsTextView.setText(mApp.getCurrentInput());
    }

    WindowManager mWindowManager;

    @Override
    public void onDestroy() {

        super.onDestroy();

        mWindowManager = null;
    }

    @OnClick({R.id.container_select_city, R.id.container_select_hospital,
            R.id.container_select_dept, R.id.container_input_search, R.id.btn_looking_for_doctor,
            R.id.container_main_contacts, R.id.container_main_mall, R.id.container_main_my_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container_select_city:
                Navigator.startRegion(getActivity(), null, null, false,true);
                break;
            case R.id.container_select_hospital:
                // A hospital is chosen within a city, so with no region the click only shows a
                // message anchored on the keyword view and opens nothing.
                if(mApp.getCurrentRegion() == null){
                    UiUtilities.showMessage(mKeywordsTextView,getString(R.string.looking_for_doctor_city_empty));
                    break;
                }
                // Passes this class's name and the current region to the hospital picker.
                Navigator.startHospital(getActivity(), getClass().getName(), mApp.getCurrentRegion());
                break;
            case R.id.container_select_dept:
                // Unlike the hospital picker, the department picker is opened with null in place
                // of a region.
                Navigator.startDept(getActivity(), getClass().getName(), null);
                break;
            case R.id.container_input_search:
                Navigator.startInputActivity(getActivity(), "关键字", "关键字", "请输入关键字");
                break;
            case R.id.btn_looking_for_doctor: {
                doCheckFindDoctor();
            }
            break;

            case R.id.container_main_contacts:
                Navigator.startConnectionContacts(getActivity());
                break;
            case R.id.container_main_mall:
                Navigator.startMarkMainActivity(getActivity());
                break;
            case R.id.container_main_my_order:
                Navigator.startMyOrderActivity(getActivity());
                break;
        }
    }

    private void doCheckFindDoctor(){
        // createSearchData builds a new object on each call, so this check creates four and the
        // start call a fifth; they agree because each reads the same App state. A search is
        // refused only when all four fields are null, so a city alone is enough.
        if (createSearchData().key==null&&createSearchData().region==null&&createSearchData().hospital==null&&createSearchData().dept==null) {
            UiUtilities.showMessage(mKeywordsTextView,getString(R.string.looking_for_doctor_empty));
        }else {
            Navigator.startDoctors(getActivity(),createSearchData());
        }
    }

    /**
     * Turns each chosen item into its id as a string and leaves unchosen ones null; for example a
     * region with regionId 12 and nothing else gives region "12" and null for hospital, dept and
     * key.
     */
    private SearchData createSearchData(){
        String region =null;
        String hospital = null;
        String dept = null;
        String key = null;
        if (mApp.getCurrentRegion() != null) {
            region = String.valueOf(mApp.getCurrentRegion().regionId);
        }
        if (mApp.getCurrentHospital() != null) {
            hospital = String.valueOf(mApp.getCurrentHospital().id);
        }

        if (mApp.getCurrentDepartment() != null) {
            dept = String.valueOf(mApp.getCurrentDepartment().deptId);
        }
        // The keyword is copied as is, so an empty but non-null value still counts as a criterion
        // in doCheckFindDoctor.
        if (mApp.getCurrentInput() != null) {
            key = mApp.getCurrentInput();
        }
        return new SearchData(region,hospital,dept,key);
    }
}
