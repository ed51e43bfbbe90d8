/*
 * Maps a department record from its JSON keys onto fields through Gson's SerializedName, and
 * reports whether its grade is 2.
 */
package com.zenlevio.common.models.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Department implements Serializable {

    @SerializedName("f_regionid")
    public Integer deptId;

    @SerializedName("f_pregionid")
    public Integer parentDeptId;

    @SerializedName("f_regiongrade")
    public Integer deptGrade;

    @SerializedName("department_name")
    public String departmentName;

    public boolean isSecondary() {
        // Unboxes deptGrade, so a null grade throws NullPointerException.
        return deptGrade == 2;
    }
}
