/*
 * Fills a Doctor row in search results, inflated from list_item_doctor_search, with name, title,
 * hospital, department, a hospital-grade label, the avatar and a degree badge. bindView clears the
 * label and the badge before setting them, so a recycled row shows nothing stale when the new
 * doctor has no matching level or relation. The constructor also takes a FriendService from
 * ServiceUtils and keeps it in mFriendService.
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
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.utilities.ImageDisplayHelper;

public class DoctorViewHolder extends EasyViewHolder<Doctor> {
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
    @InjectView(R.id.text_doctor_hospital_level)
    TextView textViewHospitalLevel;
    @InjectView(R.id.degrees)
    ImageView imageDoctorDegrees;

    /**
     * Assigned once per holder in the constructor from the shared API service.
     */
    FriendService mFriendService;

    public DoctorViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_doctor_search);
        ButterKnife.inject(this, itemView);
        mFriendService = ServiceUtils.getApiService().friendService();

    }


    @Override
    public void bindView(Doctor doctor) {
        Log.v("LCB", "data:" + doctor.userName);
        // This holder reads userName, occupationName and departmentName, not the docName, occuName
        // and departmetName fields that ConnectionContactsViewHolder uses.
        mNameTextView.setText(doctor.userName);
        textDoctorTitle.setText(doctor.occupationName);
        textDoctorHospital.setText(doctor.hospitalName);
        textDoctorDept.setText(doctor.departmentName);
        // Cleared first, so a null or unlisted level shows no label rather than a recycled row's.
        textViewHospitalLevel.setText("");
        // A switch on a null String throws NullPointerException, hence this check.
        if (doctor.hospitalLevel!=null) {
            // Codes "1" to "12" map to hospital grade labels, and "99" clears the label.
            switch (doctor.hospitalLevel) {
                // For example, hospitalLevel "5" sets the label to (二甲), while a code outside the
                // listed cases, such as "13", leaves the empty text set above.
                case "1":
                    textViewHospitalLevel.setText("(三甲)");
                    break;
                case "2":
                    textViewHospitalLevel.setText("(三乙)");
                    break;
                case "3":
                    textViewHospitalLevel.setText("(三丙)");
                    break;
                case "4":
                    textViewHospitalLevel.setText("(三级)");
                    break;
                case "5":
                    textViewHospitalLevel.setText("(二甲)");
                    break;
                case "6":
                    textViewHospitalLevel.setText("(二乙)");
                    break;
                case "7":
                    textViewHospitalLevel.setText("(二丙)");
                    break;
                case "8":
                    textViewHospitalLevel.setText("(二级)");
                    break;
                case "9":
                    textViewHospitalLevel.setText("(一甲)");
                    break;
                case "10":
                    textViewHospitalLevel.setText("(一乙)");
                    break;
                case "11":
                    textViewHospitalLevel.setText("(一丙)");
                    break;
                case "12":
                    textViewHospitalLevel.setText("(一级)");
                    break;
                // This case writes the same empty text already set above, so "99" ends up the same
                // as an unlisted code.
                case "99":
                    textViewHospitalLevel.setText("");
                    break;
            }
        }

       // The avatar loads on every bind, whatever the level or relation values are.
       ImageDisplayHelper.displayImage(imageviewAvatar, doctor.photoId);
        // Only relation values 1 to 3 set a degree badge; any other shows none.
        imageDoctorDegrees.setImageDrawable(null);
        // These are separate ifs rather than else-ifs, but the values are exclusive, so at most
        // one matches. For example, relation 2 sets erdu, and 4 leaves the badge cleared.
        if (doctor.relation == 1) {
            imageDoctorDegrees.setImageResource(R.drawable.yidu);
        }
        if (doctor.relation == 2) {
            imageDoctorDegrees.setImageResource(R.drawable.erdu);
        }
        if (doctor.relation == 3) {
            imageDoctorDegrees.setImageResource(R.drawable.sandu);
        }
    }
}
