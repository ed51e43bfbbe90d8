/*
 * Binds the eight view fields of MyOutpatientOrderViewHolder to the views with their ids and
 * clears them on reset. Each lookup goes through the ButterKnife finder on the given source, fails
 * if the id is absent, and casts the view to the field's declared type before storing it. The id
 * and field pairs must agree with the @InjectView annotations on the holder, since its bindView
 * uses these fields directly.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

/**
 * The type bound lets the injector work for the holder or a subclass, as it only writes fields
 * declared on MyOutpatientOrderViewHolder.
 */
public class MyOutpatientOrderViewHolder$$ViewInjector<T extends MyOutpatientOrderViewHolder> implements butterknife.ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description is used only in the error raised when the id is missing or
        // the view has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.text_number, "field 'mNumberTextView'");
        target.mNumberTextView = (TextView) finder.castView(view, R.id.text_number, "field 'mNumberTextView'");

        view = (View) finder.findRequiredView(source, R.id.text_doctor_clinic_time, "field 'mClinicTextView'");
        target.mClinicTextView = (TextView) finder.castView(view, R.id.text_doctor_clinic_time, "field 'mClinicTextView'");

        view = (View) finder.findRequiredView(source, R.id.text_order_hospital, "field 'mHospitalTextView'");
        target.mHospitalTextView = (TextView) finder.castView(view, R.id.text_order_hospital, "field 'mHospitalTextView'");

        view = (View) finder.findRequiredView(source, R.id.text_order_dept, "field 'mDeptTextView'");
        target.mDeptTextView = (TextView) finder.castView(view, R.id.text_order_dept, "field 'mDeptTextView'");

        view = (View) finder.findRequiredView(source, R.id.text_order_created_at, "field 'mCreatedAtTextView'");
        target.mCreatedAtTextView = (TextView) finder.castView(view, R.id.text_order_created_at, "field 'mCreatedAtTextView'");

        // The avatar must be a SimpleDraweeView because the holder hands it to an image loader
        // rather than setting a bitmap.
        view = (View) finder.findRequiredView(source, R.id.imageview_avatar, "field 'mAvatarImage'");
        target.mAvatarImage = (SimpleDraweeView) finder.castView(view, R.id.imageview_avatar, "field 'mAvatarImage'");

        view = (View) finder.findRequiredView(source, R.id.text_doctor_name, "field 'mNameTextView'");
        target.mNameTextView = (TextView) finder.castView(view, R.id.text_doctor_name, "field 'mNameTextView'");

        view = (View) finder.findRequiredView(source, R.id.image_doctor_relationship, "field 'mRelationshipImage'");
        target.mRelationshipImage = (ImageView) finder.castView(view, R.id.image_doctor_relationship, "field 'mRelationshipImage'");
    }

    @Override
    public void reset(T target) {
        target.mNumberTextView = null;
        target.mClinicTextView = null;
        target.mHospitalTextView = null;
        target.mDeptTextView = null;
        target.mCreatedAtTextView = null;
        target.mAvatarImage = null;
        target.mNameTextView = null;
        target.mRelationshipImage = null;

    }
}
