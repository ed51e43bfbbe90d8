/*
 * Shows one Order in the waiting-list row layout list_item_order_wait: the constructor inflates it
 * and injects the views, and bindView fills the doctor name, the place and the converted outTime.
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
import com.zenlevio.common.utilities.Utils;
import com.zenlevio.yimaipatientpatient.R;

public class OrderWaitViewHolder extends EasyViewHolder<Order> {

    @InjectView(R.id.text_doctor_name)
    TextView mNameTextView;


    @InjectView(R.id.text_order_created_at)
    TextView textCreatedAtHospital;
    @InjectView(R.id.text_order_content)
    TextView textContentTitle;

    /**
     * Injected but not set by bindView.
     */
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;

    public OrderWaitViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_order_wait);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Order data) {
        mNameTextView.setText(data.docName);
        // Hospital and department are joined with a single space; a null part becomes the text
        // "null".
        textContentTitle.setText(data.hospitalName + " " + data.departmentName);
        // The created-at view shows outTime after Utils.changeString converts it, not a creation
        // time.
        textCreatedAtHospital.setText(Utils.changeString(data.outTime));

    }

}
