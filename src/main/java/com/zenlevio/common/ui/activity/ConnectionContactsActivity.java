package com.zenlevio.common.ui.activity;

import android.view.View;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.ui.viewholder.ConnectionContactsViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.Callback;

/**
 * The doctors in the user's network (1st to 3rd degree); a tap opens the doctor's page.
 */
public class ConnectionContactsActivity extends BaseListActivity<Doctor> {

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Doctor>>> cb) {
        ServiceUtils.getApiService().userService().connectionContacts(AccountManager.getCurrentUser().userId, cb);
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Doctor.class, ConnectionContactsViewHolder.class);
    }

    @Override
    public void onItemClick(int position, View view) {
        Doctor doctor = getItemData(position);
        if (doctor.relation == 1) {
            Navigator.startDoctor(this, doctor.userId);
        } else {
            Navigator.startDoctorNo(this, doctor.userId);
        }
    }
}
