package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class InputActivity$$ViewInjector<T extends InputActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.text1, "field 'mText1'");
    target.mText1 = finder.castView(view, android.R.id.text1, "field 'mText1'");
    view = finder.findRequiredView(source, android.R.id.text2, "field 'mText2'");
    target.mText2 = finder.castView(view, android.R.id.text2, "field 'mText2'");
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
    target.mText1 = null;
    target.mText2 = null;
  }
}
