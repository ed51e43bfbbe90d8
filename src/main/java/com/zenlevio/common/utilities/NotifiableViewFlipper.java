/*
 * Wraps ViewFlipper's two flip methods so that one optional listener is called with the flipper
 * itself after each move.
 */
package com.zenlevio.common.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * A ViewFlipper that tells a listener after each flip, including the automatic ones.
 */
public class NotifiableViewFlipper extends ViewFlipper {

    public interface OnFlipListener {
        void onShowPrevious(NotifiableViewFlipper flipper);

        void onShowNext(NotifiableViewFlipper flipper);
    }

    /**
     * Null until set, and both overrides check it, so flipping without a listener still works.
     */
    private OnFlipListener mOnFlipListener;

    public NotifiableViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFlipListener(OnFlipListener listener) {
        mOnFlipListener = listener;
    }

    @Override
    public void showPrevious() {
        // The parent moves first, so getDisplayedChild inside the callback already reports the new
        // page.
        super.showPrevious();
        if (mOnFlipListener != null) {
            mOnFlipListener.onShowPrevious(this);
        }
    }

    @Override
    public void showNext() {
        super.showNext();
        if (mOnFlipListener != null) {
            mOnFlipListener.onShowNext(this);
        }
    }
}
