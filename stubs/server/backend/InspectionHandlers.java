// Backend replacement: the paths of spot checks, patrols, weekly reports, reports, shop inspection, rectification, each doing the work on the seeded data (see BackendServer).
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Plans (inspectPlans: planType "1" spot check, "0" patrol) carry their stages, items, executors and
 * shops; inspectRecords are the inspections done, with their items and rectifications (changeStatus 10
 * to rectify, 20 to accept, 30 passed, 40 sent back).
 */
final class InspectionHandlers {

    private static final String P = "/api/inspect";

    private InspectionHandlers() {
    }

    static void register(BackendServer s) {
        s.on(P + "/inspect-plan/findList", r -> {
            JsonObject q = r.json().getAsJsonObject();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("inspectPlans")) {
                JsonObject p = e.getAsJsonObject();
                if (same(p, "planType", q) && same(p, "orgId", q) && same(p, "acceptOrgId", q) && same(p, "cycle", q)
                        && same(p, "isSystem", q)) out.add(p);
            }
            JsonObject data = new JsonObject();
            data.add("content", page(out, q.get("pageNum").getAsInt(), q.get("pageSize").getAsInt()));
            data.addProperty("totalElements", out.size());
            return BackendServer.ok(data);
        });
        s.on(P + "/inspect-plan/findById", r -> {
            JsonObject p = s.find("inspectPlans", "sendId", r.param("sendId"));
            return p == null ? BackendServer.envelope(601, "计划不存在") : BackendServer.ok(details(s, p, null));
        });
        s.on(P + "/inspect-plan/findPlanDetailsByDoneId", r -> {
            JsonObject p = planOf(s, r.param("doneId"));
            return p == null ? BackendServer.envelope(601, "阶段不存在") : BackendServer.ok(details(s, p, r.param("doneId")));
        });
        s.on(P + "/inspect-detail/getMarketShop2", r -> BackendServer.ok(!allowed(s, "1", r.json().getAsJsonObject()).isEmpty()));
        s.on(P + "/inspect-detail/getMarketShop", r -> BackendServer.ok(!allowed(s, "0", r.json().getAsJsonObject()).isEmpty()));
        s.on(P + "/inspect-plan/findInspectPlanByScanCode", r -> BackendServer.ok(plansFor(s, "0", r)));
        s.on(P + "/inspect-plan/findInspectPlanByUser", r -> BackendServer.ok(plansFor(s, "1", r)));
        s.on(P + "/rl-plan-items/findDoneIdItems", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement id : r.json().getAsJsonArray()) {
                JsonObject p = planOf(s, id.getAsString());
                if (p == null) continue;
                for (JsonElement e : p.getAsJsonArray("items")) {
                    JsonObject i = e.getAsJsonObject().deepCopy();
                    i.addProperty("id", id.getAsString() + "-" + i.get("inspectItemId").getAsString());
                    i.addProperty("planId", id.getAsString());
                    items.add(i);
                }
            }
            return BackendServer.ok(group(items));
        });
        s.on(P + "/inspect-detail/findInspectDetailByDoneId", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("inspectRecords")) {
                JsonObject rec = e.getAsJsonObject();
                if (!has(rec.getAsJsonArray("planSendDoneIds"), r.param("doneId")) || !named(rec, "shopName", r.param("shopName"))) continue;
                JsonObject shop = shop(s, rec.get("shopId").getAsString());
                JsonObject o = new JsonObject();
                o.add("nameCn", rec.get("shopName"));
                o.addProperty("contact", shop != null && shop.has("contact") ? shop.get("contact").getAsString() : "");
                o.add("createTime", rec.get("createDate"));
                out.add(o);
            }
            return BackendServer.ok(out);
        });
        s.on(P + "/inspect-detail/findInspectDetailBySendId", r -> {
            JsonObject p = planOf(s, r.param("doneId"));
            if (p == null) return BackendServer.envelope(601, "阶段不存在");
            JsonArray out = new JsonArray();
            for (JsonElement id : p.getAsJsonArray("shopIds")) {
                JsonObject shop = shop(s, id.getAsString());
                if (shop == null || !named(shop, "nameCn", r.param("shopName"))) continue;
                JsonObject last = lastRecord(s, id.getAsString(), r.param("doneId"));
                JsonObject o = new JsonObject();
                o.add("nameCn", shop.get("nameCn"));
                o.addProperty("createDate", last == null ? "" : last.get("createDate").getAsString());
                o.addProperty("createTime", last == null ? "" : last.get("createDate").getAsString());
                o.addProperty("status", last == null ? "未检查" : "已检查");
                out.add(o);
            }
            return BackendServer.ok(out);
        });
        s.on(P + "/inspect-detail/findInspectDetailsForQuery", r -> {
            JsonObject q = r.json().getAsJsonObject();
            JsonObject more = q.has("params") ? q.getAsJsonObject("params") : q;
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("inspectRecords")) {
                JsonObject rec = e.getAsJsonObject();
                if ((!q.has("orgId") || rec.get("inspectOrgId").getAsString().equals(q.get("orgId").getAsString()))
                        && (!q.has("doneId") || has(rec.getAsJsonArray("planSendDoneIds"), q.get("doneId").getAsString()))
                        && same(rec, "shopId", more) && same(rec, "inspectOrgId", more)
                        && (!more.has("changeStatus") || more.getAsJsonArray("changeStatus").isEmpty()
                        || has(more.getAsJsonArray("changeStatus"), rec.get("changeStatus").getAsString()))) {
                    out.add(rec);
                }
            }
            JsonObject data = new JsonObject();
            data.add("data", page(newestFirst(out), q.get("pageNum").getAsInt(), q.get("pageSize").getAsInt()));
            data.addProperty("total", out.size());
            return BackendServer.ok(data);
        });
        s.on(P + "/inspect-detail/findInspectShopForQuery", r -> {
            JsonObject q = r.json().getAsJsonObject();
            Map<String, JsonObject> shops = new LinkedHashMap<>();
            for (JsonElement e : newestFirst(s.table("inspectRecords"))) {
                JsonObject rec = e.getAsJsonObject();
                String id = rec.get("shopId").getAsString();
                if (!same(rec, "inspectOrgId", q.getAsJsonObject("params")) || shops.containsKey(id)) continue;
                JsonObject shop = shop(s, id);
                JsonObject o = new JsonObject();
                o.addProperty("shopId", id);
                o.add("shopName", rec.get("shopName"));
                o.addProperty("shopAddress", shop != null && shop.has("address") ? shop.get("address").getAsString() : "");
                o.addProperty("shopManager", shop != null && shop.has("contact") ? shop.get("contact").getAsString() : "");
                o.add("createDate", rec.get("createDate"));
                shops.put(id, o);
            }
            JsonArray out = new JsonArray();
            shops.values().forEach(out::add);
            JsonObject data = new JsonObject();
            data.add("content", page(out, q.get("pageNum").getAsInt(), q.get("pageSize").getAsInt()));
            data.addProperty("totalElements", out.size());
            return BackendServer.ok(data);
        });
        s.on(P + "/inspect-detail/saveInspect", r -> save(s, r));
        s.on(P + "/inspect-detail/getInspectDetail", r -> {
            JsonObject rec = s.find("inspectRecords", "id", r.param("id"));
            return rec == null ? BackendServer.envelope(601, "记录不存在") : BackendServer.ok(recordDetails(s, rec));
        });
        s.on(P + "/inspect-detail/addInspectRectify", r -> {
            JsonObject q = r.json().getAsJsonObject();
            JsonObject rec = s.find("inspectRecords", "id", q.get("inspectId").getAsString());
            if (rec == null) return BackendServer.envelope(601, "记录不存在");
            String status = rec.get("changeStatus").getAsString();
            if (!"10".equals(status) && !"40".equals(status)) return BackendServer.envelope(601, "该记录无需整改");
            JsonObject rf = new JsonObject();
            rf.addProperty("id", "rf-" + UUID.randomUUID());
            rf.add("inspectId", rec.get("id"));
            rf.addProperty("createDate", now());
            rf.addProperty("changedTime", now());
            rf.add("changedNote", q.get("changedNote"));
            rf.add("changedUserName", q.get("changedUserName"));
            rf.addProperty("confirmStatus", "");
            JsonArray items = new JsonArray();
            for (JsonElement e : q.getAsJsonArray("itemList")) {
                JsonObject i = e.getAsJsonObject().deepCopy();
                i.addProperty("id", "rfi-" + UUID.randomUUID());
                i.add("itemName", i.remove("inspectItemName"));
                items.add(i);
            }
            rf.add("items", items);
            rec.getAsJsonArray("rectifyList").add(rf);
            rec.addProperty("changeStatus", "20");
            return BackendServer.ok(rf.get("id"));
        });
        s.on(P + "/inspect-detail/updateInspectRectify", r -> {
            JsonObject q = r.json().getAsJsonObject();
            JsonObject rec = s.find("inspectRecords", "id", q.get("inspectId").getAsString());
            JsonObject rf = null;
            for (JsonElement e : rec == null ? new JsonArray() : rec.getAsJsonArray("rectifyList")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(q.get("id").getAsString())) rf = e.getAsJsonObject();
            }
            if (rf == null || !"20".equals(rec.get("changeStatus").getAsString())) return BackendServer.envelope(601, "没有待验收的整改");
            for (String k : new String[]{"confirmStatus", "confirmDesc", "confirmUserId", "confirmUserName"}) rf.add(k, q.get(k));
            for (JsonElement e : q.getAsJsonArray("itemList")) {
                for (JsonElement i : rf.getAsJsonArray("items")) {
                    if (i.getAsJsonObject().get("id").equals(e.getAsJsonObject().get("id"))) i.getAsJsonObject().add("resultDesc", e.getAsJsonObject().get("resultDesc"));
                }
            }
            rec.addProperty("changeStatus", "10".equals(q.get("confirmStatus").getAsString()) ? "30" : "40");
            return BackendServer.ok(rec.get("changeStatus"));
        });
        s.on(P + "/inspect_plan_send_done/findReportById", r -> {
            JsonObject p = planOf(s, r.param("id"));
            if (p == null) return BackendServer.envelope(601, "阶段不存在");
            JsonObject data = stageOf(p, r.param("id")).deepCopy();
            JsonObject plan = new JsonObject();
            for (String k : new String[]{"planName", "planNumTime", "doneNum"}) plan.add(k, p.get(k));
            data.add("tbInspectPlan", plan);
            JsonArray executors = new JsonArray();
            for (JsonElement u : p.getAsJsonArray("executors")) executors.add(obj("userName", s.find("users", "user_id", u.getAsString()).get("name_cn")));
            data.add("rlPlanExecutors", executors);
            data.add("rlPlanItems", p.get("items"));
            return BackendServer.ok(data);
        });
        s.on(P + "/inspect_plan_send_done/saveReport", r -> {
            JsonObject q = r.json().getAsJsonObject();
            JsonObject p = planOf(s, q.get("id").getAsString());
            if (p == null) return BackendServer.envelope(601, "阶段不存在");
            JsonObject stage = stageOf(p, q.get("id").getAsString());
            for (String k : new String[]{"checkResult", "replyResult", "reportStatus", "isEnd"}) stage.add(k, q.get(k));
            return BackendServer.ok(stage.get("id"));
        });
        s.on(P + "/plan_report/findAllParentOrgAndFSDA", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o = parent(s, r.param("orgId")); o != null; o = parent(s, o.get("orgId").getAsString())) {
                if (!named(o, "nameCn", r.param("nameCn"))) continue;
                JsonObject row = new JsonObject();
                row.add("orgId", o.get("orgId"));
                row.add("nameCn", o.get("nameCn"));
                row.addProperty("isSelect", 0);
                out.add(row);
            }
            return BackendServer.ok(out);
        });
        s.on(P + "/plan_report/save", r -> {
            JsonObject q = r.json().getAsJsonObject();
            if (!q.has("doneId") || planOf(s, q.get("doneId").getAsString()) == null) return BackendServer.envelope(601, "阶段不存在");
            if (q.getAsJsonArray("reportedOrgIds").isEmpty()) return BackendServer.envelope(601, "请选择上报机构");
            JsonObject report = q.deepCopy();
            report.addProperty("id", "report-" + UUID.randomUUID());
            report.addProperty("createDate", now());
            s.table("planReports").add(report);
            return BackendServer.ok(report.get("id"));
        });
        s.on(P + "/inspect-plan/getPlanAndMoulds", r -> {
            JsonArray plans = new JsonArray();
            for (JsonElement e : s.table("inspectPlans")) {
                JsonObject p = e.getAsJsonObject();
                if (!"0".equals(p.get("planType").getAsString()) || !p.get("acceptOrgId").getAsString().equals(r.param("orgId"))) continue;
                for (JsonElement st : p.getAsJsonArray("stages")) {
                    if (!"2".equals(st.getAsJsonObject().get("status").getAsString())) continue;
                    JsonObject o = obj("id", st.getAsJsonObject().get("id"));
                    o.add("planId", p.get("sendId"));
                    o.add("planName", st.getAsJsonObject().get("planName"));
                    plans.add(o);
                }
            }
            JsonArray moulds = new JsonArray();
            for (JsonElement e : s.table("inspectMoulds")) {
                if (e.getAsJsonObject().get("orgId").getAsString().equals(r.param("orgId"))) moulds.add(e);
            }
            JsonObject data = new JsonObject();
            data.add("planList", plans);
            data.add("mouldList", moulds);
            return BackendServer.ok(data);
        });
        s.on(P + "/inspect-item/findPlansItem", r -> {
            JsonArray items = new JsonArray();
            for (String id : r.param("planIds").split(",")) {
                JsonObject p = s.find("inspectPlans", "sendId", id);
                if (p == null) continue;
                for (JsonElement e : p.getAsJsonArray("items")) items.add(item(e.getAsJsonObject().get("inspectItemId"), e.getAsJsonObject()));
            }
            return BackendServer.ok(obj("checkMouldsItemList", items));
        });
        s.on(P + "/inspect-item/findItemAll", r -> {
            JsonObject m = s.find("inspectMoulds", "id", r.param("mouldsId"));
            if (m == null) return BackendServer.envelope(601, "模板不存在");
            JsonArray items = new JsonArray();
            for (JsonElement id : m.getAsJsonArray("itemIds")) {
                JsonObject i = s.find("inspectItems", "id", id.getAsString());
                if (same(i, "typeId", r)) items.add(item(i.get("id"), i));
            }
            return BackendServer.ok(obj("checkMouldsItemList", items));
        });
        s.on(P + "/inspect-type/findTypeAll", r -> {
            JsonArray types = new JsonArray();
            for (JsonElement e : s.table("inspectTypes")) {
                if (e.getAsJsonObject().get("orgId").getAsString().equals(r.param("orgId"))) types.add(e);
            }
            return BackendServer.ok(obj("typeList", types));
        });
        s.on(P + "/inspect-item/findInspectItemByCon", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : s.table("inspectItems")) {
                // an item belongs to the organisation of its type
                JsonObject type = s.find("inspectTypes", "id", e.getAsJsonObject().get("typeId").getAsString());
                if (same(e.getAsJsonObject(), "typeId", r) && same(type, "orgId", r)) items.add(item(e.getAsJsonObject().get("id"), e.getAsJsonObject()));
            }
            return BackendServer.ok(items);
        });
    }

    /** Stores a submitted inspection as a record: from a plan stage (planSendDoneIds), a plan (planSendIds) or a template. */
    private static Object save(BackendServer s, BackendServer.Request r) {
        JsonObject q = r.json().getAsJsonObject();
        JsonArray doneIds = q.has("planSendDoneIds") ? q.getAsJsonArray("planSendDoneIds") : new JsonArray();
        if (q.has("planSendIds")) {
            for (String id : q.get("planSendIds").getAsString().split(",")) if (!id.isEmpty()) doneIds.add(id);
        }
        for (JsonElement id : doneIds) {
            if (planOf(s, id.getAsString()) == null) return BackendServer.envelope(601, "计划阶段不存在");
        }
        if (doneIds.isEmpty() && !q.has("mouldId") && !q.has("itemList")) return BackendServer.envelope(601, "请选择计划或模板");
        String shopId = q.get("shopId").getAsString();
        JsonObject shop = shop(s, shopId);
        if (shop == null) return BackendServer.envelope(601, "被检查对象不存在");
        JsonObject org = s.find("orgs", "orgId", q.get("inspectOrgId").getAsString());
        JsonObject rec = new JsonObject();
        rec.addProperty("id", "rec-" + UUID.randomUUID());
        rec.addProperty("shopId", shopId);
        rec.add("shopName", shop.get("nameCn"));
        rec.add("inspectOrgId", q.get("inspectOrgId"));
        rec.add("inspectOrgName", org == null ? new JsonPrimitive("") : org.get("nameCn"));
        rec.addProperty("inspectOrgType", 1);
        for (String k : new String[]{"checkDepName", "checkUserName", "changeRemark", "signImage", "signUrl", "deviceId",
                "deviceName", "inspectedType", "mouldId", "mouldName"}) {
            if (q.has(k)) rec.add(k, q.get(k));
        }
        rec.addProperty("createDate", now());
        boolean change = q.get("isChange").getAsInt() == 1;
        rec.addProperty("changeStatus", change ? "10" : "30");
        rec.addProperty("changeTime", change ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(q.get("changeTime").getAsLong())) : "");
        rec.add("planSendDoneIds", doneIds);
        JsonArray items = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("itemList")) {
            JsonObject i = e.getAsJsonObject().deepCopy();
            i.addProperty("id", "ri-" + UUID.randomUUID());
            i.add("itemName", i.remove("inspectItemName"));
            if (i.has("isPass")) {
                i.addProperty("trueDesc", "合格");
                i.addProperty("falseDesc", "不合格");
                i.addProperty("resultDesc", i.get("isPass").getAsInt() == 1 ? "合格" : "不合格");
                i.addProperty("typeName", q.has("mouldName") ? q.get("mouldName").getAsString() : "检查项");
            }
            items.add(i);
        }
        rec.add("items", items);
        rec.add("rectifyList", new JsonArray());
        JsonArray supervise = new JsonArray();
        if (q.has("rlInspectDetailsSuperviseList")) {
            for (JsonElement e : q.getAsJsonArray("rlInspectDetailsSuperviseList")) supervise.add(writ(s, e.getAsJsonObject().get("superviseId")));
        } else if (q.has("superviseId") && !q.get("superviseId").getAsString().isEmpty()) {
            supervise.add(writ(s, q.get("superviseId")));
        }
        rec.add("supervise", supervise);
        s.table("inspectRecords").add(rec);
        return BackendServer.ok(rec.get("id"));
    }

    /** A document issued during the inspection, as the record's details list it: {id, type, writName}. */
    private static JsonObject writ(BackendServer s, JsonElement id) {
        JsonObject o = obj("id", id);
        JsonObject w = id == null || id.isJsonNull() ? null : s.find("instruments", "id", id.getAsString());
        if (w != null) {
            o.add("type", w.get("type"));
            o.add("writName", w.get("writName"));
        }
        return o;
    }

    /** The record as RecordDetailsActivity reads it: inspection, plan names, items to rectify, rectifications newest first. */
    private static JsonObject recordDetails(BackendServer s, JsonObject rec) {
        JsonObject inspect = rec.deepCopy();
        inspect.add("itemTypeList", group(rec.getAsJsonArray("items")));
        JsonArray failed = new JsonArray();
        for (JsonElement e : rec.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            if (i.get("resultDesc").equals(i.get("falseDesc"))) failed.add(i);
        }
        JsonArray rectify = new JsonArray();
        for (JsonElement e : rec.getAsJsonArray("rectifyList")) {
            JsonObject rf = e.getAsJsonObject().deepCopy();
            rf.add("itemTypeList", group(rf.getAsJsonArray("items")));
            rectify.add(rf);
        }
        JsonArray names = new JsonArray();
        for (JsonElement id : rec.getAsJsonArray("planSendDoneIds")) {
            JsonObject p = planOf(s, id.getAsString());
            if (p != null) names.add(stageOf(p, id.getAsString()).get("planName"));
        }
        if (names.isEmpty()) names.add(rec.has("mouldName") ? rec.get("mouldName").getAsString() : "");
        JsonObject data = new JsonObject();
        data.add("inspect", inspect);
        data.add("planName", names);
        data.add("rectifyItem", group(failed));
        data.add("rectifyList", newestFirst(rectify));
        data.add("supervise", rec.get("supervise"));
        return data;
    }

    /** A plan with its stages, item groups and completion counts (for one stage when doneId is given). */
    private static JsonObject details(BackendServer s, JsonObject p, String doneId) {
        JsonObject d = p.deepCopy();
        d.add("inspectPlanSendDonePOS", p.get("stages"));
        d.add("itemTypeDTOS", group(p.getAsJsonArray("items")));
        int total = p.getAsJsonArray("shopIds").size(), done = 0;
        for (JsonElement id : p.getAsJsonArray("shopIds")) {
            if (lastRecord(s, id.getAsString(), doneId) != null) done++;
        }
        d.addProperty("inspectTotal", total);
        d.addProperty("finishTotal", done);
        d.addProperty("shopInspectCount", done);
        d.addProperty("finishPecrent", total == 0 ? 0 : Math.round(done * 10000.0 / total) / 100.0);
        JsonObject accept = s.find("orgs", "orgId", p.get("acceptOrgId").getAsString());
        JsonObject area = obj("acceptOrgName", accept == null ? new JsonPrimitive("") : accept.get("nameCn"));
        area.add("userName", p.get("userName"));
        d.add("performAreaName", single(area));
        JsonObject label = obj("orgLabelName", p.get("acceptAreaName"));
        label.addProperty("orgLabelTotal", total);
        d.add("inspectPlanSendAreaPOS", single(label));
        JsonArray executors = new JsonArray();
        for (JsonElement u : p.getAsJsonArray("executors")) {
            JsonObject dep = s.find("departments", "id", s.find("users", "user_id", u.getAsString()).get("depId").getAsString());
            if (dep != null) executors.add(obj("depName", dep.get("nameCn")));
        }
        d.add("rlPlanExecutorPOS", executors);
        return d;
    }

    /**
     * The ongoing stages of plans of this type in which the user may inspect the shop: the plan is the org's
     * (spot checks by orgId, patrols by acceptOrgId), the user is one of its executors, the shop is one of its
     * shops (or the org itself for a plan on the org), and the stage is the one asked for, if any.
     */
    private static List<JsonObject[]> allowed(BackendServer s, String type, JsonObject q) {
        List<JsonObject[]> out = new ArrayList<>();
        String orgId = str(q, "orgId"), shopId = str(q, "shopId"), doneId = str(q, "doneId");
        for (JsonElement e : s.table("inspectPlans")) {
            JsonObject p = e.getAsJsonObject();
            boolean shop = "1".equals(str(p, "isSelf")) ? p.get("acceptOrgId").getAsString().equals(shopId) : has(p.getAsJsonArray("shopIds"), shopId);
            if (!type.equals(p.get("planType").getAsString()) || !p.get("1".equals(type) ? "orgId" : "acceptOrgId").getAsString().equals(orgId)
                    || !has(p.getAsJsonArray("executors"), str(q, "userId")) || !shop) continue;
            for (JsonElement st : p.getAsJsonArray("stages")) {
                JsonObject stage = st.getAsJsonObject();
                if ("2".equals(stage.get("status").getAsString()) && (doneId.isEmpty() || doneId.equals(stage.get("id").getAsString()))) {
                    out.add(new JsonObject[]{p, stage});
                }
            }
        }
        return out;
    }

    /** The stages the user may inspect the shop in, grouped by the plans' type, as ShopInspectionActivity lists them. */
    private static JsonArray plansFor(BackendServer s, String type, BackendServer.Request r) {
        JsonObject q = new JsonObject();
        for (String k : new String[]{"orgId", "shopId", "userId"}) q.addProperty(k, r.param(k));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject[] ps : allowed(s, type, q)) {
            JsonObject o = obj("id", ps[1].get("id"));
            o.add("planName", ps[1].get("planName"));
            groups.computeIfAbsent(ps[0].get("parentTypeName").getAsString(), k -> new JsonArray()).add(o);
        }
        return named(groups);
    }

    /** Items grouped by their typeName: [{name, list}]. */
    private static JsonArray group(JsonArray items) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement e : items) {
            groups.computeIfAbsent(str(e.getAsJsonObject(), "typeName"), k -> new JsonArray()).add(e);
        }
        return named(groups);
    }

    /** Each group as {name, list}. */
    private static JsonArray named(Map<String, JsonArray> groups) {
        JsonArray out = new JsonArray();
        groups.forEach((name, list) -> {
            JsonObject g = obj("name", new JsonPrimitive(name));
            g.add("list", list);
            out.add(g);
        });
        return out;
    }

    private static JsonObject planOf(BackendServer s, String doneId) {
        for (JsonElement e : s.table("inspectPlans")) {
            if (stageOf(e.getAsJsonObject(), doneId) != null) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject stageOf(JsonObject plan, String doneId) {
        for (JsonElement st : plan.getAsJsonArray("stages")) {
            if (st.getAsJsonObject().get("id").getAsString().equals(doneId)) return st.getAsJsonObject();
        }
        return null;
    }

    /** A shop (or an org, when an org is inspected) by its id, as {nameCn, contact, address}. */
    private static JsonObject shop(BackendServer s, String id) {
        JsonObject shop = s.find("shops", "org_id", id);
        if (shop == null) return s.find("orgs", "orgId", id);
        JsonObject o = obj("nameCn", shop.get("org_name"));
        o.add("contact", shop.get("contact"));
        o.add("address", shop.get("address"));
        return o;
    }

    private static JsonObject parent(BackendServer s, String orgId) {
        for (JsonElement e : s.table("orgs")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("children") && has(o.getAsJsonArray("children"), orgId)) return o;
        }
        return null;
    }

    /** The newest record of the shop in the stage (any stage when doneId is null), or null. */
    private static JsonObject lastRecord(BackendServer s, String shopId, String doneId) {
        for (JsonElement e : newestFirst(s.table("inspectRecords"))) {
            JsonObject rec = e.getAsJsonObject();
            if (rec.get("shopId").getAsString().equals(shopId) && (doneId == null || has(rec.getAsJsonArray("planSendDoneIds"), doneId))) return rec;
        }
        return null;
    }

    private static JsonArray newestFirst(JsonArray rows) {
        List<JsonElement> list = new ArrayList<>(rows.asList());
        list.sort((a, b) -> b.getAsJsonObject().get("createDate").getAsString().compareTo(a.getAsJsonObject().get("createDate").getAsString()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static JsonArray page(JsonArray rows, int pageNum, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), pageNum * pageSize); i++) out.add(rows.get(i));
        return out;
    }

    private static JsonObject item(JsonElement id, JsonObject from) {
        JsonObject o = obj("id", id);
        o.add("itemName", from.get("itemName"));
        o.add("itemDesc", from.get("itemDesc"));
        return o;
    }

    /** True when the row has the value the query names for this key, or the query doesn't name one. */
    private static boolean same(JsonObject row, String key, JsonObject q) {
        return q == null || !q.has(key) || q.get(key).isJsonNull() || row.has(key) && row.get(key).getAsString().equals(q.get(key).getAsString());
    }

    private static boolean same(JsonObject row, String key, BackendServer.Request r) {
        String v = r.param(key);
        return v == null || v.isEmpty() || row.get(key).getAsString().equals(v);
    }

    private static boolean named(JsonObject row, String key, String part) {
        return part == null || part.isEmpty() || row.get(key).getAsString().contains(part);
    }

    private static boolean has(JsonArray values, String v) {
        for (JsonElement e : values) if (e.getAsString().equals(v)) return true;
        return false;
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
