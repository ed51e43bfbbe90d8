// Stands in for the app backend's outpatient order endpoints (a patient's bookings and a doctor's).
package replacementserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import replacementserver.Store.OrderRow;
import replacementserver.Store.UserRow;

public class OrderApi {

    static void register(ReplacementServer s) {
        // type "1" open bookings (unpaid or waiting, OrderWaitFragment), "2" visited, "3" cancelled, other: all.
        s.get("/patient/out/list/{userId}/{type}", r -> {
            int me = r.intParam("userId");
            String type = r.param("type");
            JsonArray list = new JsonArray();
            for (int i = s.store.orders.size() - 1; i >= 0; i--) {
                OrderRow o = s.store.orders.get(i);
                if (o.patientId == me && ofType(o, type)) {
                    list.add(patientOrderJson(s.store, o));
                }
            }
            return ReplacementServer.ok(list);
        });
    }

    static boolean ofType(OrderRow o, String type) {
        switch (type) {
            case "1":
                return o.outResult == 1 || o.outResult == 2;
            case "2":
                return o.outResult == 3;
            case "3":
                return o.outResult >= 4;
            default:
                return true;
        }
    }

    /** A booking as the patient sees it: the doctor's name, photo, hospital and department filled in. */
    public static JsonObject patientOrderJson(Store st, OrderRow o) {
        JsonObject j = ReplacementServer.json(o);
        UserRow d = st.user(o.docId);
        j.addProperty("orderId", "" + o.outOrderId);
        j.addProperty("userName", d.userName);
        j.addProperty("docName", d.userName);
        j.addProperty("photoId", d.photoId);
        j.addProperty("sex", d.sex);
        j.addProperty("hospitalName", d.hospitalName);
        j.addProperty("departmentName", d.departmentName);
        j.addProperty("occupationName", d.occupationName);
        return j;
    }
}
