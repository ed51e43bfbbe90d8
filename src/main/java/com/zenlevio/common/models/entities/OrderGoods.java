/*
 * One order line holding goods id, quantity and price, all as strings and set through setters;
 * only the price can be read back through a getter.
 */
package com.zenlevio.common.models.entities;

/**
 * One line of a mall order as sent in orderInfoList.
 */
public class OrderGoods {
    private String goodsId;
    private String goodsNum;
    private String goodsPrice;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }
}
