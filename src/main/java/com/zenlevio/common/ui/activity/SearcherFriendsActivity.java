/*
 * Searches users by the typed key, prompted as a phone number, and opens a page for the tapped
 * result. onSearch rejects empty input, shows progress and calls the user service. The response
 * replaces the adapter contents. startUser is static and package-visible, so other activities in
 * this package can reuse the same friend or add-friend routing.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.MessageCallback;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.viewholder.CommonFriendsViewHolder;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;

import java.util.List;

/**
 * Finds users by phone number. A friend opens the friend's page, anyone else the add-friend page.
 */
public class SearcherFriendsActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {

    @InjectView(R.id.edit_search)
    EditText mSearchEdit;
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private EasyRecyclerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searcher_friends);
        mAdapter = new EasyRecyclerAdapter(this, User.class, CommonFriendsViewHolder.class);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.btn_search)
    void onSearch(final View view) {
        String key = mSearchEdit.getText().toString().trim();
        // The key is trimmed first, so whitespace-only input counts as empty. Nothing here checks
        // that it is a phone number.
        if (key.isEmpty()) {
            UiUtilities.showMessage(view, "请输入手机号");
            return;
        }
        showProgress("");
        ServiceUtils.getApiService().userService().search(AccountManager.getCurrentUser().userId, key,
                new MessageCallback<Response<List<User>>>(this, view) {
                    @Override
                    public void success(Response<List<User>> listResponse, retrofit.client.Response response) {
                        dismissProgress();
                        // Clearing comes before the empty check, so a search with no hits also
                        // removes the previous results.
                        mAdapter.clear();
                        if (listResponse.mData.isEmpty()) {
                            UiUtilities.showMessage(view, "该用户不存在");
                        } else {
                            mAdapter.addAll(listResponse.mData);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(int position, View view) {
        // The adapter is untyped, hence the cast to User.
        startUser(this, (User) mAdapter.get(position));
    }

    /** A friend's page, or the add-friend page (accepting when the user's request to me waits: result 1). */
    static void startUser(BaseActivity activity, User user) {
        if (user.isFriend()) {
            Navigator.startFriendDetail(activity, user.userId + "", user.userType);
        } else {
            // result is a boxed value checked for null before the comparison, so a missing result
            // counts as false and is never unboxed.
            Navigator.startAddFriendDetail(activity, user.userId + "", user.userType,
                    user.result != null && user.result == 1);
        }
    }
}
