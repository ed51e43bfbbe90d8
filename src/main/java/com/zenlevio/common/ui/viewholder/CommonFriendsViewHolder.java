/*
 * Shows a User row in the common-friends list, choosing what to display from the user's type code.
 * The constructor inflates list_item_common_friend and injects three views. bindView then hides
 * both images and shows again only those the matched type needs.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.ImageDisplayHelper;

public class CommonFriendsViewHolder extends EasyViewHolder<User> {
    private static final String SUFFIX_COMMA = ", ";
    private static final String SUFFIX_BREAK = "\n";

    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;
    @InjectView(R.id.text_user_name)
    TextView mUserNameText;
    @InjectView(R.id.doc_type)
    ImageView mDocTypeImage;

    public CommonFriendsViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_common_friend);
        ButterKnife.inject(this, itemView);

    }

    @Override
    public void bindView(User user) {
        // Both images start hidden on every bind, so a recycled row never keeps the visibility set
        // for an earlier user.
        imageviewAvatar.setVisibility(View.GONE);
        mDocTypeImage.setVisibility(View.GONE);
        // userType is compared by its string form. "2" shows name, avatar and the doc_type badge,
        // "99" shows avatar and phone, "1" shows avatar and name, and any other code shows only
        // the name.
        if (user.userType.toString().equals("2")) {
            imageviewAvatar.setVisibility(View.VISIBLE);
            mDocTypeImage.setVisibility(View.VISIBLE);
            mUserNameText.setText(user.userName);
            ImageDisplayHelper.displayImage(imageviewAvatar, user.photoId);
            mDocTypeImage.setImageResource(R.drawable.doc_type);
        } else if (user.userType.toString().equals("99")) {
            imageviewAvatar.setVisibility(View.VISIBLE);
            // This branch passes the fixed value 1 to displayImage instead of the user's photoId,
            // and puts the phone number where the name would go.
            ImageDisplayHelper.displayImage(imageviewAvatar, 1);
            mDocTypeImage.setVisibility(View.GONE);
            mUserNameText.setText(user.phone);
            Log.v("LCB", "共同好友");
        } else if (user.userType.toString().equals("1")) {
            imageviewAvatar.setVisibility(View.VISIBLE);
            ImageDisplayHelper.displayImage(imageviewAvatar, user.photoId);
            mUserNameText.setText(user.userName);
            mDocTypeImage.setVisibility(View.GONE);
        } else {
            // Both images stay hidden from the reset at the top, so only the name text changes
            // here.
            mUserNameText.setText(user.userName);
        }


    }
}
