// Backend replacement: the paths of the supervision queries: shops, shop map, goods, practitioners, learning records (J7-J11), each doing the work on the seeded data (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class QueryHandlers {

    private QueryHandlers() {
    }

    static void register(BackendServer s) {
        // areas and countries
        s.on("/api/basedata/area/findAreaByParentId", r -> {
            String parent = r.param("areaId") == null ? "" : r.param("areaId");
            return arrayOf(rows(s, "areas", a -> str(a, "parentId").equals(parent)));
        });
        s.on("/api/basedata/area/findAreaFirst", r -> arrayOf(rows(s, "areas", a -> str(a, "parentId").isEmpty())));
        s.on("/api/basedata/country/findAll", r -> arrayOf(rows(s, "countries", c -> true)));
        // filters: service types (label groups), business categories, shop labels
        s.on("/api/admin/business-type/findGroup", r -> {
            JsonArray groups = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject t : rows(s, "businessTypes", t -> true)) {
                if (seen.contains(str(t, "labelGroup"))) continue;
                seen.add(str(t, "labelGroup"));
                JsonObject g = new JsonObject();
                g.addProperty("labelGroup", str(t, "labelGroup"));
                groups.add(g);
            }
            return BackendServer.ok(groups);
        });
        s.on("/api/admin/business-category/findAll", r -> BackendServer.ok(rows(s, "businessCategories", c -> true)));
        s.on("/api/admin/business-type/findAll", r -> BackendServer.ok(rows(s, "businessTypes", t -> true)));
        // shops in the area the code sends, by the filters chosen
        s.view("食安学堂-店铺查询", r -> page(shops(s, r), num(r.param("pageNo")), num(r.param("pageSize"))));
        // shop details
        s.on("/api/admin/organization-photo/findAllByOrgId",
                r -> BackendServer.ok(rows(s, "shopPhotos", p -> str(p, "orgId").equals(r.param("orgId")))));
        s.on("/api/admin/organization/findOrgDetailedByOrgId", r -> {
            JsonObject shop = s.find("shops", "org_id", r.param("orgId"));
            return shop == null ? BackendServer.envelope(601, "机构不存在") : BackendServer.ok(organization(s, shop));
        });
        s.on("/api/admin/organization/findById", r -> {
            JsonObject shop = s.find("shops", "org_id", r.param("orgId"));
            JsonObject org = shop == null ? s.find("orgs", "orgId", r.param("orgId")) : organization(s, shop);
            if (org == null) return BackendServer.envelope(601, "机构不存在");
            JsonObject data = new JsonObject();
            data.add("organization", org);
            return BackendServer.ok(data);
        });
        s.view("当前机构所关联的市场机构", r -> {
            JsonObject shop = s.find("shops", "org_id", r.param("orgId"));
            JsonObject market = shop == null ? null : s.find("shops", "org_id", str(shop, "marketOrgId"));
            JsonArray out = new JsonArray();
            if (market != null) out.add(market);
            return out;
        });
        s.on("/api/kst/goods/findList", r -> {
            JsonObject q = r.json().getAsJsonObject();
            String name = q.has("goodsName") ? q.get("goodsName").getAsString() : "";
            List<JsonObject> goods = rows(s, "goods", g -> eq(g, "orgId", q, "orgId")
                    && eq(g, "isShelfGoods", q, "isShelfGoods") && str(g, "goodsName").contains(name));
            return BackendServer.ok(page(goods, q.get("pageNum").getAsInt(), q.get("pageSize").getAsInt()));
        });
        // licences and health certificates
        s.on("/api/admin/organization/findCertByOrgId",
                r -> BackendServer.ok(rows(s, "orgCerts", c -> str(c, "orgId").equals(r.param("orgId")))));
        s.on("/api/admin/staff/findStaffCertByOrgId", r -> {
            JsonObject q = r.json().getAsJsonObject();
            String orgId = q.getAsJsonObject("params").get("orgId").getAsString();
            List<JsonObject> certs = new ArrayList<>();
            for (JsonObject p : rows(s, "practitioners", p -> str(p, "orgId").equals(orgId) && p.get("healthCert").isJsonObject())) {
                JsonObject c = p.getAsJsonObject("healthCert").deepCopy();
                c.addProperty("staffId", str(p, "staffId"));
                c.addProperty("realname", str(p, "realname"));
                certs.add(c);
            }
            JsonObject data = page(certs, q.get("pageNum").getAsInt(), q.get("pageSize").getAsInt());
            data.add("content", data.remove("data"));
            return BackendServer.ok(data);
        });
        s.on("/api/admin/staff-cert/findStaffCert", r -> {
            JsonObject p = s.find("practitioners", "staffId", r.param("staffId"));
            if (p == null) return BackendServer.envelope(601, "员工不存在");
            JsonObject data = new JsonObject();
            data.add("healthCert", p.get("healthCert"));
            return BackendServer.ok(data);
        });
    }

    /** The shops under areaCode that pass the filters sent, each with its label's name as name_cn. */
    static List<JsonObject> shops(BackendServer s, BackendServer.Request r) {
        JsonObject q = new JsonObject();
        r.params.forEach(q::addProperty);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject shop : rows(s, "shops", x -> str(x, "area_code").startsWith(str(q, "areaCode"))
                && str(x, "org_name").contains(str(q, "orgName")) && eq(x, "businessTypeId", q, "businessTypeId")
                && eq(x, "isCold", q, "isCold") && eq(x, "warnNum", q, "warnNum") && eq(x, "totalShop", q, "totalShop"))) {
            JsonObject type = s.find("businessTypes", "businessTypeId", str(shop, "businessTypeId"));
            if (eq(type, "labelGroup", q, "labelGroup") && eq(type, "businessCategoryId", q, "businessCategoryId")) {
                JsonObject row = shop.deepCopy();
                row.addProperty("name_cn", str(type, "nameCn"));
                out.add(row);
            }
        }
        return out;
    }

    static int num(String v) {
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    /** A shop as the organisation endpoints give it (OrgBean's names). */
    private static JsonObject organization(BackendServer s, JsonObject shop) {
        JsonObject o = new JsonObject();
        o.addProperty("orgId", str(shop, "org_id"));
        o.addProperty("nameCn", str(shop, "org_name"));
        o.addProperty("area", str(shop, "area_name"));
        o.addProperty("orgTypeName", str(s.find("businessTypes", "businessTypeId", str(shop, "businessTypeId")), "nameCn"));
        for (String k : new String[]{"address", "contact", "tel", "usccCode", "corporate", "orgTypeAttr", "logo", "status"}) {
            o.addProperty(k, str(shop, k));
        }
        return o;
    }

    static List<JsonObject> rows(BackendServer s, String table, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        if (s.table(table) == null) return out;
        for (JsonElement e : s.table(table)) {
            if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The field as text, "" when absent or null (row may be null). */
    static String str(JsonObject row, String field) {
        return row == null || !row.has(field) || row.get(field).isJsonNull() ? "" : row.get(field).getAsString();
    }

    /** True when the query leaves the key out (or empty), or the row's field equals it. */
    static boolean eq(JsonObject row, String field, JsonObject query, String key) {
        String want = str(query, key);
        return want.isEmpty() || want.equals(str(row, field));
    }

    static JsonArray arrayOf(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** One page (numbered from 1) of rows; a page size of 0 or less gives them all. */
    static JsonObject page(List<JsonObject> rows, int pageNum, int pageSize) {
        int from = pageSize <= 0 ? 0 : Math.min(rows.size(), (Math.max(pageNum, 1) - 1) * pageSize);
        int to = pageSize <= 0 ? rows.size() : Math.min(rows.size(), from + pageSize);
        JsonObject p = new JsonObject();
        p.addProperty("pageNum", pageNum);
        p.addProperty("pageSize", pageSize);
        p.addProperty("totalSize", rows.size());
        p.addProperty("totalPages", pageSize <= 0 ? 1 : (rows.size() + pageSize - 1) / pageSize);
        p.add("data", arrayOf(rows.subList(from, to)));
        return p;
    }
}
