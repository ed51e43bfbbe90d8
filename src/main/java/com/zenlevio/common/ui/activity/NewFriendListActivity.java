/*
 * Lists the current user's friend-request history and opens the matching detail screen when an
 * entry is tapped. bindViewHolders and requestData override the list parent. onCreate caches the
 * logged-in user and the friend service, which requestData then uses for every load. The options
 * menu adds an item that opens the add-friend screen.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.NewFriend;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.decoration.DividerItemDecoration;
import com.zenlevio.common.ui.viewholder.NewFriendViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

public class NewFriendListActivity extends BaseListActivity<NewFriend> {

    User mCurrentUser;
    FriendService mFriendService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(this));

        // Read once here. requestData always uses this user's id, so an account change is not seen
        // until the screen is created again.
        mCurrentUser = AccountManager.getCurrentUser();
        mFriendService = ServiceUtils.getApiService().friendService();
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        // Rows holding a NewFriend are drawn by NewFriendViewHolder.
        adapter.bindViewHolder(NewFriend.class, NewFriendViewHolder.class);
    }

    @Override
    public void requestData(Long page, Long pageSize, retrofit.Callback<Response<List<NewFriend>>> callback) {
        // page and pageSize are ignored; every call asks for the whole history with the same user
        // id.
        mFriendService.historyList(mCurrentUser.userId, callback);
    }

    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);
        NewFriend item = getItemData(position);
        // A userType of "1" opens the patient detail with the apply id and the type. "2" opens the
        // doctor detail with the apply id only. Any other value opens nothing.
        if(item.userType.toString().equals("1")){
            Navigator.startNewFriendPatientActivity(this, item.applyId ,item.userType);
        }
        if(item.userType.toString().equals("2")){
            Navigator.startNewFriendDoctorActivity(this, item.applyId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_new_friend, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_add_new_friend:
                // Consumes the add-friend item; every other item is passed to the parent.
                Navigator.startAddFriend(this);
                result = true;
                break;
            default:
              result = super.onOptionsItemSelected(item);
              break;
        }
        return result;
    }
}
