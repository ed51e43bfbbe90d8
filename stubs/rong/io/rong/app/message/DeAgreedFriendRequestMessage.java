// Stands in for the RongCloud demo's io.rong.app.message.DeAgreedFriendRequestMessage: the
// "friend request agreed" message.
package io.rong.app.message;

import io.rong.imlib.model.MessageContent;

public class DeAgreedFriendRequestMessage extends MessageContent {

    /** friendId is the user who agreed; the stand-in only keeps the text. */
    public DeAgreedFriendRequestMessage(String friendId, String message) {
        super(message);
    }
}
