/*
 * Binds the account detail activity's annotated fields and its click handler to the views of an
 * inflated layout, the job of ButterKnife's generated injectors. inject looks up each id through
 * the Finder, casts the view to the field's type and stores it on target. It then attaches a
 * debouncing click listener that forwards to target.onClick for every id in the activity's
 * @OnClick list. Two views, the patient city and ID card frames, get both a field and a listener.
 * reset clears the fields again but leaves the listeners on the views.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

/**
 * Injector for AccountDetailActivity and its subclasses; T lets one piece of code write the
 * package-private fields of whichever subclass is injected.
 */
public class AccountDetailActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.AccountDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * source is what the Finder searches, an Activity or a View depending on the Finder passed.
     * The single view variable is reused for every lookup, so each listener goes on the view found
     * just before it. If any id is missing from the layout, findRequiredView throws with the
     * quoted description, and every field after that point stays unset.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null, so a layout without this id stops
        // injection here; the quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.person_occupation_info, "field 'mDoctorContainer'");
        // castView checks the found view against the field's type and throws with the same
        // description on a mismatch, rather than a bare ClassCastException.
        target.mDoctorContainer = (LinearLayout) finder.castView(view, R.id.person_occupation_info, "field 'mDoctorContainer'");
        view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'mAvatarView'");
        target.mAvatarView = (SimpleDraweeView) finder.castView(view, R.id.imageview_avatar, "field 'mAvatarView'");
        view = finder.findRequiredView(source, R.id.text_user_name, "field 'mUserNameTextView'");
        target.mUserNameTextView = (TextView) finder.castView(view, R.id.text_user_name, "field 'mUserNameTextView'");
        view = finder.findRequiredView(source, R.id.text_user_no, "field 'mUserNoTextView'");
        target.mUserNoTextView = (TextView) finder.castView(view, R.id.text_user_no, "field 'mUserNoTextView'");
        view = finder.findRequiredView(source, R.id.text_birthday, "field 'mBirthdayTextView'");
        target.mBirthdayTextView = (TextView) finder.castView(view, R.id.text_birthday, "field 'mBirthdayTextView'");
        view = finder.findRequiredView(source, R.id.text_user_sex, "field 'mUserSexTextView'");
        target.mUserSexTextView = (TextView) finder.castView(view, R.id.text_user_sex, "field 'mUserSexTextView'");
        view = finder.findRequiredView(source, R.id.text_user_region, "field 'mCityTextView'");
        target.mCityTextView = (TextView) finder.castView(view, R.id.text_user_region, "field 'mCityTextView'");
        view = finder.findRequiredView(source, R.id.text_address, "field 'mAddressTextView'");
        target.mAddressTextView = (TextView) finder.castView(view, R.id.text_address, "field 'mAddressTextView'");
        view = finder.findRequiredView(source, R.id.text_user_cartId, "field 'mIdCardTextView'");
        target.mIdCardTextView = (TextView) finder.castView(view, R.id.text_user_cartId, "field 'mIdCardTextView'");
        view = finder.findRequiredView(source, R.id.text_unit_phone, "field 'mUserUnitPhone'");
        target.mUserUnitPhone = (TextView) finder.castView(view, R.id.text_unit_phone, "field 'mUserUnitPhone'");
        view = finder.findRequiredView(source, R.id.text_hospital_name, "field 'mHospitalName'");
        target.mHospitalName = (TextView) finder.castView(view, R.id.text_hospital_name, "field 'mHospitalName'");
        view = finder.findRequiredView(source, R.id.text_doctor_title, "field 'mOccupationTextView'");
        target.mOccupationTextView = (TextView) finder.castView(view, R.id.text_doctor_title, "field 'mOccupationTextView'");
        view = finder.findRequiredView(source, R.id.text_dept, "field 'mDeptTextView'");
        target.mDeptTextView = (TextView) finder.castView(view, R.id.text_dept, "field 'mDeptTextView'");
        // The description names both the field and the method because this one view backs a field
        // and a click handler; a single lookup serves both.
        view = finder.findRequiredView(source, R.id.container_account_patient_city, "field 'mPatientCityFrame' and method 'onClick'");
        target.mPatientCityFrame = (FrameLayout) finder.castView(view, R.id.container_account_patient_city, "field 'mPatientCityFrame'");
        // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
        // first has been handled, then calls doClick, which hands the view to the one onClick that
        // switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        // Same field-plus-handler pattern as the patient city frame, here for the ID card frame.
        view = finder.findRequiredView(source, R.id.container_account_cartId, "field 'mIdCardFrame' and method 'onClick'");
        target.mIdCardFrame = (FrameLayout) finder.castView(view, R.id.container_account_cartId, "field 'mIdCardFrame'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        // Bound after the two frames; the order only decides which missing id is reported first.
        view = finder.findRequiredView(source, R.id.text_user_city, "field 'mCityPatientTextView'");
        target.mCityPatientTextView = (TextView) finder.castView(view, R.id.text_user_city, "field 'mCityPatientTextView'");
        // From here on the views are click-only: each is found and given a listener, but no field
        // keeps it, so reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.container_account_avatar, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.container_account_name, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.container_account_barcode, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.container_account_birthday, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.container_account_sex, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.container_account_address, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.container_imageview_avatar, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.container_account_hospital_name, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.container_account_dept, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.container_account_occupation, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.container_account_city, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.container_account_nuit_phone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.container_account_license, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      }

    /**
     * Sets each of the 16 injected fields back to null so target no longer references the views;
     * the click listeners set in inject stay attached.
     */
    @Override public void reset(T target) {
      target.mDoctorContainer = null;
      target.mAvatarView = null;
      target.mUserNameTextView = null;
      target.mUserNoTextView = null;
      target.mBirthdayTextView = null;
      target.mUserSexTextView = null;
      target.mCityTextView = null;
      target.mAddressTextView = null;
      target.mIdCardTextView = null;
      target.mUserUnitPhone = null;
      target.mHospitalName = null;
      target.mOccupationTextView = null;
      target.mDeptTextView = null;
      target.mPatientCityFrame = null;
      target.mIdCardFrame = null;
      target.mCityPatientTextView = null;
    }
  }
