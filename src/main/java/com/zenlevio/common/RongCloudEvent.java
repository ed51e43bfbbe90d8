package com.zenlevio.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenlevio.common.ui.RongProvider.AdvisoryEndProvider;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Utilities;

import io.rong.app.DemoContext;
import io.rong.app.message.DeSendIntroductionMessage;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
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
        // The new-friend sender also tells of accepted requests: the local friends are loaded again.
        if ("10000".equals(message.getSenderUserId())) {
            Utilities.loadFriends();
        }
        // The conversation list refreshes on this, as it does when MainActivity resumes.
        mContext.sendBroadcast(new Intent("action.refreshMessageCount"));
    }

    /** A tapped message of a system sender (see RongApp), or an introduction request, opens its screen. */
    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        MessageContent content = message.getContent();
        if (content instanceof DeSendIntroductionMessage) {
            DeSendIntroductionMessage intro = (DeSendIntroductionMessage) content;
            Navigator.startMyIntroductionMessage(context, intro.getUserType(), intro.getApplyName(),
                    intro.getDoctorName(), intro.getMessage(), AccountManager.getCurrentUser().userName);
            return true;
        }
        // The payment and consultation messages carry the user they concern as their extra.
        switch (message.getSenderUserId()) {
            case "10000":
                Navigator.startNewFriendList(context);
                return true;
            case "10006":
                Navigator.startMyIntroductionMessage(context);
                return true;
            case "10008":
                Navigator.startGiftsActivity(context);
                return true;
            case "10009":
                Navigator.startRechargeRandom(context, content.getExtra());
                return true;
            case "10010":
                Navigator.startThanksActivity(context, content.getExtra());
                return true;
            case "10050":
                Navigator.startMyAddress(context);
                return true;
            default:
                return false;
        }
    }
}
