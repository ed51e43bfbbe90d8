/*
 * Fills a Doctor row in the connections list, inflated from list_item_doctor, with name, hospital,
 * department, title, a degree badge chosen by relation, and the avatar. The constructor inflates
 * the layout and injects the views. bindView writes every one of the six views on each call, so a
 * recycled row carries nothing over.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.utilities.ImageDisplayHelper;

public class ConnectionContactsViewHolder extends EasyViewHolder<Doctor> {
    private static final String SUFFIX_COMMA = ", ";
    private static final String SUFFIX_BREAK = "\n";

    @InjectView(R.id.text_doctor_name)
    TextView mNameTextView;

    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;
    @InjectView(R.id.text_doctor_title)
    TextView textDoctorTitle;//职务

    @InjectView(R.id.text_doctor_hospital)
    TextView textDoctorHospital;//医院

    @InjectView(R.id.text_doctor_dept)
    TextView textDoctorDept;//科室

    @InjectView(R.id.degrees)
    ImageView mDegreesImage;


    public ConnectionContactsViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_doctor);
        ButterKnife.inject(this, itemView);

    }

    @Override
    public void bindView(Doctor doctor) {
        // This holder reads docName, departmetName and occuName, while DoctorViewHolder reads
        // other fields of the same Doctor type.
        mNameTextView.setText(doctor.docName);
        textDoctorHospital.setText(doctor.hospitalName);
        textDoctorDept.setText(doctor.departmetName);
        textDoctorTitle.setText(doctor.occuName);
        // Relation 1, 2 and 3 pick the drawables yidu, erdu and sandu, and 4 also picks sandu. Any
        // other value, such as 0, clears the image so no badge from a recycled row remains.
        if (doctor.relation == 1) {
            mDegreesImage.setImageResource(R.drawable.yidu);
        } else if (doctor.relation == 2) {
            mDegreesImage.setImageResource(R.drawable.erdu);
        } else if (doctor.relation == 3) {
            mDegreesImage.setImageResource(R.drawable.sandu);
        } else if (doctor.relation == 4) {
            mDegreesImage.setImageResource(R.drawable.sandu);
        } else {
            mDegreesImage.setImageDrawable(null);
        }
        // The avatar is loaded from photoId through ImageDisplayHelper on every bind, whatever the
        // relation is.
        ImageDisplayHelper.displayImage(imageviewAvatar, doctor.photoId);


    }
}
