/*
 * Binds one Doctor per row. The title view takes occupationName, and the avatar is left to
 * ImageDisplayHelper with photoId. Views are injected once per holder and set again on every
 * bindView.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.utilities.ImageDisplayHelper;

/**
 * Shows a followed doctor's name, title, hospital, department and avatar in the
 * list_item_follow_doctor layout.
 */
public class FollowingDoctorViewHolder extends EasyViewHolder<Doctor> {

    @InjectView(R.id.text_doctor_name)
    TextView mNameTextView;
    @InjectView(R.id.text_doctor_title)
    TextView mTitleTextView;
    @InjectView(R.id.text_doctor_hospital)
    TextView mHospitalTextView;
    @InjectView(R.id.text_doctor_dept)
    TextView mDeptTextView;
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;

    public FollowingDoctorViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_follow_doctor);
        // Injected once per holder. bindView can then be called many times as the row is recycled.
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Doctor data) {

        // Every view is set on each bind, so a recycled holder shows nothing from the previous
        // doctor.
        mNameTextView.setText(data.docName);
        mHospitalTextView.setText(data.hospitalName);
        mDeptTextView.setText(data.departmentName);
        // The title view shows occupationName.
        mTitleTextView.setText(data.occupationName);
        // The avatar is loaded through ImageDisplayHelper with the photo id, while
        // SeeContactsViewHolder builds its uri itself.
        ImageDisplayHelper.displayImage(imageviewAvatar, data.photoId);
    }
}
