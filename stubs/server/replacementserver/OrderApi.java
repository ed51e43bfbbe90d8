// Stands in for the app backend's outpatient endpoints: the doctors' clinic schedules and service
// settings, bookings (a patient's and a doctor's), paying them and other payments to a doctor.
package replacementserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import replacementserver.ReplacementServer.Request;
import replacementserver.Store.OrderRow;
import replacementserver.Store.UserRow;

public class OrderApi {

    /** A clinic day has a morning and an afternoon slot. */
    private static final String[] SLOTS = {"09:00:00", "15:00:00"};

    static void register(ReplacementServer s) {
        // type "1" open bookings (unpaid or waiting, OrderWaitFragment), "2" visited, "3" cancelled, other: all.
        s.get("/patient/out/list/{userId}/{type}", r -> list(s.store, r, false));
        s.get("/doctor/out/list/{userId}/{type}", r -> list(s.store, r, true));
        s.get("/patient/out/show/{orderId}", r -> ReplacementServer.ok(patientOrderJson(s.store, order(s.store, r.param("orderId")))));
        s.get("/doctor/out/show/{orderId}", r -> ReplacementServer.ok(doctorOrderJson(s.store, order(s.store, r.param("orderId")))));
        // A friend's booking needs no payment (waiting at once), a non-friend's waits for it.
        s.post("/patient/out/apply", r -> {
            int me = r.intParam("userId");
            int doc = r.intParam("docId");
            String outTime = r.param("outTime");
            boolean friend = s.store.isFriend(me, doc);
            if (outTime.compareTo(now()) < 0) {
                return ReplacementServer.fail(1221, "预约时间已过，预约失败");
            }
            for (OrderRow o : s.store.orders) {
                if (o.patientId == me && o.docId == doc && o.outTime.equals(outTime) && o.outResult <= 2) {
                    return ReplacementServer.fail(1201, "咨询已申请");
                }
            }
            if (left(s.store, doc, outTime, friend) <= 0) {
                return ReplacementServer.fail(1200, "该时段无可约咨询或可约咨询数量不足");
            }
            OrderRow o = new OrderRow();
            o.outOrderId = s.store.nextId();
            o.payId = "" + s.store.nextId();
            o.docId = doc;
            o.patientId = me;
            o.applyTime = now();
            o.outTime = outTime;
            o.outResult = friend ? 2 : 1;
            o.relation = friend ? 1 : 2;
            o.payMoney = friend ? "0" : "" + s.store.user(doc).noFriendOutMoney;
            s.store.orders.add(o);
            return ReplacementServer.ok(patientOrderJson(s.store, o));
        });
        // Not on the day of the visit or later; a paid booking is paid back.
        s.post("/patient/out/cancel", r -> {
            OrderRow o = order(s.store, r.param("outId"));
            if (o.outTime.substring(0, 10).compareTo(LocalDate.now().toString()) <= 0) {
                return ReplacementServer.fail(1202, "咨询超时，无法取消");
            }
            cancel(s.store, o);
            return ReplacementServer.ok();
        });
        s.post("/doctor/out/cancelPatient", r -> {
            cancel(s.store, order(s.store, r.param("orderId")));
            return ReplacementServer.ok();
        });
        s.post("/doctor/out/endById", r -> {
            order(s.store, r.param("outId")).outResult = 3;
            return ReplacementServer.ok();
        });
        s.post("/doctor/out/nocome", r -> {
            order(s.store, r.param("outId")).outResult = 5;
            return ReplacementServer.ok();
        });

        // The slots still to come in a month ("yyyy-MM") with the places left for friends and others.
        s.get("/doctor/out/searchByMonth", r -> {
            int doc = r.intParam("userId");
            JsonArray list = new JsonArray();
            LocalDate first = LocalDate.parse(r.param("month") + "-01");
            for (LocalDate day = first; day.getMonth() == first.getMonth(); day = day.plusDays(1)) {
                for (String slot : SLOTS) {
                    String outTime = day + " " + slot;
                    if (open(s.store, doc, day.toString()) && outTime.compareTo(now()) > 0) {
                        list.add(ReplacementServer.map("docId", doc, "outdate", outTime,
                                "outFriNum", left(s.store, doc, outTime, true), "outNoFriNum", left(s.store, doc, outTime, false)));
                    }
                }
            }
            return ReplacementServer.ok(list);
        });
        s.post("/doctor/out/register", r -> {
            s.store.user(r.intParam("userId")).outWeekdays = r.param("outTime");
            return ReplacementServer.ok();
        });
        s.get("/doctor/out/register/history/{userId}", r -> {
            JsonArray list = new JsonArray();
            String days = s.store.user(r.intParam("userId")).outWeekdays;
            if (days != null && !days.isEmpty()) {
                for (String day : days.split(",")) {
                    list.add(ReplacementServer.map("outTime", day));
                }
            }
            return ReplacementServer.ok(list);
        });
        s.post("/doctor/out/addByDay", r -> setDay(s.store, r, "1"));
        s.post("/doctor/out/cancelByDay", r -> setDay(s.store, r, "0"));

        s.get("/user/doctor/base/detail/{userId}", r -> ReplacementServer.ok(s.store.userJson(s.store.user(r.intParam("userId")))));
        // Only the fields sent change.
        s.post("/user/doctor/base/update", r -> {
            UserRow d = s.store.user(r.intParam("userId"));
            if (r.param("friendsOutNumber") != null) {
                d.friendsOutNumber = r.intParam("friendsOutNumber");
            }
            if (r.param("nofriendsOutNum") != null) {
                d.nofriendsOutNumber = r.intParam("nofriendsOutNum");
            }
            if (r.param("nofriendsOutMoney") != null) {
                d.noFriendOutMoney = r.intParam("nofriendsOutMoney");
            }
            if (r.param("consultationMin") != null) {
                d.consultationMin = r.param("consultationMin");
            }
            if (r.param("consultationMax") != null) {
                d.consultationMax = r.param("consultationMax");
            }
            return ReplacementServer.ok();
        });
        s.post("/user/doctor/praise", r -> {
            s.store.user(r.intParam("targetId")).praiseNumber++;
            return ReplacementServer.ok();
        });

        // The ids a payment to a doctor goes under.
        s.post("/account/payId", r -> {
            String id = "" + s.store.nextId();
            return ReplacementServer.map("recode", 200, "payId", id, "orderId", id);
        });
        s.post("/yiPay/out/byWallet", r -> {
            OrderRow o = order(s.store, r.param("orderId"));
            if (!s.store.transfer(r.intParam("userId"), o.docId, r.intParam("money"), "2")) {
                return ReplacementServer.fail(1021, "余额不足");
            }
            o.outResult = 2;
            o.payMoney = r.param("money");
            return ReplacementServer.ok();
        });
        // type 2 pays for a booking (咨询费), others are transfers.
        s.post("/yiPay/nal/byWallet", r -> s.store.transfer(r.intParam("userId"), r.intParam("receiveId"),
                Double.parseDouble(r.param("money")), r.intParam("type") == 2 ? "2" : "3")
                ? ReplacementServer.ok() : ReplacementServer.fail(1021, "余额不足"));
    }

    static Object list(Store st, Request r, boolean doctor) {
        int me = r.intParam("userId");
        JsonArray list = new JsonArray();
        for (int i = st.orders.size() - 1; i >= 0; i--) {
            OrderRow o = st.orders.get(i);
            if ((doctor ? o.docId : o.patientId) == me && ofType(o, r.param("type"))) {
                list.add(doctor ? doctorOrderJson(st, o) : patientOrderJson(st, o));
            }
        }
        return ReplacementServer.ok(list);
    }

    static boolean ofType(OrderRow o, String type) {
        switch (type) {
            case "1":
                return o.outResult == 1 || o.outResult == 2;
            case "2":
                return o.outResult == 3;
            case "3":
                return o.outResult >= 4;
            default:
                return true;
        }
    }

    static OrderRow order(Store st, String id) {
        for (OrderRow o : st.orders) {
            if (("" + o.outOrderId).equals(id)) {
                return o;
            }
        }
        return null;
    }

    static void cancel(Store st, OrderRow o) {
        if (o.relation == 2 && o.outResult == 2) {
            st.transfer(o.docId, o.patientId, Double.parseDouble(o.payMoney), "2");
        }
        o.outResult = 4;
    }

    /** A date's clinic: as the doctor set that date, else by the weekly days. */
    static boolean open(Store st, int doc, String day) {
        for (String[] d : st.outDays) {
            if (d[0].equals("" + doc) && d[1].equals(day)) {
                return d[2].equals("1");
            }
        }
        String days = st.user(doc).outWeekdays;
        return days != null && Arrays.asList(days.split(",")).contains("" + LocalDate.parse(day).getDayOfWeek().getValue());
    }

    static Object setDay(Store st, Request r, String open) {
        String doc = r.param("userId");
        String day = r.param("outDate");
        st.outDays.removeIf(d -> d[0].equals(doc) && d[1].equals(day));
        st.outDays.add(new String[]{doc, day, open});
        return ReplacementServer.ok();
    }

    /** Places left in a slot for friends or for others: the doctor's quota less the bookings not cancelled. */
    static int left(Store st, int doc, String outTime, boolean friend) {
        if (!open(st, doc, outTime.substring(0, 10))) {
            return 0;
        }
        UserRow d = st.user(doc);
        int left = friend ? d.friendsOutNumber : d.nofriendsOutNumber;
        for (OrderRow o : st.orders) {
            if (o.docId == doc && o.outTime.equals(outTime) && o.outResult <= 3 && o.relation == (friend ? 1 : 2)) {
                left--;
            }
        }
        return left;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A booking as the patient sees it: the doctor's name, photo, hospital and department filled in. */
    public static JsonObject patientOrderJson(Store st, OrderRow o) {
        JsonObject j = ReplacementServer.json(o);
        UserRow d = st.user(o.docId);
        j.addProperty("orderId", "" + o.outOrderId);
        j.addProperty("userName", d.userName);
        j.addProperty("docName", d.userName);
        j.addProperty("photoId", d.photoId);
        j.addProperty("sex", d.sex);
        j.addProperty("hospitalName", d.hospitalName);
        j.addProperty("departmentName", d.departmentName);
        j.addProperty("occupationName", d.occupationName);
        return j;
    }

    /** A booking as the doctor sees it: the patient's name, photo, sex and birthday. */
    static JsonObject doctorOrderJson(Store st, OrderRow o) {
        JsonObject j = ReplacementServer.json(o);
        UserRow p = st.user(o.patientId);
        j.addProperty("orderId", "" + o.outOrderId);
        j.addProperty("userName", p.userName);
        j.addProperty("photoId", p.photoId);
        j.addProperty("sex", p.sex);
        j.addProperty("birthday", p.birthday);
        return j;
    }
}
