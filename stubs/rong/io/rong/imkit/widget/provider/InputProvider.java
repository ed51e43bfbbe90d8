// Stands in for the RongCloud IM kit's io.rong.imkit.widget.provider.InputProvider: its
// ExtendProvider is a plug-in that the chat screen (io.rong.imkit.ConversationActivity) shows as a
// button under the input.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;

public class InputProvider {

    public abstract static class ExtendProvider {

        private Conversation mCurrentConversation;

        public ExtendProvider(RongContext context) {
        }

        public abstract Drawable obtainPluginDrawable(Context context);

        public abstract CharSequence obtainPluginTitle(Context context);

        public abstract void onPluginClick(View view);

        /** The conversation the chat screen last showed this plug-in in. */
        public Conversation getCurrentConversation() {
            return mCurrentConversation;
        }

        public void setCurrentConversation(Conversation conversation) {
            mCurrentConversation = conversation;
        }
    }
}
