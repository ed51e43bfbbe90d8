/*
 * Holds one image id, read under the JSON key imgId.
 */
package com.zenlevio.common.models.entities;

import com.google.gson.annotations.SerializedName;

public class Image extends Entity {
    @SerializedName("imgId")
    public Integer imgId;
}
