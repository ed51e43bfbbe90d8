package com.zenlevio.common.models.entities;

/**
 * A delivery address of the user.
 */
public class MyAddress {
    public String addressId;
    public String address;
    public String userName;
    public String phone;
    public String addressType;
}
