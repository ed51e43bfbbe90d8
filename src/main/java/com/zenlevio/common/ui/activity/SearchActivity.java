/*
 * Searches people by keyword and opens the matching profile screen. onSearch trims the keyword,
 * rejects blank input, shows a progress dialog and queries the doctor service. The result list
 * goes into the adapter, and an empty adapter afterwards brings up a not-found message.
 * onItemClick chooses the destination from userType and friendship.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ralmebex.data.presentation.adapters.Data1Adapter;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.viewholder.CommonFriendsViewHolder;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Finds doctors and users by name or phone; a tap opens the person's page.
 */
public class SearchActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {

    @InjectView(R.id.edit_search)
    EditText mSearchEdit;
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Holds the list from the latest search for display and for item lookup on tap.
     */
    private Data1Adapter<User> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new Data1Adapter<>(this);
        mAdapter.setOnItemClickListener(this);
        // User items render through CommonFriendsViewHolder, the same holder
        // SearcherFriendsActivity uses.
        mAdapter.bindViewHolder(User.class, CommonFriendsViewHolder.class);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.btn_search)
    public void onSearch() {
        String key = mSearchEdit.getText().toString().trim();
        // The key is trimmed first, so input of only spaces counts as blank. Blank input shows a
        // prompt and sends no request.
        if (Strings.isBlank(key)) {
            UiUtilities.showMessage(mSearchEdit, "请输入关键字");
            return;
        }
        showProgress("搜索中...");
        ServiceUtils.getApiService().doctorService().doSearchUser(AccountManager.getCurrentUser().userId, key,
                new Callback<Response<List<User>>>() {
                    @Override
                    public void success(Response<List<User>> listResponse, retrofit.client.Response response) {
                        // The progress dialog is dismissed first in both outcomes, so it closes
                        // whether the request succeeds or fails.
                        dismissProgress();
                        mAdapter.notifyDataChanged(listResponse.mData, true);
                        if (mAdapter.isEmpty()) {
                            UiUtilities.showMessage(mSearchEdit, "没有找到相关的人");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissProgress();
                        UiUtilities.showMessage(mSearchEdit, R.string.message_network_error);
                    }
                });
    }

    @Override
    public void onItemClick(int position, View view) {
        User user = mAdapter.get(position);
        // The literal is compared against userType, so a null type falls into this branch too. Any
        // type other than "2" opens the friend detail page with the type and friend flag. For "2",
        // a friend opens startDoctor and anyone else startDoctorNo.
        if (!"2".equals(user.userType)) {
            Navigator.startFriendDetailDoc(this, "" + user.userId, user.userType, user.isFriend);
        } else if (user.isFriend()) {
            Navigator.startDoctor(this, "" + user.userId);
        } else {
            Navigator.startDoctorNo(this, "" + user.userId);
        }
    }
}
