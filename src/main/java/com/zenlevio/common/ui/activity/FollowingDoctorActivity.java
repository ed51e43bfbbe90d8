/*
 * Shows a paged list of the doctors the current user follows and, when a row is tapped, opens one
 * of two doctor screens depending on whether that doctor is a friend. BaseListActivity drives the
 * paging by calling requestData with a page and page size, and draws each Doctor with
 * FollowingDoctorViewHolder, which bindViewHolders registers. A tap takes the row's docId and asks
 * the friend service before navigating, so the server's answer picks the screen, not the list
 * data.
 */
package com.zenlevio.common.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.ui.viewholder.FollowingDoctorViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class FollowingDoctorActivity extends BaseListActivity<Doctor> {

    FriendService mFriendService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned right after super.onCreate and before any tap, because requestData and
        // doIsFriends both call methods on this service.
        mFriendService = ServiceUtils.getApiService().friendService();
        // The divider is given the window background colour and the vertical activity margin
        // converted to pixels; mRecyclerView must already exist once super.onCreate returns.
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(new ColorDrawable(getResources().getColor(R.color.windowBackground)), getResources().getDimensionPixelOffset(R.dimen.activity_vertical_margin), 0));
    }

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Doctor>>> cb) {
        // Pages are always requested for the signed-in user's id; if
        // AccountManager.getCurrentUser() returned null, reading userId would throw a
        // NullPointerException.
        mFriendService.friendFollowList(AccountManager.getCurrentUser().userId, page, pageSize, cb);
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Doctor.class, FollowingDoctorViewHolder.class);
    }

    @Override
    public void onItemClick(int position, View view) {
        Doctor doctor = getItemData(position);
        // Navigation waits for the friend check, so nothing happens on screen until the server
        // answers.
        doIsFriends(doctor.docId);
    }

    /****
     * 判断是否医生好友
     *
     * @param docId
     */
    public void doIsFriends(final String docId) {
        // Asynchronous: a true isFriend() opens startDoctor, anything else opens startDoctorNo,
        // and a failed request is only logged, so the tap has no visible result.
        mFriendService.isFriend(AccountManager.getCurrentUser().userId, docId, new Callback<User>() {
            @Override
            public void success(User user, retrofit.client.Response response) {
                Log.v("LCB", "判读好友成功 " + user.isFriend());
                if (user.isFriend()) {
                    Navigator.startDoctor(FollowingDoctorActivity.this, docId);
                } else {
                    Navigator.startDoctorNo(FollowingDoctorActivity.this, docId);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.v("LCB", "判读好友失败 " + error.toString());
            }
        });
    }
}
