package com.zenlevio.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenlevio.common.ui.RongProvider.AdvisoryEndProvider;

import io.rong.app.DemoContext;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * The app's chat listeners: who a chat user id is (DemoContext's user infos), what happens when a
 * message arrives, clicks in the chat screen, and the chat screen's plug-ins.
 */
public class RongCloudEvent implements RongIM.UserInfoProvider, RongIMClient.OnReceiveMessageListener,
        RongIM.ConversationBehaviorListener {

    private static RongCloudEvent mRongCloudInstance;

    private final Context mContext;

    private RongCloudEvent(Context context) {
        mContext = context;
        RongIM.getInstance().setUserInfoProvider(this);
    }

    /** Called by RongApp after RongIM.init. */
    public static void init(Context context) {
        mRongCloudInstance = new RongCloudEvent(context);
    }

    public static RongCloudEvent getInstance() {
        return mRongCloudInstance;
    }

    /** Called after every successful connect. */
    public void setOtherListener() {
        RongIM.getInstance().setOnReceiveMessageListener(this);
        RongIM.getInstance().setConversationBehaviorListener(this);
        RongIM.getInstance().setExtendProviders(Conversation.ConversationType.PRIVATE,
                new AdvisoryEndProvider(RongContext.getInstance()));
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        for (UserInfo userInfo : DemoContext.getInstance().getUserInfos()) {
            if (userInfo.getUserId().equals(userId)) {
                return userInfo;
            }
        }
        return null;
    }

    @Override
    public void onReceived(Message message) {
        // The conversation list refreshes on this, as it does when MainActivity resumes.
        mContext.sendBroadcast(new Intent("action.refreshMessageCount"));
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        // No message opens a screen yet; false leaves the click to the chat screen.
        return false;
    }
}
