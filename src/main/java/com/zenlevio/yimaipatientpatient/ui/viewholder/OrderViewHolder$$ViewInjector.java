/*
 * Fills the six view fields of OrderViewHolder from its item view: for each field, inject finds
 * the view by id, casts it to the field's declared type and assigns it. reset sets all six fields
 * back to null.
 */
package com.zenlevio.yimaipatientpatient.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.yimaipatientpatient.R;

public class OrderViewHolder$$ViewInjector<T extends com.zenlevio.yimaipatientpatient.ui.viewholder.OrderViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView fails, naming the quoted field, when its id is missing, so
   * list_item_order must contain all six ids.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_user_no, "field 'mUserNoTextView'");
    target.mUserNoTextView = finder.castView(view, R.id.text_user_no, "field 'mUserNoTextView'");
    // text_doctor_clinic_time is stored in mOutTextView, so the id and the field name do not
    // match; renaming either one must keep this mapping.
    view = (View) finder.findRequiredView(source, R.id.text_doctor_clinic_time, "field 'mOutTextView'");
    target.mOutTextView = finder.castView(view, R.id.text_doctor_clinic_time, "field 'mOutTextView'");
    view = (View) finder.findRequiredView(source, R.id.text_doctor_name, "field 'mDocNameTextView'");
    target.mDocNameTextView = finder.castView(view, R.id.text_doctor_name, "field 'mDocNameTextView'");
    view = (View) finder.findRequiredView(source, R.id.text_order_content, "field 'mContentTextView'");
    target.mContentTextView = finder.castView(view, R.id.text_order_content, "field 'mContentTextView'");
    view = (View) finder.findRequiredView(source, R.id.text_order_created_at, "field 'mCreatedAtTextView'");
    target.mCreatedAtTextView = finder.castView(view, R.id.text_order_created_at, "field 'mCreatedAtTextView'");
    // imageview_avatar is cast to the field's SimpleDraweeView type, so that layout view must be
    // one.
    view = (View) finder.findRequiredView(source, R.id.imageview_avatar, "field 'mAvatarImage'");
    target.mAvatarImage = finder.castView(view, R.id.imageview_avatar, "field 'mAvatarImage'");
  }

  /**
   * Clears all six references so the holder no longer points at its views.
   */
  @Override public void reset(T target) {
    target.mUserNoTextView = null;
    target.mOutTextView = null;
    target.mDocNameTextView = null;
    target.mContentTextView = null;
    target.mCreatedAtTextView = null;
    target.mAvatarImage = null;
  }
}
