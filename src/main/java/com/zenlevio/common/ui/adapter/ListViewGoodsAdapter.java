/*
 * ListView adapter for the goods of an order. Each list_item_goods row loads a picture from the
 * goods image URL with goodsImageShow appended. It then shows the name, the price after a ¥ sign
 * and the count after an x.
 */
package com.zenlevio.common.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Goods;

import java.util.List;

/**
 * One row per goods of an order: picture, name, price and count.
 */
public class ListViewGoodsAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Kept by reference, not copied. The rows reflect this list as it is whenever getView runs.
     */
    private final List<Goods> mGoods;

    public ListViewGoodsAdapter(Context context, List<Goods> goods) {
        mContext = context;
        mGoods = goods;
    }

    @Override
    public int getCount() {
        return mGoods.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled row. Every view is then set again, so no
            // earlier goods shows through.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_goods, parent, false);
        }
        // For example, price 12.5 and count 3 show as "¥ 12.5" and "x3". The picture comes from
        // goodsImageShow, while the mall grid cell uses goodsImage.
        Goods goods = mGoods.get(position);
        ((SimpleDraweeView) convertView.findViewById(R.id.imageview_avatar)).setImageURI(Uri.parse("http://api.clinic.example/app/image/goods/byId/" + goods.goodsImageShow));
        ((TextView) convertView.findViewById(R.id.goods_name)).setText(goods.goodsName);
        ((TextView) convertView.findViewById(R.id.goods_price)).setText("¥ " + goods.goodsPrice);
        ((TextView) convertView.findViewById(R.id.goods_number)).setText("x" + goods.goodsNum);
        return convertView;
    }
}
