/*
 * Shows the order-list header row, whose two containers open the clinic order screen and the mall
 * order screen. The holder registers itself as the click listener for both containers, and onClick
 * chooses the screen by view id.
 */
package com.zenlevio.yimaipatientpatient.ui.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.Navigator;
import com.zenlevio.yimaipatientpatient.R;
import com.zenlevio.yimaipatientpatient.model.entities.OrderHeader;

public class OrderHeaderViewHolder extends EasyViewHolder<OrderHeader> {

    public OrderHeaderViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_order_header);

        ButterKnife.inject(this, itemView);

        // Both containers send clicks to this holder's onClick.
        ButterKnife.findById(itemView, R.id.container_order_clinic).setOnClickListener(this);
        ButterKnife.findById(itemView, R.id.container_order_mall).setOnClickListener(this);
    }

    /**
     * Left empty because the header shows nothing that comes from the OrderHeader data.
     */
    @Override
    public void bindView(OrderHeader data) {

    }

    /**
     * The view's context is cast to Activity for Navigator, so the item must be inflated with an
     * Activity context; an id other than the two containers does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_order_clinic:

                Navigator.startMyOutpatientOrderActivity((Activity) v.getContext());
                break;
            case R.id.container_order_mall:
                Navigator.startMyMallOrderActivity((Activity) v.getContext());
                break;
        }
    }
}
