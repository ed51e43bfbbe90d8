/*
 * Binds the views of InputUserInfoActivity's layout to that activity's fields and sends clicks on
 * twelve of those views to its one onClick method. inject looks up each id in source through the
 * Finder, stores the view in the field with its declared type through castView, and attaches a
 * DebouncingOnClickListener wherever a click is bound. reset clears the fields again. inject has
 * to run once the layout is in place on source, because every lookup is required and fails when
 * the id is absent.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class InputUserInfoActivity$$ViewInjector<T extends InputUserInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * source is whatever the Finder searches, such as an activity or a view, while target receives
   * the fields. The text passed with each lookup names the field or method bound to it, so a
   * missing id reports which binding could not be made.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup, so each listener below is attached to the view
    // found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.container_doctor_info, "field 'mDoctorContainer'");
    target.mDoctorContainer = finder.castView(view, R.id.container_doctor_info, "field 'mDoctorContainer'");
    view = finder.findRequiredView(source, R.id.edit_true_name, "field 'mTrueNameTextView'");
    target.mTrueNameTextView = finder.castView(view, R.id.edit_true_name, "field 'mTrueNameTextView'");
    view = finder.findRequiredView(source, R.id.text_sex, "field 'mSexTextView'");
    target.mSexTextView = finder.castView(view, R.id.text_sex, "field 'mSexTextView'");
    view = finder.findRequiredView(source, R.id.text_birthday, "field 'mBirthdayTextView'");
    target.mBirthdayTextView = finder.castView(view, R.id.text_birthday, "field 'mBirthdayTextView'");
    view = finder.findRequiredView(source, R.id.text_city, "field 'mCityTextView'");
    target.mCityTextView = finder.castView(view, R.id.text_city, "field 'mCityTextView'");
    view = finder.findRequiredView(source, R.id.image_photo, "field 'mPhotoImageView'");
    target.mPhotoImageView = finder.castView(view, R.id.image_photo, "field 'mPhotoImageView'");
    view = finder.findRequiredView(source, R.id.text_hospital, "field 'mHospitalTextView'");
    target.mHospitalTextView = finder.castView(view, R.id.text_hospital, "field 'mHospitalTextView'");
    view = finder.findRequiredView(source, R.id.text_dept, "field 'mDeptTextView'");
    target.mDeptTextView = finder.castView(view, R.id.text_dept, "field 'mDeptTextView'");
    view = finder.findRequiredView(source, R.id.text_occupation, "field 'mOccupationTextView'");
    target.mOccupationTextView = finder.castView(view, R.id.text_occupation, "field 'mOccupationTextView'");
    view = finder.findRequiredView(source, R.id.edit_idcard, "field 'mIdcardEdit'");
    target.mIdcardEdit = finder.castView(view, R.id.edit_idcard, "field 'mIdcardEdit'");
    view = finder.findRequiredView(source, R.id.edit_unit_phone, "field 'mComLinkEdit'");
    target.mComLinkEdit = finder.castView(view, R.id.edit_unit_phone, "field 'mComLinkEdit'");
    // btn_save is bound both as a field and as a click handler, so the description names both. The
    // same view reference then gets the listener after the cast.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    // Every listener forwards the clicked view to target.onClick, which tells the ids apart by
    // view id, so the listeners differ only in the view they sit on. The debouncing base class
    // drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_address, "field 'mAddressTextView'");
    target.mAddressTextView = finder.castView(view, R.id.edit_address, "field 'mAddressTextView'");
    // The medical licensing row is kept as a field so the activity can hide it, and it is also a
    // click target.
    view = finder.findRequiredView(source, R.id.container_medical_licensing, "field 'linearLayoutMedicalLicensing' and method 'onClick'");
    target.linearLayoutMedicalLicensing = finder.castView(view, R.id.container_medical_licensing, "field 'linearLayoutMedicalLicensing'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here on the containers are bound only for clicks. No field holds them, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.container_sex, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_birthday, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_address, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_city, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_photo, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_hospital, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_dept, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_occupation, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_id_card, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_com_link, "method 'onClick'");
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
   * Nulls only the fourteen fields that inject set. Listeners already attached to the views stay
   * in place.
   */
  @Override public void reset(T target) {
    target.mDoctorContainer = null;
    target.mTrueNameTextView = null;
    target.mSexTextView = null;
    target.mBirthdayTextView = null;
    target.mCityTextView = null;
    target.mPhotoImageView = null;
    target.mHospitalTextView = null;
    target.mDeptTextView = null;
    target.mOccupationTextView = null;
    target.mIdcardEdit = null;
    target.mComLinkEdit = null;
    target.btnSave = null;
    target.mAddressTextView = null;
    target.linearLayoutMedicalLicensing = null;
  }
}
