/*
 * Holds a patient's follow, out and doctor-friend counts as strings.
 */
package com.zenlevio.common.models.entities;

public class Patient extends Entity {
    public String followNumber;
    public String outNumber;
    public String docFriendNumber;
}
