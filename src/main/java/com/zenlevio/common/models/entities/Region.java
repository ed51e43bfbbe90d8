/*
 * Gson row of the regions asset, mapped from f_ keys. The grade checks compare regionGrade to 1, 2
 * and 3, so at most one of them is true for a row, and none is true for any other grade.
 */
package com.zenlevio.common.models.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of the bundled regions asset: grade 1 province, 2 city, 3 area.
 */
public class Region implements Serializable {
    @SerializedName("f_regionid")
    public Integer regionId;
    @SerializedName("f_pregionid")
    public Integer parentRegionId;
    @SerializedName("f_regiongrade")
    public Integer regionGrade;
    @SerializedName("local_name")
    public String localName;

    public boolean isProvince() {
        return regionGrade == 1;
    }

    public boolean isCity() {
        return regionGrade == 2;
    }

    public boolean isArea() {
        return regionGrade == 3;
    }
}
