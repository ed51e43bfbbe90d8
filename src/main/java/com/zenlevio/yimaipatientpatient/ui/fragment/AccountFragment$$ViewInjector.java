/*
 * Wires the account screen's layout to AccountFragment: five views are stored in its fields, and
 * six clickable containers are all routed into the fragment's single onClick, which tells them
 * apart by view id. inject must run against a source that holds every id listed here, since each
 * lookup is required. reset clears only the stored view fields.
 */
package com.zenlevio.yimaipatientpatient.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.yimaipatientpatient.R;

public class AccountFragment$$ViewInjector<T extends AccountFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, and
    // castView fails with the same description when the found view is not of the field's type.
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'mAvatarView'");
    target.mAvatarView = finder.castView(view, R.id.imageview_avatar, "field 'mAvatarView'");
    view = finder.findRequiredView(source, R.id.text_user_no, "field 'mUserNoTextView'");
    target.mUserNoTextView = finder.castView(view, R.id.text_user_no, "field 'mUserNoTextView'");
    view = finder.findRequiredView(source, R.id.text_user_follows, "field 'mDoctorFriendsNumberText'");
    target.mDoctorFriendsNumberText = finder.castView(view, R.id.text_user_follows, "field 'mDoctorFriendsNumberText'");
    view = finder.findRequiredView(source, R.id.text_user_follows_doc, "field 'mFollowDoctorFriendsNumberText'");
    target.mFollowDoctorFriendsNumberText = finder.castView(view, R.id.text_user_follows_doc, "field 'mFollowDoctorFriendsNumberText'");
    view = finder.findRequiredView(source, R.id.text_user_con_number, "field 'mConNumberText'");
    target.mConNumberText = finder.castView(view, R.id.text_user_con_number, "field 'mConNumberText'");
    view = finder.findRequiredView(source, R.id.container_account_following_doctor, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives before clicks have been re-enabled on
    // the main thread after the previous one, so a fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Every container below is given its own listener but the same target.onClick, so adding a
    // clickable area means adding its id both here and to the fragment's switch.
    view = finder.findRequiredView(source, R.id.container_account_following_disease, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.container_account_settings, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.container_account_wallet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.container_account_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.container_finance_gift, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The click listeners set in inject are not removed; they stay on their views and still hold the
   * target.
   */
  @Override public void reset(T target) {
    target.mAvatarView = null;
    target.mUserNoTextView = null;
    target.mDoctorFriendsNumberText = null;
    target.mFollowDoctorFriendsNumberText = null;
    target.mConNumberText = null;
  }
}
