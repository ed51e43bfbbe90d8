/*
 * Binds one friend-request row in a list. It shows the applicant's message, name and avatar, sets
 * the button from the request's result code, and wires the button to send an accept to the server.
 * Each bind stores the applicant id in mTargetId and starts an asynchronous lookup of the
 * applicant into mUser, and the accept path later reads both. A successful accept stores the
 * friend locally, broadcasts so the contacts list reloads, and adds the friend to the chat
 * context's friend list. It then sends an informational private message to the applicant and hides
 * the button.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.NewFriend;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.fragment.ContactsFragment;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.ImageDisplayHelper;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utilities;

import io.rong.app.DemoContext;
import io.rong.app.message.DeAgreedFriendRequestMessage;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Holder for the list_item_friend_new layout. The annotated view fields are null until the
 * constructor runs the Butter Knife injection.
 */
public class NewFriendViewHolder extends EasyViewHolder<NewFriend> {

    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;
    @InjectView(R.id.text_message)
    TextView mMessageTextView;
    @InjectView(R.id.text_user_name)
    TextView mUserNameTextView;
    @InjectView(android.R.id.button1)
    Button mButton;
    @InjectView(R.id.relative_layout_new_friends)
    RelativeLayout mRelativeLayoutNewFriend;
    /**
     * Both service fields are fetched again on each use, in getUserDetail and doRequest, rather
     * than once in the constructor.
     */
    private UserService mUserService;
    private FriendService mFriendService;

    /**
     * Applicant id copied from data.applyId on each bind. It is the target of the detail lookup,
     * the friend-apply request and the chat message.
     */
    String mTargetId;
    /**
     * Cleared on every bind and filled later by getUserDetail's callback, only when the server
     * reports success. Otherwise it stays null.
     */
    User mUser;

    public NewFriendViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_friend_new);
        // Injection needs itemView, which exists only after the super constructor has inflated the
        // layout.
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(final NewFriend data) {
        mMessageTextView.setText(data.message);
        mUserNameTextView.setText(data.friendName);
        ImageDisplayHelper.displayImage(imageviewAvatar, data.photoId);
        // The button state follows data.result. A value of 2 disables it as accepted, and 1 leaves
        // it enabled for accepting. Any other value disables it as refused. A recycled holder's
        // button may have been hidden by an earlier answer, so it is shown again.
        mButton.setVisibility(View.VISIBLE);
        if (data.result == 2) {
            mButton.setEnabled(false);
            mButton.setText("已接受");
        }else if (data.result == 1){
            mButton.setEnabled(true);
            mButton.setText("接受");
        }else{
            mButton.setEnabled(false);
            mButton.setText("已拒绝");
        }
        // This must be set before getUserDetail, which sends mTargetId as the user to look up.
        mTargetId = data.applyId;
        getUserDetail();
        // The listener is replaced on every bind and always passes opType 1, the accept operation.
        // It reads the holder's fields when clicked, so it acts on whichever mTargetId and mUser
        // the latest bind left.
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRequest(v, 1);
            }
        });
    }

    /**
     * Asks the server for the applicant's details, keyed by the logged-in user's id and mTargetId.
     * The current user is dereferenced without a check, so a user must be logged in.
     */
    private void getUserDetail(){
        mUserService = ServiceUtils.getApiService().userService();
        mUser = null;
        User user = AccountManager.getCurrentUser();
        mUserService.userDetail(user.userId, mTargetId, new Callback<Response<User>>() {
            @Override
            public void success(Response<User> userResponse, retrofit.client.Response response) {
                if (userResponse.isSuccessed()) {
                    mUser = userResponse.mData;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network failures are dropped silently, leaving mUser null.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                }
            }
        });
    }

    /**
     * Sends opType for mTargetId together with the current user's id and token. The clicked view
     * supplies the context for the database, the broadcasts and the messages shown on screen.
     */
    private void doRequest(final View view, final int opType){
        mFriendService = ServiceUtils.getApiService().friendService();
        mFriendService.friendApply(AccountManager.getCurrentUser().userId, mTargetId,
                AccountManager.getCurrentUser().token, opType,
                new Callback<Entity>() {
                    @Override
                    public void success(Entity entity, retrofit.client.Response response) {

                        // The server accepted the operation, so the button is disabled straight
                        // away, before the local updates run.
                        if (entity.isSuccess()) {
                            mButton.setVisibility(View.VISIBLE);
                            mButton.setEnabled(false);
                            mButton.setText("已接受");

                            if (opType == 1){
                                // The new friend goes into the local friends table, and the
                                // contacts tab reloads on the broadcast. Without the applicant's
                                // details the friends are loaded again from the server instead.
                                if (mUser != null) {
                                    new MedicalDbAdapter(view.getContext()).addFriend(mUser);
                                } else {
                                    Utilities.loadFriends();
                                }
                                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent(ContactsFragment.ACTION_AGREE_REQUEST));
                                // The chat context's friend list only gains the friend when the
                                // applicant's details arrived. The avatar URI is built from
                                // mUser.photoId.
                                if (DemoContext.getInstance() != null && mUser != null) {
                                    DemoContext.getInstance().getFriends().add(new UserInfo(String.valueOf(mUser.userId), mUser.userName, Uri.parse("http://203.0.113.1:8080/app/imageController/img/getById?id=" + mUser.photoId)));
                                }
                                DeAgreedFriendRequestMessage request = new DeAgreedFriendRequestMessage(mTargetId, "agree");

                                if (DemoContext.getInstance() != null) {
                                    // The cache key is the logged-in user id turned into a string
                                    // by concatenation, for example 17 becomes "17".
                                    String loginId = "" + AccountManager.getCurrentUser().userId;
                                    UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(loginId);
                                    request.setUserInfo(userInfo);
                                    if (RongIM.getInstance() != null) {
                                        // A private conversation with mTargetId gets an
                                        // information notification. Its callbacks only log the
                                        // outcome and change no state.
                                        RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, mTargetId, InformationNotificationMessage.obtain("您与对方已加为好友,可以开始聊天了"), null, null, new RongIMClient.SendImageMessageCallback() {
                                            @Override
                                            public void onAttached(Message message) {

                                            }

                                            @Override
                                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                                Log.e("DBG", "-dev test-----------DeAgreedFriendRequestMessage----onError--");
                                            }

                                            @Override
                                            public void onSuccess(Message message) {
                                                Log.e("DBG", "-dev test-----------DeAgreedFriendRequestMessage----onSuccess--" + message);
                                            }

                                            @Override
                                            public void onProgress(Message message, int i) {

                                            }
                                        });
                                    }
                                }
                            }

                            // The server's message is preferred. When it is empty, a default is
                            // chosen by opType, and any opType other than 1 or 2 leaves it empty.
                            String message = entity.message;
                            if (TextUtils.isEmpty(message)) {
                                if (opType == 1) {
                                    message = "添加好友成功";
                                } else if (opType == 2) {
                                    message = "拒绝成功";
                                }
                            }
                            UiUtilities.showMessage(view, message);

                            // Both branches relabel and then hide the button. A later bindView
                            // makes it visible again.
                            if (opType == 1) {
                                mButton.setEnabled(false);
                                mButton.setText("已添加");
                                UiUtilities.setVisibilitySafe(mButton, View.GONE);
                            } else {
                                mButton.setEnabled(false);
                                mButton.setText("已拒绝");
                                UiUtilities.setVisibilitySafe(mButton, View.GONE);
                            }

                        } else {
                            // The server refused the operation, so its message is shown and the
                            // button is left as it was, so the user can press it again.
                            UiUtilities.showMessage(view, entity.message);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Network failures show nothing. Any other kind shows the error's message
                        // on the clicked view.
                        if (error.getKind() != RetrofitError.Kind.NETWORK) {
                            UiUtilities.showMessage(view, error.getMessage());
                        }
                    }
                });
    }
}
