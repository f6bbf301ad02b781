// Backend replacement: the paths of the home dashboard, app update, scan, OSS and PLATFORM pages, each doing the work on the seeded data (see BackendServer).
// The OSS part stands in for Aliyun OSS and the app's STS/callback server: /upload/doGet hands out an STS token,
// objects PUT (path style) under /yszs/<key> are kept and served back by GET, and a PUT that carries an upload
// callback gets the answer of /callback/doGet as its body, as OSS relays it.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class HomeHandlers {

    private HomeHandlers() {
    }

    static void register(BackendServer s) {
        oss(s);
        s.on("/api/codes/codes/findById", r -> found(s.find("qrCodes", "codeId", r.param("codeId")), "码不存在"));
        s.on("/api/codes/codes/findLinkByLinkId", r -> found(s.find("codeLinks", "linkId", r.param("linkId")), "短码不存在"));
        s.on("/api/admin/equipment/findEquipmentById", r -> found(s.find("equipment", "equipmentId", r.param("id")), "设备不存在"));
        s.on("/api/system/system-update-log/findLatestVersion", r -> {
            JsonObject latest = null;
            for (JsonElement e : s.table("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("applyName").getAsString().equals(r.param("applyName"))
                        && (latest == null || VERSION.compare(v, latest) > 0)) latest = v;
            }
            return latest == null ? BackendServer.envelope(601, "暂无版本信息") : BackendServer.ok(latest);
        });
        s.on("/api/system/function-introduction/findQuery", r -> {
            JsonObject q = r.json().getAsJsonObject();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("functionIntroductions")) {
                if (e.getAsJsonObject().get("platform").equals(q.get("platform"))) rows.add(e.getAsJsonObject());
            }
            rows.sort(Comparator.comparing((JsonObject o) -> o.get("createDate").getAsString()).reversed());
            int size = q.get("pageSize").getAsInt();
            int from = Math.min(rows.size(), (q.get("pageNum").getAsInt() - 1) * size);
            JsonObject page = new JsonObject();
            page.add("data", new Gson().toJsonTree(rows.subList(from, Math.min(rows.size(), from + size))));
            page.addProperty("total", rows.size());
            return BackendServer.ok(page);
        });
        // the seed dates its flows by daysAgo, days before the day the replacement starts
        for (JsonElement e : s.table("goods_flows")) {
            JsonObject f = e.getAsJsonObject();
            if (f.has("daysAgo")) f.addProperty("sell_time", LocalDate.now().minusDays(f.remove("daysAgo").getAsLong()).toString());
        }
        s.view("近7天区域进销货折线图app", r -> {
            Set<String> shops = shopsIn(s, r.param("areaCode"));
            String from = LocalDate.now().minusDays(6).toString(), to = LocalDate.now().toString();
            Map<String, JsonObject> days = new TreeMap<>();
            for (JsonElement e : s.table("goods_flows")) {
                JsonObject f = e.getAsJsonObject();
                String time = f.get("sell_time").getAsString();
                if (!shops.contains(f.get("shopId").getAsString()) || time.compareTo(from) < 0 || time.compareTo(to) > 0) continue;
                JsonObject day = days.computeIfAbsent(time, t -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("sell_time", t);
                    return o;
                });
                for (String k : new String[]{"stock_count", "sell_count", "out_count", "in_count"}) {
                    day.addProperty(k, (day.has(k) ? day.get(k).getAsInt() : 0) + f.get(k).getAsInt());
                }
            }
            return new ArrayList<>(days.values());
        });
        s.view("食安助手区域机构查询", r -> {
            Set<String> shops = shopsIn(s, r.param("areaCode"));
            Map<String, Integer> counts = new TreeMap<>();
            for (JsonElement e : s.table("shops")) {
                JsonObject shop = e.getAsJsonObject();
                if (shops.contains(shop.get("org_id").getAsString())) {
                    counts.merge(shop.get("area_name").getAsString(), 1, Integer::sum);
                }
            }
            JsonArray rows = new JsonArray();
            counts.forEach((area, num) -> {
                JsonObject o = new JsonObject();
                o.addProperty("area_name", area);
                o.addProperty("num", num);
                rows.add(o);
            });
            return rows;
        });
        s.view("食安助手-人员统计", r -> {
            Set<String> shops = shopsIn(s, r.param("areaCode"));
            // ages under 18 and unknown ones count as 其他
            int[] ages = new int[4];
            for (JsonElement e : s.table("practitioners")) {
                JsonObject p = e.getAsJsonObject();
                if (!shops.contains(p.get("orgId").getAsString())) continue;
                JsonObject known = s.find("practitionerAges", "staffId", p.get("staffId").getAsString());
                int age = known == null ? 0 : known.get("age").getAsInt();
                ages[age < 18 ? 3 : age <= 30 ? 0 : age <= 50 ? 1 : 2]++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("num", ages[0] + ages[1] + ages[2] + ages[3]);
            o.addProperty("18-30岁", ages[0]);
            o.addProperty("31-50岁", ages[1]);
            o.addProperty("50岁以上", ages[2]);
            o.addProperty("其他", ages[3]);
            JsonArray rows = new JsonArray();
            rows.add(o);
            return rows;
        });
    }

    private static JsonObject found(JsonObject row, String missing) {
        return row == null ? BackendServer.envelope(601, missing) : BackendServer.ok(row);
    }

    /** Orders versions "V1.2.3" by their numbers. */
    private static final Comparator<JsonObject> VERSION = (a, b) -> {
        String[] x = a.get("versionCode").getAsString().replace("V", "").split("\\.");
        String[] y = b.get("versionCode").getAsString().replace("V", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    };

    /** The ids of the shops whose area lies in the area with this code (codes nest by prefix). */
    private static Set<String> shopsIn(BackendServer s, String areaCode) {
        Set<String> ids = new HashSet<>();
        for (JsonElement e : s.table("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (areaCode != null && shop.get("area_code").getAsString().startsWith(areaCode)) {
                ids.add(shop.get("org_id").getAsString());
            }
        }
        return ids;
    }

    /** The STS token, one per JVM as the port is: the OSS client the app keeps in a static holds it. */
    private static final String STS_TOKEN = UUID.randomUUID().toString();

    private static void oss(BackendServer s) {
        String token = STS_TOKEN;
        Map<String, byte[]> objects = new ConcurrentHashMap<>();
        Map<String, String> types = new ConcurrentHashMap<>();
        s.context("/upload/doGet", ex -> {
            JsonObject sts = new JsonObject();
            sts.addProperty("StatusCode", 200);
            // Every call gets the same token, key pair and expiration. STS hands out fresh
            // temporary credentials each time, and they expire.
            sts.addProperty("AccessKeyId", "STS.stand-in");
            sts.addProperty("AccessKeySecret", "stand-in-secret");
            sts.addProperty("SecurityToken", token);
            sts.addProperty("Expiration", "2099-12-31T00:00:00Z");
            send(ex, 200, "application/json", sts.toString().getBytes(StandardCharsets.UTF_8));
        });
        s.context("/callback/doGet", ex -> send(ex, 200, "application/json",
                callback(s, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))));
        s.context("/yszs/", ex -> {
            String key = ex.getRequestURI().getPath();
            if ("PUT".equals(ex.getRequestMethod())) {
                // Only the security token is compared here. OSS also checks the request's
                // signature against the access key, and nothing here looks at that.
                if (!token.equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
                    send(ex, 403, "application/xml", "<Error><Code>InvalidAccessKeyId</Code></Error>".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                objects.put(key, ex.getRequestBody().readAllBytes());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                types.put(key, type == null ? "application/octet-stream" : type);
                // The ETag is the hex of the key's hash code, so it follows the key and not the
                // bytes stored. For a simple upload, OSS gives the MD5 of the object's content as
                // its ETag.
                ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(key.hashCode()) + "\"");
                String cb = ex.getRequestHeaders().getFirst("x-oss-callback");
                byte[] body = new byte[0];
                if (cb != null) {
                    JsonObject param = JsonParser.parseString(new String(Base64.getDecoder().decode(cb), StandardCharsets.UTF_8)).getAsJsonObject();
                    String object = key.substring("/yszs/".length());
                    // Only ${object} is filled into the callback body, and the callback URL is
                    // never contacted; the body goes straight to the local callback handler. OSS
                    // also fills system variables such as ${bucket}, ${size} and ${mimeType}, and
                    // posts the body to the callback URL.
                    body = callback(s, param.get("callbackBody").getAsString().replace("${object}", object));
                }
                send(ex, 200, "application/json", body);
            } else if (objects.containsKey(key)) {
                send(ex, 200, types.get(key), objects.get(key));
            } else {
                send(ex, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /** The app's upload callback: the body is "/" + the object key; it answers the object's address under Status. */
    private static byte[] callback(BackendServer s, String body) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", s.url() + "/yszs" + body);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
