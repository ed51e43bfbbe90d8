// Stands in for the app backend's account endpoints (login, profiles, registration, passwords).
package replacementserver;

import com.google.gson.JsonObject;

import replacementserver.Store.UserRow;

public class AccountApi {

    static void register(ReplacementServer s) {
        s.get("/userInfo/login", r -> {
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
    }

    /** The User that login answers: the user with its token. */
    public static JsonObject loginUser(Store store, UserRow u) {
        JsonObject user = store.userJson(u);
        user.addProperty("token", Store.token(u.userId));
        return user;
    }
}
