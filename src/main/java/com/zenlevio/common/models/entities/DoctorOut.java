/*
 * Describes one doctor session whose outdate string is read by fixed character positions.
 */
package com.zenlevio.common.models.entities;

public class DoctorOut extends Entity {
    public int outId;
    public int docId;
    public int outFriNum;
    public int outNoFriNum;
    public String outdate;

    public String getDayString() {
        // outdate must have at least ten characters.
        return outdate.substring(0, 10);
    }

    public boolean isAM() {
        String hour = outdate.substring(11, 13);
        // Characters 11–12 must be digits: "09" gives true and "12" gives false.
        return Integer.valueOf(hour) < 12;
    }
}
