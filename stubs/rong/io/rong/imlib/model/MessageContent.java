// Stands in for the RongCloud IM SDK's io.rong.imlib.model.MessageContent: the body of a chat
// message. In the stand-in every message body is a text, with an optional extra string.
package io.rong.imlib.model;

public abstract class MessageContent {

    private final String mContent;
    private UserInfo mUserInfo;
    private String mExtra;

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

    /** Data carried with the message besides its text (the app's system messages put a user id here). */
    public String getExtra() {
        return mExtra;
    }

    public void setExtra(String extra) {
        mExtra = extra;
    }
}
