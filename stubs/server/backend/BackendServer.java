// Backend replacement: stands in for the app's server, which can't be had here. A JDK HttpServer on a free
// local port, with its data loaded fresh from stubs/server/seed.json and stubs/server/seed/*.json at each start
// (same-named tables are joined); it answers in the
// envelope the app parses ({"code","msg","data"}) and checks the token on every path but login.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class BackendServer {

    /** One request as a handler sees it: method, path, query and form params, headers, body. */
    public static class Request {
        public String method, path, body;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public JsonObject user;

        public String param(String name) {
            return params.get(name);
        }

        public JsonElement json() {
            return JsonParser.parseString(body);
        }
    }

    public final JsonObject db;
    public final ChatSocket chat = new ChatSocket();
    private final HttpServer http;
    private final Map<String, Function<Request, Object>> handlers = new HashMap<>();
    private final Map<String, Function<Request, Object>> views = new HashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    /** The port of the first start, kept by later starts in this JVM: the app keeps OSS addresses in statics. */
    private static int port;

    public BackendServer(Path seed) throws IOException {
        db = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        Path more = seed.resolveSibling("seed");
        if (Files.isDirectory(more)) {
            try (var files = Files.list(more)) {
                for (Path f : (Iterable<Path>) files.sorted()::iterator) {
                    JsonObject part = JsonParser.parseString(Files.readString(f)).getAsJsonObject();
                    for (String k : part.keySet()) {
                        if (db.has(k) && part.get(k).isJsonArray()) db.getAsJsonArray(k).addAll(part.getAsJsonArray(k));
                        else if (db.has(k)) part.getAsJsonObject(k).entrySet().forEach(e -> db.getAsJsonObject(k).add(e.getKey(), e.getValue()));
                        else db.add(k, part.get(k));
                    }
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        port = http.getAddress().getPort();
        http.createContext("/", this::serve);
        Handlers.register(this);
    }

    public static BackendServer start() throws IOException {
        BackendServer s = new BackendServer(Path.of("stubs/server/seed.json"));
        s.http.start();
        s.chat.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        chat.stop();
    }

    /** Serves path (e.g. "/api/admin/user/findUserById"); a handler returns an envelope, or a bare array. */
    public void on(String path, Function<Request, Object> handler) {
        if (handlers.put(path, handler) != null) throw new IllegalStateException("served twice: " + path);
    }

    /** Serves every path under prefix with a raw handler (no envelope, no token check), as the OSS stand-in needs. */
    public void context(String prefix, HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    /** Serves one data view of /api/datafactory/data-view/fetch-json, chosen by its name (param dn). */
    public void view(String dn, Function<Request, Object> handler) {
        if (views.put(dn, handler) != null) throw new IllegalStateException("view served twice: " + dn);
    }

    Object fetchView(Request r) {
        return views.get(r.param("dn")).apply(r);
    }

    public static JsonObject ok(Object data) {
        JsonObject o = envelope(200, "操作成功");
        o.add("data", new Gson().toJsonTree(data));
        return o;
    }

    public static JsonObject envelope(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** Issues a token for a seeded user. */
    public String login(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("user_id").getAsString());
        return token;
    }

    /** The field as text, "" when the row, the field or its value is missing. */
    public static String str(JsonObject row, String field) {
        return row == null || !row.has(field) || row.get(field).isJsonNull() ? "" : row.get(field).getAsString();
    }

    public JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    public JsonObject find(String table, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && value.equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        parse(ex.getRequestURI().getRawQuery(), r.params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(r.body, r.params);
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
        Function<Request, Object> h = handlers.get(r.path);
        Object answer;
        if (h == null || "/api/datafactory/data-view/fetch-json".equals(r.path) && !views.containsKey(r.param("dn"))) {
            send(ex, 404, "{\"status\":404,\"error\":\"Not Found\",\"path\":\"" + r.path + "\"}");
            return;
        } else if (!Handlers.OPEN.contains(r.path) && (r.user = userOf(r)) == null) {
            answer = envelope(401, "登录已过期，请重新登录");
        } else {
            try {
                answer = h.apply(r);
            } catch (RuntimeException e) {
                answer = envelope(500, "服务器异常");
            }
        }
        send(ex, 200, answer instanceof String ? (String) answer : gson.toJson(answer));
    }

    private JsonObject userOf(Request r) {
        String token = r.param("access_token");
        String auth = r.headers.get("authorization");
        if (auth != null && auth.startsWith("Bearer ")) token = auth.substring(7);
        String id = token == null ? null : tokens.get(token);
        return find("users", "user_id", id);
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (text.startsWith("<") ? "text/html" : "application/json") + ";charset=UTF-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }
}
