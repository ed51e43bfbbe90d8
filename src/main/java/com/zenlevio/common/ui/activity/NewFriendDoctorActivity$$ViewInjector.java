/*
 * Wires the doctor detail screen's eight view fields to the views in its layout, and later clears
 * them. inject finds each layout id inside source through the Finder and casts the view to the
 * field's declared type. An id missing from the layout, or a view of the wrong type, therefore
 * fails right here, and the quoted field text names the field in the error. reset sets every one
 * of those fields back to null, so the screen stops holding its views.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class NewFriendDoctorActivity$$ViewInjector<T extends NewFriendDoctorActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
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
    // The text_doctor_attention view goes into the follower-count field. The consultation and
    // outpatient ids below likewise feed the consultation-count and clinic-count fields.
    view = finder.findRequiredView(source, R.id.text_doctor_attention, "field 'textDoctorFollowers'");
    target.textDoctorFollowers = finder.castView(view, R.id.text_doctor_attention, "field 'textDoctorFollowers'");
    view = finder.findRequiredView(source, R.id.text_doctor_consultation, "field 'textDoctorConsultCount'");
    target.textDoctorConsultCount = finder.castView(view, R.id.text_doctor_consultation, "field 'textDoctorConsultCount'");
    view = finder.findRequiredView(source, R.id.text_doctor_outpatien, "field 'textDoctorClinicCount'");
    target.textDoctorClinicCount = finder.castView(view, R.id.text_doctor_outpatien, "field 'textDoctorClinicCount'");
  }

  @Override public void reset(T target) {
    target.imageviewAvatar = null;
    target.textDoctorName = null;
    target.textDoctorTitle = null;
    target.textDoctorHospital = null;
    target.textDoctorDept = null;
    target.textDoctorFollowers = null;
    target.textDoctorConsultCount = null;
    target.textDoctorClinicCount = null;
  }
}
