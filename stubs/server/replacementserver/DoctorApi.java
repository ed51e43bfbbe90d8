// Stands in for the app backend's doctor endpoints (doctor pages, search, clinic schedules, bookings).
package replacementserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import replacementserver.Store.UserRow;

public class DoctorApi {

    static void register(ReplacementServer s) {
        // Answers both UserService.doctorDetail (Response<Doctor>) and userDetail (Response<User>).
        s.get("/userInfo/show", r -> {
            UserRow u = s.store.user(r.intParam("targetId"));
            return u == null ? ReplacementServer.fail(901, "用户不存在")
                    : ReplacementServer.ok(doctorJson(s.store, u, r.intParam("userId")));
        });
        s.get("/user/doctor/v2/search", r -> {
            int me = r.intParam("userId");
            String hospital = r.param("hospitalId");
            String dept = r.param("departmentId");
            String key = r.param("key");
            JsonArray list = new JsonArray();
            for (UserRow d : s.store.users) {
                if ("2".equals(d.userType) && d.userId != me
                        && (hospital == null || hospital.equals("" + d.hospitalId))
                        && (dept == null || dept.equals("" + d.departmentId) || dept.equals("" + d.departmentParentId))
                        && inRegion(d.baseRegionId, r.param("baseRegionId"))
                        && (key == null || (d.userName + d.hospitalName + d.departmentName + d.occupationName
                        + d.goodatDis).contains(key))) {
                    list.add(doctorJson(s.store, d, me));
                }
            }
            return ReplacementServer.ok(list);
        });
    }

    /**
     * A user as the app's Doctor JSON seen by the viewer: relation (1-3 degrees), isFriend (1 friend,
     * 2 reachable through a common friend, else 0), hasFollow, follower and booking counts.
     */
    public static JsonObject doctorJson(Store st, UserRow d, int viewer) {
        JsonObject o = st.userJson(d);
        int relation = st.relation(viewer, d.userId);
        int followers = 0;
        for (int[] f : st.follows) {
            followers += f[1] == d.userId ? 1 : 0;
        }
        int bookings = 0;
        for (Store.OrderRow order : st.orders) {
            bookings += order.docId == d.userId ? 1 : 0;
        }
        o.addProperty("id", "" + d.userId);
        o.addProperty("docId", "" + d.userId);
        o.addProperty("relation", relation);
        o.addProperty("isFriend", relation < 3 ? relation : 0);
        o.addProperty("hasFollow", st.follows(viewer, d.userId) ? 1 : 0);
        o.addProperty("attentionNumber", "" + followers);
        o.addProperty("outNumber", bookings);
        return o;
    }

    /** Region ids are administrative codes: a province (xx0000) holds xx...., a city (xxyy00) holds xxyy... */
    static boolean inRegion(Integer doctorRegion, String region) {
        if (region == null) {
            return true;
        }
        int r = Integer.parseInt(region);
        int scope = r % 10000 == 0 ? 10000 : r % 100 == 0 ? 100 : 1;
        return doctorRegion != null && doctorRegion / scope == r / scope;
    }
}
