package com.zenlevio.common.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of the given size above each row of a vertical list, filled with the drawable, so rows
 * look like separate cards.
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final int mSize;

    /**
     * The third argument is not used; callers pass 0.
     */
    public DividerItemDecoration2(Drawable divider, int size, int unused) {
        mDivider = divider;
        mSize = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, mSize, 0, 0);
    }

    /**
     * Fills each row's top gap as the item offsets made it, so a subclass that leaves out a gap
     * draws nothing there.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            mDivider.setBounds(left, child.getTop() - offsets.top, right, child.getTop());
            mDivider.draw(c);
        }
    }
}
