/*
 * Custom view that draws the letter array in equal-height cells and maps each touch back to a
 * cell. setListView and setTextView must both be called before the first touch, since showLetter
 * and the up handler use them. The list's adapter is cast to StickyRecyclerHeadersAdapter and its
 * layout manager to LinearLayoutManager, so the list must be built with both, as ContactsAdapter
 * is.
 */
package com.zenlevio.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.zenlevio.common.R;

/**
 * The letters of R.array.de_search_letters down the side of a contact list. Touching a letter
 * shows it in the overlay text view and scrolls the list to the first row of that letter's group,
 * found through the adapter's header ids (a row's header id is its search key character).
 */
public class SideBar extends View {
    private final String[] mLetters;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView mListView;
    /**
     * Both stay null until the setters are called.
     */
    private TextView mTextView;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLetters = getResources().getStringArray(R.array.de_search_letters);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 12 sp converted to pixels using the display's density and font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setListView(RecyclerView listView) {
        mListView = listView;
    }

    public void setTextView(TextView textView) {
        mTextView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal slice of the height. For example, 20 letters on a 600 px view
        // give 30 px cells.
        float cellHeight = (float) getHeight() / mLetters.length;
        for (int i = 0; i < mLetters.length; i++) {
            // The baseline sits at the cell's bottom minus half the spare space, which centres the
            // text. For example, a 30 px cell and 12 px text put letter 0 at 30 - 9 = 21.
            canvas.drawText(mLetters[i], getWidth() / 2f, cellHeight * (i + 1) - (cellHeight - mPaint.getTextSize()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The same slicing as onDraw, run in reverse. For example, y 45 on a 600 px view
                // with 20 letters gives index 1. An index past either end of the array, from a
                // drag outside the view, is skipped.
                int index = (int) (event.getY() / getHeight() * mLetters.length);
                if (index >= 0 && index < mLetters.length) {
                    showLetter(mLetters[index]);
                }
                // Returning true on ACTION_DOWN keeps the move and up events of the gesture coming
                // to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The overlay hides when the finger lifts or the gesture is cancelled.
                mTextView.setVisibility(View.INVISIBLE);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void showLetter(String letter) {
        mTextView.setText(letter);
        mTextView.setVisibility(View.VISIBLE);
        RecyclerView.Adapter adapter = mListView.getAdapter();
        StickyRecyclerHeadersAdapter headers = (StickyRecyclerHeadersAdapter) adapter;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Compares each row's header id with the letter's char code and scrolls to the first
            // match. A letter with no rows leaves the list where it is.
            if (headers.getHeaderId(i) == letter.charAt(0)) {
                ((LinearLayoutManager) mListView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
