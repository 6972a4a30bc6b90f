// Stand-in for the app's two servers (its own booking backend at ApiService.BASE_URL and the 114
// booking platform at BASE_URL_114), not the real services: a small working replacement written from
// the app's calls. One HTTP server on 127.0.0.1 answers both hosts from in-memory state seeded by
// seed.json. Point the app at it with -Djellyfishdoctor.server=<url()>.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Map<String, Object> NO_LOGIN = err(102, "请登录");

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One request: query, form and JSON body fields are looked up by name in that order. */
    static class Req {
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        JsonObject json;
        String setCookie;

        Req(HttpExchange ex) throws IOException {
            path = ex.getRequestURI().getPath();
            parsePairs(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                json = JsonParser.parseString(body).getAsJsonObject();
            } else {
                parsePairs(body);
            }
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                for (String part : cookie.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }

        private void parsePairs(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) continue;
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /** A field as text, "" when absent or null. */
        String s(String name) {
            if (params.containsKey(name)) return params.get(name);
            if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement e = json.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return "";
        }

        int i(String name, int dflt) {
            String v = s(name);
            try {
                return v.isEmpty() ? dflt : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    private HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    public final State state;

    private StubServer(int port) throws IOException {
        state = new State();
        OwnApi own = new OwnApi(state);
        Api114 p114 = new Api114(state);
        own.register(routes);
        p114.register(routes);
        listen(port);
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Runs the action while stopped (requests fail to connect, as with no network), then answers again on the same port. */
    public void offline(Runnable action) {
        int port = http.getAddress().getPort();
        stop();
        try {
            action.run();
        } finally {
            try {
                listen(port);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The last SMS code the 114 stand-in made for this mobile and smsKey (LOGIN, ADDPATIENT, ORDER_CODE). */
    public String lastCode(String mobile, String smsKey) {
        synchronized (state) {
            return state.codes.get(mobile + "|" + smsKey);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String answer;
        Req r = null;
        try {
            r = new Req(ex);
            // A path ending in an id is routed by the part before it (registered with its trailing slash).
            Handler h = routes.get(r.path);
            if (h == null) h = routes.get(r.path.substring(0, r.path.lastIndexOf('/') + 1));
            if (h == null) {
                status = 404;
                answer = GSON.toJson(err(404, "no such path: " + r.path));
            } else {
                synchronized (state) {
                    answer = GSON.toJson(h.handle(r));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = GSON.toJson(err(500, String.valueOf(e)));
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        if (r != null && r.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- answer builders shared by both APIs ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) map.put((String) kv[k], kv[k + 1]);
        return map;
    }

    static Map<String, Object> ok(Object data) {
        return m("resCode", 0, "msg", "成功", "data", data);
    }

    static Map<String, Object> err(int code, String msg) {
        return m("resCode", code, "msg", msg);
    }

    /** Page numbers start at 1. */
    static <T> List<T> page(List<T> all, int page, int rows) {
        int from = Math.max(0, (page - 1) * rows);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + rows, all.size())));
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.url());
    }
}
