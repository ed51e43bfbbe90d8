/*
 * Wires LoginActivity's views. edit_login, edit_password and btn_login fill mPhoneText,
 * mPasswordText and mBtnLogin. btn_login, btn_register and btn_forget_password each get a
 * debounced listener that calls target.onClick, which dispatches on the view id. Every lookup is
 * required, so all five ids must be in the layout. reset nulls only the three fields.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_login, "field 'mPhoneText'");
    target.mPhoneText = finder.castView(view, R.id.edit_login, "field 'mPhoneText'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'mPasswordText'");
    target.mPasswordText = finder.castView(view, R.id.edit_password, "field 'mPasswordText'");
    // btn_login is both a field and a click source, so the same view is cast into mBtnLogin and
    // then given the listener.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The register and forgot-password buttons are click sources only, with no field.
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_forget_password, "method 'onClick'");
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
    target.mPhoneText = null;
    target.mPasswordText = null;
    target.mBtnLogin = null;
  }
}
