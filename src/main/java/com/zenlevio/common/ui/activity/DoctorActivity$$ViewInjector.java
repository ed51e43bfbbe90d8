/*
 * Binds DoctorActivity's views and click handlers from a given source by resource id. inject looks
 * up each required view through the Finder, casts it into the matching field of the target, and
 * for clickable ids attaches a DebouncingOnClickListener that forwards to target.onClick(View).
 * reset nulls the same fields so the activity no longer holds the view references. inject must run
 * after the layout holding all these ids is in place, because every lookup is required and the
 * quoted description is what the Finder reports when an id is missing or has the wrong type.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

/**
 * The direct field writes compile only because this class sits in DoctorActivity's package and the
 * target's fields are package-private; T lets the same injector serve subclasses of
 * DoctorActivity.
 */
public class DoctorActivity$$ViewInjector<T extends DoctorActivity> implements Injector<T> {
  /**
   * One local view is reused for every lookup, and each listener is attached to the view just
   * found before view is reassigned, so moving a setOnClickListener call below the next lookup
   * would bind the handler to the wrong view.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
    view = finder.findRequiredView(source, R.id.text_doctor_name, "field 'textDoctorName'");
    target.textDoctorName = finder.castView(view, R.id.text_doctor_name, "field 'textDoctorName'");
    view = finder.findRequiredView(source, R.id.text_doctor_title, "field 'textDoctorTitle'");
    target.textDoctorTitle = finder.castView(view, R.id.text_doctor_title, "field 'textDoctorTitle'");
    view = finder.findRequiredView(source, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
    target.textDoctorHospital = finder.castView(view, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
    view = finder.findRequiredView(source, R.id.text_doctor_dept, "field 'textDoctorDept'");
    target.textDoctorDept = finder.castView(view, R.id.text_doctor_dept, "field 'textDoctorDept'");
    // The text_doctor_followers id holds the follow button (textFollowButton), while the follower
    // count textDoctorFollowers comes from text_doctor_attention below.
    view = finder.findRequiredView(source, R.id.text_doctor_followers, "field 'textFollowButton' and method 'onClick'");
    target.textFollowButton = finder.castView(view, R.id.text_doctor_followers, "field 'textFollowButton'");
    // The debouncing listener suppresses rapid repeated clicks, then hands the clicked view to
    // target.onClick, which dispatches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view
          );
        }
      });
    view = finder.findRequiredView(source, R.id.text_doctor_attention, "field 'textDoctorFollowers'");
    target.textDoctorFollowers = finder.castView(view, R.id.text_doctor_attention, "field 'textDoctorFollowers'");
    view = finder.findRequiredView(source, R.id.text_doctor_consultation, "field 'textDoctorConsultCount'");
    target.textDoctorConsultCount = finder.castView(view, R.id.text_doctor_consultation, "field 'textDoctorConsultCount'");
    view = finder.findRequiredView(source, R.id.text_doctor_outpatien, "field 'textDoctorClinicCount'");
    target.textDoctorClinicCount = finder.castView(view, R.id.text_doctor_outpatien, "field 'textDoctorClinicCount'");
    view = finder.findRequiredView(source, R.id.text_doctor_self_reference, "field 'textDoctorConsultRp'");
    target.textDoctorConsultRp = finder.castView(view, R.id.text_doctor_self_reference, "field 'textDoctorConsultRp'");
    view = finder.findRequiredView(source, R.id.linear_button, "field 'linearLayoutButton'");
    target.linearLayoutButton = finder.castView(view, R.id.linear_button, "field 'linearLayoutButton'");
    view = finder.findRequiredView(source, R.id.container_outpatient_schedule, "field 'frameLayoutSchedule' and method 'onClick'");
    target.frameLayoutSchedule = finder.castView(view, R.id.container_outpatient_schedule, "field 'frameLayoutSchedule'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view
          );
        }
      });
    view = finder.findRequiredView(source, R.id.container_account_commonFriends, "field 'frameLayoutCommonFriends' and method 'onClick'");
    target.frameLayoutCommonFriends = finder.castView(view, R.id.container_account_commonFriends, "field 'frameLayoutCommonFriends'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view
          );
        }
      });
    view = finder.findRequiredView(source, R.id.text_doctor_sex, "field 'textDoctorSex'");
    target.textDoctorSex = finder.castView(view, R.id.text_doctor_sex, "field 'textDoctorSex'");
    view = finder.findRequiredView(source, R.id.text_doctor_age, "field 'textDoctorAge'");
    target.textDoctorAge = finder.castView(view, R.id.text_doctor_age, "field 'textDoctorAge'");
    // These three ids only get a click listener and no field, so reset has nothing of theirs to
    // clear and their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.container_busniess, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view
          );
        }
      });
    view = finder.findRequiredView(source, R.id.container_send_message, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view
          );
        }
      });
    view = finder.findRequiredView(source, R.id.container_see_contacts, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view
          );
        }
      });
  }

  /**
   * Clears exactly the 15 fields that inject assigns; listeners are left on the views, and any
   * code touching these fields after reset will hit null.
   */
  @Override public void reset(T target) {
    target.imageviewAvatar = null;
    target.textDoctorName = null;
    target.textDoctorTitle = null;
    target.textDoctorHospital = null;
    target.textDoctorDept = null;
    target.textFollowButton = null;
    target.textDoctorFollowers = null;
    target.textDoctorConsultCount = null;
    target.textDoctorClinicCount = null;
    target.textDoctorConsultRp = null;
    target.linearLayoutButton = null;
    target.frameLayoutSchedule = null;
    target.frameLayoutCommonFriends = null;
    target.textDoctorSex = null;
    target.textDoctorAge = null;
  }
}
