// Stand-in for the app's server (not the real one): the HTTP core. Form-encoded requests in,
// the BaseModel JSON envelope out; each area registers its paths in its own *Routes class.
package com.calvitix.runing.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(url(), readSeed());
        AuthRoutes.register(this);
        HomeRoutes.register(this);
        MallRoutes.register(this);
        TradeRoutes.register(this);
        TaskRoutes.register(this);
        MeRoutes.register(this);
        TeamRoutes.register(this);
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: " + e, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    public Store store() { return store; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Registers the handler of a path (e.g. "/auth/login"); fields come from the form body and the query. */
    public void route(String path, Route route) { routes.put(path, route); }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in server at " + s.url());
        Thread.currentThread().join();
    }

    /** The seed file: system property runing.seed, else stubs/server/seed.json under the working directory. */
    private static JsonObject readSeed() throws IOException {
        File f = new File(System.getProperty("runing.seed", "stubs/server/seed.json"));
        try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
            return GSON.fromJson(r, JsonObject.class);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                byte[] img = null;
                try { img = store.image(Integer.parseInt(path.substring(5))); } catch (NumberFormatException ignored) { }
                if (img == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, img.length > 3 && img[1] == 'P' && img[2] == 'N' ? "image/png" : "image/jpeg", img);
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> fields = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), fields);
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), fields);
            Call call = new Call(store, fields);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(envelope(route, call)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static JsonObject envelope(Route route, Call call) {
        Reply reply;
        try {
            reply = route.handle(call);
        } catch (Call.SessionOver e) {
            reply = Reply.fail(e.getMessage()).with("token", "1");
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail(e.getMessage() != null ? e.getMessage() : e.toString());
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", reply.status);
        o.addProperty("message", reply.message);
        o.addProperty("code", reply.status);
        o.addProperty("msg", reply.message);
        o.addProperty("token", call.session != null ? call.session.token : "");
        if (reply.data != null) o.add("data", GSON.toJsonTree(reply.data));
        for (Map.Entry<String, Object> e : reply.extra.entrySet()) o.add(e.getKey(), GSON.toJsonTree(e.getValue()));
        return o;
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
