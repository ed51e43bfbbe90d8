/*
 * Fills the four view fields of OrderWaitViewHolder: inject finds each view by id in the source,
 * casts it and assigns it, and reset sets all four fields back to null.
 */
package com.zenlevio.yimaipatientpatient.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.yimaipatientpatient.R;

public class OrderWaitViewHolder$$ViewInjector<T extends com.zenlevio.yimaipatientpatient.ui.viewholder.OrderWaitViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name, so list_item_order_wait
    // must contain all four ids.
    view = (View) finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
    view = (View) finder.findRequiredView(source, R.id.text_doctor_name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.text_doctor_name, "field 'mNameTextView'");
    view = (View) finder.findRequiredView(source, R.id.text_order_content, "field 'textContentTitle'");
    target.textContentTitle = finder.castView(view, R.id.text_order_content, "field 'textContentTitle'");
    // text_order_created_at goes into textCreatedAtHospital, and text_order_content goes into
    // textContentTitle; changing a field name or id must keep these pairs.
    view = (View) finder.findRequiredView(source, R.id.text_order_created_at, "field 'textCreatedAtHospital'");
    target.textCreatedAtHospital = finder.castView(view, R.id.text_order_created_at, "field 'textCreatedAtHospital'");
  }

  /**
   * Removes the holder's references to its views.
   */
  @Override public void reset(T target) {
    target.imageviewAvatar = null;
    target.mNameTextView = null;
    target.textContentTitle = null;
    target.textCreatedAtHospital = null;
  }
}
