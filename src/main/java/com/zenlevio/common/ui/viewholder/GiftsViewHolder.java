/*
 * Renders one Gift as a list row: order number, update time, total, a sender line, up to three
 * goods thumbnails, a detail block for a single good, and a status icon. The constructor inflates
 * list_item_gift_new through EasyViewHolder and injects the view fields, after which bindView can
 * run for each item the reused row shows. Because a row is reused, bindView first hides all three
 * thumbnails and then turns on only those the current gift needs.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Gift;

public class GiftsViewHolder extends EasyViewHolder<Gift> {
    /**
     * These ids must match the pairs in GiftsViewHolder$$ViewInjector, which fills the fields this
     * class reads.
     */
    @InjectView(R.id.text_mall_order_order_id)
    TextView mOrderIdText;
    @InjectView(R.id.text_mall_order_apply_time)
    TextView mApplyTimeText;
    @InjectView(R.id.text_mall_order_total_money)
    TextView mTotalMoney;
    @InjectView(R.id.text_gift_send_name)
    TextView mSendNameText;
    @InjectView(R.id.imageview_avatar1)
    SimpleDraweeView mAvatarImage1;
    @InjectView(R.id.imageview_avatar2)
    SimpleDraweeView mAvatarImage2;
    @InjectView(R.id.imageview_avatar3)
    SimpleDraweeView mAvatarImage3;

    @InjectView(R.id.linearLayout_goods)
    LinearLayout linearLayoutGoods1;
    @InjectView(R.id.goods_name)
    TextView goodsName;
    @InjectView(R.id.goods_price)
    TextView goodsPrice;
    @InjectView(R.id.goods_number)
    TextView goodsNumber;
    @InjectView(R.id.image_gift_status)
    ImageView mGiftStatus;

    /**
     * The layout is inflated by the superclass, so injection has to follow the super call for
     * itemView to exist.
     */
    public GiftsViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_gift_new);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Gift data) {
        mOrderIdText.setText("编号:" + data.orderId);
        // updateTime is shown as received, with no formatting.
        mApplyTimeText.setText(data.updateTime);
        // total is appended as-is after the currency sign and a space.
        mTotalMoney.setText("¥ " + data.total);
        // An empty sender name leaves the line empty, also on a recycled row.
        mSendNameText.setText(data.sourceName.isEmpty() ? "" : "来自:" + data.sourceName);
        // INVISIBLE keeps each thumbnail's space in the layout, and resetting all three here stops
        // a recycled row from keeping images of its previous gift.
        mAvatarImage1.setVisibility(View.INVISIBLE);
        mAvatarImage2.setVisibility(View.INVISIBLE);
        mAvatarImage3.setVisibility(View.INVISIBLE);
        // With exactly one good, the first thumbnail and the detail block show that good's name,
        // price and count.
        if (data.goodsList.size() == 1) {
            mAvatarImage1.setVisibility(View.VISIBLE);
            linearLayoutGoods1.setVisibility(View.VISIBLE);
            // Each image address is a fixed prefix followed by the good's goodsImage value.
            mAvatarImage1.setImageURI(Uri.parse("http://api.clinic.example/app/image/goods/byId/" + data.goodsList.get(0).goodsImage));
            goodsName.setText(data.goodsList.get(0).goodsName);
            goodsPrice.setText("商品价格:¥ " + data.goodsList.get(0).goodsPrice);
            goodsNumber.setText("商品数量:" + data.goodsList.get(0).goodsNum);
        } else if (data.goodsList.size() == 2) {
            mAvatarImage1.setVisibility(View.VISIBLE);
            mAvatarImage2.setVisibility(View.VISIBLE);
            linearLayoutGoods1.setVisibility(View.GONE);
            mAvatarImage1.setImageURI(Uri.parse("http://api.clinic.example/app/image/goods/byId/" + data.goodsList.get(0).goodsImage));
            mAvatarImage2.setImageURI(Uri.parse("http://api.clinic.example/app/image/goods/byId/" + data.goodsList.get(1).goodsImage));
        } else {
            linearLayoutGoods1.setVisibility(View.GONE);
            mAvatarImage1.setVisibility(View.VISIBLE);
            mAvatarImage2.setVisibility(View.VISIBLE);
            mAvatarImage3.setVisibility(View.VISIBLE);
            mAvatarImage1.setImageURI(Uri.parse("http://api.clinic.example/app/image/goods/byId/" + data.goodsList.get(0).goodsImage));
            mAvatarImage2.setImageURI(Uri.parse("http://api.clinic.example/app/image/goods/byId/" + data.goodsList.get(1).goodsImage));
            mAvatarImage3.setImageURI(Uri.parse("http://api.clinic.example/app/image/goods/byId/" + data.goodsList.get(2).goodsImage));
        }

        // Only the codes "1" to "4" set an icon; any other code leaves the icon the row last had.
        switch (data.giftStatus) {
            case "1":
                mGiftStatus.setImageResource(R.drawable.has_pending);
                break;
            case "2":
                mGiftStatus.setImageResource(R.drawable.has_finish);
                break;
            case "3":
                mGiftStatus.setImageResource(R.drawable.has_returned);
                break;
            case "4":
                mGiftStatus.setImageResource(R.drawable.zhe);
                break;
        }

    }
}
