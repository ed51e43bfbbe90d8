// Stands in for the app backend's database: users (patients and doctors), friendships, follows,
// wallet balances, goods, outpatient bookings, addresses and uploaded images, in memory. Its fields
// are the top-level keys of seed.json, which reset() reads again.
package replacementserver;

import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    /** A user; userType "1" patient, "2" doctor. Field names are the app's JSON keys. */
    public static class UserRow {
        public int userId;
        public String phone;
        /** md5 hex of the password, as the app sends it. */
        public String password;
        public String userType;
        public String userName;
        public Integer sex;
        public String birthday;
        public Integer photoId;
        public Integer baseRegionId;
        public String baseRegionName;
        // doctors only
        public Integer hospitalId;
        public String hospitalName;
        public String hospitalLevel;
        public Integer departmentId;
        /** The primary department above departmentId (the dapartments asset's f_pregionid). */
        public Integer departmentParentId;
        public String departmentName;
        public Integer occupationId;
        public String occupationName;
        public String goodatDis;
        public String consultationMin;
        public String consultationMax;
        public Integer noFriendOutMoney;
        public int friendsOutNumber;
        public int nofriendsOutNumber;
        /** Wallet balance in yuan. */
        public double balance;
        /** Doctors: weekly clinic days, "1" Monday .. "7" Sunday, comma separated. */
        public String outWeekdays;
        public int praiseNumber;
        // doctors only: ID-card number, work phone, image id of the practising licence
        public String idCard;
        public String comLink;
        public Integer qualification;
    }

    /** An outpatient booking. outResult: 1 unpaid, 2 waiting for the visit, 3 visited, 4/5 cancelled. */
    public static class OrderRow {
        public int outOrderId;
        public int docId;
        public int patientId;
        public String applyTime;
        public String outTime;
        public int outResult;
        /** 1 booked as the doctor's friend, 2 as a non-friend (who pays). */
        public int relation;
        public String payMoney;
        public String payId;
    }

    public static class GoodsRow {
        public String goodsId;
        public String goodsName;
        public String goodsPrice;
        public String goodsStoreNum;
        public String goodsDetail;
        public Integer goodsImage;
        public Integer imageId;
        public String imageIds;
        public Integer goodsImageShow;
    }

    public static class AddressRow {
        public String addressId;
        public int userId;
        public String userName;
        public String phone;
        public String address;
        public Integer baseRegionId;
        public String baseRegionName;
        public String addressType;
    }

    /**
     * A mall order. payStatus "1" unpaid, "2" paid, "3" cancelled; orderstatus as MyMallActivity
     * labels it (10 unpaid, 20 paid, 23 gift waiting, 24 gift returned, 25 accepted, 27 cashed out,
     * 28 refunded, 30 cancelled); giftStatus for the receiver of a gift (1 new, 2 accepted, 3
     * returned, 4 cashed out).
     */
    public static class MallOrderRow {
        public String orderId;
        public String payId;
        public int userId;
        public int receiveId;
        public String addressId;
        public int distributionTime;
        public String totalMoney;
        public String startTime;
        public String updateTime;
        public String orderstatus;
        public String payStatus;
        public String giftStatus;
        /** The lines: goodsId and goodsNum. */
        public List<Map<String, String>> lines = new ArrayList<>();
    }

    /**
     * A wallet record as the app's Recharge JSON: type "1" income, "2" expense; rechargeType as the
     * bill screen labels it (1 充值, 2 咨询费, 3 转账, 6 商城购物, 8 折现, 10 商城退款, 12 提现); payType "1" paid
     * from the wallet.
     */
    public static class RecordRow {
        public int userId;
        public String money;
        public String type;
        public String payType;
        public String rechargeType;
        public String rechargeTime;
        public String toUserName;
    }

    /** A withdrawal to a bank card as the app's Account JSON; pStatus "1" applied for. */
    public static class WithdrawalRow {
        public int userId;
        public String money;
        public String rankName;
        public String cardNumber;
        public String applyTime;
        public String pStatus;
    }

    /** A friend request from applyId to receiveId; result 1 waiting, 2 accepted, 3 refused. */
    public static class RequestRow {
        public int applyId;
        public int receiveId;
        public String message;
        public String sendTime;
        public int result;
    }

    public List<UserRow> users = new ArrayList<>();
    /** Pairs of user ids that are friends. */
    public List<int[]> friends = new ArrayList<>();
    /** Pairs [userId, doctorId]: the user follows the doctor. */
    public List<int[]> follows = new ArrayList<>();
    public List<GoodsRow> goods = new ArrayList<>();
    public List<OrderRow> orders = new ArrayList<>();
    public List<AddressRow> addresses = new ArrayList<>();
    public List<RecordRow> records = new ArrayList<>();
    public List<WithdrawalRow> withdrawals = new ArrayList<>();
    /** A doctor's clinic opened ([docId, "yyyy-MM-dd", "1"]) or cancelled ("0") on one date. */
    public List<String[]> outDays = new ArrayList<>();
    public List<MallOrderRow> mallOrders = new ArrayList<>();
    public List<RequestRow> requests = new ArrayList<>();
    /** The phone numbers each user uploaded from the phone book, by user id. */
    public Map<Integer, List<String>> phoneLinks = new HashMap<>();
    /** The next id handed out for anything new (users, orders, images, addresses...). */
    public int nextId;
    /** Uploaded image bytes by image id. */
    public transient Map<Integer, byte[]> images = new HashMap<>();
    /** The SMS code last sent to each phone. */
    public Map<String, String> codes = new HashMap<>();
    /** Phones whose code was checked, until they register or reset the password. */
    public Set<String> verified = new HashSet<>();

    static Store load() {
        return ReplacementServer.GSON.fromJson(new InputStreamReader(
                Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), Store.class);
    }

    /**
     * Moves money from one wallet to another (to 0: to the service itself) and writes both bills;
     * false, and nothing moves, when the payer has too little.
     */
    public boolean transfer(int from, int to, double amount, String rechargeType) {
        UserRow payer = user(from);
        UserRow payee = user(to);
        if (payer == null || payer.balance < amount) {
            return false;
        }
        payer.balance -= amount;
        record(from, amount, "2", rechargeType, payee == null ? "依脉" : payee.userName);
        if (payee != null) {
            payee.balance += amount;
            record(to, amount, "1", rechargeType, payer.userName);
        }
        return true;
    }

    public void record(int userId, double amount, String type, String rechargeType, String toUserName) {
        RecordRow r = new RecordRow();
        r.userId = userId;
        r.money = WalletApi.money(amount);
        r.type = type;
        r.payType = "1";
        r.rechargeType = rechargeType;
        r.rechargeTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        r.toUserName = toUserName;
        records.add(0, r);
    }

    public int nextId() {
        return nextId++;
    }

    /** Each user's API token, which is also the chat token. */
    public static String token(int userId) {
        return "token-" + userId;
    }

    public UserRow user(int userId) {
        for (UserRow u : users) {
            if (u.userId == userId) {
                return u;
            }
        }
        return null;
    }

    public UserRow userByPhone(String phone) {
        for (UserRow u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public boolean isFriend(int a, int b) {
        for (int[] f : friends) {
            if (f[0] == a && f[1] == b || f[0] == b && f[1] == a) {
                return true;
            }
        }
        return false;
    }

    public List<UserRow> friendsOf(int userId) {
        List<UserRow> list = new ArrayList<>();
        for (UserRow u : users) {
            if (isFriend(userId, u.userId)) {
                list.add(u);
            }
        }
        return list;
    }

    public boolean follows(int userId, int doctorId) {
        for (int[] f : follows) {
            if (f[0] == userId && f[1] == doctorId) {
                return true;
            }
        }
        return false;
    }

    /** Degree between two users: 1 friends, 2 they share a friend, 3 otherwise. */
    public int relation(int me, int other) {
        if (isFriend(me, other)) {
            return 1;
        }
        for (UserRow u : friendsOf(me)) {
            if (isFriend(u.userId, other)) {
                return 2;
            }
        }
        return 3;
    }

    /**
     * A user as the app's User JSON: no password or balance; photoUrl and personalPhotoId added, the
     * 依脉号 (appId) is the user id, as the doctor's sign-up sends it, and telephone is the phone.
     */
    public JsonObject userJson(UserRow u) {
        JsonObject o = ReplacementServer.json(u);
        o.remove("password");
        o.remove("balance");
        o.addProperty("photoUrl", String.valueOf(u.photoId));
        o.addProperty("personalPhotoId", String.valueOf(u.photoId));
        o.addProperty("appId", String.valueOf(u.userId));
        o.addProperty("telephone", u.phone);
        return o;
    }
}
