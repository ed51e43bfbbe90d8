// Stands in for the app backend's wallet endpoints (balance, payments, recharges, withdrawals).
package replacementserver;

import java.math.BigDecimal;

public class WalletApi {

    static void register(ReplacementServer s) {
        s.get("/account/{userId}", r -> {
            Store.UserRow u = s.store.user(r.intParam("userId"));
            return u == null ? ReplacementServer.fail(901, "用户不存在")
                    : ReplacementServer.ok(ReplacementServer.map("money", money(u.balance)));
        });
    }

    /** An amount as the app shows it: "1000", "99.5". */
    static String money(double amount) {
        return BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
    }
}
