package com.ralmebex.data.presentation.vary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps a view in its parent for another one, at the same index and with the same layout params.
 * The view must already have a parent.
 */
public class VaryViewHelper {
    private final View mView;
    private final ViewGroup mParent;
    private final ViewGroup.LayoutParams mParams;
    private View mCurrentView;

    public VaryViewHelper(View view) {
        mView = view;
        mCurrentView = view;
        mParent = (ViewGroup) view.getParent();
        mParams = view.getLayoutParams();
    }

    public View inflate(int layoutId) {
        return LayoutInflater.from(mView.getContext()).inflate(layoutId, null, false);
    }

    public void showLayout(View view) {
        if (view == mCurrentView) {
            return;
        }
        int index = mParent.indexOfChild(mCurrentView);
        mParent.removeViewAt(index);
        mParent.addView(view, index, mParams);
        mCurrentView = view;
    }

    public void restoreView() {
        showLayout(mView);
    }
}
