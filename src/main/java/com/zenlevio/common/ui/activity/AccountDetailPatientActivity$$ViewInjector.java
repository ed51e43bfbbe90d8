/*
 * Binds the patient account activity to its layout. inject finds each required view by id in
 * source through the Finder and casts it into the matching field of target. It then attaches a
 * click listener to each of seven container rows, and every listener forwards to target.onClick.
 * reset clears the view fields after unbinding, so inject must run before any of those fields are
 * read.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

/**
 * T is bounded by the activity so that the field writes and the onClick call below compile against
 * that activity's package-visible members.
 */
public class AccountDetailPatientActivity$$ViewInjector<T extends AccountDetailPatientActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent from
    // source, so a layout missing any of these ids stops injection at that point. castView then
    // converts the view to the field's declared type, such as SimpleDraweeView for the avatar.
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'mAvatarView'");
    target.mAvatarView = finder.castView(view, R.id.imageview_avatar, "field 'mAvatarView'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'mUserNameTextView'");
    target.mUserNameTextView = finder.castView(view, R.id.text_user_name, "field 'mUserNameTextView'");
    view = finder.findRequiredView(source, R.id.text_user_no, "field 'mUserNoTextView'");
    target.mUserNoTextView = finder.castView(view, R.id.text_user_no, "field 'mUserNoTextView'");
    view = finder.findRequiredView(source, R.id.text_birthday, "field 'mBirthdayTextView'");
    target.mBirthdayTextView = finder.castView(view, R.id.text_birthday, "field 'mBirthdayTextView'");
    view = finder.findRequiredView(source, R.id.text_user_sex, "field 'mUserSexTextView'");
    target.mUserSexTextView = finder.castView(view, R.id.text_user_sex, "field 'mUserSexTextView'");
    view = finder.findRequiredView(source, R.id.text_address, "field 'mAddressTextView'");
    target.mAddressTextView = finder.castView(view, R.id.text_address, "field 'mAddressTextView'");
    view = finder.findRequiredView(source, R.id.text_user_city, "field 'mCityPatientTextView'");
    target.mCityPatientTextView = finder.castView(view, R.id.text_user_city, "field 'mCityPatientTextView'");
    // Each row gets its own DebouncingOnClickListener, which drops taps that arrive in quick
    // succession before calling doClick. All seven rows pass the clicked view on, so
    // target.onClick has to tell the rows apart by view id.
    view = finder.findRequiredView(source, R.id.container_account_avatar, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the tapped container itself, so its getId() is the row id that the activity's
          // switch tests.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_account_name, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_account_barcode, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_account_birthday, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_account_sex, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_account_address, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_account_patient_city, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the seven view fields are cleared; the click listeners set in inject stay attached to
   * their views.
   */
  @Override public void reset(T target) {
    target.mAvatarView = null;
    target.mUserNameTextView = null;
    target.mUserNoTextView = null;
    target.mBirthdayTextView = null;
    target.mUserSexTextView = null;
    target.mAddressTextView = null;
    target.mCityPatientTextView = null;
  }
}
