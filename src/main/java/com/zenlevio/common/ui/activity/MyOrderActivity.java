/*
 * Offers two entries, clinic orders and mall orders, using the order list's header row as the
 * whole screen; a tap opens the matching order screen.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;

/**
 * 我的订单：门诊订单和商城订单两个入口（与订单页顶部同一行）
 */
public class MyOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_item_order_header);
    }

    @OnClick({R.id.container_order_clinic, R.id.container_order_mall})
    public void onClick(View v) {
        if (v.getId() == R.id.container_order_clinic) {
            // This is another package's Navigator, named in full because the common Navigator is
            // imported.
            com.zenlevio.yimaipatientpatient.Navigator.startOrdersActivity(this);
        } else {
            Navigator.startMyMallOrderActivity(this);
        }
    }
}
