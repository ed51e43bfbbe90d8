/*
 * Binds FriendDetailActivity's five display fields to views looked up by id in the source, and
 * sends clicks on the platform id android.R.id.button1 to the activity's onClick. findRequiredView
 * stops binding with an exception if any of these ids is missing from the layout. reset nulls the
 * five field references but keeps the click listener on the button.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class FriendDetailActivity$$ViewInjector<T extends FriendDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_contact_name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.text_contact_name, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.text_user_no, "field 'mUserNoTextView'");
    target.mUserNoTextView = finder.castView(view, R.id.text_user_no, "field 'mUserNoTextView'");
    view = finder.findRequiredView(source, R.id.text_doctor_hospital, "field 'mDoctorHospitalTextView'");
    target.mDoctorHospitalTextView = finder.castView(view, R.id.text_doctor_hospital, "field 'mDoctorHospitalTextView'");
    view = finder.findRequiredView(source, R.id.text_friend_city, "field 'mCityTextView'");
    target.mCityTextView = finder.castView(view, R.id.text_friend_city, "field 'mCityTextView'");
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
    // The button is looked up only to attach its debounced click handler; no field holds it, so
    // reset skips it.
    view = finder.findRequiredView(source, android.R.id.button1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mNameTextView = null;
    target.mUserNoTextView = null;
    target.mDoctorHospitalTextView = null;
    target.mCityTextView = null;
    target.imageviewAvatar = null;
  }
}
