/*
 * Binds ForgetPasswordActivity's view fields to views looked up by id in the source, and sends
 * clicks on the captcha, reset and login buttons to the activity's single onClick.
 * findRequiredView stops binding with an exception if any id is missing from the layout. Three of
 * the five fields are declared on the activity as AppCompatEditText, so castView must match those
 * types. reset clears the five field references but leaves the click listeners on the views.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class ForgetPasswordActivity$$ViewInjector<T extends ForgetPasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_forget_password_phone, "field 'mPhoneEdit'");
    target.mPhoneEdit = finder.castView(view, R.id.edit_forget_password_phone, "field 'mPhoneEdit'");
    view = finder.findRequiredView(source, R.id.btn_captcha, "field 'mCaptchaBtn' and method 'onClick'");
    target.mCaptchaBtn = finder.castView(view, R.id.btn_captcha, "field 'mCaptchaBtn'");
    // A DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap
    // reaches onClick only once; onClick then tells the buttons apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.new_password, "field 'mNewPassword'");
    target.mNewPassword = finder.castView(view, R.id.new_password, "field 'mNewPassword'");
    view = finder.findRequiredView(source, R.id.edit_register_captcha, "field 'mCaptchaEdit'");
    target.mCaptchaEdit = finder.castView(view, R.id.edit_register_captcha, "field 'mCaptchaEdit'");
    view = finder.findRequiredView(source, R.id.btn_forget_password, "field 'mForgetBtn' and method 'onClick'");
    target.mForgetBtn = finder.castView(view, R.id.btn_forget_password, "field 'mForgetBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The login button gets a click handler but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mPhoneEdit = null;
    target.mCaptchaBtn = null;
    target.mNewPassword = null;
    target.mCaptchaEdit = null;
    target.mForgetBtn = null;
  }
}
