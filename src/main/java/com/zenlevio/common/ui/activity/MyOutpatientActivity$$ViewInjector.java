/*
 * Binds the views of MyOutpatientActivity's layout to its fields, routes clicks on six of those
 * views to the activity's single onClick method, and later clears the fields again. inject looks
 * up each id through the supplied Finder on the source, casts the view to the field's type and
 * stores it on the target. reset nulls the same nineteen fields. Every lookup is required, so if
 * the layout lacks any of these ids, inject throws instead of leaving a field null.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class MyOutpatientActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.MyOutpatientActivity> implements ButterKnife.Injector<T> {
  /**
   * The views must already exist in source when this runs, because every lookup is required.
   * Fields that also carry a click handler reuse the same local view, so the listener goes on
   * exactly the view that was stored.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is used only to build the error message that names the field when the id
    // is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.text_doctor_name, "field 'mDoctorNameText'");
    target.mDoctorNameText = finder.castView(view, R.id.text_doctor_name, "field 'mDoctorNameText'");
    view = finder.findRequiredView(source, R.id.text_doctor_hospital, "field 'mDoctorHospitalText'");
    target.mDoctorHospitalText = finder.castView(view, R.id.text_doctor_hospital, "field 'mDoctorHospitalText'");
    view = finder.findRequiredView(source, R.id.text_doctor_dept, "field 'mDoctorDeptText'");
    target.mDoctorDeptText = finder.castView(view, R.id.text_doctor_dept, "field 'mDoctorDeptText'");
    view = finder.findRequiredView(source, R.id.text_order_created_at, "field 'mOrderCreateText'");
    target.mOrderCreateText = finder.castView(view, R.id.text_order_created_at, "field 'mOrderCreateText'");
    // This id serves as both a field and a click target, so the description names both. That way a
    // failure message points at whichever binding needs the view.
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'mAvatar' and method 'onClick'");
    target.mAvatar = finder.castView(view, R.id.imageview_avatar, "field 'mAvatar'");
    // The debouncing listener ignores a second click that arrives before the first has finished
    // dispatching, so a quick double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener forwards to the same target.onClick. That method tells the views apart
          // by v.getId(), so each id bound here must also have a case there.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_order_id, "field 'mOrderIdText'");
    target.mOrderIdText = finder.castView(view, R.id.text_order_id, "field 'mOrderIdText'");
    view = finder.findRequiredView(source, R.id.text_doctor_clinic_time, "field 'mDoctorClinicTimeText'");
    target.mDoctorClinicTimeText = finder.castView(view, R.id.text_doctor_clinic_time, "field 'mDoctorClinicTimeText'");
    view = finder.findRequiredView(source, R.id.image_doctor_relationship, "field 'mRelationShipImage'");
    target.mRelationShipImage = finder.castView(view, R.id.image_doctor_relationship, "field 'mRelationShipImage'");
    view = finder.findRequiredView(source, R.id.image_doctor_status, "field 'mStatusImage'");
    target.mStatusImage = finder.castView(view, R.id.image_doctor_status, "field 'mStatusImage'");
    view = finder.findRequiredView(source, R.id.text_button, "field 'mButtonText' and method 'onClick'");
    target.mButtonText = finder.castView(view, R.id.text_button, "field 'mButtonText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_order_gift, "field 'send' and method 'onClick'");
    target.send = finder.castView(view, R.id.container_order_gift, "field 'send'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_order_pay, "field 'pay' and method 'onClick'");
    target.pay = finder.castView(view, R.id.container_order_pay, "field 'pay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_doctor_relationship, "field 'mRelationShipText'");
    target.mRelationShipText = finder.castView(view, R.id.text_doctor_relationship, "field 'mRelationShipText'");
    view = finder.findRequiredView(source, R.id.text_order_like, "field 'mOrderLikeText'");
    target.mOrderLikeText = finder.castView(view, R.id.text_order_like, "field 'mOrderLikeText'");
    view = finder.findRequiredView(source, R.id.text_patient_paid, "field 'mOrderPayText'");
    target.mOrderPayText = finder.castView(view, R.id.text_patient_paid, "field 'mOrderPayText'");
    view = finder.findRequiredView(source, R.id.linear_no_friends_no_pay, "field 'linearLayoutNoFriendsNoPay'");
    target.linearLayoutNoFriendsNoPay = finder.castView(view, R.id.linear_no_friends_no_pay, "field 'linearLayoutNoFriendsNoPay'");
    view = finder.findRequiredView(source, R.id.friends_outpatient_text, "field 'mFriendsOutpatientText'");
    target.mFriendsOutpatientText = finder.castView(view, R.id.friends_outpatient_text, "field 'mFriendsOutpatientText'");
    view = finder.findRequiredView(source, R.id.no_friends_outpatient_text, "field 'mNoFriendsOutpatientText'");
    target.mNoFriendsOutpatientText = finder.castView(view, R.id.no_friends_outpatient_text, "field 'mNoFriendsOutpatientText'");
    view = finder.findRequiredView(source, R.id.container_order_pay_from_patient_cancle, "field 'mCancelFragmentLayout'");
    target.mCancelFragmentLayout = finder.castView(view, R.id.container_order_pay_from_patient_cancle, "field 'mCancelFragmentLayout'");
    // This view and container_order_like get only a click listener and no field, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.text_button_cancel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_order_like, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the view fields. The listeners stay on the views and still reference the target
   * until the views themselves are released.
   */
  @Override public void reset(T target) {
    target.mDoctorNameText = null;
    target.mDoctorHospitalText = null;
    target.mDoctorDeptText = null;
    target.mOrderCreateText = null;
    target.mAvatar = null;
    target.mOrderIdText = null;
    target.mDoctorClinicTimeText = null;
    target.mRelationShipImage = null;
    target.mStatusImage = null;
    target.mButtonText = null;
    target.send = null;
    target.pay = null;
    target.mRelationShipText = null;
    target.mOrderLikeText = null;
    target.mOrderPayText = null;
    target.linearLayoutNoFriendsNoPay = null;
    target.mFriendsOutpatientText = null;
    target.mNoFriendsOutpatientText = null;
    target.mCancelFragmentLayout = null;
  }
}
