package com.zenlevio.common.models.entities;

/**
 * A row of a doctor's booking-time history.
 */
public class Type {
}
