package com.zenlevio.common.models.entities;

import java.io.Serializable;

/**
 * A mall item, as listed, detailed, kept in the cart or carried in an order.
 */
public class Goods implements Serializable {
    public String goodsId;
    public String goodsName;
    public String goodsPrice;
    public String goodsNum;
    public String goodsStoreNum;
    public String goodsDetail;
    public String goodsImage;
    public String goodsImageShow;
    public String goodTotalMoney;
    public String imageId;
    /**
     * Comma-separated image ids, e.g. "12,15".
     */
    public String imageIds;
    /**
     * Cart selection: "1" selected for the order, "0" not.
     */
    public String flag;

    public void setImageIds(String imageIds) {
        this.imageIds = imageIds;
    }
}
