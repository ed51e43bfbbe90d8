/*
 * Holds one recharge entry's amount, types, time, payment method and recipient name as strings.
 */
package com.zenlevio.common.models.entities;

/**
 * 账户充值列表实体
 */
public class Recharge extends Entity {
    public String money;
    public String type;
    public String rechargeTime;
    public String payType;
    public String rechargeType;
    public String toUserName;
}
