/*
 * Shows the user's friends from the local database as a list grouped by search letter, with sticky
 * headers, dividers and a SideBar index whose letter popup floats in a window of its own. Each
 * onResume starts a background load. doInBackground reads users through MedicalDbAdapter,
 * formatData turns them into Friend objects, and sortFriends orders them by the search-letter
 * array. onPostExecute then passes mFriendsList to the adapter. While the fragment is resumed, a
 * local ACTION_AGREE_REQUEST broadcast triggers Utilities.loadFriends and another reload. The
 * popup view is added to the WindowManager in onViewCreated and removed in onDestroyView.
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
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.common.collect.Lists;
import com.zenlevio.common.BaseApp;
import com.zenlevio.common.R;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.models.entities.Friend;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.adapter.ContactsAdapterTwo;
import com.zenlevio.common.ui.widget.SideBar;
import com.zenlevio.common.utilities.Utilities;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactsFragmentTwo extends BaseFragment {

    /**
     * Only broadcasts with this action, sent through the app context's LocalBroadcastManager,
     * reach the receiver, and only while the fragment is resumed.
     */
    public static final String ACTION_AGREE_REQUEST = "action_agree_request";

    /**
     * Package-private so ContactsFragmentTwo$$ViewInjector, in the same package, can assign them.
     */
    @InjectView(R.id.sidebar)
    SideBar sideBar;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * The SideBar's letter popup; it sits in its own window rather than in the fragment's view
     * tree.
     */
    private TextView mDialogText;
    private WindowManager mWindowManager;

    private ContactsAdapterTwo mAdapter;

    /**
     * Replaced as a whole by formatData on a background thread and read by updateViews on the main
     * thread.
     */
    protected List<Friend> mFriendsList;
    /**
     * Non-null only between onResume and onPause.
     */
    private AgreeRequestReceiver mAgreeRequestReceiver;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new ContactsAdapterTwo();
        mFriendsList = Lists.newArrayList();

        // Kept until onDestroy, so onDestroyView can still use it to remove the popup.
        mWindowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        sideBar.setListView(recyclerView);

        // Inflated with no parent because it is added straight to the WindowManager, not to a
        // layout.
        mDialogText = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_position, null);
        mDialogText.setVisibility(View.INVISIBLE);

        // NOT_FOCUSABLE and NOT_TOUCHABLE keep the overlay from taking key or touch input, so
        // touches go to the window below; TRANSLUCENT allows a see-through background.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);

        // Each onViewCreated adds a new popup, so the removeView in onDestroyView keeps popups
        // from piling up across view recreations.
        mWindowManager.addView(mDialogText, lp);
        sideBar.setTextView(mDialogText);


        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The decoration gets header ids from mAdapter and caches header views; the observer below
        // invalidates that cache on every full data change so the headers match the new list.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        recyclerView.addItemDecoration(headersDecor);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());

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

        // Reloading on every resume picks up database changes made while the fragment was paused.
        loadFriends();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_AGREE_REQUEST);
        // onPause sets the receiver to null, so a new one is created here on each resume.
        if (mAgreeRequestReceiver == null) {
            mAgreeRequestReceiver = new AgreeRequestReceiver();
        }

        LocalBroadcastManager.getInstance(BaseApp.getAppContext()).registerReceiver(mAgreeRequestReceiver, intentFilter);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering and then setting it to null pairs each registration in onResume with
        // exactly one unregister.
        if (mAgreeRequestReceiver != null) {
            LocalBroadcastManager.getInstance(BaseApp.getAppContext()).unregisterReceiver(mAgreeRequestReceiver);
            mAgreeRequestReceiver = null;
        }
    }

    @Override
    public void onDestroyView() {
        if (mWindowManager != null) {
            mWindowManager.removeView(mDialogText);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWindowManager = null;
    }

    /**
     * Runs on the main thread from onPostExecute with the latest sorted list.
     */
    private void updateViews() {
        mAdapter.addAll(mFriendsList);
    }

    /**
     * Rebuilds mFriendsList from database users. A null or empty list gives an empty result. The
     * numeric userId becomes a String by concatenation. Called from doInBackground, where a reload
     * on a broadcast may run at the same time as the one on resume, so the friends are gathered in
     * a list of this call's own.
     */
    private void formatData(List<User> users) {
        List<Friend> friends = Lists.newArrayList();
        if (users != null && users.size() > 0) {
            for (User user : users) {
                Friend friend = new Friend();
                friend.setNickname(user.userName);
                friend.setPortrait("http://203.0.113.10:8080/yimai/imageController/img/getById?id=" + user.photoId);
                friend.setUserId(user.userId + "");
                friend.userType = user.userType;

                friends.add(friend);
            }
        }

        // sortFriends reads a resource array, so the fragment must still be attached when this
        // runs.
        mFriendsList = sortFriends(friends);
    }

    /**
     * Groups friends by their search key, then walks the letter array in order. Friends whose key
     * is not in the array are dropped. For example, with letters {"★","A","B"} and keys B, A, A,
     * the result is the tag row, A, A, B.
     */
    private ArrayList<Friend> sortFriends(List<Friend> friends) {
        String[] searchLetters = getResources().getStringArray(R.array.de_search_letters);

        HashMap<String, ArrayList<Friend>> userMap = new HashMap<>();
        ArrayList<Friend> friendsArrayList = new ArrayList<>();

        for (Friend friend : friends) {
            // Wraps the char key in a one-character String so it can match the array's strings.
            String letter = new String(new char[]{friend.getSearchKey()});
            if (userMap.containsKey(letter)) {
                ArrayList<Friend> friendList = userMap.get(letter);
                friendList.add(friend);
            } else {
                ArrayList<Friend> friendList = new ArrayList<>();
                friendList.add(friend);
                userMap.put(letter, friendList);
            }
        }

        ArrayList<Friend> friendList = new ArrayList<>();
        // The fixed tag row. put replaces any friends whose key was '★', and the row shows only if
        // "★" is in the letter array.
        friendList.add(new Friend("★002", "标签", null, R.drawable.ic_contact_tag));
        userMap.put("★", friendList);


        // Order follows the array; letters with no friends give null and are skipped. A letter
        // listed twice would add its group twice.
        for (int i = 0; i < searchLetters.length; i++) {
            String letter = searchLetters[i];
            ArrayList<Friend> fArrayList = userMap.get(letter);
            if (fArrayList != null) {
                friendsArrayList.addAll(fArrayList);
            }
        }

        return friendsArrayList;
    }


    private class AgreeRequestReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_AGREE_REQUEST)) {
                // Calls Utilities.loadFriends, then starts the local database reload.
                Utilities.loadFriends();
                loadFriends();
            }
        }
    }

    private void loadFriends() {

        // executeParallel uses the parallel pool, so a load started by a broadcast is not queued
        // behind the one from onResume.
        AsyncTaskCompat.executeParallel(new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                MedicalDbAdapter adapter = null;
                try {
                    adapter = new MedicalDbAdapter(BaseApp.getAppContext());
                    // The database is opened before loadFriends. The finally block closes it even
                    // if loadFriends or formatData throws.
                    adapter.open();

                    List<User> users = adapter.loadFriends();

                    formatData(users);

                    adapter.close();
                } finally {
                    if (adapter != null) {
                        adapter.close();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs on the main thread, where the adapter may be changed.
                updateViews();
            }
        });

    }


}
