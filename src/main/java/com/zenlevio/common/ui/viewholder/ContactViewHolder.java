/*
 * Binds a Friend to a contact row and sends taps on the row to other screens through Navigator.
 * The constructor injects the views and registers the holder itself as the row's click listener.
 * bindData stores the friend and fills the name, type badge and avatar. onClick reads that stored
 * friend, so bindData must run before any tap.
 */
package com.zenlevio.common.ui.viewholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Friend;
import com.zenlevio.common.utilities.ImageDisplayHelper;

public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @InjectView(R.id.imageview_avatar)
    protected SimpleDraweeView mAvatarView;

    @InjectView(R.id.text_contact_name)
    protected TextView mContactName;

    @InjectView(R.id.doc_type)
    ImageView imageViewDocType;
    /**
     * Set by bindData and read by onClick. It is null until the first bind.
     */
    private Friend mFriend;

    private Activity activity;

    public ContactViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.inject(this, itemView);
        // The whole row is the click target, and onClick below handles the tap.
        itemView.setOnClickListener(this);
    }

    public void bindData(Friend friend) {
        mFriend = friend;
        mContactName.setText(friend.getNickname());
        Log.v("LCB", "friend.userType:" + friend.userType);
        // The badge is hidden on every bind and shown only when userType is non-null and its
        // string form is "2", so a recycled row loses an earlier badge.
        imageViewDocType.setVisibility(View.GONE);
        if (friend.userType != null && friend.userType.toString().equals("2")) {
            imageViewDocType.setVisibility(View.VISIBLE);
            imageViewDocType.setImageResource(R.drawable.doc_type);
        }

        // A positive defaultRes takes priority and is shown as a local drawable. Zero or a
        // negative value falls back to loading the portrait.
        if (friend.defaultRes > 0) {
            mAvatarView.setImageResource(friend.defaultRes);
        } else {
            ImageDisplayHelper.displayImage(mAvatarView, friend.getPortrait());
        }
    }

    @Override
    public void onClick(View v) {
        // Special entries open the add-friend and new-friend screens
        if ("★002".equals(mFriend.getUserId())) {
            Navigator.startAddFriend(this.activity);
        } else if ("★001".equals(mFriend.getUserId())) {
            Navigator.startNewFriendList(this.activity);
        } else {
            // Apart from the special IDs, type "1" opens friend detail with the type and the flag
            // 1, and type "2" opens the doctor screen. A null or other type opens nothing and only
            // logs.
            if (mFriend.userType != null && "1".equals(mFriend.userType.toString())) {
                Navigator.startFriendDetailDoc(this.activity, mFriend.getUserId(), mFriend.userType, 1);
            } else if (mFriend.userType != null && "2".equals(mFriend.userType.toString())) {
                Navigator.startDoctor(this.activity, mFriend.getUserId());
            }

            Log.v("LCB", "mFriend.userType:" + mFriend.userType);
        }
    }

    // 当条目被点击的时候的监听
    public static interface OnItemClickListener {
        public void onItemClick(int position, View childView);
    }
}
