// Backend replacement: the paths the app calls, each doing the work on the seeded data (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Set;

final class Handlers {

    static final String TOKEN = "/api/oauth2/oauth/token";
    /** Paths the app calls before anyone has logged in. */
    static final Set<String> OPEN = Set.of(TOKEN, "/api/system/advert_plan/findAdvertPlanByAdvertId",
            "/api/system/agreement/findByIdQuery", "/api/admin/user/sendBindVerifyCode");

    private Handlers() {
    }

    static void register(BackendServer s) {
        s.on("/api/datafactory/data-view/fetch-json", s::fetchView);
        HomeHandlers.register(s);
        QueryHandlers.register(s);
        StaffHandlers.register(s);
        InstrumentHandlers.register(s);
        InspectionHandlers.register(s);
        ChatHandlers.register(s);
        PersonalHandlers.register(s);
        MallHandlers.register(s);
        s.on("/api/system/advert_plan/findAdvertPlanByAdvertId", r -> {
            JsonArray plans = new JsonArray();
            for (JsonElement id : r.json().getAsJsonArray()) {
                JsonObject plan = s.find("adverts", "advertId", id.getAsString());
                if (plan != null) plans.add(plan);
            }
            return BackendServer.ok(plans);
        });
        s.on("/api/system/agreement/findByIdQuery", r -> {
            JsonObject a = s.find("agreements", "id", r.param("id"));
            return a == null ? BackendServer.envelope(601, "协议不存在") : BackendServer.ok(a);
        });
        s.on(TOKEN, r -> {
            if (!"password".equals(r.param("grant_type"))) return BackendServer.envelope(400, "不支持的授权类型");
            JsonObject u = s.find("users", "username", r.param("username"));
            if (u == null || !u.get("password").getAsString().equals(r.param("password"))) {
                return BackendServer.envelope(400, "用户名或密码错误");
            }
            JsonObject staff = s.find("staff", "userId", u.get("user_id").getAsString());
            if (staff != null && staff.has("status") && "FREEZE".equals(staff.get("status").getAsString())) {
                return BackendServer.envelope(400, "账号已冻结");
            }
            JsonObject data = new JsonObject();
            data.addProperty("access_token", s.login(u));
            for (String k : new String[]{"user_id", "name_cn", "username", "account_type"}) data.add(k, u.get(k));
            return BackendServer.ok(data);
        });
        s.on("/api/admin/user/findUserById", r -> {
            JsonObject u = s.find("users", "user_id", r.param("userId"));
            if (u == null) return BackendServer.envelope(404, "用户不存在");
            JsonObject data = u.deepCopy();
            data.remove("password");
            data.add("nameCn", u.get("name_cn"));
            data.add("userInfo", s.find("userInfos", "userId", r.param("userId")));
            return BackendServer.ok(data);
        });
        s.on("/api/admin/organization/findMyOrg", r -> {
            JsonArray orgs = new JsonArray();
            JsonObject u = s.find("users", "user_id", r.param("userId"));
            if (u != null && u.has("orgIds")) {
                for (JsonElement id : u.getAsJsonArray("orgIds")) orgs.add(s.find("orgs", "orgId", id.getAsString()));
            }
            return BackendServer.ok(orgs);
        });
        s.on("/api/admin/permission/findMenuByUser", r -> {
            JsonObject org = s.find("orgs", "orgId", r.param("orgId"));
            return org == null ? new JsonArray() : s.db.getAsJsonObject("menus").getAsJsonArray(org.get("menu").getAsString());
        });
        s.on("/api/admin/department/findById", r -> {
            JsonObject d = s.find("departments", "id", r.param("id"));
            return d == null ? BackendServer.envelope(601, "部门不存在") : BackendServer.ok(d);
        });
    }
}
