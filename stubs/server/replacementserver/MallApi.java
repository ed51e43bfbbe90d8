// Stands in for the app backend's mall endpoints (goods, mall orders, addresses, gifts).
package replacementserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import replacementserver.Store.AddressRow;
import replacementserver.Store.GoodsRow;
import replacementserver.Store.MallOrderRow;
import replacementserver.Store.UserRow;

public class MallApi {

    static void register(ReplacementServer s) {
        s.get("/goods/list", r -> ReplacementServer.ok(s.store.goods));
        s.get("/goods/byId/{goodsId}", r -> {
            GoodsRow g = goods(s.store, r.param("goodsId"));
            return g == null ? ReplacementServer.fail(901, "商品不存在") : ReplacementServer.ok(g);
        });
        // Three forms: an order for oneself (address and delivery time), a gift (receiveId only),
        // and, with orderId, the delivery details of an order its receiver returned.
        s.post("/order/submit", r -> {
            int me = r.intParam("userId");
            int receiveId = r.param("receiveId") == null ? me : r.intParam("receiveId");
            String addressId = r.param("addressId");
            String time = r.param("distributionTime");
            if (receiveId == me && empty(addressId)) {
                return ReplacementServer.fail(1001, "请选择地址");
            }
            if (receiveId == me && empty(time)) {
                return ReplacementServer.fail(1001, "请选择配送时间");
            }
            MallOrderRow o;
            if (r.param("orderId") != null) {
                o = order(s.store, r.param("orderId"));
                if (o == null || o.userId != me || !"24".equals(o.orderstatus)) {
                    return ReplacementServer.fail(1001, "订单不能修改");
                }
                o.orderstatus = "20";
            } else {
                if (s.store.user(receiveId) == null) {
                    return ReplacementServer.fail(901, "用户不存在");
                }
                o = new MallOrderRow();
                double total = 0;
                for (JsonElement e : ReplacementServer.GSON.fromJson(r.param("orderInfoList"), JsonArray.class)) {
                    JsonObject line = e.getAsJsonObject();
                    GoodsRow g = goods(s.store, line.get("goodsId").getAsString());
                    if (g == null) {
                        return ReplacementServer.fail(901, "商品不存在");
                    }
                    total += Double.parseDouble(g.goodsPrice) * line.get("goodsNum").getAsInt();
                    Map<String, String> l = new HashMap<>();
                    l.put("goodsId", g.goodsId);
                    l.put("goodsNum", line.get("goodsNum").getAsString());
                    o.lines.add(l);
                }
                if (o.lines.isEmpty()) {
                    return ReplacementServer.fail(1001, "请选择商品");
                }
                if (Math.abs(total - Double.parseDouble(r.param("totalPrice"))) > 0.005) {
                    return ReplacementServer.fail(1214, "金额有误");
                }
                o.orderId = "" + s.store.nextId();
                o.payId = "P" + o.orderId;
                o.userId = me;
                o.totalMoney = WalletApi.money(total);
                o.startTime = now();
                o.orderstatus = "10";
                o.payStatus = "1";
                s.store.mallOrders.add(o);
            }
            o.receiveId = receiveId;
            o.addressId = addressId;
            o.distributionTime = empty(time) ? 0 : Integer.parseInt(time);
            o.updateTime = now();
            return ReplacementServer.map("recode", 200, "orderId", o.orderId, "payId", o.payId,
                    "totalPrice", o.totalMoney);
        });
        // status "0": all the user's orders; otherwise the payStatus (1 unpaid, 2 paid, 3 cancelled).
        s.get("/order/list/{userId}/{status}", r -> {
            JsonArray list = new JsonArray();
            for (int i = s.store.mallOrders.size() - 1; i >= 0; i--) {
                MallOrderRow o = s.store.mallOrders.get(i);
                if (o.userId == r.intParam("userId") && ("0".equals(r.param("status")) || r.param("status").equals(o.payStatus))) {
                    list.add(orderJson(s.store, o));
                }
            }
            return ReplacementServer.ok(list);
        });
        s.get("/order/detail/{orderId}", r -> {
            MallOrderRow o = order(s.store, r.param("orderId"));
            return o == null ? ReplacementServer.fail(901, "订单不存在") : ReplacementServer.ok(orderJson(s.store, o));
        });
        // An unpaid order is cancelled; a paid one its receiver returned is refunded to the wallet.
        s.post("/order/cancel", r -> {
            MallOrderRow o = order(s.store, r.param("orderId"));
            int me = r.intParam("userId");
            if (o != null && o.userId == me && "1".equals(o.payStatus)) {
                o.payStatus = "3";
                o.orderstatus = "30";
            } else if (o != null && o.userId == me && "24".equals(o.orderstatus)) {
                double money = Double.parseDouble(o.totalMoney);
                s.store.user(me).balance += money;
                s.store.record(me, money, "1", "10", "依脉");
                o.orderstatus = "28";
            } else {
                return ReplacementServer.fail(1001, "订单不能取消");
            }
            o.updateTime = now();
            return ReplacementServer.ok();
        });
        s.post("/yiPay/shop/byWallet", r -> {
            MallOrderRow o = order(s.store, r.param("orderId"));
            int me = r.intParam("userId");
            if (o == null || o.userId != me || !"1".equals(o.payStatus)) {
                return ReplacementServer.fail(1001, "订单不能支付");
            }
            if (!s.store.transfer(me, 0, Double.parseDouble(o.totalMoney), "6")) {
                return ReplacementServer.fail(1021, "余额不足");
            }
            boolean gift = o.receiveId != o.userId;
            o.payStatus = "2";
            o.orderstatus = gift ? "23" : "20";
            o.giftStatus = gift ? "1" : null;
            o.updateTime = now();
            return ReplacementServer.map("recode", 200, "orderId", o.orderId, "payId", o.payId);
        });
        s.get("/gift/list/{userId}", r -> gifts(s.store, r.intParam("userId"), null, null));
        s.get("/gift/list/{userId}/{status}", r -> gifts(s.store, r.intParam("userId"), r.param("status"), null));
        s.get("/gift/from", r -> gifts(s.store, r.intParam("userId"), null, r.param("fromId")));
        // type 1 returns the gift to its sender, 2 accepts it with an address and a delivery time,
        // 3 cashes it out: 90 % of its price into the receiver's wallet.
        s.post("/gift/manager", r -> {
            MallOrderRow o = order(s.store, r.param("orderId"));
            int me = r.intParam("userId");
            if (o == null || o.receiveId != me || !"1".equals(o.giftStatus)) {
                return ReplacementServer.fail(1001, "礼物不能处理");
            }
            switch (r.param("type")) {
                case "1":
                    o.giftStatus = "3";
                    o.orderstatus = "24";
                    break;
                case "2":
                    if (empty(r.param("addressId"))) {
                        return ReplacementServer.fail(1001, "请选择地址");
                    }
                    if (empty(r.param("distributionTime"))) {
                        return ReplacementServer.fail(1001, "请选择配送时间");
                    }
                    o.addressId = r.param("addressId");
                    o.distributionTime = r.intParam("distributionTime");
                    o.giftStatus = "2";
                    o.orderstatus = "25";
                    break;
                default:
                    double cash = Double.parseDouble(o.totalMoney) * 0.9;
                    s.store.user(me).balance += cash;
                    s.store.record(me, cash, "1", "8", s.store.user(o.userId).userName);
                    o.giftStatus = "4";
                    o.orderstatus = "27";
            }
            o.updateTime = now();
            return ReplacementServer.ok();
        });
        s.get("/address/list/{userId}", r -> {
            JsonArray list = new JsonArray();
            for (AddressRow a : s.store.addresses) {
                if (a.userId == r.intParam("userId")) {
                    list.add(ReplacementServer.json(a));
                }
            }
            return ReplacementServer.ok(list);
        });
        s.post("/address/add", r -> {
            AddressRow a = new AddressRow();
            a.addressId = "" + s.store.nextId();
            a.userId = r.intParam("userId");
            a.addressType = r.param("addressType");
            s.store.addresses.add(fill(a, r));
            return ReplacementServer.ok();
        });
        s.post("/address/modify", r -> {
            AddressRow a = address(s.store, r.param("addressId"));
            if (a == null || a.userId != r.intParam("userId")) {
                return ReplacementServer.fail(901, "地址不存在");
            }
            fill(a, r);
            return ReplacementServer.ok();
        });
    }

    static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static GoodsRow goods(Store st, String goodsId) {
        for (GoodsRow g : st.goods) {
            if (g.goodsId.equals(goodsId)) {
                return g;
            }
        }
        return null;
    }

    static MallOrderRow order(Store st, String orderId) {
        for (MallOrderRow o : st.mallOrders) {
            if (o.orderId.equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    static AddressRow address(Store st, String addressId) {
        for (AddressRow a : st.addresses) {
            if (a.addressId.equals(addressId)) {
                return a;
            }
        }
        return null;
    }

    static AddressRow fill(AddressRow a, ReplacementServer.Request r) {
        a.userName = r.param("userName");
        a.phone = r.param("phone");
        a.address = r.param("address");
        a.baseRegionName = r.param("baseRegionName");
        a.baseRegionId = empty(r.param("baseRegionId")) ? null : r.intParam("baseRegionId");
        return a;
    }

    /** The order's goods with their names, pictures, prices, counts and line totals. */
    static JsonArray goodsList(Store st, MallOrderRow o) {
        JsonArray list = new JsonArray();
        for (Map<String, String> line : o.lines) {
            GoodsRow g = goods(st, line.get("goodsId"));
            JsonObject j = ReplacementServer.json(g);
            j.addProperty("goodsNum", line.get("goodsNum"));
            j.addProperty("goodTotalMoney", WalletApi.money(Double.parseDouble(g.goodsPrice) * Integer.parseInt(line.get("goodsNum"))));
            list.add(j);
        }
        return list;
    }

    /** A mall order as GoodsOrder: the delivery address's text, name and phone and the receiver's name. */
    static JsonObject orderJson(Store st, MallOrderRow o) {
        JsonObject j = ReplacementServer.json(o);
        j.remove("lines");
        j.add("goodsList", goodsList(st, o));
        j.addProperty("receiveName", st.user(o.receiveId).userName);
        AddressRow a = o.addressId == null ? null : address(st, o.addressId);
        if (a != null) {
            j.addProperty("address", a.address);
            j.addProperty("receiveUserName", a.userName);
            j.addProperty("receivePhone", a.phone);
        }
        return j;
    }

    /** The paid orders others sent the user as gifts, newest first, as Gift. */
    static JsonObject gifts(Store st, int me, String status, String fromId) {
        JsonArray list = new JsonArray();
        for (int i = st.mallOrders.size() - 1; i >= 0; i--) {
            MallOrderRow o = st.mallOrders.get(i);
            if (o.receiveId == me && o.userId != me && o.giftStatus != null && (status == null || status.equals(o.giftStatus))
                    && (fromId == null || fromId.equals("" + o.userId))) {
                UserRow from = st.user(o.userId);
                list.add(ReplacementServer.map("orderId", o.orderId, "giftId", Integer.parseInt(o.orderId),
                        "photoId", "" + from.photoId, "sourcePhotoId", "" + from.photoId,
                        "userType", Integer.parseInt(from.userType), "sourceName", from.userName,
                        "sourceId", "" + from.userId, "targetId", "" + me, "total", o.totalMoney,
                        "updateTime", o.updateTime, "giftStatus", o.giftStatus, "goodsList", goodsList(st, o)));
            }
        }
        return ReplacementServer.ok(list);
    }
}
