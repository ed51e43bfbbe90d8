// Stands in for the app backend's friend and follow endpoints.
package replacementserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.rong.imlib.RongIMClient;
import io.rong.message.InformationNotificationMessage;
import replacementserver.Store.RequestRow;
import replacementserver.Store.UserRow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
                    JsonObject user = DoctorApi.doctorJson(s.store, u, me);
                    // result 1: this user's friend request to the searcher is waiting.
                    if (request(s.store, u.userId, me, 1) != null) {
                        user.addProperty("result", 1);
                    }
                    list.add(user);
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
            // A friend request; the other user is told by the system sender 10000.
        s.post("/friend/add", r -> {
            int me = r.intParam("userId");
            UserRow target = s.store.user(r.intParam("targetId"));
            if (target == null) {
                return ReplacementServer.fail(901, "用户不存在");
            }
            if (target.userId == me) {
                return ReplacementServer.fail(901, "不能添加自己为好友");
            }
            if (s.store.isFriend(me, target.userId)) {
                return ReplacementServer.fail(901, "你们已经是好友了");
            }
            RequestRow row = request(s.store, me, target.userId, 1);
            if (row == null) {
                row = new RequestRow();
                row.applyId = me;
                row.receiveId = target.userId;
                row.result = 1;
                s.store.requests.add(row);
            }
            row.message = r.param("message");
            row.sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            RongIMClient.deliver("10000", "" + target.userId,
                    InformationNotificationMessage.obtain(s.store.user(me).userName + "请求添加您为好友：" + row.message));
            return ReplacementServer.ok();
        });
        // The requests a user received, newest first, as the app's NewFriend.
        s.get("/friend/receivedHistory/{userId}", r -> {
            int me = r.intParam("userId");
            JsonArray list = new JsonArray();
            for (int i = s.store.requests.size() - 1; i >= 0; i--) {
                RequestRow row = s.store.requests.get(i);
                UserRow u = s.store.user(row.applyId);
                if (row.receiveId == me && u != null) {
                    list.add(ReplacementServer.map("applyId", "" + u.userId, "receiveId", "" + me,
                            "friendName", u.userName, "photoId", u.photoId, "userType", u.userType,
                            "message", row.message, "sendTime", row.sendTime, "result", row.result));
                }
            }
            return ReplacementServer.ok(list);
        });
        // Answers a waiting request: opType 1 accepts (both become friends, the applicant is told), 2 refuses.
        s.post("/friend/result", r -> {
            int me = r.intParam("userId");
            RequestRow row = request(s.store, r.intParam("applyId"), me, 1);
            if (row == null) {
                return ReplacementServer.fail(901, "没有这条好友申请");
            }
            if (r.intParam("opType") == 1) {
                row.result = 2;
                if (!s.store.isFriend(me, row.applyId)) {
                    s.store.friends.add(new int[]{row.applyId, me});
                }
                RongIMClient.deliver("10000", "" + row.applyId,
                        InformationNotificationMessage.obtain(s.store.user(me).userName + "已同意您的好友请求"));
            } else {
                row.result = 3;
            }
            return ReplacementServer.ok();
        });
        // The phone book: a JSON list of {"phone": ...}, kept as the user's phone links.
        s.post("/friend/link/upload", r -> {
            List<String> phones = new ArrayList<>();
            for (JsonElement e : new JsonParser().parse(r.param("phone")).getAsJsonArray()) {
                phones.add(e.getAsJsonObject().get("phone").getAsString());
            }
            s.store.phoneLinks.put(r.intParam("userId"), phones);
            return ReplacementServer.ok();
        });
        // AdvisoryEndProvider's "咨询结束": answers for a known user.
        s.post("/user/doctor/consu", r -> s.store.user(r.intParam("userId")) == null
                ? ReplacementServer.fail(901, "用户不存在") : ReplacementServer.ok());
    }

    /** The request from applyId to receiveId with that result, or null. */
    static RequestRow request(Store store, int applyId, int receiveId, int result) {
        for (RequestRow row : store.requests) {
            if (row.applyId == applyId && row.receiveId == receiveId && row.result == result) {
                return row;
            }
        }
        return null;
    }
}
