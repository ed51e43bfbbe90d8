/*
 * Wires a CommonFriendsViewHolder to its row. inject finds the avatar, user-name and doc_type
 * views in the source by ID, casts each to its field's type and stores it on the holder. reset
 * sets those same three fields back to null.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class CommonFriendsViewHolder$$ViewInjector<T extends CommonFriendsViewHolder>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder,
			final T target, Object source) {
		View view;
		// findRequiredView fails instead of returning null when the ID is absent, and the quoted
		// description names the field in that failure message.
		view = (View) finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
		target.imageviewAvatar = (SimpleDraweeView) finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
		view = (View) finder.findRequiredView(source, R.id.text_user_name, "field 'mUserNameText'");
		target.mUserNameText = (TextView) finder.castView(view, R.id.text_user_name, "field 'mUserNameText'");
		view = (View) finder.findRequiredView(source, R.id.doc_type, "field 'mDocTypeImage'");
		target.mDocTypeImage = (ImageView) finder.castView(view, R.id.doc_type, "field 'mDocTypeImage'");
	}

	@Override
	public void reset(T target) {
		// Clearing the fields drops the holder's references to the row's views.
		target.imageviewAvatar = null;
		target.mUserNameText = null;
		target.mDocTypeImage = null;
	}
}
