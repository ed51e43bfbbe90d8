package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

/**
 * Shows the city passed by startCityActivity, a String under "extra_region".
 */
public class CityActivity extends BaseActivity {

    @InjectView(android.R.id.text1)
    TextView mCityText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(android.R.layout.simple_list_item_1);
        mCityText.setText(getIntent().getStringExtra("extra_region"));
    }
}
