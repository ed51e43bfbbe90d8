/*
 * Holds a doctor's profile, hospital, pricing, follow, friendship and counter fields on top of the
 * inherited Entity status fields. followText turns the hasFollow flag into one of two fixed
 * display strings.
 */
package com.zenlevio.common.models.entities;

public class Doctor extends Entity {
    public String id;
    public String docId;
    public Integer photoId;
    public String departmentName;
    public String departmetName;
    public String userId;
    public String baseRegionName;
    public String occupationName;
    public String occuName;
    public String hospitalName;
    public String docName;
    public String userName;
    public String attentionNumber;
    public String attentionNum;
    public String outPrice;
    public String patientId;
    public String praiseNumber;
    /**
     * The int counters and flags default to 0 when absent, while the Integer fields stay null.
     */
    public int freindNumber;
    public int doctorNumber;
    public int hasFollow;
    public int priority;
    public int nofriendsOutNumber;
    public int isFriend;
    public String hospitalLevel;
    public String targetId;
    public int giftNumber;
    public String payMoney;
    public String money;
    public String getMoney;
    public String consultationMin;
    public String consultationMax;
    public Integer nofriendsOutMoney;
    public Integer noFriendOutMoney;
    public Integer outNumber;
    public Integer outPatientNumber;
    public Integer outPatientNum;
    public int friendsOutNumber;
    public String appId;
    public String middleFriendId;
    public String recvMoney;
    public Integer sex;
    public String birthday;
    public Integer relation;
    public String contacts;
    public Integer conNumber;

    /**
     * Gives the first label only when hasFollow is exactly 1; any other value, including the
     * default 0, gives the second.
     */
    public String followText() {
        return hasFollow == 1 ? "已关注" : "未关注";
    }
}
