/*
 * Connects RegisterActivity's layout to its fields and click handler. inject looks up each view by
 * id, casts it into the matching field, and for the captcha button, register button, service
 * checkbox and login button attaches a DebouncingOnClickListener that forwards to target.onClick.
 * reset clears the seven fields that inject assigns. The string passed with each lookup names the
 * field or method and appears in the error that Butter Knife raises when a required view is
 * missing.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity> implements ButterKnife.Injector<T> {
  /**
   * One local view variable is reused for each lookup in turn, and each field is assigned before
   * that view's listener is attached.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container_license, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.container_license, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.radio_button_service, "field 'mServiceCheckBox' and method 'onClick'");
    target.mServiceCheckBox = finder.castView(view, R.id.radio_button_service, "field 'mServiceCheckBox'");
    // Every forwarded click goes to the same onClick, which tells the buttons apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_order_confirm_protocol_1, "field 'mLicensingText'");
    target.mLicensingText = finder.castView(view, R.id.text_order_confirm_protocol_1, "field 'mLicensingText'");
    view = finder.findRequiredView(source, R.id.btn_captcha, "field 'mCaptchaBtn' and method 'onClick'");
    target.mCaptchaBtn = finder.castView(view, R.id.btn_captcha, "field 'mCaptchaBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mRegisterBtn' and method 'onClick'");
    target.mRegisterBtn = finder.castView(view, R.id.btn_register, "field 'mRegisterBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_register_phone, "field 'mPhoneEdit'");
    target.mPhoneEdit = finder.castView(view, R.id.edit_register_phone, "field 'mPhoneEdit'");
    view = finder.findRequiredView(source, R.id.edit_register_captcha, "field 'mCaptchaEdit'");
    target.mCaptchaEdit = finder.castView(view, R.id.edit_register_captcha, "field 'mCaptchaEdit'");
    // The login button gets a listener but no field, so it is not reachable from the activity's
    // fields and is not cleared by reset.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; listeners already attached to the views are left in
   * place.
   */
  @Override public void reset(T target) {
    target.linearLayout = null;
    target.mServiceCheckBox = null;
    target.mLicensingText = null;
    target.mCaptchaBtn = null;
    target.mRegisterBtn = null;
    target.mPhoneEdit = null;
    target.mCaptchaEdit = null;
  }
}
