/*
 * Fills the three injected views of a ContactViewHolder. The avatar, contact name and doc_type
 * image are each found by ID in the source, cast to their field's type and stored on the holder.
 * reset clears all three to null.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class ContactViewHolder$$ViewInjector<T extends ContactViewHolder>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder,
			final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.imageview_avatar, "field 'mAvatarView'");
		target.mAvatarView = (SimpleDraweeView) finder.castView(view, R.id.imageview_avatar, "field 'mAvatarView'");
		view = (View) finder.findRequiredView(source, R.id.text_contact_name, "field 'mContactName'");
		target.mContactName = (TextView) finder.castView(view, R.id.text_contact_name, "field 'mContactName'");
		// doc_type is bound to imageViewDocType, which bindData shows only for friends whose type
		// is "2".
		view = (View) finder.findRequiredView(source, R.id.doc_type, "field 'imageViewDocType'");
		target.imageViewDocType = (ImageView) finder.castView(view, R.id.doc_type, "field 'imageViewDocType'");
	}

	@Override
	public void reset(T target) {
		// After reset the holder must be injected again before bindData touches these views.
		target.mAvatarView = null;
		target.mContactName = null;
		target.imageViewDocType = null;
	}
}
