/*
 * A stand-in for the app's backend server, which can't be had here. It answers the endpoints the
 * app calls (data/api/*Api and api/service/*Service) from state it keeps in memory: users and
 * sessions, organisations, groups, articles, comments, notices, uploaded files and so on. Every
 * reply is computed from that state; nothing is canned. Only the JDK's HTTP server and Gson are used.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** Computes a reply's payload ("data"), or throws ApiError. */
    interface Handler { Object handle(Req r) throws Exception; }

    /** A reply that is sent as is, not wrapped in the envelope (files, pages, raw bodies). */
    static final class Raw {
        final byte[] bytes;
        final String type;
        Raw(byte[] bytes, String type) { this.bytes = bytes; this.type = type; }
        static Raw html(String body) { return new Raw(body.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"); }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;
        Route(String method, Pattern pattern, Handler handler) { this.method = method; this.pattern = pattern; this.handler = handler; }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        addNode("Stub node");
        Groups.feedback(store);
        Accounts.routes(this);
        Groups.routes(this);
        Articles.routes(this);
        Notices.routes(this);
    }

    /** Starts a server on 127.0.0.1 at port (0 picks a free one). */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stub server on port " + port, e);
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() { return baseUrl; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Marks a registered email as verified, standing in for the link in the verification mail. */
    public boolean verifyEmail(String email) {
        synchronized (store) { return Accounts.verify(store, email); }
    }

    /** Adds one more entry to the node list; every node's api is this server. Returns its id. */
    public String addNode(String name) {
        return addNode(name, null);
    }

    /**
     * Adds a node whose api is the given address (e.g. this server under another host name, so
     * that the app sees a node other than the one it uses); null means this server's baseUrl.
     */
    public String addNode(String name, String api) {
        synchronized (store) {
            Store.Node n = new Store.Node();
            n.id = "node-" + (store.nodes.size() + 1);
            n.name = name;
            n.api = api;
            n.created = store.now();
            store.nodes.add(n);
            return n.id;
        }
    }

    /** The devices registered for push (POST /v1/devices, not yet deleted), by device_uuid. */
    public Map<String, Map<String, String>> devices() {
        synchronized (store) { return new java.util.LinkedHashMap<>(store.devices); }
    }

    /** The reports received (POST /v1/report), oldest first: reason_id, report_type, resource_id... */
    public java.util.List<Map<String, Object>> reports() {
        synchronized (store) { return new java.util.ArrayList<>(store.reports); }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    // ---- routing -------------------------------------------------------------------------------

    void get(String path, Handler h) { add("GET", path, h); }
    void post(String path, Handler h) { add("POST", path, h); }
    void put(String path, Handler h) { add("PUT", path, h); }
    void delete(String path, Handler h) { add("DELETE", path, h); }

    /** path uses {} for one path segment, e.g. "/v1/articles/{}/comments". */
    private void add(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile("^" + path.replace("{}", "([^/]+)") + "$"), h));
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String method = ex.getRequestMethod().toUpperCase();
            byte[] body = readAll(ex.getRequestBody());
            Object data;
            synchronized (store) {
                data = dispatch(new Req(method, path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body, store, baseUrl));
            }
            if (data instanceof Raw) {
                out = ((Raw) data).bytes;
                type = ((Raw) data).type;
            } else {
                out = GSON.toJson(Views.m("result_code", Codes.OK, "result_msg", "Success", "data", data)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            out = errorBody(e.code, e.getMessage(), e.zh);
        } catch (Exception e) {
            status = 500;
            out = errorBody(Codes.BAD_REQUEST, "Server error: " + e, "服务器错误");
            e.printStackTrace();
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Object dispatch(Req req) throws Exception {
        for (Route r : routes) {
            if (!r.method.equals(req.method)) continue;
            Matcher m = r.pattern.matcher(req.path);
            if (!m.matches()) continue;
            for (int i = 1; i <= m.groupCount(); i++) req.pathParams.add(m.group(i));
            return r.handler.handle(req);
        }
        throw ApiError.notFound(Codes.NOT_FOUND, "No endpoint " + req.method + " " + req.path, "接口不存在");
    }

    /** The ErrorResp shape: {result_code, result_msg, error_message:{en, kr, zh}}. */
    static byte[] errorBody(int code, String en, String zh) {
        Map<String, Object> body = Views.m("result_code", code, "result_msg", en,
                "error_message", Views.m("en", en, "kr", en, "zh", zh));
        return GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }
}
