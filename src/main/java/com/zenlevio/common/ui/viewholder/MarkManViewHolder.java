/*
 * EasyViewHolder for a list_item_mark_man cell. It loads a Goods picture into a Fresco view from
 * the goods image URL with goodsImage appended, and shows the name and price.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Goods;

/**
 * Goods cell of the mall grid: picture, name and price.
 */
public class MarkManViewHolder extends EasyViewHolder<Goods> {
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView mGoodsImage;
    @InjectView(R.id.goods_name)
    TextView mGoodsName;
    @InjectView(R.id.goods_price)
    TextView mGoodsPrice;

    public MarkManViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_mark_man);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Goods data) {
        // The id is appended to the fixed base URL. For example, goodsImage 17 loads
        // .../goods/byId/17.
        mGoodsImage.setImageURI(Uri.parse("http://api.clinic.example/app/image/goods/byId/" + data.goodsImage));
        mGoodsName.setText(data.goodsName);
        // The price is joined to the text as it is, with no rounding or formatting. For example,
        // 9.9 shows as "¥ 9.9".
        mGoodsPrice.setText("¥ " + data.goodsPrice);
    }
}
