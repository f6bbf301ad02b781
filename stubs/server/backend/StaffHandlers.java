// Backend replacement: the paths of staff management, each doing the work on the seeded data (see BackendServer).
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Tables: "staff" (staffId, orgId, userId when the member has an account, realname, depIds "a,b,", roleId,
 * tel, email, staffCode, mobileNo, staffPhoto, status NORMAL/FREEZE), "roles" (roleId, nameCn, orgId) and
 * "departments" (id, nameCn, orgId, parentId, level). A staff account is a row of "users", so it logs in.
 */
final class StaffHandlers {

    /** The password a reset account gets here (a new one gets the password AddStaffActivity sends). */
    static final String FIRST_PASSWORD = "111111";

    private StaffHandlers() {
    }

    static void register(BackendServer s) {
        // newest first, by a part of realname, a page of pageNum/pageSize when sent
        s.on("/api/admin/staff/findForOrg", r -> {
            JsonObject q = r.json().getAsJsonObject();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("staff")) {
                JsonObject st = e.getAsJsonObject();
                if (str(st, "orgId").equals(str(q, "orgId")) && str(st, "realname").contains(str(q, "realname"))) {
                    rows.add(view(s, st));
                }
            }
            rows.sort(Comparator.comparing((JsonObject o) -> str(o, "createDate")).reversed());
            int size = q.has("pageSize") ? q.get("pageSize").getAsInt() : Math.max(rows.size(), 1);
            int num = q.has("pageNum") ? q.get("pageNum").getAsInt() : 1;
            return BackendServer.ok(QueryHandlers.page(rows, num, size));
        });
        s.on("/api/admin/department/findAll", r -> BackendServer.ok(departments(s, param(r, "orgId"), "")));
        s.on("/api/admin/role/findRoleByOrgId", r -> {
            JsonArray roles = new JsonArray();
            for (JsonElement e : s.table("roles")) {
                if (str(e.getAsJsonObject(), "orgId").equals(param(r, "orgId"))) roles.add(e);
            }
            return BackendServer.ok(roles);
        });
        s.on("/api/admin/staff/findById", r -> {
            JsonObject st = s.find("staff", "staffId", r.param("staffId"));
            return st == null ? BackendServer.envelope(601, "员工不存在") : BackendServer.ok(view(s, st));
        });
        s.on("/api/admin/staff/saveStaff", r -> save(s, r.json().getAsJsonObject()));
        s.on("/api/admin/staff/lock", r -> change(s, r.param("staffId"), "status", "FREEZE"));
        s.on("/api/admin/staff/unlock", r -> change(s, r.param("staffId"), "status", "NORMAL"));
        s.on("/api/admin/staff/saveStaffPhoto", r -> change(s, r.param("staffId"), "staffPhoto", r.param("staffPhoto")));
        s.on("/api/admin/staff/deleteStaffById", r -> {
            JsonObject st = s.find("staff", "staffId", r.param("staffId"));
            if (st == null) return BackendServer.envelope(601, "员工不存在");
            s.table("staff").remove(st);
            JsonObject u = s.find("users", "user_id", str(st, "userId"));
            if (u != null) s.table("users").remove(u);
            return BackendServer.ok(null);
        });
        s.on("/api/admin/user/resetPassword", r -> {
            JsonObject u = s.find("users", "user_id", r.param("userId"));
            if (u == null) return BackendServer.envelope(601, "用户不存在");
            u.addProperty("password", FIRST_PASSWORD);
            return BackendServer.ok(null);
        });
    }

    /** Adds a staff member (with an account when needAccount is "true") or, given a staffId, changes one. */
    private static JsonObject save(BackendServer s, JsonObject b) {
        if (str(b, "realname").isEmpty()) return BackendServer.envelope(601, "请输入姓名");
        JsonObject st;
        if (b.has("staffId")) {
            st = s.find("staff", "staffId", str(b, "staffId"));
            if (st == null) return BackendServer.envelope(601, "员工不存在");
        } else {
            st = new JsonObject();
            st.addProperty("staffId", "staff-j-" + UUID.randomUUID());
            st.add("orgId", b.get("orgId"));
            st.addProperty("staffPhoto", "");
            st.addProperty("status", "NORMAL");
            st.addProperty("createDate", LocalDate.now().toString());
            if ("true".equals(str(b, "needAccount"))) {
                if (str(b, "username").isEmpty() || s.find("users", "username", str(b, "username")) != null) {
                    return BackendServer.envelope(601, "登录账号已存在");
                }
                JsonObject u = new JsonObject();
                u.addProperty("user_id", "u-j-" + UUID.randomUUID());
                u.add("username", b.get("username"));
                u.add("password", b.get("password"));
                u.addProperty("account_type", "FSDA");
                u.addProperty("logo", "");
                u.addProperty("bindMobileNo", "");
                u.addProperty("depId", str(b, "depIds").split(",")[0]);
                JsonArray orgIds = new JsonArray();
                orgIds.add(b.get("orgId"));
                u.add("orgIds", orgIds);
                s.table("users").add(u);
                st.add("userId", u.get("user_id"));
            }
            s.table("staff").add(st);
        }
        for (String k : new String[]{"realname", "tel", "email", "staffCode", "roleId"}) {
            if (b.has(k)) st.add(k, b.get(k));
        }
        Set<String> depIds = new LinkedHashSet<>(List.of(str(b, "depIds").split(",")));
        depIds.remove("");
        st.addProperty("depIds", depIds.isEmpty() ? "" : String.join(",", depIds) + ",");
        JsonObject u = s.find("users", "user_id", str(st, "userId"));
        if (u != null) u.add("name_cn", st.get("realname"));
        return BackendServer.ok(st.get("staffId"));
    }

    private static JsonObject change(BackendServer s, String staffId, String key, String value) {
        JsonObject st = s.find("staff", "staffId", staffId);
        if (st == null) return BackendServer.envelope(601, "员工不存在");
        st.addProperty(key, value == null ? "" : value);
        return BackendServer.ok(null);
    }

    /** A staff row as the app reads it: with its account's username and bound phone, department and role names. */
    private static JsonObject view(BackendServer s, JsonObject st) {
        JsonObject v = st.deepCopy();
        JsonObject u = s.find("users", "user_id", str(st, "userId"));
        if (u != null) {
            v.add("username", u.get("username"));
            v.add("bindMobileNo", u.get("bindMobileNo"));
            v.add("logo", u.get("logo"));
        }
        List<String> names = new ArrayList<>();
        for (String id : str(st, "depIds").split(",")) {
            JsonObject d = s.find("departments", "id", id);
            if (d != null) names.add(str(d, "nameCn"));
        }
        v.addProperty("depName", String.join(",", names));
        JsonObject role = s.find("roles", "roleId", str(st, "roleId"));
        v.addProperty("roleName", role == null ? "" : str(role, "nameCn"));
        return v;
    }

    /** The org's departments under parent, each with its children, as MerchantsLinkBean reads them. */
    private static JsonArray departments(BackendServer s, String orgId, String parent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("departments")) {
            JsonObject d = e.getAsJsonObject();
            if (!str(d, "orgId").equals(orgId) || !str(d, "parentId").equals(parent)) continue;
            JsonObject n = new JsonObject();
            n.addProperty("depid", str(d, "id"));
            n.addProperty("parentId", parent);
            n.add("nameCn", d.get("nameCn"));
            n.addProperty("level", d.has("level") ? d.get("level").getAsInt() : 1);
            n.add("children", departments(s, orgId, str(d, "id")));
            out.add(n);
        }
        return out;
    }

    private static String param(BackendServer.Request r, String key) {
        return r.params.getOrDefault(key, "");
    }
}
