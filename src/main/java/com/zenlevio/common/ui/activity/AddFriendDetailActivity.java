/*
 * Shows a user's profile, and its button does one of two things. It either sends a friend request
 * with the typed message through friendAdd, or, when the intent marks the screen as opened from
 * the new-friend list, accepts that user's request through friendApply. The profile loads from
 * docDetail in onCreate and is kept in mUser. After a successful accept, the friend is saved to
 * the local friends table and ContactsFragment is told through a local broadcast; both modes then
 * show a toast and close.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.datasources.MessageCallback;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.fragment.ContactsFragment;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.ImageDisplayHelper;
import com.zenlevio.common.utilities.UiUtilities;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * The profile of someone not yet a friend: sends a friend request with a message or, opened for
 * this person's waiting request (EXTRA_FROM_NEW), accepts it.
 */
public class AddFriendDetailActivity extends BaseActivity {

    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;
    @InjectView(R.id.text_friend_name)
    TextView mNameText;
    @InjectView(R.id.text_friend_city)
    TextView mCityText;
    @InjectView(R.id.add_friend_message)
    EditText mMessageEdit;
    @InjectView(R.id.btn_add_friend)
    Button mAddButton;

    /**
     * Id of the viewed user, read from the intent and sent as the target of both friend calls.
     */
    private String mTargetId;
    /**
     * Set once in onCreate. It hides the message box, relabels the button, and selects which
     * request the button sends and what success does.
     */
    private boolean mFromNew;
    /**
     * Set only when docDetail succeeds, and null until then.
     */
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_detail);
        mTargetId = Navigator.getId(getIntent());
        mFromNew = Navigator.isFromNew(getIntent());
        if (mFromNew) {
            mMessageEdit.setVisibility(View.GONE);
            mAddButton.setText("接受");
        }
        ServiceUtils.getApiService().userService().docDetail(mTargetId, Navigator.getUserType(getIntent()),
                new Callback<Response<User>>() {
                    @Override
                    public void success(Response<User> userResponse, retrofit.client.Response response) {
                        mUser = userResponse.mData;
                        mNameText.setText(mUser.userName);
                        mCityText.setText(mUser.baseRegionName);
                        ImageDisplayHelper.displayImage(imageviewAvatar, mUser.photoId);
                    }

                    // A failed profile load shows nothing, and the views keep their layout values.
                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
    }

    @OnClick(R.id.btn_add_friend)
    void onClick(final View view) {
        User me = AccountManager.getCurrentUser();
        // Shared by both requests. Its failure side comes from MessageCallback and shows errors on
        // the clicked button.
        MessageCallback<Entity> callback = new MessageCallback<Entity>(this, view) {
            @Override
            public void success(Entity entity, retrofit.client.Response response) {
                dismissProgress();
                if (!entity.isSuccess()) {
                    UiUtilities.showMessage(view, entity.message);
                    return;
                }
                if (mFromNew) {
                    // As accepting in the new-friend list: the local friends table, then the contacts tab.
                    new MedicalDbAdapter(AddFriendDetailActivity.this).addFriend(mUser);
                    // A local broadcast, so only receivers registered in this app process get it.
                    LocalBroadcastManager.getInstance(AddFriendDetailActivity.this)
                            .sendBroadcast(new Intent(ContactsFragment.ACTION_AGREE_REQUEST));
                }
                Toast.makeText(AddFriendDetailActivity.this, mFromNew ? "添加好友成功" : "信息已发送", Toast.LENGTH_LONG).show();
                finish();
            }
        };
        showProgress("");
        if (mFromNew) {
            // Accept mode sends no message text; the typed message is read only for friendAdd.
            ServiceUtils.getApiService().friendService().friendApply(me.userId, mTargetId, me.token, 1, callback);
        } else {
            ServiceUtils.getApiService().friendService().friendAdd(me.userId, mTargetId, me.token,
                    mMessageEdit.getText().toString(), callback);
        }
    }
}
