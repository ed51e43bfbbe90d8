/*
 * Shows one user's profile, picked by the id and user type from the intent, and opens a private
 * chat when the button is tapped. The profile is fetched asynchronously into mUser; updateUser
 * fills the name, number, city and avatar from it. Until the fetch succeeds mUser is null, so
 * updateUser and onClick both do nothing.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.ImageDisplayHelper;

import io.rong.imkit.RongIM;
import retrofit.Callback;
import retrofit.RetrofitError;

public class FriendDetailActivity extends BaseActivity {
    @InjectView(R.id.text_contact_name)
    TextView mNameTextView;
    @InjectView(R.id.text_user_no)
    TextView mUserNoTextView;
    @InjectView(R.id.text_doctor_hospital)
    TextView mDoctorHospitalTextView;
    @InjectView(R.id.text_friend_city)
    TextView mCityTextView;
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;

    private String mTargetId;
    private User mUser = null;
    private String mUserType;
    private UserService mUserService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_detail);
        mUserService = ServiceUtils.getApiService().userService();
        // Both values come from the intent through Navigator helpers; a missing id closes the
        // screen at once, and a missing type defaults to "2".
        mTargetId = Navigator.getId(getIntent());
        mUserType = Navigator.getUserType(getIntent());
        if (mTargetId == null) {
            finish();
            // The return stops the rest of onCreate, so no request is sent for a null id.
            return;
        } else if (mUserType == null) {
            mUserType = "2";
        }
        // A failed request is ignored, and a response whose mData is null also leaves the views
        // empty.
        mUserService.docDetail(mTargetId, mUserType, new Callback<Response<User>>() {
            @Override
            public void success(Response<User> userResponse, retrofit.client.Response response) {
                mUser = userResponse.mData;
                updateUser();
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    private void updateUser() {

        if (mUser != null) {
            mNameTextView.setText(mUser.userName);
            // Concatenating with an empty string turns userId into text for the TextView.
            mUserNoTextView.setText(mUser.userId + "");
            mCityTextView.setText(mUser.baseRegionName);
            ImageDisplayHelper.displayImage(imageviewAvatar, mUser.photoId);
        }
    }

    @OnClick(android.R.id.button1)
    public void onClick(View view) {
        if (mUser != null) {
            // The chat is keyed by the user's id as a string and titled with the user's name.
            RongIM.getInstance().startPrivateChat(view.getContext(), mUser.userId + "", mUser.userName);
        }
    }
}
