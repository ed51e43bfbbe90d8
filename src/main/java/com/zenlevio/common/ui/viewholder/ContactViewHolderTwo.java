/*
 * Binds a Friend to a contact row used for picking a person. Taps on the two special rows navigate
 * elsewhere, while a tap on any other friend returns that friend to the calling screen. bindData
 * must run before a tap, because onClick reads the friend it stored.
 */
package com.zenlevio.common.ui.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Friend;
import com.zenlevio.common.utilities.ImageDisplayHelper;

public class ContactViewHolderTwo extends RecyclerView.ViewHolder implements View.OnClickListener {
    @InjectView(R.id.imageview_avatar)
    protected SimpleDraweeView mAvatarView;

    @InjectView(R.id.text_contact_name)
    protected TextView mContactName;
    private Friend mFriend;

    private Activity activity;

    public ContactViewHolderTwo(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.inject(this, itemView);
        itemView.setOnClickListener(this);
    }

    public void bindData(Friend friend) {
        mFriend = friend;
        mContactName.setText(friend.getNickname());
        // As in ContactViewHolder, a positive defaultRes wins over the portrait. No type badge is
        // bound here.
        if (friend.defaultRes > 0) {
            mAvatarView.setImageResource(friend.defaultRes);
        } else {
            ImageDisplayHelper.displayImage(mAvatarView, friend.getPortrait());
        }
    }

    @Override
    public void onClick(View v) {
        // Here the special ID "★002" opens the tags screen, while ContactViewHolder opens
        // add-friend for the same ID.
        if ("★002".equals(mFriend.getUserId())) {
            Navigator.startTagsActivity(this.activity);
        } else if ("★001".equals(mFriend.getUserId())) {
            Navigator.startNewFriendList(this.activity);
        } else {
            // A chosen friend goes back as the extras personName and personId with RESULT_OK, and
            // then the hosting activity finishes, so the screen that started it for a result
            // receives the pick.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
// 把信息封装到bundle中

            bundle.putString("personName", mFriend.getNickname());
            bundle.putString("personId", mFriend.getUserId());
            Log.v("LCB", "personNAme:" + mFriend.getNickname());
            intent.putExtras(bundle);
            // setResult runs before finish so that the result is delivered when the activity
            // closes.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            Log.v("LCB", "mFriend.userType:" + mFriend.userType);
        }
    }

    // 当条目被点击的时候的监听
    public static interface OnItemClickListener {
        public void onItemClick(int position, View childView);
    }
}
