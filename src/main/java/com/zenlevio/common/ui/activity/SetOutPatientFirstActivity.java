/*
 * Fills a vertical list with seven weekday rows and one empty trailing row. When the intent
 * carries preselected days, the adapter is handed them.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.ui.adapter.SetOutPatientFirstAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 医生设置每周出诊日（"1" 星期一 .. "7" 星期日）；提交后 outTime 交回上一页
 */
public class SetOutPatientFirstActivity extends BaseActivity {

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_out_patient_first);
        // Holds the preselected weekday codes, or null when the intent carries no list. In the
        // null case the adapter is built without a selection.
        List<String> days = Navigator.getExtraStringList(getIntent());
        // The extra list is copied into a new ArrayList, so the adapter works on its own list and
        // not on the one read from the intent.
        SetOutPatientFirstAdapter adapter = days == null ? new SetOutPatientFirstAdapter(this)
                : new SetOutPatientFirstAdapter(this, new ArrayList<>(days));
        // 最后一行是提交按钮，占一个位置
        adapter.addAll(Arrays.asList("星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日", ""));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }
}
