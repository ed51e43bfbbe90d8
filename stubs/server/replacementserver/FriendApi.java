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
    }
}
