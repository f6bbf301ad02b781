// Backend replacement: the paths of the supervision queries: shops, shop map, goods, practitioners, learning records, each doing the work on the seeded data (see BackendServer).
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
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
        s.on("/api/admin/business-type/findLabelGroup", r -> BackendServer.ok(labelsBy(s, "labelGroup", "label_group")));
        s.on("/api/admin/business-type/findBusinessCategoryId", r -> {
            List<JsonObject> out = labelsBy(s, "businessCategoryId", "business_category_id");
            out.forEach(c -> c.addProperty("nameCn", str(s.find("businessCategories", "businessCategoryId",
                    str(c, "business_category_id")), "nameCn")));
            return BackendServer.ok(out);
        });
        s.on("/api/admin/business-category/findAll", r -> BackendServer.ok(rows(s, "businessCategories", c -> true)));
        s.on("/api/admin/business-type/findAll", r -> BackendServer.ok(rows(s, "businessTypes", t -> true)));
        // shops in the area the code sends, by the filters chosen
        s.view("食安学堂-店铺查询", r -> page(shops(s, query(r)), num(r.param("pageNo")), num(r.param("pageSize"))));
        // the shop map: shops within 5 km of the point sent, by the filters chosen; one shop's figures
        s.view("经纬度范围查询", r -> {
            JsonObject q = query(r);
            q.addProperty("businessCategoryId", str(q, "categoryId"));
            q.addProperty("businessTypeId", str(q, "id"));
            q.remove("areaCode");
            JsonArray out = new JsonArray();
            for (JsonObject shop : shops(s, q)) {
                if (eq(shop, "status", q, "status") && eq(shop, "delFlag", q, "delFlag") && km(Double.parseDouble(str(q, "lat")),
                        Double.parseDouble(str(q, "lng")), Double.parseDouble(str(shop, "lat")), Double.parseDouble(str(shop, "lng"))) <= 5) {
                    out.add(mapShop(s, shop));
                }
            }
            return out;
        });
        s.view("app地图查询店铺相关信息", r -> {
            JsonObject shop = s.find("shops", "org_id", r.param("orgId"));
            JsonArray out = new JsonArray();
            if (shop != null) out.add(mapShop(s, shop));
            return out;
        });
        // shop details
        s.on("/api/admin/organization-photo/findAllByOrgId",
                r -> BackendServer.ok(rows(s, "shopPhotos", p -> str(p, "orgId").equals(r.param("orgId")))));
        s.on("/api/admin/organization/findOrgDetailedByOrgId", r -> {
            JsonObject org = organization(s, r.param("orgId"));
            return org == null ? BackendServer.envelope(601, "机构不存在") : BackendServer.ok(org);
        });
        s.on("/api/admin/organization/findById", r -> {
            JsonObject org = organization(s, r.param("orgId"));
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
        // practitioners of the shops in the area, by the shop's filters, health certificate and days since joining
        s.view("机构人员查询", r -> {
            JsonObject q = query(r);
            List<JsonObject> out = new ArrayList<>();
            String days = r.param("addTime");
            for (JsonObject shop : shops(s, q)) {
                JsonObject type = s.find("businessTypes", "businessTypeId", str(shop, "businessTypeId"));
                if (!eq(type, "businessCategoryId", q, "businessTypeCertTypeId") || !eq(type, "nameCn", q, "otName")) continue;
                for (JsonObject p : rows(s, "practitioners", p -> str(p, "orgId").equals(str(shop, "org_id"))
                        && str(p, "realname").contains(r.params.getOrDefault("realname", ""))
                        && (r.param("isHealth") == null || r.param("isHealth").equals(p.get("healthCert").isJsonObject() ? "1" : "0"))
                        && (days == null || !LocalDate.parse(str(p, "createDate").substring(0, 10))
                        .isBefore(LocalDate.now().minusDays(Long.parseLong(days)))))) {
                    JsonObject row = p.deepCopy();
                    row.remove("healthCert");
                    row.addProperty("orgName", str(shop, "org_name"));
                    out.add(row);
                }
            }
            return page(out, num(r.param("pageNo")), num(r.param("pageSize")));
        });
        // learning records: the plans for the area, the shops that learn in one, their staff's results
        s.on("/api/saxt/userTbExaminationPlan/getLearningRecordPlanList", r -> {
            List<String> labels = List.of(r.params.getOrDefault("businessShopLabelCode", "").split(","));
            String orgName = r.params.getOrDefault("orgName", "");
            List<JsonObject> plans = rows(s, "examinationPlans", p -> within(r.params.getOrDefault("planAreaCode", ""), str(p, "areaCode"))
                    && (labels.contains("") || labels.contains(str(p, "businessShopLabelCode")))
                    && (str(p, "orgName").contains(orgName) || learners(s, str(p, "examinationPlanId"), "").stream()
                    .anyMatch(l -> str(s.find("shops", "org_id", str(l, "orgId")), "org_name").contains(orgName))));
            return BackendServer.ok(page(plans, num(r.param("pageNum")), num(r.param("pageSize"))));
        });
        s.on("/api/saxt/userTbExaminationPlan/getOrgLearnRecordByPlanId", r -> {
            JsonObject plan = s.find("examinationPlans", "examinationPlanId", r.param("examinationPlanId"));
            List<JsonObject> out = new ArrayList<>();
            JsonObject area = new JsonObject();
            area.addProperty("areaCode", r.params.getOrDefault("planAreaCode", ""));
            for (JsonObject shop : shops(s, area)) {
                List<JsonObject> learners = learners(s, str(plan, "examinationPlanId"), str(shop, "org_id"));
                if (learners.isEmpty()) continue;
                JsonObject o = organization(s, str(shop, "org_id"));
                o.addProperty("orgName", str(o, "nameCn"));
                o.addProperty("linkMan", str(o, "contact"));
                o.addProperty("photoUrl", str(o, "logo"));
                o.addProperty("businessTypeName", str(o, "orgTypeName"));
                o.addProperty("examinationPlanId", str(plan, "examinationPlanId"));
                o.addProperty("examinationName", str(plan, "examinationName"));
                o.addProperty("usernum", learners.size());
                o.addProperty("hegecount", learners.stream().filter(l -> "1".equals(str(l, "isQualified"))).count());
                out.add(o);
            }
            return BackendServer.ok(page(out, num(r.param("pageNum")), num(r.param("pageSize"))));
        });
        s.on("/api/saxt/userTbExaminationPlan/getOrgUserStudyList", r -> BackendServer.ok(
                page(learners(s, r.param("examinationId"), r.param("orgId")), num(r.param("pageNum")), num(r.param("pageSize")))));
        s.on("/api/saxt/examination-plan/selectByUserIdAndOrgId", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : rows(s, "planLearners", l -> str(l, "userId").equals(r.param("userId")) && eq(l, "orgId", query(r), "orgId"))) {
                JsonObject row = l.deepCopy();
                row.addProperty("planName", str(s.find("examinationPlans", "examinationPlanId", str(l, "examinationPlanId")), "examinationName"));
                out.add(row);
            }
            return BackendServer.ok(page(out, num(r.param("pageNum")), num(r.param("pageSize"))));
        });
        // goods of the shops in the area, by where they come from and how they are kept
        s.view("查询辖区店铺的商品", r -> {
            List<JsonObject> out = new ArrayList<>();
            String from = r.param("producingAreaCode") == null ? "" : r.param("producingAreaCode");
            for (JsonObject g : rows(s, "goods", g -> str(g, "goodsName").contains(r.params.getOrDefault("goodsName", ""))
                    && (from.isEmpty() || List.of(str(g, "originNationCode"), str(g, "originProvinceCode"),
                    str(g, "originCityCode"), str(g, "originAreaCode")).contains(from))
                    && (r.param("saveCondition") == null || r.param("saveCondition").isEmpty()
                    || r.param("saveCondition").equals(str(g, "saveCondition"))))) {
                JsonObject shop = s.find("shops", "org_id", str(g, "orgId"));
                if (shop == null || !within(str(shop, "area_code"), r.params.getOrDefault("areaCode", ""))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("goods_id", str(g, "goodsId"));
                row.addProperty("goods_name", str(g, "goodsName"));
                row.addProperty("goods_img_url", str(g, "goodsImgUrl"));
                row.addProperty("org_name", str(shop, "org_name"));
                row.addProperty("producing_area", "CN".equals(str(g, "originNationCode")) ? str(g, "originProvinceName")
                        + str(g, "originCityName") + str(g, "originAreaName") + str(g, "detailAddress") : str(g, "originNationName"));
                out.add(row);
            }
            return page(out, num(r.param("pageNo")), num(r.param("pageSize")));
        });
        s.on("/api/kst/save-condition/findList", r -> {
            JsonObject q = r.json().getAsJsonObject();
            return BackendServer.ok(page(rows(s, "saveConditions", c -> true), q.get("pageNum").getAsInt(), q.get("pageSize").getAsInt()));
        });
        s.on("/api/kst/goods/findByGoodsId", r -> {
            JsonObject g = s.find("goods", "goodsId", r.param("goodsId"));
            if (g == null) return BackendServer.envelope(601, "商品不存在");
            g = g.deepCopy();
            g.addProperty("orgName", str(s.find("shops", "org_id", str(g, "orgId")), "org_name"));
            return BackendServer.ok(g);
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
            return BackendServer.ok(content(certs, q));
        });
        // the shop's purchase records and goods inspections
        s.on("/api/document/purchase-account-goods/findPurchaseGoodsForQuery", r -> {
            JsonObject q = r.json().getAsJsonObject();
            return BackendServer.ok(content(rows(s, "shopPurchaseRecords",
                    p -> eq(p, "clientOrgId", q.getAsJsonObject("params"), "clientOrgId")), q));
        });
        s.on("/api/document/goods-inspection/queryList", r -> {
            JsonObject q = r.json().getAsJsonObject();
            return BackendServer.ok(content(rows(s, "shopGoodsInspections",
                    i -> eq(i, "organizationId", q.getAsJsonObject("params"), "organizationId")), q));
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
    static List<JsonObject> shops(BackendServer s, JsonObject q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject shop : rows(s, "shops", x -> within(str(x, "area_code"), str(q, "areaCode"))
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

    /** A shop as the map gives it: where it is, its market, how many goods and purchase records it has. */
    static JsonObject mapShop(BackendServer s, JsonObject shop) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"org_id", "org_name", "logo", "lat", "lng"}) o.addProperty(k, str(shop, k));
        o.addProperty("parent_name", str(s.find("shops", "org_id", str(shop, "marketOrgId")), "org_name"));
        o.addProperty("goods_num", rows(s, "goods", g -> str(g, "orgId").equals(str(shop, "org_id"))).size());
        o.addProperty("stock_num", rows(s, "shopPurchaseRecords", p -> str(p, "clientOrgId").equals(str(shop, "org_id"))).size());
        return o;
    }

    /** The distance in km between two points given in degrees. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** The learners of a plan, of one shop (or of all when orgId is empty). */
    static List<JsonObject> learners(BackendServer s, String planId, String orgId) {
        JsonObject q = new JsonObject();
        q.addProperty("orgId", orgId);
        return rows(s, "planLearners", l -> str(l, "examinationPlanId").equals(planId) && eq(l, "orgId", q, "orgId"));
    }

    /** One row per value of a shop label's field, with the ids of its labels joined by commas as business_type_id. */
    static List<JsonObject> labelsBy(BackendServer s, String field, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows(s, "businessTypes", t -> true)) {
            JsonObject row = out.stream().filter(o -> str(o, key).equals(str(t, field))).findFirst().orElse(null);
            if (row == null) {
                row = new JsonObject();
                row.addProperty(key, str(t, field));
                out.add(row);
            }
            String ids = str(row, "business_type_id");
            row.addProperty("business_type_id", ids.isEmpty() ? str(t, "businessTypeId") : ids + "," + str(t, "businessTypeId"));
        }
        return out;
    }

    /** True when an area code lies within an area (330102001 within 330102, 330100 and 330000; all within ""). */
    static boolean within(String code, String area) {
        return code.startsWith(area.replaceAll("(00)+$", ""));
    }

    /** The request's params as an object, for eq. */
    static JsonObject query(BackendServer.Request r) {
        JsonObject q = new JsonObject();
        r.params.forEach(q::addProperty);
        return q;
    }

    static int num(String v) {
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    /** A shop (or another seeded organisation) as the organisation endpoints give it (OrgBean's names), or null. */
    private static JsonObject organization(BackendServer s, String orgId) {
        JsonObject shop = s.find("shops", "org_id", orgId);
        if (shop == null) {
            JsonObject org = s.find("orgs", "orgId", orgId);
            if (org == null) return null;
            org = org.deepCopy();
            if (!org.has("orgTypeName")) org.addProperty("orgTypeName", str(org, "typeName"));
            return org;
        }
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

    /** One page of rows, by the body's pageNum and pageSize, as data.content. */
    static JsonObject content(List<JsonObject> rows, JsonObject query) {
        JsonObject data = page(rows, query.get("pageNum").getAsInt(), query.get("pageSize").getAsInt());
        data.add("content", data.remove("data"));
        return data;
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
