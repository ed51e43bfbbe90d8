/*
 * Reads the local friends once and splits their names into two lists by user type. Each list is
 * shown as one row with its count.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.InjectView;

import com.zenlevio.common.R;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.models.entities.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts' tags: the friends of the local friends table under 医生 and 患者, by their user type.
 */
public class TagsActivity extends BaseActivity {

    @InjectView(R.id.list_tags)
    ListView mTagsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tags);
        List<String> doctors = new ArrayList<>();
        List<String> patients = new ArrayList<>();
        MedicalDbAdapter dbAdapter = new MedicalDbAdapter(this);
        for (User user : dbAdapter.loadFriends()) {
            ("2".equals(user.userType) ? doctors : patients).add(user.userName);
        }
        dbAdapter.close();
        // Two doctors named A and B give "医生（2）：A、B". An empty group shows its count 0 and no
        // names.
        mTagsList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{
                "医生（" + doctors.size() + "）：" + TextUtils.join("、", doctors),
                "患者（" + patients.size() + "）：" + TextUtils.join("、", patients)}));
    }
}
