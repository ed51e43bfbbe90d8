// Stands in for the RongCloud IM SDK's io.rong.imlib.model.MessageContent: the body of a chat
// message. In the stand-in every message body is a text.
package io.rong.imlib.model;

public abstract class MessageContent {

    private final String mContent;
    private UserInfo mUserInfo;

    protected MessageContent(String content) {
        mContent = content;
    }

    /** The text the chat screens show for this message. */
    public String getContent() {
        return mContent;
    }

    /** The sender's info carried with the message. */
    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }
}
