package com.zenlevio.common.ui.adapter;

import com.zenlevio.common.models.entities.Goods;

import java.util.List;

/**
 * Holds the goods of an order being generated; the screen shows them through ListViewGoodsAdapter.
 */
public class GoodsAdapter {
    private final List<Goods> mGoods;

    public GoodsAdapter(List<Goods> goods) {
        mGoods = goods;
    }
}
