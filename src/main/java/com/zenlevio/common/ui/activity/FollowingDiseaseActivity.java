/*
 * Shows the diseases that the friends are good at, each with the friends who named it. onCreate
 * asks the friend service for the friend list once, and the callback groups friend names by
 * disease and then fills the list, so the list stays empty until the answer arrives.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.InjectView;

import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * The diseases the user follows: those the doctors among the friends are good at (goodatDis), each
 * with those doctors' names.
 */
public class FollowingDiseaseActivity extends BaseActivity {

    @InjectView(R.id.list_diseases)
    ListView mDiseaseList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_following_disease);
        ServiceUtils.getApiService().friendService().friendList(AccountManager.getCurrentUser().userId,
                new Callback<Response<List<User>>>() {
                    @Override
                    public void success(Response<List<User>> listResponse, retrofit.client.Response response) {
                        // LinkedHashMap keeps each disease in the order it is first met, so the
                        // rows follow the friend list's order.
                        Map<String, String> diseases = new LinkedHashMap<>();
                        for (User user : listResponse.mData) {
                            if (user.goodatDis != null) {
                                // goodatDis may separate diseases with 、, a full-width comma or an
                                // ASCII comma; a friend without the field adds nothing.
                                for (String disease : user.goodatDis.split("[、，,]")) {
                                    String doctors = diseases.get(disease);
                                    // The first friend for a disease becomes its value, and later
                                    // ones are appended after 、. For example, A with "糖尿病、高血压" and
                                    // then B with "高血压" give 糖尿病→A and 高血压→A、B.
                                    diseases.put(disease, doctors == null ? user.userName : doctors + "、" + user.userName);
                                }
                            }
                        }
                        List<String> rows = new ArrayList<>();
                        for (Map.Entry<String, String> entry : diseases.entrySet()) {
                            // Each row puts the names in full-width brackets, e.g. "高血压（A、B）".
                            rows.add(entry.getKey() + "（" + entry.getValue() + "）");
                        }
                        mDiseaseList.setAdapter(new ArrayAdapter<>(FollowingDiseaseActivity.this,
                                android.R.layout.simple_list_item_1, rows));
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
    }
}
