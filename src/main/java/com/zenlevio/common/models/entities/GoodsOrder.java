package com.zenlevio.common.models.entities;

import java.util.List;

/**
 * A mall order with its goods and receiver.
 */
public class GoodsOrder extends Entity {
    public List<Goods> goodsList;
    public Integer receiveId;
    public String address;
    public String receiveUserName;
    public String receivePhone;
    public String receiveName;
    /**
     * 1 to 3, the delivery time choice.
     */
    public int distributionTime;
    public String totalMoney;
    public String startTime;
    public String orderstatus;
    public String payStatus;
}
