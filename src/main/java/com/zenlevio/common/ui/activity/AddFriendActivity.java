/*
 * Menu screen with two entries, both opened through Navigator: one leads to the search-by-number
 * screen and the other to the phone-book import screen.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;

/**
 * 添加好友: find a user by phone number, or among the numbers of the phone book.
 */
public class AddFriendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
    }

    /**
     * Both views share this handler, so the switch on the clicked view's id picks the target; any
     * other id does nothing.
     */
    @OnClick({R.id.container_search_friends, R.id.container_add_contacts})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.container_search_friends:
                Navigator.startSearchFriendsActivity(this);
                break;
            case R.id.container_add_contacts:
                Navigator.startAddFriendContacts(this);
                break;
        }
    }
}
