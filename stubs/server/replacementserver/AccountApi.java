// Stands in for the app backend's account endpoints (login, profiles, registration, passwords).
package replacementserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Random;

import replacementserver.Store.UserRow;

public class AccountApi {

    /** The profile fields the update endpoints change; the patient form sends the city as regionId. */
    private static final String[] PROFILE = {"userName", "sex", "birthday", "photoId", "baseRegionId",
            "hospitalName", "hospitalId", "departmentName", "departmentId", "occupationName", "occupationId",
            "comLink", "idCard", "qualification"};

    static void register(ReplacementServer s) {
        s.post("/userInfo/login", r -> {
            UserRow u = s.store.userByPhone(r.param("phone"));
            if (u == null || !u.password.equalsIgnoreCase(r.param("password"))) {
                return ReplacementServer.fail(1001, "用户名或密码错误");
            }
            return ReplacementServer.map("recode", 200, "result", loginUser(s.store, u));
        });
        // The patient's counts: doctors among the friends, followed doctors, bookings.
        s.get("/user/patient/show/{userId}", r -> {
            int id = r.intParam("userId");
            int doctors = 0;
            for (UserRow f : s.store.friendsOf(id)) {
                doctors += "2".equals(f.userType) ? 1 : 0;
            }
            int follows = 0;
            for (int[] f : s.store.follows) {
                follows += f[0] == id ? 1 : 0;
            }
            int orders = 0;
            for (Store.OrderRow o : s.store.orders) {
                orders += o.patientId == id ? 1 : 0;
            }
            return ReplacementServer.ok(ReplacementServer.map("docFriendNumber", "" + doctors,
                    "followNumber", "" + follows, "outNumber", "" + orders));
        });
        // No SMS is sent: the code is kept for the phone and written to this server's log.
        s.post("/phone/code/g", r -> {
            String code = String.format("%06d", new Random().nextInt(1000000));
            s.store.codes.put(r.param("phone"), code);
            System.out.println("SMS code for " + r.param("phone") + ": " + code);
            return ReplacementServer.ok();
        });
        s.get("/phone/code/v", r -> {
            if (!r.param("code").equals(s.store.codes.get(r.param("phone")))) {
                return ReplacementServer.fail(901, "验证码错误");
            }
            s.store.verified.add(r.param("phone"));
            return ReplacementServer.ok();
        });
        s.get("/userInfo/phone/validate", r -> s.store.userByPhone(r.param("phone")) != null
                ? ReplacementServer.fail(1101, "该手机号已经被注册") : ReplacementServer.ok());
        s.get("/userInfo/phone/userType", r -> {
            UserRow u = s.store.userByPhone(r.param("phone"));
            return u == null ? ReplacementServer.fail(1100, "该手机号尚未注册")
                    : ReplacementServer.map("recode", 200, "result", Integer.parseInt(u.userType));
        });
        s.post("/user/patient/register", r -> register(s.store, r, "1"));
        s.post("/user/doctor/register", r -> register(s.store, r, "2"));
        s.post("/userInfo/password", r -> {
            UserRow u = s.store.userByPhone(r.param("phone"));
            if (u == null || !s.store.verified.remove(u.phone)) {
                return ReplacementServer.fail(901, "请先验证手机号");
            }
            u.password = r.param("password");
            return ReplacementServer.ok();
        });
        s.post("/userInfo/password/update", r -> {
            UserRow u = s.store.user(r.intParam("userId"));
            if (u == null || !u.password.equalsIgnoreCase(r.param("old"))) {
                return ReplacementServer.fail(1200, "原密码错误");
            }
            u.password = r.param("new");
            return ReplacementServer.ok();
        });
        s.post("/user/patient/update", r -> update(s.store, r));
        s.post("/user/doctor/update", r -> update(s.store, r));
    }

    /** The User that login answers: the user with its token. */
    public static JsonObject loginUser(Store store, UserRow u) {
        JsonObject user = store.userJson(u);
        user.addProperty("token", Store.token(u.userId));
        return user;
    }

    /** A new account for a phone whose code was checked; answers the user as login does. */
    private static Object register(Store st, ReplacementServer.Request r, String userType) {
        String phone = r.param("phone");
        if (st.userByPhone(phone) != null) {
            return ReplacementServer.fail(1101, "该手机号已经被注册");
        }
        if (!st.verified.remove(phone)) {
            return ReplacementServer.fail(901, "请先验证手机号");
        }
        UserRow u = new UserRow();
        u.userId = st.nextId();
        u.phone = phone;
        u.password = r.param("password");
        u.userType = userType;
        st.users.add(u);
        JsonObject user = loginUser(st, u);
        user.addProperty("recode", 200);
        return user;
    }

    /** Sets each profile field the request carries; a new city also sets its name from the regions asset. */
    private static Object update(Store st, ReplacementServer.Request r) throws Exception {
        UserRow u = st.user(r.intParam("userId"));
        if (u == null || !Store.token(u.userId).equals(r.param("token"))) {
            return ReplacementServer.fail(1001, "请重新登录");
        }
        for (String name : PROFILE) {
            String v = r.param(name.equals("baseRegionId") && r.param("regionId") != null ? "regionId" : name);
            if (v != null) {
                Field f = UserRow.class.getField(name);
                f.set(u, f.getType() == Integer.class ? Integer.valueOf(v) : v);
            }
        }
        if (r.param("baseRegionId") != null || r.param("regionId") != null) {
            for (JsonElement e : ReplacementServer.GSON.fromJson(new String(Files.readAllBytes(
                    Paths.get("src/main/assets/regions")), StandardCharsets.UTF_8), JsonArray.class)) {
                if (e.getAsJsonObject().get("f_regionid").getAsInt() == u.baseRegionId) {
                    u.baseRegionName = e.getAsJsonObject().get("local_name").getAsString();
                }
            }
        }
        return ReplacementServer.ok();
    }
}
