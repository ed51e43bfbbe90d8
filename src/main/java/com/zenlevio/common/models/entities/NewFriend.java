/*
 * Describes a friend request. It does not extend Entity, so it has no recode or isSuccess.
 */
package com.zenlevio.common.models.entities;

public class NewFriend {
    public String sendTime;
    public String applyId;
    public Integer photoId;
    public String friendName;
    public Integer result;
    public String userType;
    public String message;
    public String receiveId;

    public int isFriend;
}
