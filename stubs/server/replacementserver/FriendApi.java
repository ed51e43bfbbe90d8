// Stands in for the app backend's friend and follow endpoints.
package replacementserver;

import com.google.gson.JsonArray;

import replacementserver.Store.UserRow;

public class FriendApi {

    static void register(ReplacementServer s) {
        s.get("/friend/list/{userId}", r -> {
            JsonArray list = new JsonArray();
            for (UserRow u : s.store.friendsOf(r.intParam("userId"))) {
                list.add(s.store.userJson(u));
            }
            return ReplacementServer.ok(list);
        });
        // UserService.search and DoctorService.doSearchUser: users whose phone or name holds the key,
        // as seen by the searcher.
        s.get("/userInfo/search", r -> {
            int me = r.intParam("userId");
            String key = r.param("key");
            JsonArray list = new JsonArray();
            for (UserRow u : s.store.users) {
                if (u.userId != me && key != null && !key.isEmpty() && (u.phone.equals(key) || u.userName.contains(key))) {
                    list.add(DoctorApi.doctorJson(s.store, u, me));
                }
            }
            return ReplacementServer.ok(list);
        });
        // A bare User: isFriend 1 when the two are friends.
        s.get("/friend/isFriend", r -> ReplacementServer.map("recode", 200,
                "isFriend", s.store.isFriend(r.intParam("userId"), r.intParam("targetId")) ? 1 : 0));
        s.get("/userInfo/detail/{userId}", r -> {
            UserRow u = s.store.user(r.intParam("userId"));
            return u == null ? ReplacementServer.fail(901, "用户不存在") : ReplacementServer.ok(s.store.userJson(u));
        });
    }
}
