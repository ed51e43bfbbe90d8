package com.zenlevio.yimaipatientpatient.ui.decoration;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlevio.common.ui.decoration.DividerItemDecoration2;

/**
 * Card gaps for the waiting-orders list: row 0 is the OrderHeader and gets no gap, every order
 * row gets one above it.
 */
public class OrderWaitDecoration extends DividerItemDecoration2 {

    public OrderWaitDecoration(Drawable divider, int size) {
        super(divider, size, 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, 0, 0, 0);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
