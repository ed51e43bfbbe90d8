/*
 * Binds the views of a DoctorNoActivity layout to that activity's fields and sends their clicks to
 * its onClick. inject looks up each required view in source by resource id, casts it to the
 * field's declared type and stores it on target. Seven of the views also get a listener that
 * forwards to target.onClick, and three of those have no field at all. reset clears the same
 * fourteen fields that inject assigned, so the activity can read them only between the two calls.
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
 * The injector is generic over T, so it serves DoctorNoActivity and any subclass of it, whose
 * inherited fields it fills the same way.
 */
public class DoctorNoActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.DoctorNoActivity> implements ButterKnife.Injector<T> {
  /**
   * finder hides how views are found in source. The quoted description in each call names the
   * field or method, so a failed lookup or cast reports which binding broke.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // This single local is reused for every lookup. Each doClick gets its own view parameter, so
    // the listeners never read this reassigned variable.
    View view;
    // findRequiredView throws if the id is missing from the layout, so every id used here must
    // exist in the inflated layout.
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
    // The id text_doctor_attention fills textDoctorFollowers, while text_doctor_followers further
    // down fills textFollowButton. The id names and field names don't line up, so change both
    // sides together.
    view = finder.findRequiredView(source, R.id.text_doctor_attention, "field 'textDoctorFollowers'");
    target.textDoctorFollowers = finder.castView(view, R.id.text_doctor_attention, "field 'textDoctorFollowers'");
    view = finder.findRequiredView(source, R.id.text_doctor_consultation, "field 'textDoctorConsultCount'");
    target.textDoctorConsultCount = finder.castView(view, R.id.text_doctor_consultation, "field 'textDoctorConsultCount'");
    view = finder.findRequiredView(source, R.id.text_doctor_outpatien, "field 'textDoctorClinicCount'");
    target.textDoctorClinicCount = finder.castView(view, R.id.text_doctor_outpatien, "field 'textDoctorClinicCount'");
    view = finder.findRequiredView(source, R.id.text_doctor_self_reference, "field 'textDoctorConsultRp'");
    target.textDoctorConsultRp = finder.castView(view, R.id.text_doctor_self_reference, "field 'textDoctorConsultRp'");
    // This view is both stored and clickable, so the description names the field and the method,
    // and either failure can be traced.
    view = finder.findRequiredView(source, R.id.text_doctor_followers, "field 'textFollowButton' and method 'onClick'");
    target.textFollowButton = finder.castView(view, R.id.text_doctor_followers, "field 'textFollowButton'");
    // DebouncingOnClickListener drops a repeat click that arrives before its re-enable has run. A
    // quick double tap therefore reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          // Every listener calls the same target.onClick, which tells the sources apart by the
          // view's id.
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_button, "field 'linearLayoutButton'");
    target.linearLayoutButton = finder.castView(view, R.id.linear_button, "field 'linearLayoutButton'");
    view = finder.findRequiredView(source, R.id.container_outpatient_schedule, "field 'frameLayoutSchedule' and method 'onClick'");
    target.frameLayoutSchedule = finder.castView(view, R.id.container_outpatient_schedule, "field 'frameLayoutSchedule'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.container_account_commonFriends, "field 'frameLayoutCommonFriends' and method 'onClick'");
    target.frameLayoutCommonFriends = finder.castView(view, R.id.container_account_commonFriends, "field 'frameLayoutCommonFriends'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.container_introduction, "field 'frameLayoutIntroduction' and method 'onClick'");
    target.frameLayoutIntroduction = finder.castView(view, R.id.container_introduction, "field 'frameLayoutIntroduction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onClick(view);
        }
      });
    // No field is bound for this id; only its click is routed. The activity reaches this view only
    // through the view argument of onClick.
    view = finder.findRequiredView(source, R.id.container_busniess, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.container_see_contacts, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.container_add_friend, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Only the fields are nulled. The listeners that inject attached stay on their views.
   */
  @Override public void reset(T target) {
    target.imageviewAvatar = null;
    target.textDoctorName = null;
    target.textDoctorTitle = null;
    target.textDoctorHospital = null;
    target.textDoctorDept = null;
    target.textDoctorFollowers = null;
    target.textDoctorConsultCount = null;
    target.textDoctorClinicCount = null;
    target.textDoctorConsultRp = null;
    target.textFollowButton = null;
    target.linearLayoutButton = null;
    target.frameLayoutSchedule = null;
    target.frameLayoutCommonFriends = null;
    target.frameLayoutIntroduction = null;
  }
}
