// Stands in for the RongCloud demo's io.rong.app.message.DeSendIntroductionMessage: the "please
// introduce me" message type.
package io.rong.app.message;

import io.rong.imlib.model.MessageContent;

public class DeSendIntroductionMessage extends MessageContent {

    public DeSendIntroductionMessage(String message) {
        super(message);
    }
}
