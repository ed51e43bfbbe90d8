/*
 * Wires the patient detail screen's five view fields to the layout views with the same ids, and
 * clears them again. inject finds each id inside source and casts the view to the field's type,
 * failing on that field if the view is missing. reset nulls all five fields, so the screen stops
 * holding its views.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class NewFriendPatientActivity$$ViewInjector<T extends NewFriendPatientActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_friend_name, "field 'mNameText'");
    target.mNameText = finder.castView(view, R.id.text_friend_name, "field 'mNameText'");
    // The avatar uses the same id, imageview_avatar, as the doctor screen's avatar; each screen
    // looks it up in its own layout.
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
    view = finder.findRequiredView(source, R.id.text_friend_city, "field 'mCityText'");
    target.mCityText = finder.castView(view, R.id.text_friend_city, "field 'mCityText'");
    view = finder.findRequiredView(source, R.id.text_friend_sex, "field 'mSexText'");
    target.mSexText = finder.castView(view, R.id.text_friend_sex, "field 'mSexText'");
    view = finder.findRequiredView(source, R.id.text_friend_birthday, "field 'mBirthdayText'");
    target.mBirthdayText = finder.castView(view, R.id.text_friend_birthday, "field 'mBirthdayText'");
  }

  @Override public void reset(T target) {
    target.mNameText = null;
    target.imageviewAvatar = null;
    target.mCityText = null;
    target.mSexText = null;
    target.mBirthdayText = null;
  }
}
