/*
 * Each field is filled by looking its id up in the source and casting the view to the field's
 * declared type. findRequiredView makes a missing id fail at inject time instead of leaving the
 * field null. reset puts both fields back to null.
 */
package com.zenlevio.common.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

/**
 * Binds and resets the views injected into AccountBillActivity.
 */
public class AccountBillActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.AccountBillActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'mTotalMoney'");
    target.mTotalMoney = finder.castView(view, R.id.total_money, "field 'mTotalMoney'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.mTotalMoney = null;
  }
}
