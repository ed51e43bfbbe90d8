/*
 * Describes a user profile with login, contact, hospital, department and personal fields on top of
 * Entity. A user can also be built from a friend cursor row whose columns follow FriendQuery.
 * UserType maps between the user-type strings and two enum constants.
 */
package com.zenlevio.common.models.entities;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class User extends Entity {

    /**
     * Each index constant gives a column's position in PROJECTION, so the two must change
     * together.
     */
    public static interface FriendQuery {
        int _ID = 0;
        int FRIEND_ID = 1;
        int USER_TYPE = 2;
        int USER_NAME = 3;
        int PHOTO_ID = 4;
        int PHONE = 5;
        int APP_ID = 6;

        String[] PROJECTION = {
                "_id", // _id, 0
                "friendId", // friendId, 1
                "userType", // userType, 2
                "userName", // userName, 3
                "photoId", // photoId, 4
                "phone", // phone, 5
                "appId", // appId, 6
        };
    }

    public enum UserType {
        /**
         * Gson reads JSON "1" as DOCTOR, whose toString gives "2"; PATIENT is the reverse.
         */
        @SerializedName("1")
        DOCTOR("2"),

        @SerializedName("2")
        PATIENT("1");

        /**
         * Filled by the static block below, after both constants exist.
         */
        private static final Map<String, UserType> STRING_MAPPING = new HashMap<String, UserType>();

        static {
            for (UserType userType : UserType.values()) {
                // Keys come from toString, that is mValue, so fromValue("2") gives DOCTOR and
                // fromValue("1") gives PATIENT.
                STRING_MAPPING.put(userType.toString().toUpperCase(), userType);
            }
        }


        private final String mValue;

        private UserType(String value) {
            mValue = value;
        }

        public static UserType fromValue(String value) {
            // A null value throws NullPointerException; a value with no match returns null.
            return STRING_MAPPING.get(value.toUpperCase());
        }

        @Override
        public String toString() {
            return mValue;
        }
    }

    public String token;

    public Integer userId;

    public Integer photoId;

    public String photoUrl;

    //用户类型
    public String userType;

    //用户姓名
    public String userName;

    public String phone;

    public String comLink;

    public String address;

    public String appId;

    public String id;

    public String personalPhotoId;

    public Integer departmentId;

    public String departmentName;

    public Integer hospitalId;

    public String hospitalName;

    public Integer occupationId;

    public String occupationName;

    public String goodatDis;

    //身份证号
    public String idCard;

    public Integer baseRegionId;

    //执业医生资格证编号
    public Integer qualification;

    public Integer birthdayFlag;

    public Integer sexFlag;

    public String baseRegionName;

    //生日
    public String birthday;

    //性别
    public Integer sex;

    //是否是好友
    public int isFriend;

    public String telephone;

    public String password;

    public Integer result;

    /**
     * True only when isFriend is exactly 1, so the default 0 gives false.
     */
    public boolean isFriend() {
        return isFriend == 1;
    }

    /**
     * The cursor must sit on a row queried with PROJECTION. The _id column is not read, and the
     * getInt results are boxed into userId and photoId.
     */
    public static User from(Cursor cursor) {
        User user = new User();
        user.userId = cursor.getInt(FriendQuery.FRIEND_ID);
        user.userType = cursor.getString(FriendQuery.USER_TYPE);
        user.userName = cursor.getString(FriendQuery.USER_NAME);
        user.photoId = cursor.getInt(FriendQuery.PHOTO_ID);
        user.phone = cursor.getString(FriendQuery.PHONE);
        user.appId = cursor.getString(FriendQuery.APP_ID);
        return user;
    }
}
