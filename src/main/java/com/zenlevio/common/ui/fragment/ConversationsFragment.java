/*
 * Lists the chat conversations returned by RongIM's client in the order it returns them, each with
 * the peer's name, the latest message's content and an unread badge. mConversations is shared by
 * the adapter, the click handler and refresh. refresh reloads it on every resume and on each
 * matching broadcast received while the fragment is resumed. The receiver is registered in
 * onResume and unregistered in onPause, so no reloads happen while the fragment is paused. A tap
 * opens a private chat with that conversation's target id, titled with nameOf.
 */
package com.zenlevio.common.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlevio.common.R;

import butterknife.InjectView;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The "消息" tab: the logged-in user's chat conversations, newest first. A tap opens the chat.
 */
public class ConversationsFragment extends BaseFragment {

    @InjectView(R.id.conversation_list)
    ListView mListView;
    @InjectView(R.id.conversation_empty)
    TextView mEmptyView;

    /**
     * Filled only by refresh. The adapter and the click listener read this same list, so positions
     * always match the rows on screen.
     */
    private final List<Conversation> mConversations = new ArrayList<>();
    /**
     * The inner adapter keeps no data of its own and reads mConversations directly.
     */
    private final ConversationAdapter mAdapter = new ConversationAdapter();

    // RongCloudEvent sends this when a message arrives, MainActivity when it resumes.
    private final BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any intent delivered here reloads the whole list. The filter given at registration
            // in onResume decides which intents those are.
            refresh();
        }
    };

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_conversations;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView.setAdapter(mAdapter);
        // When there are no conversations, the ListView hides itself and shows mEmptyView instead.
        mListView.setEmptyView(mEmptyView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes mConversations directly, which matches the clicked row because the
                // adapter counts and reads that same list.
                String targetId = mConversations.get(position).getTargetId();
                RongIM.getInstance().startPrivateChat(getActivity(), targetId, nameOf(targetId));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering and refreshing on every resume picks up conversations that changed while
        // paused. This must pair with the unregisterReceiver call in onPause.
        getActivity().registerReceiver(mRefreshReceiver, new IntentFilter("action.refreshMessageCount"));
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must match the registration in onResume, because unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(mRefreshReceiver);
    }

    private void refresh() {
        // Clearing before addAll replaces the old list in one step, and only then is the adapter
        // notified.
        mConversations.clear();
        mConversations.addAll(RongIM.getInstance().getRongIMClient().getConversationList());
        mAdapter.notifyDataSetChanged();
    }

    /** The name from the chat user infos (the login cache, then DemoContext), else the id. */
    private static String nameOf(String userId) {
        UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(userId);
        // Falls back to the raw id when the cache has no user or the user has no name. For
        // example, an unknown id "u42" is shown as "u42".
        return userInfo != null && userInfo.getName() != null ? userInfo.getName() : userId;
    }

    /**
     * An inner, non-static class so it can read the fragment's mConversations and getActivity.
     */
    private class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mConversations.size();
        }

        @Override
        public Conversation getItem(int position) {
            return mConversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when given one, otherwise inflates list_item_conversation.
            View view = convertView != null ? convertView
                    : getActivity().getLayoutInflater().inflate(R.layout.list_item_conversation, parent, false);
            Conversation conversation = getItem(position);
            ((TextView) view.findViewById(R.id.conversation_name)).setText(nameOf(conversation.getTargetId()));
            ((TextView) view.findViewById(R.id.conversation_message)).setText(conversation.getLatestMessage().getContent());
            TextView unread = (TextView) view.findViewById(R.id.conversation_unread);
            unread.setText(String.valueOf(conversation.getUnreadMessageCount()));
            // The count text is always set, but the badge is shown only when the count is above
            // zero.
            unread.setVisibility(conversation.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
