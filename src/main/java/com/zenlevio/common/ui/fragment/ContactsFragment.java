/*
 * Shows the user's friends from the local database as a letter-grouped list with sticky headers
 * and a side index bar. On each resume, a background task loads and sorts the friends, and they
 * are added to the adapter on the main thread. While resumed, the fragment also listens for the
 * local ACTION_AGREE_REQUEST broadcast, which calls Utilities.loadFriends and reloads the list. A
 * floating TextView added to the window serves as the side bar's letter popup, and it is removed
 * when the view is destroyed.
 */
package com.zenlevio.common.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.os.AsyncTaskCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.common.collect.Lists;
import com.zenlevio.common.BaseApp;
import com.zenlevio.common.R;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.models.entities.Friend;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.adapter.ContactsAdapter;
import com.zenlevio.common.ui.widget.SideBar;
import com.zenlevio.common.utilities.Utilities;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactsFragment extends BaseFragment {
    public static final String ACTION_AGREE_REQUEST = "action_agree_request";
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerView;
    @InjectView(R.id.sidebar)
    SideBar sideBar;

    /**
     * Replaced as a whole by formatData on a background thread, and read by updateViews on the
     * main thread.
     */
    protected List<Friend> mFriendsList;
    private AgreeRequestReceiver mAgreeRequestReceiver;
    private TextView mDialogText;
    private WindowManager mWindowManager;
    private ContactsAdapter mAdapter;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new ContactsAdapter();
        mFriendsList = Lists.newArrayList();
        // Kept from onCreate until onDestroy, so onDestroyView can remove the popup it added.
        mWindowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sideBar.setListView(recyclerView);
        // Inflated with no parent because it is added straight to the window rather than to the
        // fragment's view tree.
        mDialogText = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_position, null);
        mDialogText.setVisibility(View.INVISIBLE);
        // The popup is sized to its content and is neither focusable nor touchable, so it never
        // takes input from the list below. The translucent pixel format lets its background show
        // through.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        mWindowManager.addView(mDialogText, lp);
        sideBar.setTextView(mDialogText);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        recyclerView.addItemDecoration(headersDecor);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        // Any full data change drops the cached sticky headers so they are recomputed for the new
        // rows.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver object is created once, then registered only while the fragment is resumed.
        loadFriends();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_AGREE_REQUEST);
        if (mAgreeRequestReceiver == null)
            mAgreeRequestReceiver = new AgreeRequestReceiver();
        LocalBroadcastManager.getInstance(BaseApp.getAppContext()).registerReceiver(mAgreeRequestReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. Clearing the field makes the next onResume
        // create a new receiver.
        if (mAgreeRequestReceiver != null) {
            LocalBroadcastManager.getInstance(BaseApp.getAppContext()).unregisterReceiver(mAgreeRequestReceiver);
            mAgreeRequestReceiver = null;
        }
    }


    @Override
    public void onDestroyView() {
        // The popup was added to the window directly, so it has to be removed by hand here or it
        // would outlive the view.
        if (mWindowManager != null)
            mWindowManager.removeView(mDialogText);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWindowManager = null;
    }

    private void updateViews() {
        // This runs on the main thread from onPostExecute, after formatData has replaced
        // mFriendsList.
        mAdapter.addAll(mFriendsList);
    }

    /**
     * Runs on a background thread. It converts users to Friend entries and then replaces
     * mFriendsList with a new sorted list. The entries are gathered in a list of this call's own,
     * because a reload on a broadcast may run at the same time as the one on resume.
     */
    private void formatData(List<User> users) {
        List<Friend> friends = Lists.newArrayList();
        Friend friend;
        if (users != null && users.size() > 0) {
            for (User user : users) {
                friend = new Friend();
                friend.setNickname(user.userName);
                friend.setPortrait("http://203.0.113.10:8080/yimai/imageController/img/getById?id="+user.photoId);
                friend.setUserId(""+user.userId);
                friend.userType = user.userType;
                friends.add(friend);
            }
        }

        mFriendsList = sortFriends(friends);
    }

    /**
     * Buckets friends by their one-character search key and adds a fixed "★" bucket with two
     * entries. Buckets are then emitted in the order of the de_search_letters array. A bucket
     * appears only if its letter is in that array, and this applies to "★" as well.
     */
    private ArrayList<Friend> sortFriends(List<Friend> friends) {
        String[] searchLetters = getResources().getStringArray(R.array.de_search_letters);
        HashMap<String, ArrayList<Friend>> userMap = new HashMap<String, ArrayList<Friend>>();
        ArrayList<Friend> friendsArrayList = new ArrayList<Friend>();

        for (Friend friend : friends) {
            // For example, a friend whose search key is 'Z' goes into the "Z" list.
            String letter = new String(new char[]{friend.getSearchKey()});
            if (userMap.containsKey(letter)) {
                ArrayList<Friend> friendList = userMap.get(letter);
                friendList.add(friend);
            } else {
                ArrayList<Friend> friendList = new ArrayList<Friend>();
                friendList.add(friend);
                userMap.put(letter, friendList);
            }
        }

        ArrayList<Friend> friendList = new ArrayList<Friend>();
        friendList.add(new Friend("★001", "新的朋友", null, R.drawable.ic_contact_new_friend));
        friendList.add(new Friend("★002", "添加好友", null, R.drawable.ic_contact_tag));
        userMap.put("★", friendList);

        // For example, letters ["★","A","B"] with friends keyed A and C give the two fixed
        // entries, then the A friends; C is not listed.
        for (int i = 0; i < searchLetters.length; i++) {
            String letter = searchLetters[i];
            ArrayList<Friend> fArrayList = userMap.get(letter);
            if (fArrayList != null)
                friendsArrayList.addAll(fArrayList);
        }
        return friendsArrayList;
    }

    private void loadFriends() {
        // Runs on the parallel executor, so a reload from the broadcast can overlap one started in
        // onResume.
        AsyncTaskCompat.executeParallel(new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                MedicalDbAdapter dbAdapter = null;
                try {
                    dbAdapter = new MedicalDbAdapter(BaseApp.getAppContext());
                    // The finally block closes the database even when loading or formatting
                    // throws.
                    dbAdapter.open();
                    List<User> users = dbAdapter.loadFriends();
                    formatData(users);

                    dbAdapter.close();
                } finally {
                    if (dbAdapter != null) {
                        dbAdapter.close();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void param) {
                super.onPostExecute(param);
                // Adds the newly sorted list to the adapter on the main thread.
                updateViews();
            }
        });
    }

    private class AgreeRequestReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // On the agree-request action, calls Utilities.loadFriends and then rereads friends
            // from the local database into the list.
            if (intent.getAction().equals(ACTION_AGREE_REQUEST)) {

                Utilities.loadFriends();
                loadFriends();
            }
        }
    }
}
