// Stands in for the RongCloud IM kit's io.rong.imkit.RongIM: start-up, connect, the app's
// listeners and plug-ins, and opening a private chat (io.rong.imkit.ConversationActivity).
// Only the members the app calls.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongIM {

    private static RongIM sInstance;

    private final RongIMClient mClient = new RongIMClient();
    private RongIMClient.OnReceiveMessageListener mReceiveMessageListener;
    private ConversationBehaviorListener mConversationBehaviorListener;
    private final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> mExtendProviders = new HashMap<>();

    /** Tells the app who a user id is, for ids not in RongContext's cache. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    /** Clicks in the chat screen; return true when the click was handled. */
    public interface ConversationBehaviorListener {
        boolean onMessageClick(Context context, View view, Message message);
    }

    public static void init(Context context) {
        RongContext.init(context);
        sInstance = new RongIM();
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public void onReceived(Message message) {
                ConversationActivity.refreshShown();
                RongIM im = sInstance;
                if (im.mReceiveMessageListener != null
                        && !message.getSenderUserId().equals(im.mClient.getCurrentUserId())) {
                    im.mReceiveMessageListener.onReceived(message);
                }
            }
        });
    }

    public static RongIM getInstance() {
        return sInstance;
    }

    public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
        return sInstance;
    }

    /** Every MessageContent can be sent and shown (as its text) here, so registering only has to be accepted. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
    }

    /** The chat screen shows every message as its text, so a template only has to be accepted. */
    public static void registerMessageTemplate(Object template) {
    }

    public RongIMClient getRongIMClient() {
        return mClient;
    }

    public void setUserInfoProvider(UserInfoProvider provider) {
        RongContext.getInstance().mUserInfoProvider = provider;
    }

    /** Told of messages other users send to the connected user (on the main thread). */
    public void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        mReceiveMessageListener = listener;
    }

    public void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        mConversationBehaviorListener = listener;
    }

    ConversationBehaviorListener getConversationBehaviorListener() {
        return mConversationBehaviorListener;
    }

    /** The plug-ins the chat screen shows for conversations of this type. */
    public void setExtendProviders(Conversation.ConversationType type, InputProvider.ExtendProvider... providers) {
        mExtendProviders.put(type, providers);
    }

    InputProvider.ExtendProvider[] getExtendProviders(Conversation.ConversationType type) {
        InputProvider.ExtendProvider[] providers = mExtendProviders.get(type);
        return providers == null ? new InputProvider.ExtendProvider[0] : providers;
    }

    /** Opens the chat with targetId; a null title shows the target's name from the user info. */
    public void startPrivateChat(Context context, String targetId, String title) {
        Intent intent = new Intent(context, ConversationActivity.class)
                .putExtra(ConversationActivity.EXTRA_TARGET_ID, targetId)
                .putExtra(ConversationActivity.EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
