// Stands in for the RongCloud IM SDK's io.rong.message.InformationNotificationMessage: a notice
// shown in a conversation.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class InformationNotificationMessage extends MessageContent {

    private InformationNotificationMessage(String message) {
        super(message);
    }

    public static InformationNotificationMessage obtain(String message) {
        return new InformationNotificationMessage(message);
    }
}
