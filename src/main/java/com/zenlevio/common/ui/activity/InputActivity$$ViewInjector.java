/*
 * Binds InputActivity's views. text1 becomes mTitleText and text2 becomes mInputEdit, and
 * cancel_key gets a debounced click listener forwarding to target.onClick. Each lookup uses
 * findRequiredView, so the layout must contain all three ids. reset clears only the two fields;
 * the listener stays on the view.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class InputActivity$$ViewInjector<T extends InputActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.text1, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, android.R.id.text1, "field 'mTitleText'");
    view = finder.findRequiredView(source, android.R.id.text2, "field 'mInputEdit'");
    target.mInputEdit = finder.castView(view, android.R.id.text2, "field 'mInputEdit'");
    // cancel_key is not stored in any field; only its click is wired.
    view = finder.findRequiredView(source, R.id.cancel_key, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mTitleText = null;
    target.mInputEdit = null;
  }
}
