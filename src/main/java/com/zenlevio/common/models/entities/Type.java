package com.zenlevio.common.models.entities;

/**
 * A row of a doctor's booking-time history: one weekly clinic day, "1" Monday .. "7" Sunday.
 */
public class Type {
    public String outTime;
}
