// Backend replacement: the paths of staff management (J12-J15), each doing the work on the seeded data (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StaffHandlers {

    private StaffHandlers() {
    }

    static void register(BackendServer s) {
        s.on("/api/admin/department/findAll", r -> BackendServer.ok(departments(s, r.param("orgId"), "")));
    }

    /** The departments of an organisation under parentId, each with its own children, as a tree. */
    private static JsonArray departments(BackendServer s, String orgId, String parentId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("departments")) {
            JsonObject d = e.getAsJsonObject();
            if (d.has("orgId") && d.get("orgId").getAsString().equals(orgId) && d.get("parentId").getAsString().equals(parentId)) {
                JsonObject row = d.deepCopy();
                row.add("depid", d.get("id"));
                row.add("children", departments(s, orgId, d.get("id").getAsString()));
                list.add(row);
            }
        }
        return list;
    }
}
