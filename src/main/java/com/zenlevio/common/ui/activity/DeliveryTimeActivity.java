package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.InjectView;

import com.zenlevio.common.R;

/**
 * Picks a delivery window and returns its code ("result", 1 to 3) and its label ("time").
 */
public class DeliveryTimeActivity extends BaseActivity {
    @InjectView(R.id.list_view_time)
    ListView mListView;

    String[] timeType = {"仅在工作日白天配送", "晚上及周末, 假日全天配送", "任意时间配送"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_time);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, timeType));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("result", position + 1 + "");
                intent.putExtra("time", timeType[position]);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
