package com.zenlevio.common.models.entities;

/**
 * A bank card kept on the device for withdrawals.
 */
public class Bank {
    public String bankCardNumber;
    public String bankName;
}
