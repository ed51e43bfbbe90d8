/*
 * Extends the imported Friend base type with nickname, phone, user type, user id and a friend
 * flag. Each constructor passes its arguments unchanged to the matching super constructor.
 */
package com.zenlevio.common.models.entities;

public class Friend extends io.rong.app.model.Friend {

    public String nickname;
    public String phone;
    public String userType;
    public String userId;
    public int isFriend;

    public Friend() {
        super();
    }

    public Friend(String userId, String nickname, String portrait) {
        super(userId, nickname, portrait);
    }

    public Friend(String userId, String nickname, String portrait, int defaultPortrait) {
        super(userId, nickname, portrait, defaultPortrait);
    }
}
