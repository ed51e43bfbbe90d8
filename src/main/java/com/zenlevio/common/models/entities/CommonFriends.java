/*
 * Pairs one user's identifying fields with two User lists, one for common friends and one for
 * doctor common friends.
 */
package com.zenlevio.common.models.entities;

import java.util.List;

public class CommonFriends extends Entity {
    public Integer photoId;
    public Integer userId;
    public String userType;
    public String phone;
    public String id;

    public List<User> CommonFriendsList;
    public List<User> doctorCommonFriendsList;
}
