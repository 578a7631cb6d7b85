// Part of the stand-in for the app's REST back end (stubs/server), which can't be had: a replacement that runs on this machine.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Replacement for the app's REST back end, on 127.0.0.1 only. Requests under /v1/ are routed by
 * verb and the path after /v1/ (other paths by their full path) to a handler that gets the query
 * and form parameters (multipart parts as {@link Multipart} reads them) and the state, and returns what is sent as JSON, or raw bytes for a byte[]
 * (HTTP 200 for a known route, HTTP 500 for one that a test made {@link #fail} until the next reset). GET img/NAME answers a small picture made from NAME, and
 * GET page/NAME a small HTML page: an article's title, summary and picture for its articleId query,
 * else NAME as the title.
 * The text "{base}" in a JSON answer is replaced by this server's base URL.
 *
 * From a test: {@code BackendServer server = BackendServer.start(0);
 * System.setProperty("api.baseurl", server.baseUrl()); ... server.stop();}
 */
public class BackendServer {
    /** Answers one request. */
    public interface Handler {
        Object handle(Map<String, String> params, State state) throws Exception;
    }

    private static final Gson GSON = new Gson();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> failing = new HashSet<>();
    private final Path seedFile;
    private State state;
    private final HttpServer http;

    private BackendServer(int port, Path seedFile) throws IOException {
        this.seedFile = seedFile;
        this.state = State.load(seedFile);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        ConfigEndpoints.register(this);
        HomeEndpoints.register(this);
        ChannelEndpoints.register(this);
        UserEndpoints.register(this);
        SocialEndpoints.register(this);
        ShopEndpoints.register(this);
        ArticleEndpoints.register(this);
    }

    /** Starts on the port (0 = a free one) with the default seed file. */
    public static BackendServer start(int port) throws IOException {
        return start(port, defaultSeed());
    }

    public static BackendServer start(int port, Path seedFile) throws IOException {
        BackendServer server = new BackendServer(port, seedFile);
        server.http.start();
        return server;
    }

    /** stubs/server/backend/seed.json under the working directory (the project directory). */
    public static Path defaultSeed() {
        return Paths.get(System.getProperty("user.dir"), "stubs", "server", "backend", "seed.json");
    }

    /** Runs until killed: {@code BackendServer PORT}. */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/v1/";
    }

    public synchronized State state() {
        return state;
    }

    /** Starts again from the seed data. */
    public synchronized void reset() throws IOException {
        state = State.load(seedFile);
        failing.clear();
    }

    /** From a test: the route ("POST user/login") answers HTTP 500 with no JSON until the next reset. */
    public synchronized void fail(String route) {
        failing.add(route);
    }

    public void stop() {
        http.stop(0);
    }

    public void get(String path, Handler handler) {
        routes.put("GET " + path, handler);
    }

    public void post(String path, Handler handler) {
        routes.put("POST " + path, handler);
    }

    /** The usual answer: {code, msg, info}. */
    public static Map<String, Object> answer(int code, String msg, Object info) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        if (info != null) {
            body.put("info", info);
        }
        return body;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String key = exchange.getRequestMethod() + " " + (path.startsWith("/v1/") ? path.substring(4) : path);
            Handler handler = routes.get(key);
            if (handler == null && key.startsWith("GET img/")) {
                handler = (params, st) -> Images.png(key.substring("GET img/".length()));
            }
            if (handler == null && key.startsWith("GET page/")) {
                handler = (params, st) -> page(key.substring("GET page/".length()), params, st);
            }
            synchronized (this) {
                if (failing.contains(key)) {
                    send(exchange, 500, "server error");
                    return;
                }
            }
            if (handler == null) {
                send(exchange, 404, answer(0, "no such endpoint: " + key, null));
                return;
            }
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            } else if (type != null && type.startsWith("multipart/form-data")) {
                params.putAll(Multipart.parse(type, readAll(exchange.getRequestBody())));
            }
            Object body;
            try {
                synchronized (this) {
                    body = handler.handle(params, state);
                }
            } catch (Exception e) {
                e.printStackTrace();
                body = answer(0, "服务器出错：" + e, null);
            }
            send(exchange, 200, body);
        } finally {
            exchange.close();
        }
    }

    /** The HTML page at page/NAME, sent as text. */
    private static String page(String name, Map<String, String> params, State state) {
        JsonObject article = ArticleEndpoints.article(state, params.get("articleId"));
        if (article != null) {
            return "<html><body><h1>" + Users.text(article, "title") + "</h1><p>" + Users.text(article, "summary")
                    + "</p><img src=\"" + Users.text(article, "img_url") + "\"></body></html>";
        }
        return "<html><body><h1>" + name + "</h1></body></html>";
    }

    private void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes;
        if (body instanceof byte[]) {
            bytes = (byte[]) body;
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else if (body instanceof String) {
            bytes = ((String) body).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else {
            bytes = GSON.toJson(body).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String raw) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
