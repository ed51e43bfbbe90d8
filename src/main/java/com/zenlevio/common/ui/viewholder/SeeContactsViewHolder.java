/*
 * Binds one doctor row. It copies the name, title, hospital and department text from a Doctor,
 * picks a relation badge, and loads the avatar from an image URI built from photoId. The views are
 * bound by Butter Knife in the constructor through the generated injector.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Doctor;

public class SeeContactsViewHolder extends EasyViewHolder<Doctor> {

    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;
    @InjectView(R.id.text_user_name)
    TextView mUserNameText;
    @InjectView(R.id.text_doctor_title)
    TextView mUserTitleText;
    @InjectView(R.id.text_doctor_hospital)
    TextView mUserHospitalText;
    @InjectView(R.id.text_doctor_dept)
    TextView mUserDeptText;
    @InjectView(R.id.degrees)
    ImageView mDegreesImage;

    public SeeContactsViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_see_contacts);
        ButterKnife.inject(this, itemView);
    }

    /**
     * Every view is set on each bind, and the badge is cleared for unknown relations, so a
     * recycled row keeps nothing from its previous doctor.
     */
    @Override
    public void bindView(Doctor data) {
        Log.v("DBG", "data:" + data);

        mUserNameText.setText(data.docName);
        mUserTitleText.setText(data.occuName);
        mUserHospitalText.setText(data.hospitalName);
        mUserDeptText.setText(data.departmetName);
        // Relations 1, 2 and 3 pick three different badges, and 4 reuses the badge of 3. Any other
        // value shows no badge.
        if (data.relation == 1) {
            mDegreesImage.setImageResource(R.drawable.yidu);
        } else if (data.relation == 2) {
            mDegreesImage.setImageResource(R.drawable.erdu);
        } else if (data.relation == 3) {
            mDegreesImage.setImageResource(R.drawable.sandu);
        } else if (data.relation == 4) {
            mDegreesImage.setImageResource(R.drawable.sandu);
        } else {
            mDegreesImage.setImageDrawable(null);
        }
        // The URI ends in photoId, so a photoId of 42 ends it in id=42.
        imageviewAvatar.setImageURI(Uri.parse("http://203.0.113.1:8080/app/imageController/img/getById?id=" + data.photoId));
    }
}
