// Stands in for the app backend's doctor endpoints (doctor pages, search, clinic schedules, bookings).
package replacementserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
        s.post("/follow/set", r -> {
            int me = r.intParam("userId");
            int doctor = r.intParam("targetId");
            if (s.store.user(doctor) == null) {
                return ReplacementServer.fail(901, "用户不存在");
            }
            if (!s.store.follows(me, doctor)) {
                s.store.follows.add(new int[]{me, doctor});
            }
            return ReplacementServer.ok();
        });
        s.post("/follow/cancel", r -> {
            int me = r.intParam("userId");
            int doctor = r.intParam("targetId");
            s.store.follows.removeIf(f -> f[0] == me && f[1] == doctor);
            return ReplacementServer.ok();
        });
        // The followed doctors, one page: start is the page number (from 1), count the page size.
        s.get("/follow/list/{userId}", r -> {
            int me = r.intParam("userId");
            int page = r.intParam("start");
            int size = r.intParam("count");
            List<JsonObject> all = new ArrayList<>();
            for (int[] f : s.store.follows) {
                if (f[0] == me) {
                    all.add(doctorJson(s.store, s.store.user(f[1]), me));
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                list.add(all.get(i));
            }
            JsonObject answer = ReplacementServer.ok(list);
            answer.addProperty("page", page);
            answer.addProperty("pageSize", size);
            answer.addProperty("totalSize", all.size());
            return answer;
        });
        // The target's friends (but the viewer), with their degree to the viewer.
        s.get("/friend/byId", r -> {
            int me = r.intParam("userId");
            JsonArray list = new JsonArray();
            for (UserRow u : s.store.friendsOf(r.intParam("targetId"))) {
                if (u.userId != me) {
                    list.add(doctorJson(s.store, u, me));
                }
            }
            return ReplacementServer.ok(list);
        });
        // Friends of both the viewer and the target.
        s.get("/friend/midList", r -> {
            int target = r.intParam("targetId");
            JsonArray list = new JsonArray();
            for (UserRow u : s.store.friendsOf(r.intParam("userId"))) {
                if (s.store.isFriend(u.userId, target)) {
                    list.add(s.store.userJson(u));
                }
            }
            return ReplacementServer.ok(list);
        });
        // Doctors within three friendship steps of the user, nearest first.
        s.get("/userInfo/v2/connection/{userId}", r -> {
            int me = r.intParam("userId");
            List<Integer> reached = new ArrayList<>(Collections.singletonList(me));
            List<Integer> ring = Collections.singletonList(me);
            JsonArray list = new JsonArray();
            for (int degree = 1; degree <= 3; degree++) {
                List<Integer> next = new ArrayList<>();
                for (int id : ring) {
                    for (UserRow f : s.store.friendsOf(id)) {
                        if (!reached.contains(f.userId)) {
                            reached.add(f.userId);
                            next.add(f.userId);
                            if ("2".equals(f.userType)) {
                                list.add(doctorJson(s.store, f, me));
                            }
                        }
                    }
                }
                ring = next;
            }
            return ReplacementServer.ok(list);
        });
    }

    /**
     * A user as the app's Doctor JSON seen by the viewer: relation (1-3 degrees), isFriend (1 friend,
     * 2 reachable through a common friend, else 0), hasFollow, follower and booking counts, and the
     * names under the keys some rows read (docName, occuName, departmetName).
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
        o.addProperty("docName", d.userName);
        o.addProperty("occuName", d.occupationName);
        o.addProperty("departmetName", d.departmentName);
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
