package com.zenlevio.common.models.entities;

import java.io.Serializable;

/**
 * One clinic day of a doctor.
 */
public class DoctorOutOneDay implements Serializable {
    /**
     * "yyyy-MM-dd".
     */
    public String outDate;
}
