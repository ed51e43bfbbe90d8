// Stands in for the RongCloud IM kit's private chat screen (io.rong.imkit.ConversationActivity):
// the messages with one user, a text input with a send button, and the plug-ins registered for
// private conversations shown as buttons. Opened by RongIM.startPrivateChat.
package io.rong.imkit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlevio.common.R;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the connected user's private chat with the intent's target, titled by the given title or
 * else the target's cached name or id. onResume makes this the screen that refreshShown reloads
 * when RongIM receives a message, hands the conversation to each plug-in, clears the target's
 * unread count and reloads the messages; onPause drops that role only if this screen still holds
 * it. Sending trims the input and ignores blank text; on success it clears the input and reloads.
 * Each message row shows its sender's name and content text, and a tap goes to the app's behavior
 * listener.
 */
public class ConversationActivity extends AppCompatActivity {

    static final String EXTRA_TARGET_ID = "targetId";
    static final String EXTRA_TITLE = "title";

    /** The chat screen in front, refreshed when a message of its user arrives. */
    private static ConversationActivity sShown;

    private final List<Message> mMessages = new ArrayList<>();
    private String mTargetId;
    private Conversation mConversation;
    private InputProvider.ExtendProvider[] mProviders;
    private ListView mMessageList;
    private EditText mInput;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_activity_conversation);
        mTargetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title != null ? title : nameOf(mTargetId));
        mConversation = new Conversation(Conversation.ConversationType.PRIVATE, mTargetId, null, 0);

        mAdapter = new MessageAdapter();
        mMessageList = (ListView) findViewById(R.id.rc_message_list);
        mMessageList.setAdapter(mAdapter);
        mMessageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
                if (listener != null) {
                    listener.onMessageClick(ConversationActivity.this, view, mMessages.get(position));
                }
            }
        });
        mInput = (EditText) findViewById(R.id.rc_input);
        findViewById(R.id.rc_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

        LinearLayout plugins = (LinearLayout) findViewById(R.id.rc_plugins);
        mProviders = RongIM.getInstance().getExtendProviders(Conversation.ConversationType.PRIVATE);
        for (final InputProvider.ExtendProvider provider : mProviders) {
            Button button = new Button(this);
            button.setText(provider.obtainPluginTitle(this));
            button.setCompoundDrawablesWithIntrinsicBounds(null, provider.obtainPluginDrawable(this), null, null);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    provider.onPluginClick(v);
                }
            });
            plugins.addView(button);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sShown = this;
        for (InputProvider.ExtendProvider provider : mProviders) {
            provider.setCurrentConversation(mConversation);
        }
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sShown == this) {
            sShown = null;
        }
    }

    static void refreshShown() {
        if (sShown != null) {
            sShown.refresh();
        }
    }

    private void refresh() {
        RongIMClient client = RongIM.getInstance().getRongIMClient();
        client.clearMessagesUnreadStatus(mTargetId);
        mMessages.clear();
        mMessages.addAll(client.getMessages(mTargetId));
        mAdapter.notifyDataSetChanged();
        mMessageList.setSelection(mMessages.size() - 1);
    }

    private void send() {
        String text = mInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, mTargetId,
                TextMessage.obtain(text), null, null, new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        Toast.makeText(ConversationActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Message message) {
                        mInput.setText("");
                        refresh();
                    }

                    @Override
                    public void onProgress(Message message, int progress) {
                    }
                });
    }

    private static String nameOf(String userId) {
        UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(userId);
        return userInfo != null && userInfo.getName() != null ? userInfo.getName() : userId;
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Message getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.rc_item_message, parent, false);
            Message message = getItem(position);
            ((TextView) view.findViewById(R.id.rc_sender)).setText(nameOf(message.getSenderUserId()));
            ((TextView) view.findViewById(R.id.rc_content)).setText(message.getContent().getContent());
            return view;
        }
    }
}
