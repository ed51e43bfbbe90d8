// Stands in for the RongCloud demo's io.rong.app.model.Friend: a contact (id, nickname, portrait
// URL, or a local default picture) with the letter it is grouped under in the contact list.
package io.rong.app.model;

import android.icu.text.AlphabeticIndex;

import java.util.Locale;

public class Friend {

    /** Sorts Chinese names by the pinyin of their first character, Latin names by their first letter. */
    private static AlphabeticIndex.ImmutableIndex<Object> sIndex;

    private String userId;
    private String nickname;
    private String portrait;
    /** A drawable shown instead of the portrait when above 0. */
    public int defaultRes;

    public Friend() {
    }

    public Friend(String userId, String nickname, String portrait) {
        this.userId = userId;
        this.nickname = nickname;
        this.portrait = portrait;
    }

    public Friend(String userId, String nickname, String portrait, int defaultPortrait) {
        this(userId, nickname, portrait);
        this.defaultRes = defaultPortrait;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /** '★' for the fixed entries (ids starting with ★), 'A'-'Z' by the nickname, else '#'. */
    public char getSearchKey() {
        if (userId != null && userId.startsWith("★")) {
            return '★';
        }
        if (nickname == null || nickname.isEmpty()) {
            return '#';
        }
        String label;
        synchronized (Friend.class) {
            if (sIndex == null) {
                sIndex = new AlphabeticIndex<Object>(Locale.CHINESE).buildImmutableIndex();
            }
            label = sIndex.getBucket(sIndex.getBucketIndex(nickname)).getLabel();
        }
        char key = label.length() == 1 ? Character.toUpperCase(label.charAt(0)) : '#';
        return key >= 'A' && key <= 'Z' ? key : '#';
    }
}
