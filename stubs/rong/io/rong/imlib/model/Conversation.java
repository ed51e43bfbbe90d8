// Stands in for the RongCloud IM SDK's io.rong.imlib.model.Conversation: the logged-in user's
// conversation with one other user, with its latest message and unread count.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE
    }

    private final ConversationType mConversationType;
    private final String mTargetId;
    private final MessageContent mLatestMessage;
    private final int mUnreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId, MessageContent latestMessage,
                        int unreadMessageCount) {
        mConversationType = conversationType;
        mTargetId = targetId;
        mLatestMessage = latestMessage;
        mUnreadMessageCount = unreadMessageCount;
    }

    public ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public MessageContent getLatestMessage() {
        return mLatestMessage;
    }

    public int getUnreadMessageCount() {
        return mUnreadMessageCount;
    }
}
