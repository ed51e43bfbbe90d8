// Stands in for the app backend's mall endpoints (goods, mall orders, addresses, gifts).
package replacementserver;

public class MallApi {

    static void register(ReplacementServer s) {
    }
}
