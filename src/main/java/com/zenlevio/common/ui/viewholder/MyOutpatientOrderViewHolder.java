/*
 * Renders one outpatient Order as a list row showing the order number, order and appointment
 * times, hospital, department, a name and a photo. The constructor inflates
 * list_item_order_outpatient and injects the views; bindView then copies the order's fields into
 * them.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.utilities.ImageDisplayHelper;
import com.zenlevio.common.utilities.Utils;

public class MyOutpatientOrderViewHolder extends EasyViewHolder<Order> {
    @InjectView(R.id.text_doctor_clinic_time)
    TextView mClinicTextView;
    @InjectView(R.id.text_order_hospital)
    TextView mHospitalTextView;
    @InjectView(R.id.text_order_dept)
    TextView mDeptTextView;
    @InjectView(R.id.text_order_created_at)
    TextView mCreatedAtTextView;
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView mAvatarImage;
    @InjectView(R.id.text_doctor_name)
    TextView mNameTextView;
    @InjectView(R.id.image_doctor_relationship)
    ImageView mRelationshipImage;
    @InjectView(R.id.text_number)
    TextView mNumberTextView;

    /**
     * Injection follows the super call, since the superclass inflates itemView.
     */
    public MyOutpatientOrderViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_order_outpatient);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Order data) {
        // outOrderId is shown as received, without a label.
        mNumberTextView.setText(data.outOrderId);
        // applyTime goes into the view with the clinic-time id, labelled as the time the order was
        // placed.
        mClinicTextView.setText("下单时间:" + data.applyTime);
        mHospitalTextView.setText(data.hospitalName);
        // ImageDisplayHelper loads the image for photoId into the avatar view.
        ImageDisplayHelper.displayImage(mAvatarImage, data.photoId);
        Log.v("LCB", "照片ID:" + data.photoId);
        mNameTextView.setText(data.userName);
        mHospitalTextView.setText(data.hospitalName);
        mDeptTextView.setText(data.departmentName);
        // outTime is shown only after passing through Utils.changeString, under the
        // appointment-time label.
        mCreatedAtTextView.setText("预约时间:" + Utils.changeString(data.outTime));
        Utils.changeString(data.outTime);
    }
}
