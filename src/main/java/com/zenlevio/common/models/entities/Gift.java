/*
 * Describes a gift record with its source, target, status and total, and the Goods items it
 * contains. It also inherits the Entity status fields.
 */
package com.zenlevio.common.models.entities;

import java.util.List;

public class Gift extends Entity {
    public int giftId;
    public String photoId;
    public int userType;
    public String sourceName;
    public String appId;
    public String sourceId;
    public String total;
    public String sourcePhotoId;
    public String updateTime;
    public String giftStatus;
    public String targetId;

    /**
     * Each element is a separate Goods entry belonging to this gift.
     */
    public List<Goods> goodsList;
}
