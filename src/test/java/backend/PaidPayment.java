package backend;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Function;

/**
 * Test-only billing: makes the payment path answer paid for a test, after the same checks as the
 * unpaid answer; the backend itself has no way to do so. A paid document order is complete (4),
 * a paid goods order waits for delivery (1).
 */
public final class PaidPayment {

    private static Function<BackendServer.Request, Object> unpaid;

    private PaidPayment() {
    }

    /** Switches the payment path to paid (on) or back to the backend's unpaid answer (off). */
    @SuppressWarnings("unchecked")
    public static void paid(BackendServer s, boolean on) throws ReflectiveOperationException {
        Field f = BackendServer.class.getDeclaredField("handlers");
        f.setAccessible(true);
        Map<String, Function<BackendServer.Request, Object>> handlers = (Map<String, Function<BackendServer.Request, Object>>) f.get(s);
        if (!on) {
            if (unpaid != null) handlers.put(MallHandlers.PAY, unpaid);
            unpaid = null;
            return;
        }
        Function<BackendServer.Request, Object> before = handlers.put(MallHandlers.PAY, r -> {
            JsonObject o = MallHandlers.unpaidOrder(s, r);
            if (o == null) return BackendServer.envelope(601, "订单不存在或无需付款");
            o.addProperty("orderState", "1".equals(MallHandlers.str(o, "orderGenre")) ? "4" : "1");
            o.add("actualPayPrice", o.get("sumPrice"));
            o.addProperty("payDate", MallHandlers.now());
            return BackendServer.ok(o.get("orderLogisticsId"));
        });
        if (unpaid == null) unpaid = before;
    }
}
