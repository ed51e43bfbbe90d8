/*
 * Binds the two views of the orders screen onto OrdersActivity's fields and clears them again.
 * inject looks up each id in the given source, failing with the quoted field name if it is
 * missing, then casts the view to the field's type; reset nulls both fields.
 */
package com.zenlevio.yimaipatientpatient.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.yimaipatientpatient.R;

public class OrdersActivity$$ViewInjector<T extends OrdersActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
  }

  @Override public void reset(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
