// Stands in for the RongCloud IM SDK's text message (io.rong.message): what the chat screen's
// input sends.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {

    private TextMessage(String text) {
        super(text);
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }
}
