/*
 * Binds the six views of a ConnectionContactsViewHolder. inject looks up the name, avatar, title,
 * hospital, department and degree-badge views by ID in the source, casts each to its field's type
 * and assigns it to the holder. reset nulls the same six fields.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class ConnectionContactsViewHolder$$ViewInjector<T extends ConnectionContactsViewHolder>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder,
			final T target, Object source) {
		View view;
		// Each pair finds a required view and then casts it. The quoted field name appears in the
		// failure if the ID is missing or the view has the wrong type.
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
		// The degrees view is cast to ImageView to match mDegreesImage, which bindView fills with
		// a badge drawable.
		view = (View) finder.findRequiredView(source, R.id.degrees, "field 'mDegreesImage'");
		target.mDegreesImage = (ImageView) finder.castView(view, R.id.degrees, "field 'mDegreesImage'");
	}

	@Override
	public void reset(T target) {
		// The fields are nulled in the same order inject filled them, so after reset the holder
		// keeps no view.
		target.mNameTextView = null;
		target.imageviewAvatar = null;
		target.textDoctorTitle = null;
		target.textDoctorHospital = null;
		target.textDoctorDept = null;
		target.mDegreesImage = null;
	}
}
