/*
 * Maps a hospital record's snake_case JSON keys onto camelCase fields through Gson's
 * SerializedName. id has no annotation, so it is read under its own name.
 */
package com.zenlevio.common.models.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Hospital implements Serializable {
    public Integer id;

    @SerializedName("hos_region_id")
    public Integer hosRegionId;

    @SerializedName("hos_region_name")
    public String hosRegionName;

    @SerializedName("hos_name")
    public String hosName;

    @SerializedName("hos_type")
    public String hosType;

    @SerializedName("hos_level_name")
    public String hosLevelName;
}
