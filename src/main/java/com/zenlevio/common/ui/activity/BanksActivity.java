package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.InjectView;

import com.zenlevio.common.R;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.ui.adapter.ListViewBankAdapter;

/**
 * The bank cards saved on this device.
 */
public class BanksActivity extends BaseActivity {

    @InjectView(R.id.listView)
    ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banks);
        mListView.setAdapter(new ListViewBankAdapter(this, new MedicalDbAdapter(this).selectBank()));
    }
}
