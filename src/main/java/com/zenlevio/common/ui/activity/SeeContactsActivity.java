/*
 * Lists the contacts of the person whose id arrives as the intent's target id, each shown relative
 * to the current user. The list base class calls requestData to load Doctor items and
 * bindViewHolders to render them with SeeContactsViewHolder.
 */
package com.zenlevio.common.ui.activity;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.ui.viewholder.SeeContactsViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.Callback;

/**
 * A person's contacts, each with its degree to the user.
 */
public class SeeContactsActivity extends BaseListActivity<Doctor> {

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Doctor>>> cb) {
        // Sends both ids, the current user's first and then the target's.
        ServiceUtils.getApiService().friendService().doSeeContacts(AccountManager.getCurrentUser().userId,
                Navigator.getTargetId(getIntent()), cb);
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Doctor.class, SeeContactsViewHolder.class);
    }
}
