/*
 * Populates the seven view fields of a DoctorViewHolder from its row: name, avatar, title,
 * hospital, department, hospital level and degree badge. Each is found by ID in the source, cast
 * to its field's type and stored on the holder. reset undoes inject by nulling the same seven
 * fields, so both methods must cover the same set.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class DoctorViewHolder$$ViewInjector<T extends DoctorViewHolder>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder,
			final T target, Object source) {
		View view;
		// Every lookup is required. A missing ID or a view of the wrong type stops injection with
		// a message that names the field given here.
		view = (View) finder.findRequiredView(source, R.id.text_doctor_name, "field 'mNameTextView'");
		target.mNameTextView = (TextView) finder.castView(view, R.id.text_doctor_name, "field 'mNameTextView'");
		view = (View) finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
		target.imageviewAvatar = (SimpleDraweeView) finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
		view = (View) finder.findRequiredView(source, R.id.text_doctor_title, "field 'textDoctorTitle'");
		target.textDoctorTitle = (TextView) finder.castView(view, R.id.text_doctor_title, "field 'textDoctorTitle'");
		view = (View) finder.findRequiredView(source, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
		target.textDoctorHospital = (TextView) finder.castView(view, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
		view = (View) finder.findRequiredView(source, R.id.text_doctor_dept, "field 'textDoctorDept'");
		target.textDoctorDept = (TextView) finder.castView(view, R.id.text_doctor_dept, "field 'textDoctorDept'");
		// The hospital-level text view is the one field this injector binds beyond the six that
		// ConnectionContactsViewHolder's injector binds.
		view = (View) finder.findRequiredView(source, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
		target.textViewHospitalLevel = (TextView) finder.castView(view, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
		view = (View) finder.findRequiredView(source, R.id.degrees, "field 'imageDoctorDegrees'");
		target.imageDoctorDegrees = (ImageView) finder.castView(view, R.id.degrees, "field 'imageDoctorDegrees'");
	}

	@Override
	public void reset(T target) {
		// Nulling the fields in inject's order makes it easy to check that each field assigned
		// there is also cleared.
		target.mNameTextView = null;
		target.imageviewAvatar = null;
		target.textDoctorTitle = null;
		target.textDoctorHospital = null;
		target.textDoctorDept = null;
		target.textViewHospitalLevel = null;
		target.imageDoctorDegrees = null;
	}
}
