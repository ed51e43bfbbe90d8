/*
 * Shows one Order in a list row: the constructor inflates list_item_order and injects its views,
 * and bindView copies the order's fields into them and loads the avatar.
 */
package com.zenlevio.yimaipatientpatient.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.utilities.ImageDisplayHelper;
import com.zenlevio.common.utilities.Utils;
import com.zenlevio.yimaipatientpatient.R;

public class OrderViewHolder extends EasyViewHolder<Order> {

    @InjectView(R.id.text_user_no)
    TextView mUserNoTextView;
    @InjectView(R.id.text_doctor_clinic_time)
    TextView mOutTextView;

    @InjectView(R.id.text_doctor_name)
    TextView mDocNameTextView;

    @InjectView(R.id.text_order_content)
    TextView mContentTextView;
    @InjectView(R.id.text_order_created_at)
    TextView mCreatedAtTextView;

    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView mAvatarImage;

    public OrderViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_order);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Order data) {
        // The view named for the user number shows the order's docId.
        mUserNoTextView.setText(data.docId);
        mDocNameTextView.setText(data.docName);
        // outTime is shown twice: raw here, and converted by Utils.changeString in the created-at
        // view on the next line.
        mOutTextView.setText(data.outTime);
        mCreatedAtTextView.setText(Utils.changeString(data.outTime));
        // Joins the hospital and department with one space; a null part appears as the text "null"
        // because of Java string concatenation.
        mContentTextView.setText(data.hospitalName + " " + data.departmentName);

        // The avatar comes from photoId through ImageDisplayHelper.
        ImageDisplayHelper.displayImage(mAvatarImage, data.photoId);
    }

}
