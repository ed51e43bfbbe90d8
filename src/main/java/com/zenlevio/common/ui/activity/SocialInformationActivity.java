/*
 * Fills three counters. The friend count comes from the local database at once; the two doctor
 * counts come later from the patientSelf reply. Until that reply arrives, or if it fails, the two
 * server counters keep their layout text.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Patient;
import com.zenlevio.common.utilities.AccountManager;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * The user's social information: friends (local friends table), doctor friends and followed
 * doctors (the patient's counts from the server).
 */
public class SocialInformationActivity extends BaseActivity {

    @InjectView(R.id.text_social_friends)
    TextView mFriendsText;
    @InjectView(R.id.text_social_doctors)
    TextView mDoctorsText;
    @InjectView(R.id.text_social_follows)
    TextView mFollowsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_information);
        // A fresh database adapter is opened for this single read.
        MedicalDbAdapter dbAdapter = new MedicalDbAdapter(this);
        mFriendsText.setText("好友：" + dbAdapter.loadFriends().size());
        // Closed right after the count, since nothing else is read from the database here.
        dbAdapter.close();
        // Uses the stored user's id. The reply's mData must be present for the success branch to
        // set both texts.
        ServiceUtils.getApiService().patientService().patientSelf(AccountManager.getCurrentUser().userId,
                new Callback<Response<Patient>>() {
                    @Override
                    public void success(Response<Patient> patientResponse, retrofit.client.Response response) {
                        // The numbers are shown as the server sends them, after a fixed label.
                        mDoctorsText.setText("医生好友：" + patientResponse.mData.docFriendNumber);
                        mFollowsText.setText("关注医生：" + patientResponse.mData.followNumber);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
    }
}
