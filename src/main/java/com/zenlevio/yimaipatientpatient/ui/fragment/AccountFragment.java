/*
 * Shows the signed-in patient's name, avatar and three counts, and opens other account screens. On
 * every resume, if someone is signed in, it fills the name and avatar from the stored user and
 * then asks PatientService for the patient record. The reply's callback fills the friend, follow
 * and outpatient counts. The user and patientService fields are set in onResume before loadData
 * reads them, so loadData must not be called earlier. Clicks on the six containers wired by the
 * injector go through onClick to the matching screen.
 */
package com.zenlevio.yimaipatientpatient.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.PatientService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Patient;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.activity.SettingsActivity;
import com.zenlevio.common.ui.fragment.BaseFragment;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.ImageDisplayHelper;
import com.zenlevio.yimaipatientpatient.R;

import retrofit.Callback;
import retrofit.RetrofitError;

public class AccountFragment extends BaseFragment {

    @InjectView(R.id.imageview_avatar) SimpleDraweeView mAvatarView;
    @InjectView(R.id.text_user_no) TextView mUserNoTextView;
    // 医友
    @InjectView(R.id.text_user_follows) TextView mDoctorFriendsNumberText;
    // 关注
    @InjectView(R.id.text_user_follows_doc) TextView mFollowDoctorFriendsNumberText;
    @InjectView(R.id.text_user_con_number) TextView mConNumberText;

    /**
     * Last patient record from a successful reply; stays null until one arrives.
     */
    Patient patient;
    /**
     * Set only in onResume while signed in; loadData reads its userId.
     */
    User user;
    PatientService patientService;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_account;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // When signed out nothing is set or requested, so the views keep whatever text they showed
        // before.
        if (AccountManager.isLoggedIn()) {
            user = AccountManager.getCurrentUser();

            mUserNoTextView.setText(user.userName);
            ImageDisplayHelper.displayImage(mAvatarView,user.photoId);
            // Fetched again on each resume and kept in the field for loadData.
            patientService = ServiceUtils.getApiService().patientService();
            loadData();
        }
    }

    private void loadData() {
        // Asynchronous: the counts change only when the reply returns, and each resume sends a new
        // request.
        patientService.patientSelf(user.userId, new Callback<Response<Patient>>() {
            @Override
            public void success(Response<Patient> patientResponse, retrofit.client.Response response) {
                // A reply that reports failure leaves the counts as they were, as does a transport
                // error, since failure does nothing.
                if (patientResponse.isSuccessed()) {
                    patient = patientResponse.mData;
                    mDoctorFriendsNumberText.setText(patient.docFriendNumber);
                    mFollowDoctorFriendsNumberText.setText(patient.followNumber);
                    mConNumberText.setText(patient.outNumber);
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }


    /**
     * Each id listed here has its own case in the switch below; the default branch only covers ids
     * not listed.
     */
    @OnClick({
            R.id.container_account_info, R.id.container_account_following_doctor,
            R.id.container_account_following_disease,
            R.id.container_account_settings,
            R.id.container_account_wallet,R.id.container_finance_gift})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_account_following_doctor:
                Navigator.startFollowingDoctor(getActivity());
                break;
            case R.id.container_account_info:
                Navigator.startAccountDetailPatient(getActivity());
                break;
            // Settings is opened directly with an explicit intent instead of through Navigator.
            case R.id.container_account_settings:
                Intent intent = new Intent(getActivity(), SettingsActivity.class);
                ActivityCompat.startActivity(getActivity(), intent, null);
                break;
            case R.id.container_account_following_disease:
                Navigator.startMyOrderActivity(getActivity());
                break;
            case R.id.container_account_wallet:
                Navigator.startMyWalletActivity(getActivity());
                break;
            case R.id.container_finance_gift:
                Navigator.startGiftsActivity(getActivity());
                break;
            default:
                break;
        }
    }

}
