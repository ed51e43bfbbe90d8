/*
 * Binds each view field of a GiftsViewHolder to the view with its id in the row layout, and clears
 * those fields again on reset. inject looks up each id in the source through the ButterKnife
 * finder, then casts the view to the field's declared type before storing it. reset nulls the same
 * twelve fields that inject fills. Each id and field pair here has to agree with the @InjectView
 * annotations on GiftsViewHolder, because bindView there reads these fields without checking them.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

/**
 * The type bound lets one injector serve GiftsViewHolder and any subclass, since it only touches
 * fields declared on GiftsViewHolder.
 */
public class GiftsViewHolder$$ViewInjector<T extends GiftsViewHolder> implements butterknife.ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of calls overwrites it before the cast
        // result is stored on the target.
        View view;
        // findRequiredView fails at inject time when the id is absent from the source, and the
        // quoted field description only ends up in that error message.
        view = (View) finder.findRequiredView(source, R.id.text_mall_order_order_id, "field 'mOrderIdText'");
        // castView checks that the found view has the field's type and fails with the same
        // description if it does not, so a layout change that swaps a widget type surfaces here
        // rather than in bindView.
        target.mOrderIdText = (TextView) finder.castView(view, R.id.text_mall_order_order_id, "field 'mOrderIdText'");

        view = (View) finder.findRequiredView(source, R.id.text_mall_order_apply_time, "field 'mApplyTimeText'");
        target.mApplyTimeText = (TextView) finder.castView(view, R.id.text_mall_order_apply_time, "field 'mApplyTimeText'");

        view = (View) finder.findRequiredView(source, R.id.text_mall_order_total_money, "field 'mTotalMoney'");
        target.mTotalMoney = (TextView) finder.castView(view, R.id.text_mall_order_total_money, "field 'mTotalMoney'");

        view = (View) finder.findRequiredView(source, R.id.imageview_avatar1, "field 'mAvatarImage1'");
        target.mAvatarImage1 = (SimpleDraweeView) finder.castView(view, R.id.imageview_avatar1, "field 'mAvatarImage1'");

        view = (View) finder.findRequiredView(source, R.id.imageview_avatar2, "field 'mAvatarImage2'");
        target.mAvatarImage2 = (SimpleDraweeView) finder.castView(view, R.id.imageview_avatar2, "field 'mAvatarImage2'");

        view = (View) finder.findRequiredView(source, R.id.imageview_avatar3, "field 'mAvatarImage3'");
        target.mAvatarImage3 = (SimpleDraweeView) finder.castView(view, R.id.imageview_avatar3, "field 'mAvatarImage3'");


        // The field name and the id differ, so a rename on either side must be mirrored in the
        // string, the id and the holder's annotation.
        view = (View) finder.findRequiredView(source, R.id.linearLayout_goods, "field 'linearLayoutGoods1'");
        target.linearLayoutGoods1 = (LinearLayout) finder.castView(view, R.id.linearLayout_goods, "field 'linearLayoutGoods1'");

        view = (View) finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
        target.goodsName = (TextView) finder.castView(view, R.id.goods_name, "field 'goodsName'");

        view = (View) finder.findRequiredView(source, R.id.goods_price, "field 'goodsPrice'");
        target.goodsPrice = (TextView) finder.castView(view, R.id.goods_price, "field 'goodsPrice'");

        view = (View) finder.findRequiredView(source, R.id.goods_number, "field 'goodsNumber'");
        target.goodsNumber = (TextView) finder.castView(view, R.id.goods_number, "field 'goodsNumber'");

        view = (View) finder.findRequiredView(source, R.id.image_gift_status, "field 'mGiftStatus'");
        target.mGiftStatus = (ImageView) finder.castView(view, R.id.image_gift_status, "field 'mGiftStatus'");

        view = (View) finder.findRequiredView(source, R.id.text_gift_send_name, "field 'mSendNameText'");
        target.mSendNameText = (TextView) finder.castView(view, R.id.text_gift_send_name, "field 'mSendNameText'");
    }

    @Override
    public void reset(T target) {
        target.mOrderIdText = null;
        target.mApplyTimeText = null;
        target.mTotalMoney = null;
        target.mAvatarImage1 = null;
        target.mAvatarImage2 = null;
        target.mAvatarImage3 = null;

        target.linearLayoutGoods1 = null;
        target.goodsName = null;
        target.goodsPrice = null;
        target.goodsNumber = null;
        target.mGiftStatus = null;
        target.mSendNameText = null;

    }
}
