/*
 * Feeds lists of orders into a recycler adapter, always with a header placeholder in front after a
 * refresh.
 */
package com.zenlevio.yimaipatientpatient.ui.adapter;

import android.content.Context;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.interfaces.IDataAdapter;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.yimaipatientpatient.model.entities.OrderHeader;

import java.util.List;

public class OrderAdapter extends EasyRecyclerAdapter implements IDataAdapter<List<Order>> {
    public OrderAdapter(Context context) {
        super(context);
    }

    @Override
    public void notifyDataChanged(List<Order> data, boolean clearPrevious) {
        // A refresh empties the list and re-adds one OrderHeader, so the header sits at position
        // 0; appended pages skip this and go after the existing items.
        if (clearPrevious) {
            clear();
            add(new OrderHeader());
        }
        // Null or empty data adds nothing, so a refresh with no orders leaves just the header.
        if (data != null && data.size() > 0) {
            addAll(data);
        }
    }
}
