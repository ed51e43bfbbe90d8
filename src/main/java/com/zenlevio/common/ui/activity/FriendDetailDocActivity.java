/*
 * Shows the profile of one user, fetched by id, and offers actions on it. onCreate reads the
 * target id, user type and friend flag from the launching Intent and hides either the add-friend
 * or the send-message container. It then asks UserService.docDetail for the user. The success
 * callback stores the reply in mUser and fills the views through updataDoc. onClick needs only
 * mTargetId for its actions and reads mUser just for the chat title. A click before the reply
 * arrives passes a null name.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.ImageDisplayHelper;

import io.rong.imkit.RongIM;

import retrofit.RetrofitError;

public class FriendDetailDocActivity extends BaseActivity {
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

    @InjectView(R.id.container_account_commonFriends)
    FrameLayout frameLayoutCommonFriends;

    @InjectView(R.id.container_add_friend)
    FrameLayout frameLayoutAddFriend;

    @InjectView(R.id.container_send_message)
    FrameLayout frameLayoutSendMessage;

    @InjectView(R.id.linear_button)
    LinearLayout linearLayoutButton;



    private   String mTargetId;
    /**
     * Holds 1 when the viewer is already a friend, which hides add-friend. Any other value hides
     * send-message instead.
     */
    private   int isFriend;
    private   String mUserType;
    UserService mUserService;
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_detail);

        mUserService  = ServiceUtils.getApiService().userService();
        mTargetId = Navigator.getId(getIntent());
        mUserType = Navigator.getUserType(getIntent());
        isFriend = Navigator.getIsFriend(getIntent());

        if(isFriend ==1){
            frameLayoutAddFriend.setVisibility(View.GONE);
        }else {
            frameLayoutSendMessage.setVisibility(View.GONE);
        }

        // Without an id there is nothing to request, so the screen closes. finish does not end
        // onCreate, hence the return right after it.
        if (mTargetId == null) {
            finish();
            return;
        }

        // A missing user type is sent to docDetail as "2".
        if(mUserType == null){
            mUserType = "2";
        }

        Log.v("LCB","查看好友");
        // The callback runs after onCreate has returned. failure only logs, so on error the views
        // keep the layout's own text.
        mUserService.docDetail(mTargetId,mUserType, new retrofit.Callback<Response<User>>() {
            @Override
            public void success(Response<User> userResponse, retrofit.client.Response response) {
                mUser = userResponse.mData;
                Log.v("LCB","mDoctor:"+(mUser == null ? null : mUser.baseRegionName));
                updataDoc();
            }

            @Override
            public void failure(RetrofitError error) {
                Log.v("LCB", "");
            }
        });
    }



    /**
     * Does nothing until a user has been delivered. If that user is the signed-in account, the
     * action buttons and the common-friends entry are hidden.
     */
    private void updataDoc(){
        if(mUser != null){
            if(mUser.userId.equals(AccountManager.getCurrentUser().userId)){
                linearLayoutButton.setVisibility(View.GONE);
                frameLayoutCommonFriends.setVisibility(View.GONE);
            }
            // The "" + prefix turns a null name into the text "null" instead of throwing in
            // setText.
            mNameText.setText(""+mUser.userName);
            ImageDisplayHelper.displayImage(imageviewAvatar,mUser.photoId);
            mCityText.setText(""+mUser.baseRegionName);
           // A null sex shows 男. Otherwise only a value equal to the boxed integer 1 gives 男, and
           // anything else gives 女.
           if(mUser.sex == null){
               mSexText.setText("男");
           }else {
               mSexText.setText(mUser.sex.equals(1) ? "男" : "女");
           }
           // A null birthday shows 无. Any other value is shown through its string form.
           if (mUser.birthday == null){
               mBirthdayText.setText("无");
           }else {
               mBirthdayText.setText(""+mUser.birthday);
           }
        }
    }

    /**
     * The ids match the four listeners bound by the injector, and the switch picks the action by
     * the clicked view's id.
     */
    @OnClick({R.id.container_account_commonFriends, R.id.container_see_contacts, R.id.container_add_friend, R.id.container_send_message})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.container_account_commonFriends:
                Log.v("LCB","查看共同好友");
                Navigator.startCommonFriendsListActivity(this,mTargetId,1);
                break;
            case R.id.container_send_message:
                // The chat title is null when the detail reply has not arrived or has failed.
                RongIM.getInstance().startPrivateChat(this,mTargetId,mUser == null ? null : mUser.userName);
                break;
            case R.id.container_add_friend:
                Navigator.startDoctorUnknowAddFriendActivity(this,mTargetId);
                break;
            case R.id.container_see_contacts:
                //查看该好友联系人
                Navigator.startSeeContactsActivity(this,mTargetId);
                break;
        }
    }
}
