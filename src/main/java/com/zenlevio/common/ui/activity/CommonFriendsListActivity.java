package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.viewholder.CommonFriendsViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.Callback;

/**
 * The friends the user and the person (id) have in common. Key 1 only lists them; with key 2 the
 * user picks the one to ask for an introduction.
 */
public class CommonFriendsListActivity extends BaseListActivity<User> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(Navigator.getKey(getIntent()) == 2 ? "选择介绍人" : "共同好友");
    }

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<User>>> cb) {
        ServiceUtils.getApiService().friendService().doSearchCommonFriendList(AccountManager.getCurrentUser().userId,
                Navigator.getId(getIntent()), cb);
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(User.class, CommonFriendsViewHolder.class);
    }

    @Override
    public void onItemClick(int position, View view) {
        if (Navigator.getKey(getIntent()) == 2) {
            Navigator.startSendIntroMessageActivity(this, "" + getItemData(position).userId, Navigator.getId(getIntent()));
        }
    }
}
