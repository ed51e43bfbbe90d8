/*
 * Lists the doctors that match search criteria passed in the intent, and opens the detail screen
 * that fits each doctor's relation to the user. BaseListActivity calls requestData and
 * bindViewHolders. This class supplies the search call, a divider decoration and the row holder.
 * The criteria arrive as a serialized SearchData under "extra_search_data", and the screen
 * finishes if they are missing.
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
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.SearchData;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.ui.viewholder.DoctorViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.Callback;

public class DoctorsActivity extends BaseListActivity<Doctor> {
    DoctorService mDoctorService;
    private SearchData mSearchData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDoctorService = ServiceUtils.getApiService().doctorService();
        // The divider uses the window background colour and a height of the vertical activity
        // margin; the final 0 is passed unchanged.
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(new ColorDrawable(getResources().getColor(R.color.windowBackground)),
                getResources().getDimensionPixelOffset(R.dimen.activity_vertical_margin), 0));
        parseIntentData();
    }

    private void parseIntentData() {
        mSearchData = (SearchData) getIntent().getSerializableExtra("extra_search_data");
        if (mSearchData == null) {
            finish();
        }
    }

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Doctor>>> callback) {
        Log.v("LCB", "userId:" + AccountManager.getCurrentUser().userId);
        // The search uses the current user's id plus the hospital, region, dept and key fields of
        // SearchData. The list's callback receives the reply.
        mDoctorService.doSearchDoctor(AccountManager.getCurrentUser().userId, mSearchData.hospital, mSearchData.region, mSearchData.dept, mSearchData.key, callback);
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        // Rows of type Doctor are drawn by DoctorViewHolder.
        adapter.bindViewHolder(Doctor.class, DoctorViewHolder.class);
    }

    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);
        Log.v("LCB", "搜医生列表，点击进入详情页" + getItemData(position).userName);
        // relation 1 opens the friend doctor screen. Any other value opens the non-friend detail
        // through startDoctorNo, and both get the doctor's userId.
        if (getItemData(position).relation == 1) {
            Log.v("LCB", "搜医生列表，点击进入详情页");
            Navigator.startDoctor(this, getItemData(position).userId);
        } else {
            Log.v("LCB", "搜医生列表，点击进入详情页4" + getItemData(position).userId);
            //跳转到非好友的医生详情页
            Navigator.startDoctorNo(this, getItemData(position).userId);
        }
    }
}
