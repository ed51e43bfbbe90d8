/*
 * Binds the views of FriendDetailDocActivity's layout to its fields and routes clicks on four
 * containers to its onClick method. inject looks up each view by id in source through the Finder,
 * casts it to the field's type and stores it on target. reset clears the same nine fields again.
 * Each lookup is required, so inject only succeeds once the layout holding every listed id is in
 * place. One view, container_see_contacts, gets a click listener but is stored in no field.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class FriendDetailDocActivity$$ViewInjector<T extends FriendDetailDocActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not return null for an absent id; it fails with the given description,
    // so a layout lacking any of these ids stops injection at that point.
    view = finder.findRequiredView(source, R.id.text_friend_name, "field 'mNameText'");
    // castView converts the found View to the type of the field it is assigned to, using the same
    // id and description for its error message.
    target.mNameText = finder.castView(view, R.id.text_friend_name, "field 'mNameText'");
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
    view = finder.findRequiredView(source, R.id.text_friend_city, "field 'mCityText'");
    target.mCityText = finder.castView(view, R.id.text_friend_city, "field 'mCityText'");
    view = finder.findRequiredView(source, R.id.text_friend_sex, "field 'mSexText'");
    target.mSexText = finder.castView(view, R.id.text_friend_sex, "field 'mSexText'");
    view = finder.findRequiredView(source, R.id.text_friend_birthday, "field 'mBirthdayText'");
    target.mBirthdayText = finder.castView(view, R.id.text_friend_birthday, "field 'mBirthdayText'");
    view = finder.findRequiredView(source, R.id.container_account_commonFriends, "field 'frameLayoutCommonFriends' and method 'onClick'");
    target.frameLayoutCommonFriends = finder.castView(view, R.id.container_account_commonFriends, "field 'frameLayoutCommonFriends'");
    // The debouncing listener ignores a click that comes too soon after one it has just handled,
    // so a double tap fires once. All four listeners forward to the same target.onClick, which
    // tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.container_add_friend, "field 'frameLayoutAddFriend' and method 'onClick'");
    target.frameLayoutAddFriend = finder.castView(view, R.id.container_add_friend, "field 'frameLayoutAddFriend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.container_send_message, "field 'frameLayoutSendMessage' and method 'onClick'");
    target.frameLayoutSendMessage = finder.castView(view, R.id.container_send_message, "field 'frameLayoutSendMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_button, "field 'linearLayoutButton'");
    target.linearLayoutButton = finder.castView(view, R.id.linear_button, "field 'linearLayoutButton'");
    // Only a listener is attached here. No field keeps this view, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.container_see_contacts, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Sets the nine view fields back to null but leaves the click listeners attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.mNameText = null;
    target.imageviewAvatar = null;
    target.mCityText = null;
    target.mSexText = null;
    target.mBirthdayText = null;
    target.frameLayoutCommonFriends = null;
    target.frameLayoutAddFriend = null;
    target.frameLayoutSendMessage = null;
    target.linearLayoutButton = null;
  }
}
