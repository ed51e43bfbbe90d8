// Stands in for the RongCloud IM SDK's io.rong.imlib.RongIMClient (the chat client) and for the
// chat service behind it: users' messages are kept in memory, static and shared by the whole JVM,
// so a message sent by one user shows in the other user's conversations. The connected user is
// the one whose token RongIM.connect was given; the app's server issues "token-<userId>".
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {

    private static final String TOKEN_PREFIX = "token-";

    /** Each user's messages, oldest first, keyed by user id. */
    private static final Map<String, List<Message>> sMessages = new HashMap<>();
    /** Unread counts keyed by "userId/targetId". */
    private static final Map<String, Integer> sUnread = new HashMap<>();
    private static String sCurrentUserId;
    private static OnReceiveMessageListener sListener;

    public enum ErrorCode {
        NOT_CONNECTED
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    /** Told, on the main thread, of every message that enters the connected user's list. */
    public interface OnReceiveMessageListener {
        void onReceived(Message message);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        sListener = listener;
    }

    /** Makes the token's user the connected user. */
    public static void connect(String token, ConnectCallback callback) {
        if (token == null || !token.startsWith(TOKEN_PREFIX) || token.length() == TOKEN_PREFIX.length()) {
            callback.onTokenIncorrect();
            return;
        }
        synchronized (sMessages) {
            sCurrentUserId = token.substring(TOKEN_PREFIX.length());
        }
        callback.onSuccess(sCurrentUserId);
    }

    public String getCurrentUserId() {
        synchronized (sMessages) {
            return sCurrentUserId;
        }
    }

    /** Sends content from the connected user to targetId. The push texts are not used here. */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, SendImageMessageCallback callback) {
        String userId = getCurrentUserId();
        Message message = new Message(type, targetId, userId, content);
        if (userId == null) {
            callback.onError(message, ErrorCode.NOT_CONNECTED);
            return;
        }
        callback.onAttached(message);
        store(userId, targetId, content);
        callback.onSuccess(message);
    }

    /**
     * Delivers content from senderUserId to targetUserId, as the chat service would; the app's
     * replacement server uses it for its system senders (10000, 10006, 10008, ...).
     */
    public static void deliver(String senderUserId, String targetUserId, MessageContent content) {
        store(senderUserId, targetUserId, content);
    }

    private static void store(String senderUserId, String targetUserId, MessageContent content) {
        Message sent = new Message(Conversation.ConversationType.PRIVATE, targetUserId, senderUserId, content);
        Message received = new Message(Conversation.ConversationType.PRIVATE, senderUserId, senderUserId, content);
        String current;
        synchronized (sMessages) {
            messagesOf(senderUserId).add(sent);
            messagesOf(targetUserId).add(received);
            String key = targetUserId + "/" + senderUserId;
            sUnread.put(key, unread(key) + 1);
            current = sCurrentUserId;
        }
        if (senderUserId.equals(current)) {
            notifyListener(sent);
        } else if (targetUserId.equals(current)) {
            notifyListener(received);
        }
    }

    private static void notifyListener(final Message message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sListener != null) {
                    sListener.onReceived(message);
                }
            }
        });
    }

    /** The connected user's conversations, newest first. */
    public List<Conversation> getConversationList() {
        synchronized (sMessages) {
            Map<String, Message> latest = new LinkedHashMap<>();
            List<Message> messages = messagesOf(sCurrentUserId);
            for (int i = messages.size() - 1; i >= 0; i--) {
                Message message = messages.get(i);
                if (!latest.containsKey(message.getTargetId())) {
                    latest.put(message.getTargetId(), message);
                }
            }
            List<Conversation> conversations = new ArrayList<>();
            for (Message message : latest.values()) {
                conversations.add(new Conversation(message.getConversationType(), message.getTargetId(),
                        message.getContent(), unread(sCurrentUserId + "/" + message.getTargetId())));
            }
            return conversations;
        }
    }

    /** The connected user's messages with targetId, oldest first. */
    public List<Message> getMessages(String targetId) {
        synchronized (sMessages) {
            List<Message> result = new ArrayList<>();
            for (Message message : messagesOf(sCurrentUserId)) {
                if (message.getTargetId().equals(targetId)) {
                    result.add(message);
                }
            }
            return result;
        }
    }

    public void clearMessagesUnreadStatus(String targetId) {
        synchronized (sMessages) {
            sUnread.remove(sCurrentUserId + "/" + targetId);
        }
    }

    public int getTotalUnreadCount() {
        synchronized (sMessages) {
            int total = 0;
            for (Map.Entry<String, Integer> entry : sUnread.entrySet()) {
                if (entry.getKey().startsWith(sCurrentUserId + "/")) {
                    total += entry.getValue();
                }
            }
            return total;
        }
    }

    /** For tests: forgets every message, unread count and the connected user. */
    public static void reset() {
        synchronized (sMessages) {
            sMessages.clear();
            sUnread.clear();
            sCurrentUserId = null;
        }
    }

    private static List<Message> messagesOf(String userId) {
        List<Message> messages = sMessages.get(userId);
        if (messages == null) {
            messages = new ArrayList<>();
            sMessages.put(userId, messages);
        }
        return messages;
    }

    private static int unread(String key) {
        Integer count = sUnread.get(key);
        return count == null ? 0 : count;
    }
}
