package com.zenlevio.common.models.entities;

/**
 * A bank card kept on the device for withdrawals.
 */
public class Bank {
    public String bankCartNumber;
    public String bankName;
}
