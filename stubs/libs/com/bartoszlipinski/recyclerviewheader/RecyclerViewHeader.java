// Stands in for bartoszlipinski's "RecyclerViewHeader" library: a view declared in XML next to a
// RecyclerView (same parent, placed after it, at the top) that attachTo() turns into a header:
// the list leaves room above its first row and the header scrolls away with that row.
// Only the members the app calls.
package com.bartoszlipinski.recyclerviewheader;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RecyclerViewHeader extends RelativeLayout {

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Call after the RecyclerView has its LayoutManager. The flag is accepted and not needed here. */
    public void attachTo(final RecyclerView recyclerView, boolean headerAlreadyAligned) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = getHeight();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                follow(recyclerView);
            }
        });
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom - top != oldBottom - oldTop) {
                    recyclerView.invalidateItemDecorations();
                }
            }
        });
    }

    /** Keeps the header just above the first row, or out of sight once that row has scrolled off. */
    private void follow(RecyclerView recyclerView) {
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
            setTranslationY(0);
            setVisibility(VISIBLE);
            return;
        }
        View first = recyclerView.getLayoutManager().findViewByPosition(0);
        if (first == null) {
            setVisibility(INVISIBLE);
        } else {
            setTranslationY(first.getTop() - getHeight());
            setVisibility(VISIBLE);
        }
    }
}
