/*
 * Generated Butter Knife injector for the six view fields of SeeContactsViewHolder. inject finds
 * each id as a required view inside source and casts it to the field's type, and reset sets the
 * same fields back to null. The quoted field name is what appears in the error raised when a view
 * is missing.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SeeContactsViewHolder$$ViewInjector<T extends com.zenlevio.common.ui.viewholder.SeeContactsViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent, so every one of these ids must exist in the
   * layout that is injected.
   */
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'mUserNameText'");
    target.mUserNameText = finder.castView(view, R.id.text_user_name, "field 'mUserNameText'");
    view = finder.findRequiredView(source, R.id.text_doctor_title, "field 'mUserTitleText'");
    target.mUserTitleText = finder.castView(view, R.id.text_doctor_title, "field 'mUserTitleText'");
    view = finder.findRequiredView(source, R.id.text_doctor_hospital, "field 'mUserHospitalText'");
    target.mUserHospitalText = finder.castView(view, R.id.text_doctor_hospital, "field 'mUserHospitalText'");
    view = finder.findRequiredView(source, R.id.text_doctor_dept, "field 'mUserDeptText'");
    target.mUserDeptText = finder.castView(view, R.id.text_doctor_dept, "field 'mUserDeptText'");
    view = finder.findRequiredView(source, R.id.degrees, "field 'mDegreesImage'");
    target.mDegreesImage = finder.castView(view, R.id.degrees, "field 'mDegreesImage'");
  }

  /**
   * Clears exactly the six fields that inject sets, so the holder keeps no references to the
   * views.
   */
  @Override public void reset(T target) {
    target.imageviewAvatar = null;
    target.mUserNameText = null;
    target.mUserTitleText = null;
    target.mUserHospitalText = null;
    target.mUserDeptText = null;
    target.mDegreesImage = null;
  }
}
