/*
 * Base type holding shared status and order fields; isSuccess checks the status code.
 */
package com.zenlevio.common.models.entities;

import java.io.Serializable;

public class Entity implements Serializable {
    public Integer recode;
    public String message;
    public Integer introResult;
    public Integer introId;
    public String totalPrice;
    public String orderId;
    public String payId;

    public boolean isSuccess() {
        // A null recode throws NullPointerException when unboxed.
        return recode == 200;
    }
}
