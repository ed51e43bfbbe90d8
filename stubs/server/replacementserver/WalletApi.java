// Stands in for the app backend's wallet endpoints (balance, payments, recharges, withdrawals).
package replacementserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WalletApi {

    static void register(ReplacementServer s) {
        s.get("/account/{userId}", r -> {
            Store.UserRow u = s.store.user(r.intParam("userId"));
            return u == null ? ReplacementServer.fail(901, "用户不存在")
                    : ReplacementServer.ok(ReplacementServer.map("money", money(u.balance)));
        });
        // A withdrawal to a bank card: lowers the balance, writes the bill record and the withdrawal row.
        s.post("/account/promt", r -> {
            Store.UserRow u = s.store.user(r.intParam("userId"));
            String money = r.param("money");
            double amount = money != null && money.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(money) : 0;
            if (u == null || amount <= 0) {
                return ReplacementServer.fail(901, "提现金额不正确");
            }
            if (amount > u.balance) {
                return ReplacementServer.fail(1021, "余额不足");
            }
            u.balance -= amount;
            s.store.record(u.userId, amount, "2", "12", r.param("bankName"));
            Store.WithdrawalRow w = new Store.WithdrawalRow();
            w.userId = u.userId;
            w.money = money(amount);
            w.rankName = r.param("bankName");
            w.cardNumber = r.param("card");
            w.applyTime = s.store.records.get(0).rechargeTime;
            w.pStatus = "1";
            s.store.withdrawals.add(0, w);
            return ReplacementServer.ok();
        });
        s.get("/account/promt/list/{userId}", r -> {
            List<Store.WithdrawalRow> list = new ArrayList<>();
            for (Store.WithdrawalRow w : s.store.withdrawals) {
                if (w.userId == r.intParam("userId")) {
                    list.add(w);
                }
            }
            return ReplacementServer.ok(list);
        });
        s.get("/recharge/list/{usrId}", r -> ReplacementServer.ok(records(s.store, r.intParam("usrId"), null)));
        // The user's records with one other user (fromId), by that user's name on the record.
        s.get("/recharge/from", r -> {
            Store.UserRow from = s.store.user(r.intParam("fromId"));
            return from == null ? ReplacementServer.fail(901, "用户不存在")
                    : ReplacementServer.ok(records(s.store, r.intParam("userId"), from.userName));
        });
    }

    /** The user's wallet records, newest first; with a name, only those with that other party. */
    static List<Store.RecordRow> records(Store store, int userId, String toUserName) {
        List<Store.RecordRow> list = new ArrayList<>();
        for (Store.RecordRow rec : store.records) {
            if (rec.userId == userId && (toUserName == null || toUserName.equals(rec.toUserName))) {
                list.add(rec);
            }
        }
        return list;
    }

    /** An amount as the app shows it: "1000", "99.5". */
    static String money(double amount) {
        return BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
    }
}
