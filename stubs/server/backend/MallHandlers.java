// Backend replacement: the paths of the service mall, each doing the work on the seeded data (see BackendServer).
// The payment path stands in for billing and always answers unpaid (601).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class MallHandlers {

    static final String KST = "/api/kst";
    static final String PAY = KST + "/order/immediatePayment";

    private MallHandlers() {
    }

    static void register(BackendServer s) {
        goods(s);
        cart(s);
        favourites(s);
        addresses(s);
        orders(s);
        s.on(KST + "/supply-demand-manage/getAllSupplyDemandManage", r -> page(r, filter(s.table("supplyDemands"),
                o -> has(o, "supplyDemandName", r.param("supplyDemandName")) && is(o, "supplyDemandType", r.param("supplyDemandType"))
                        && is(o, "supplyDemandState", r.param("supplyDemandState")))));
        s.on(KST + "/supply-demand-manage/getOneSupplyDemandManage", r -> found(s.find("supplyDemands", "supplyDemandManageId", r.param("supplyDemandManageId")), "供求信息不存在"));
        s.on("/api/admin/staff/findIsClient", r -> BackendServer.ok(filter(s.table("mallClients"), o -> is(o, "orgId", r.param("orgId")))));
        s.on("/api/admin/user/userUpdate", r -> {
            JsonObject body = r.json().getAsJsonObject();
            if (!r.user.get("user_id").getAsString().equals(str(body, "userId"))) return BackendServer.envelope(601, "只能修改本人资料");
            if (str(body, "bindMobileNo") != null) {
                if (!PersonalHandlers.takeCode(s, str(body, "bindMobileNo"), str(body, "code"))) return BackendServer.envelope(601, "验证码错误");
                r.user.add("bindMobileNo", body.get("bindMobileNo"));
            }
            r.user.add("name_cn", body.get("nameCn"));
            for (String k : new String[]{"email", "logo"}) if (body.has(k)) r.user.add(k, body.get(k));
            return BackendServer.ok(null);
        });
    }

    private static void goods(BackendServer s) {
        s.on(KST + "/goods/getShoppingGoods", r -> page(r, filter(s.table("mallGoods"),
                o -> is(o, "isShelfGoods", "1") && has(o, "goodsName", r.param("name")))));
        s.on(KST + "/goods/selectGoodByGoodsId", r -> {
            JsonObject g = s.find("mallGoods", "goodsId", r.param("goodsId"));
            if (g == null) return BackendServer.envelope(601, "商品不存在");
            JsonObject d = g.deepCopy();
            d.addProperty("orgName", orgName(s, str(g, "orgId")));
            d.addProperty("isNotCollection", collection(s, r.user, str(g, "goodsId")) == null ? "0" : "1");
            return BackendServer.ok(d);
        });
        s.on(KST + "/library/getLibraryList", r -> page(r, filter(s.table("libraries"), o -> is(o, "libraryState", r.param("libraryState"))
                && is(o, "documentFormat", r.param("documentFormat")) && has(o, "libraryName", r.param("libraryName")))));
        s.on(KST + "/library/selectLibrary", r -> {
            JsonObject l = s.find("libraries", "libraryId", r.param("libraryId"));
            if (l == null) return BackendServer.envelope(601, "文库不存在");
            JsonObject d = library(s, r, l);
            d.addProperty("orgName", orgName(s, str(l, "orgId")));
            d.addProperty("isNotCollection", collection(s, r.user, str(l, "libraryId")) == null ? "0" : "1");
            d.addProperty("alreadyPurchased", bought(s, r.user, str(l, "libraryId")) ? "1" : "0");
            return BackendServer.ok(d);
        });
        // A bought document is fetched through the address selectLibrary gave its buyer (it carries the token; the
        // app names the file by what follows the last "/").
        s.on(KST + "/library/download", r -> {
            JsonObject l = s.find("libraries", "libraryId", r.param("libraryId"));
            if (l == null || !bought(s, r.user, str(l, "libraryId"))) return BackendServer.envelope(601, "请先购买该文库");
            return str(l, "content");
        });
    }

    private static void cart(BackendServer s) {
        s.on(KST + "/shopping-car/getAllShoppingCar", r -> {
            Map<String, JsonObject> shops = new LinkedHashMap<>();
            for (JsonObject c : mine(s, "shoppingCars", r.user)) {
                JsonObject shop = shops.computeIfAbsent(str(c, "goodsOrgId"), id -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("goodsOrgId", id);
                    o.addProperty("goodsOrgName", orgName(s, id));
                    o.add("tbShoppingCarDTOList", new JsonArray());
                    return o;
                });
                JsonObject item = c.deepCopy();
                JsonObject g = s.find("mallGoods", "goodsId", str(c, "goodsId"));
                item.add("goodsImgurl", g.get("goodsImgUrl"));
                item.add("sellPrice", g.get("sellPrice"));
                shop.getAsJsonArray("tbShoppingCarDTOList").add(item);
            }
            return page(r, new ArrayList<>(shops.values()));
        });
        s.on(KST + "/shopping-car/saveShoppingCar", r -> {
            JsonObject body = r.json().getAsJsonObject();
            if (s.find("mallGoods", "goodsId", str(body, "goodsId")) == null) return BackendServer.envelope(601, "商品不存在");
            for (JsonObject c : mine(s, "shoppingCars", r.user)) {
                if (str(c, "goodsId").equals(str(body, "goodsId"))) {
                    c.addProperty("goodsNum", c.get("goodsNum").getAsInt() + body.get("goodsNum").getAsInt());
                    return BackendServer.envelope(200, "加入购物车成功");
                }
            }
            body.addProperty("shoppingCarId", id("car"));
            body.add("userId", r.user.get("user_id"));
            body.addProperty("goodsNum", body.get("goodsNum").getAsInt());
            s.table("shoppingCars").add(body);
            return BackendServer.envelope(200, "加入购物车成功");
        });
        s.on(KST + "/shopping-car/updateShoppingCar", r -> {
            JsonObject c = own(s.find("shoppingCars", "shoppingCarId", r.param("shoppingCarId")), r.user);
            int n = Integer.parseInt(r.param("addOrSubtract"));
            if (c == null || n < 1) return BackendServer.envelope(601, "购物车商品不存在");
            c.addProperty("goodsNum", n);
            return BackendServer.ok(null);
        });
        s.on(KST + "/shopping-car/deleteShoppingCar", r -> {
            List<String> ids = ids(r.param("shoppingCarIds"));
            remove(s, "shoppingCars", c -> own(c, r.user) != null
                    && ("1".equals(r.param("clear")) ? is(c, "goodsState", "1") : ids.contains(str(c, "shoppingCarId"))));
            return BackendServer.envelope(200, "删除成功");
        });
    }

    private static void favourites(BackendServer s) {
        s.on(KST + "/user-collection-goods/getAllUserCollectionGoods", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : mine(s, "collections", r.user)) {
                JsonObject o = c.deepCopy();
                JsonObject g = s.find("mallGoods", "goodsId", str(c, "goodsId"));
                JsonObject l = s.find("libraries", "libraryId", str(c, "goodsId"));
                o.add("goodsName", g != null ? g.get("goodsName") : l.get("libraryName"));
                o.add("goodsImgUrl", g != null ? g.get("goodsImgUrl") : l.get("libraryCover"));
                o.add("sellPrice", g != null ? g.get("sellPrice") : l.get("libraryPrice"));
                o.addProperty("goodsState", g != null ? ("1".equals(str(g, "isShelfGoods")) ? "0" : "1") : str(l, "libraryState"));
                out.add(o);
            }
            return page(r, out);
        });
        s.on(KST + "/user-collection-goods/saveOrCancelUserCollectionGoods", r -> {
            JsonObject body = r.json().getAsJsonObject();
            JsonObject c = collection(s, r.user, str(body, "goodsId"));
            if (c != null) s.table("collections").remove(c);
            else addCollection(s, r.user, str(body, "goodsId"), str(body, "goodsType"));
            return BackendServer.envelope(200, c != null ? "取消收藏成功" : "收藏成功");
        });
        s.on(KST + "/user-collection-goods/addFavorites", r -> {
            List<String> goods = ids(r.param("list"));
            for (String g : goods) if (collection(s, r.user, g) == null) addCollection(s, r.user, g, null);
            remove(s, "shoppingCars", c -> own(c, r.user) != null && goods.contains(str(c, "goodsId")));
            return BackendServer.envelope(200, "已移入收藏夹");
        });
        s.on(KST + "/user-collection-goods/deleteUserCollectionGoods", r -> {
            List<String> ids = new ArrayList<>();
            r.json().getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
            remove(s, "collections", c -> own(c, r.user) != null && ids.contains(str(c, "userCollectionGoodsId")));
            return BackendServer.envelope(200, "删除成功");
        });
    }

    private static void addresses(BackendServer s) {
        String base = KST + "/receive-goods-address/";
        s.on(base + "getAllReceiveGoodsAddress", r -> {
            List<JsonObject> list = mine(s, "receiveAddresses", r.user);
            list.sort((a, b) -> str(a, "isDefaultAddress").compareTo(str(b, "isDefaultAddress")));
            return BackendServer.ok(list);
        });
        s.on(base + "getOneReceiveGoodsAddress", r -> found(own(s.find("receiveAddresses", "receiveGoodsAddressId", r.param("receiveGoodsAddressId")), r.user), "地址不存在"));
        s.on(base + "deleteReceiveGoodsAddress", r -> {
            JsonObject a = own(s.find("receiveAddresses", "receiveGoodsAddressId", r.param("receiveGoodsAddressId")), r.user);
            if (a == null) return BackendServer.envelope(601, "地址不存在");
            s.table("receiveAddresses").remove(a);
            return BackendServer.envelope(200, "删除成功");
        });
        s.on(base + "saveReceiveGoodsAddress", r -> {
            JsonObject a = r.json().getAsJsonObject();
            a.addProperty("receiveGoodsAddressId", id("addr"));
            a.add("userId", r.user.get("user_id"));
            s.table("receiveAddresses").add(a);
            return saveAddress(s, r, a, a);
        });
        s.on(base + "updateReceiveGoodsAddress", r -> {
            JsonObject body = r.json().getAsJsonObject();
            JsonObject a = own(s.find("receiveAddresses", "receiveGoodsAddressId", str(body, "receiveGoodsAddressId")), r.user);
            return a == null ? BackendServer.envelope(601, "地址不存在") : saveAddress(s, r, a, body);
        });
    }

    /** Copies the posted fields onto the address; one address of the user stays the default. */
    private static JsonObject saveAddress(BackendServer s, BackendServer.Request r, JsonObject a, JsonObject body) {
        body.entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
        List<JsonObject> list = mine(s, "receiveAddresses", r.user);
        if (!"1".equals(str(a, "isDefaultAddress"))) a.addProperty("isDefaultAddress", list.size() == 1 ? "1" : "2");
        else for (JsonObject o : list) if (o != a) o.addProperty("isDefaultAddress", "2");
        return BackendServer.envelope(200, "保存成功");
    }

    private static void orders(BackendServer s) {
        s.on(KST + "/order/saveShoppingOrder", r -> {
            JsonObject body = r.json().getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"supplierOrgId", "supplierOrgName", "clientUserId", "clientOrgId", "clientPhone", "clientAddress", "sumPrice"}) {
                o.add(k, body.get(k));
            }
            o.addProperty("orderId", id("ord"));
            o.addProperty("orderLogisticsId", id("ol"));
            o.add("clientUserId", r.user.get("user_id"));
            o.add("userName", body.get("clientUserName"));
            o.addProperty("orderState", "0");
            o.addProperty("orderGenre", "1".equals(str(body, "orderGenre")) ? "1" : "0");
            o.addProperty("actualPayPrice", 0.0);
            o.addProperty("createTime", now());
            JsonArray goods = new JsonArray();
            if (body.has("tbLibrary")) {
                JsonObject l = s.find("libraries", "libraryId", str(body.getAsJsonObject("tbLibrary"), "libraryId"));
                if (l == null) return BackendServer.envelope(601, "文库不存在");
                if (bought(s, r.user, str(l, "libraryId"))) return BackendServer.envelope(601, "该文库已购买");
                JsonObject lib = new JsonObject();
                for (String k : new String[]{"libraryId", "libraryName", "libraryCover", "libraryPrice"}) lib.add(k, l.get(k));
                o.add("tbLibrary", lib);
            } else {
                for (JsonElement e : body.getAsJsonArray("tbOrderGoodsList")) {
                    JsonObject in = e.getAsJsonObject();
                    JsonObject g = s.find("mallGoods", "goodsId", str(in, "goodsId"));
                    if (g == null || !is(g, "isShelfGoods", "1")) return BackendServer.envelope(601, "商品已下架");
                    JsonObject line = new JsonObject();
                    for (String k : new String[]{"goodsId", "goodsName", "goodsImgUrl", "sellPrice"}) line.add(k, g.get(k));
                    line.addProperty("sellNum", in.get("sellNum").getAsInt());
                    goods.add(line);
                }
                if ("1".equals(str(body, "buyAddress"))) {
                    List<String> ids = new ArrayList<>();
                    goods.forEach(e -> ids.add(str(e.getAsJsonObject(), "goodsId")));
                    remove(s, "shoppingCars", c -> own(c, r.user) != null && ids.contains(str(c, "goodsId")));
                }
                o.add("tbOrderGoodsList", goods);
            }
            s.table("mallOrders").add(o);
            JsonArray data = new JsonArray();
            data.add(o);
            return BackendServer.ok(data);
        });
        s.on(PAY, r -> unpaidOrder(s, r) == null ? BackendServer.envelope(601, "订单不存在或无需付款")
                : BackendServer.envelope(601, "暂未开通在线支付，订单未付款"));
        s.on(KST + "/order/getShoppingOrderLogistics", r -> page(r, filter(s.table("mallOrders"), o -> is(o, "clientUserId", r.user.get("user_id").getAsString())
                && is(o, "orderState", r.param("orderState"))).stream().map(o -> withDocument(s, r, o)).toList()));
        s.on(KST + "/order-logistics/selectOrderLogistics", r -> {
            JsonObject o = own(s.find("mallOrders", "orderLogisticsId", r.param("orderLogisticsId")), r.user);
            return o == null ? BackendServer.envelope(601, "订单不存在") : BackendServer.ok(withDocument(s, r, o));
        });
        s.on(KST + "/order/deleteOrderLogistics", r -> {
            JsonObject o = own(s.find("mallOrders", "orderLogisticsId", r.param("orderLogisticsId")), r.user);
            if (o == null || !Arrays.asList("3", "4").contains(str(o, "orderState"))) return BackendServer.envelope(601, "该订单不能删除");
            s.table("mallOrders").remove(o);
            return BackendServer.envelope(200, "删除成功");
        });
        s.on(KST + "/order/updateOrderState", r -> {
            JsonObject body = r.json().getAsJsonObject();
            JsonObject o = own(s.find("mallOrders", "orderId", str(body, "orderId")), r.user);
            String to = str(body, "orderState");
            // cancel an unpaid order (0 -> 3), confirm receipt of a delivered one (2 -> 4)
            if (o == null || !("3".equals(to) && is(o, "orderState", "0") || "4".equals(to) && is(o, "orderState", "2"))) {
                return BackendServer.envelope(601, "订单状态不允许此操作");
            }
            o.addProperty("orderState", to);
            o.addProperty("lastUpdateDate", now());
            return BackendServer.envelope(200, "操作成功");
        });
        s.on(KST + "/order/selectAppOrderStateNum", r -> {
            JsonObject d = new JsonObject();
            for (int i = 0; i < 3; i++) {
                String state = String.valueOf(i);
                d.addProperty("num" + (i + 1), filter(s.table("mallOrders"), o -> own(o, r.user) != null && is(o, "orderState", state)).size());
            }
            return BackendServer.ok(d);
        });
    }

    /** The caller's order of the payment request while it is unpaid, or null; the checks every payment answer rests on. */
    static JsonObject unpaidOrder(BackendServer s, BackendServer.Request r) {
        JsonObject o = own(s.find("mallOrders", "orderId", r.param("orderId")), r.user);
        return o != null && is(o, "orderState", "0") ? o : null;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static boolean bought(BackendServer s, JsonObject user, String libraryId) {
        return !filter(s.table("mallOrders"), o -> own(o, user) != null && is(o, "orderGenre", "1") && is(o, "orderState", "4")
                && o.has("tbLibrary") && libraryId.equals(str(o.getAsJsonObject("tbLibrary"), "libraryId"))).isEmpty();
    }

    /** A copy of the library; a buyer also gets the address to download it from. */
    private static JsonObject library(BackendServer s, BackendServer.Request r, JsonObject l) {
        JsonObject d = l.deepCopy();
        d.remove("content");
        if (bought(s, r.user, str(l, "libraryId"))) {
            d.addProperty("documentAddress", "http://api.shop.example" + KST + "/library/download?libraryId=" + str(l, "libraryId")
                    + "&access_token=" + r.param("access_token") + "&file=/" + str(l, "fileName"));
        }
        return d;
    }

    private static JsonObject withDocument(BackendServer s, BackendServer.Request r, JsonObject o) {
        if (!o.has("tbLibrary")) return o;
        JsonObject d = o.deepCopy();
        JsonObject l = s.find("libraries", "libraryId", str(o.getAsJsonObject("tbLibrary"), "libraryId"));
        d.add("tbLibrary", library(s, r, l));
        return d;
    }

    private static JsonObject collection(BackendServer s, JsonObject user, String goodsId) {
        for (JsonObject c : mine(s, "collections", user)) if (str(c, "goodsId").equals(goodsId)) return c;
        return null;
    }

    private static void addCollection(BackendServer s, JsonObject user, String goodsId, String goodsType) {
        JsonObject c = new JsonObject();
        c.addProperty("userCollectionGoodsId", id("col"));
        c.add("userId", user.get("user_id"));
        c.addProperty("goodsId", goodsId);
        if (goodsType != null && !goodsType.isEmpty()) c.addProperty("goodsType", goodsType);
        s.table("collections").add(c);
    }

    private static String orgName(BackendServer s, String orgId) {
        JsonObject org = s.find("orgs", "orgId", orgId);
        return org == null ? null : str(org, "nameCn");
    }

    private static List<JsonObject> mine(BackendServer s, String table, JsonObject user) {
        return filter(s.table(table), o -> own(o, user) != null);
    }

    /** The row if it belongs to the user (userId or clientUserId), else null. */
    private static JsonObject own(JsonObject o, JsonObject user) {
        String id = user.get("user_id").getAsString();
        return o != null && (id.equals(str(o, "userId")) || id.equals(str(o, "clientUserId"))) ? o : null;
    }

    static List<JsonObject> filter(JsonArray table, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table) if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private static void remove(BackendServer s, String table, Predicate<JsonObject> drop) {
        for (JsonObject o : filter(s.table(table), drop)) s.table(table).remove(o);
    }

    /** One page as {data: rows, total}, by pageNum and pageSize. */
    static JsonObject page(BackendServer.Request r, List<JsonObject> rows) {
        int size = r.param("pageSize") == null ? 10 : Integer.parseInt(r.param("pageSize"));
        int from = r.param("pageNum") == null ? 0 : (Integer.parseInt(r.param("pageNum")) - 1) * size;
        JsonObject d = new JsonObject();
        JsonArray data = new JsonArray();
        rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())).forEach(data::add);
        d.add("data", data);
        d.addProperty("total", rows.size());
        return BackendServer.ok(d);
    }

    private static JsonObject found(JsonObject o, String missing) {
        return o == null ? BackendServer.envelope(601, missing) : BackendServer.ok(o);
    }

    private static List<String> ids(String joined) {
        return joined == null || joined.isEmpty() ? List.of() : Arrays.asList(joined.split(","));
    }

    private static String id(String kind) {
        return kind + "-o-" + UUID.randomUUID().toString().substring(0, 8);
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    /** An empty or missing filter value matches every row. */
    private static boolean is(JsonObject o, String k, String v) {
        return v == null || v.isEmpty() || v.equals(str(o, k));
    }

    private static boolean has(JsonObject o, String k, String part) {
        return part == null || part.isEmpty() || str(o, k) != null && str(o, k).contains(part);
    }
}
