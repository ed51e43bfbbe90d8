/*
 * Feeds goods into a recycler adapter. A refresh empties the rows and puts one GoodsHeader first;
 * goods that arrive are then appended after the rows already shown.
 */
package com.zenlevio.common.ui.adapter;

import android.content.Context;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.interfaces.IDataAdapter;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.models.entities.GoodsHeader;

import java.util.List;

public class CartAdapter extends EasyRecyclerAdapter implements IDataAdapter<List<Goods>> {

    public CartAdapter(Context context) {
        super(context);
    }

    @Override
    public void notifyDataChanged(List<Goods> data, boolean isRefresh) {
        if (isRefresh) {
            clear();
            add(new GoodsHeader());
        }
        // On a refresh, null or empty data still leaves the header in place as the only row.
        if(data == null)
            return;
        if (data.size() > 0) {
            addAll(data);
        }

    }
}
