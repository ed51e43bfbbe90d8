/*
 * Fills the two view fields of OrderWaitFragment: inject looks up each view id in the source,
 * casts it and stores it in the target, and reset sets both fields back to null.
 */
package com.zenlevio.yimaipatientpatient.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.yimaipatientpatient.R;

public class OrderWaitFragment$$ViewInjector<T extends com.zenlevio.yimaipatientpatient.ui.fragment.OrderWaitFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent, so the fragment's
    // layout must contain both recyclerView and swipeRefreshLayout.
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  /**
   * Clearing the fields lets the fragment drop its references to views it no longer shows.
   */
  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
