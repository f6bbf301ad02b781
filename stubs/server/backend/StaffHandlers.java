// Backend replacement: the paths of staff management (J12-J15), each doing the work on the seeded data (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StaffHandlers {

    private StaffHandlers() {
    }

    static void register(BackendServer s) {
        // GET_STAFF_LIST: the staff of an organisation, found by name, a page at a time.
        s.on("/api/admin/staff/findForOrg", r -> {
            JsonObject body = r.json().getAsJsonObject();
            String org = body.get("orgId").getAsString();
            String name = body.has("realname") ? body.get("realname").getAsString() : "";
            int num = body.get("pageNum").getAsInt(), size = body.get("pageSize").getAsInt();
            JsonArray found = new JsonArray(), page = new JsonArray();
            for (JsonElement e : s.table("staff")) {
                JsonObject st = e.getAsJsonObject();
                if (org.equals(st.get("orgId").getAsString()) && st.get("realname").getAsString().contains(name)) found.add(st);
            }
            for (int i = (num - 1) * size; i < Math.min(found.size(), num * size); i++) page.add(found.get(i));
            JsonObject data = new JsonObject();
            data.addProperty("pageNum", num);
            data.addProperty("pageSize", size);
            data.addProperty("totalSize", found.size());
            data.addProperty("totalPages", (found.size() + size - 1) / size);
            data.add("data", page);
            return BackendServer.ok(data);
        });
    }
}
