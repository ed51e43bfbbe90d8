/*
 * Shows a friend's profile, looked up by an id and a user type taken from the launching Intent.
 * onCreate sets the layout and reads both values. It closes the screen at once when no id is
 * given, and otherwise asks the user service for the details. A successful reply is kept in mUser,
 * and updateData writes the name, avatar, city, sex and birthday into the views.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.ImageDisplayHelper;

import retrofit.RetrofitError;

public class NewFriendPatientActivity extends BaseActivity {

    @InjectView(R.id.text_friend_name)
    TextView mNameText;
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;
    @InjectView(R.id.text_friend_city)
    TextView mCityText;
    @InjectView(R.id.text_friend_sex)
    TextView mSexText;
    @InjectView(R.id.text_friend_birthday)
    TextView mBirthdayText;

    UserService mUserService;

    private User mUser;
    /**
     * Both values come from the Intent in onCreate and are used only to build the docDetail
     * request.
     */
    private String mUserType;
    private String mTargetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friends_patient_detail);
        mUserService = ServiceUtils.getApiService().userService();
        mTargetId = Navigator.getId(getIntent());
        mUserType = Navigator.getUserType(getIntent());
        if (mTargetId == null) {
            // Without an id there is nothing to request, so the screen closes and no call is made.
            finish();
        } else {
            if (mUserType == null) {
                // A missing type defaults to "2", the same value the friend list uses for its
                // doctor entries.
                mUserType = "2";
            }
            Log.v("LCB","查看好友");
            mUserService.docDetail(mTargetId, mUserType, new retrofit.Callback<Response<User>>() {
                @Override
                public void success(Response<User> userResponse, retrofit.client.Response response) {
                    // mData may be null; updateData then leaves every view untouched.
                    mUser = userResponse.mData;
                    Log.v("LCB", "mDoctor:" + (mUser == null ? null : mUser.baseRegionName));
                    updateData();
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.v("LCB", "");
                }
            });
        }
    }

    /*更新控件信息*/
    private void updateData() {
        if (mUser != null) {
            mNameText.setText(""+mUser.userName);
            ImageDisplayHelper.displayImage(imageviewAvatar,mUser.photoId);
            mCityText.setText(""+mUser.baseRegionName);
            // A sex of 1 shows as male and any other value as female. A missing value falls back
            // to male.
            if (mUser.sex == null){
                mSexText.setText("男");
            }else {
                mSexText.setText(mUser.sex == 1? "男" : "女");
            }
            if (mUser.birthday == null){
                // A missing birthday shows a fixed placeholder instead of the value.
                mBirthdayText.setText("无");
            }else {
                mBirthdayText.setText(""+mUser.birthday);//出生日期
            }

        }
    }
}
