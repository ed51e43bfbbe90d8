/*
 * Holds account balance, rank, payment, status and card fields as strings, plus the inherited
 * Entity fields.
 */
package com.zenlevio.common.models.entities;

public class Account extends Entity {
    public String money;
    public String rankName;
    public String receiveMoney;
    public String payMoney;
    public String applyTime;
    public String pStatus;
    public String cardNumber;
}
