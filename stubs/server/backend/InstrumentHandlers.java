// Backend replacement: the paths of regulatory instruments, seals and the twelve document types, each doing the work on the seeded data (see BackendServer).
package backend;

import static backend.BackendServer.str;
import static backend.QueryHandlers.rows;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class InstrumentHandlers {

    private static final String WRIT = "/api/inspect/supervise-writ/";
    /** What an instrument stores of what the app posts. */
    private static final String[] FIELDS = {"type", "writName", "status", "operator", "sendOrgId", "sendOrgName",
            "sendUserId", "sendUserName", "sendTime", "receiverOrgId", "receiverOrgName", "jsonString"};

    private InstrumentHandlers() {
    }

    static void register(BackendServer s) {
        s.on(WRIT + "save", r -> {
            JsonObject body = r.json().getAsJsonObject(), writ = new JsonObject();
            writ.addProperty("id", "writ-k-" + (s.table("instruments").size() + 1) + "-" + System.nanoTime());
            copy(body, writ);
            s.table("instruments").add(writ);
            JsonObject data = new JsonObject();
            data.add("id", writ.get("id"));
            return BackendServer.ok(data);
        });
        s.on(WRIT + "update", r -> {
            JsonObject body = r.json().getAsJsonObject();
            JsonObject writ = s.find("instruments", "id", str(body, "id"));
            if (writ == null) return BackendServer.envelope(601, "文书不存在");
            copy(body, writ);
            JsonObject data = new JsonObject();
            data.add("id", writ.get("id"));
            return BackendServer.ok(data);
        });
        s.on(WRIT + "getOneTbSuperviseWrit", r -> {
            JsonObject writ = s.find("instruments", "id", r.param("id"));
            return writ == null ? BackendServer.envelope(601, "文书不存在") : BackendServer.ok(writ);
        });
        s.on(WRIT + "getList", r -> {
            String start = r.param("sendTimeStart"), end = r.param("sendTimeEnd");
            List<JsonObject> rows = rows(s, "instruments", w -> str(w, "sendOrgId").equals(r.param("sendOrgId"))
                    && matches(w, "type", r.param("type")) && matches(w, "status", r.param("status"))
                    && (start == null || str(w, "sendTime").compareTo(start) >= 0)
                    && (end == null || str(w, "sendTime").compareTo(end) <= 0));
            rows.sort(Comparator.comparing((JsonObject w) -> str(w, "sendTime")).reversed());
            return page(rows, r);
        });
        s.on(WRIT + "preview", r -> {
            JsonObject writ = s.find("instruments", "id", r.param("id"));
            if (writ == null) return BackendServer.envelope(601, "文书不存在");
            String token = r.headers.get("authorization").substring("Bearer ".length());
            return BackendServer.envelope(200, "http://" + r.headers.get("host") + WRIT + "page?id=" + writ.get("id").getAsString()
                    + "&access_token=" + token);
        });
        // The page a preview opens: the stored instrument, its parties and the fields of its jsonString.
        s.on(WRIT + "page", r -> {
            JsonObject writ = s.find("instruments", "id", r.param("id"));
            if (writ == null) return BackendServer.envelope(601, "文书不存在");
            StringBuilder html = new StringBuilder("<html><body><h1>").append(esc(str(writ, "writName"))).append("</h1><p>")
                    .append(esc(str(writ, "sendOrgName"))).append(" → ").append(esc(str(writ, "receiverOrgName")))
                    .append("</p><p>").append(esc(str(writ, "sendTime"))).append("</p><table>");
            for (String pair : str(writ, "jsonString").split("&(?=\\w+=)")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && !"null".equals(kv[1])) {
                    html.append("<tr><td>").append(esc(kv[0])).append("</td><td>").append(esc(kv[1])).append("</td></tr>");
                }
            }
            return html.append("</table></body></html>").toString();
        });

        s.on("/api/system/seal/save", r -> {
            JsonObject body = r.json().getAsJsonObject(), seal = new JsonObject();
            seal.addProperty("sealId", "seal-k-" + System.nanoTime());
            for (String k : new String[]{"orgId", "orgName", "url"}) seal.add(k, body.get(k));
            s.table("seals").add(seal);
            return BackendServer.ok(seal);
        });
        s.on("/api/system/seal/findQuery", r -> {
            JsonObject body = r.json().getAsJsonObject();
            return BackendServer.ok(QueryHandlers.page(rows(s, "seals", seal -> str(seal, "orgId").equals(str(body, "orgId"))),
                    body.get("pageNum").getAsInt(), body.get("pageSize").getAsInt()));
        });
        s.on("/api/system/seal/deleteById", r -> {
            List<String> ids = Arrays.asList(r.param("id").split(","));
            JsonArray seals = s.table("seals");
            int before = seals.size();
            for (JsonObject seal : rows(s, "seals", seal -> ids.contains(str(seal, "sealId")))) seals.remove(seal);
            return before == seals.size() ? BackendServer.envelope(601, "印章不存在") : BackendServer.ok(null);
        });

        // SELECT_SHOP_LIST: the shops of the area (helper I's table) for the receiver picker, found by name.
        s.on("/api/admin/organization/findOrgBusinessByAreaCode", r -> {
            String area = r.param("areaCode") == null ? "" : r.param("areaCode"), name = r.param("orgName");
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject org : rows(s, "shops", o -> str(o, "area_code").startsWith(area)
                    && (name == null || str(o, "org_name").contains(name)))) {
                JsonObject shop = new JsonObject();
                shop.add("orgId", org.get("org_id"));
                shop.add("orgName", org.get("org_name"));
                shop.addProperty("typeName", str(s.find("businessTypes", "businessTypeId", str(org, "businessTypeId")), "nameCn"));
                for (String k : new String[]{"address", "logo", "contact"}) shop.add(k, org.get(k));
                shops.add(shop);
            }
            return page(shops, r);
        });
    }

    private static void copy(JsonObject from, JsonObject to) {
        for (String k : FIELDS) {
            if (from.has(k)) to.add(k, from.get(k));
        }
    }

    private static boolean matches(JsonObject o, String key, String value) {
        return value == null || value.isEmpty() || value.equals(str(o, key));
    }

    /** One page of rows as {data: {data: [...], totalSize, ...}}, the form the app's list beans read. */
    private static JsonObject page(List<JsonObject> rows, BackendServer.Request r) {
        return BackendServer.ok(QueryHandlers.page(rows, Integer.parseInt(r.param("pageNum")), Integer.parseInt(r.param("pageSize"))));
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
