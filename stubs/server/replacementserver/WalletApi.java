// Stands in for the app backend's wallet endpoints (balance, payments, recharges, withdrawals).
package replacementserver;

public class WalletApi {

    static void register(ReplacementServer s) {
    }
}
