/*
 * Wraps a single phone string with a setter, plus the Entity status fields.
 */
package com.zenlevio.common.models.entities;

public class Phone extends Entity {
    public String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
