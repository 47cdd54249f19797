// Stand-in for the shop's REST backend: the HTTP server and its route table.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the app's REST calls on 127.0.0.1 from an in-memory {@link Store}. A route is a verb and
 * a path template ("user/{id}/address"); a request path may carry any prefix before it (the
 * app's base URL ends in "/g/"), so the route table is matched against the path's tail.
 */
public class BackendServer {

    /** Works out the answer to one request. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /**
     * Thrown by a handler to answer with an HTTP error code and a JSON body; code 200 answers a
     * refusal in the app's envelope (status 0) that the app shows.
     */
    public static class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final JsonObject body;

        public HttpError(int code, String message) {
            super(message);
            this.code = code;
            this.body = new JsonObject();
            body.addProperty("status", code == 401 || code == 403 ? code : 0);
            body.addProperty("message", message);
            if (code == 401 || code == 403) body.addProperty("description", "Please log in again to go on");
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static BackendServer running;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();

    private static final class Route {
        final String verb;
        final String[] parts;
        final Handler handler;

        Route(String verb, String path, Handler handler) {
            this.verb = verb;
            this.parts = split(path);
            this.handler = handler;
        }
    }

    private BackendServer(int port, Store store) throws IOException {
        this.store = store;
        AuthHandlers.register(this, store);
        CatalogHandlers.register(this, store);
        CartHandlers.register(this, store);
        OrderHandlers.register(this, store);
        HomeHandlers.register(this, store);
        ProductHandlers.register(this, store);
        FavouriteHandlers.register(this, store);
        ReturnHandlers.register(this, store);
        AccountHandlers.register(this, store);
        SamplingHandlers.register(this, store);
        QualityHandlers.register(this, store);
        ChatHandlers.register(this, store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-worker");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        ObjectStore.attach(http, store);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks any free port (see {@link #getPort()}). */
    public static synchronized BackendServer start(int port) throws IOException {
        stop();
        running = new BackendServer(port, Store.load());
        return running;
    }

    /** Stops the server started last, if any. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public Store getStore() {
        return store;
    }

    /** The store of the server started last, for tests that read an OTP. */
    public static synchronized Store store() {
        return running == null ? null : running.store;
    }

    void route(String verb, String path, Handler handler) {
        routes.add(new Route(verb, path, handler));
    }

    void get(String path, Handler handler) {
        route("GET", path, handler);
    }

    void post(String path, Handler handler) {
        route("POST", path, handler);
    }

    void put(String path, Handler handler) {
        route("PUT", path, handler);
    }

    void delete(String path, Handler handler) {
        route("DELETE", path, handler);
    }

    private static String[] split(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    /** Matches the route against the last parts of the path; fills path parameters. */
    private static boolean matches(Route r, String[] path, Map<String, String> params) {
        int off = path.length - r.parts.length;
        if (off < 0) return false;
        for (int i = 0; i < r.parts.length; i++) {
            String want = r.parts[i];
            String got = path[off + i];
            if (want.startsWith("{") && want.endsWith("}")) {
                params.put(want.substring(1, want.length() - 1), got);
            } else if (!want.equals(got)) {
                return false;
            }
        }
        return true;
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        JsonElement out;
        String[] path = split(ex.getRequestURI().getRawPath());
        for (int i = 0; i < path.length; i++) path[i] = Req.decode(path[i]);
        String verb = ex.getRequestMethod().toUpperCase();
        try {
            Route found = null;
            Map<String, String> params = new HashMap<>();
            // The longest template that matches wins, so "order/{id}" does not shadow "order/list".
            for (Route r : routes) {
                Map<String, String> p = new HashMap<>();
                if (r.verb.equals(verb) && matches(r, path, p)
                        && (found == null || score(r) > score(found))) {
                    found = r;
                    params = p;
                }
            }
            if (found == null) {
                throw new HttpError(404, "No such endpoint: " + verb + " " + String.join("/", path));
            }
            Req req = new Req(ex, params, store);
            Object result = found.handler.handle(req);
            if (result instanceof byte[]) {
                sendRaw(ex, (byte[]) result, verb);
                return;
            }
            out = result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result);
        } catch (HttpError e) {
            code = e.code;
            out = e.body;
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            JsonObject o = new JsonObject();
            o.addProperty("status", 0);
            o.addProperty("message", String.valueOf(e));
            out = o;
        }
        System.out.println("backend: " + verb + " " + ex.getRequestURI() + " -> " + code);
        // the seed names its objects by path: an answer gives them as addresses of this server
        String host = ex.getRequestHeaders().getFirst("Host");
        byte[] bytes = GSON.toJson(out).replace("\"" + ObjectStore.PREFIX, "\"http://" + host + ObjectStore.PREFIX)
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Answers bytes as they are (an uploaded image). */
    private static void sendRaw(HttpExchange ex, byte[] bytes, String verb) throws IOException {
        System.out.println("backend: " + verb + " " + ex.getRequestURI() + " -> 200 (" + bytes.length + " bytes)");
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Fixed parts count more than parameters, then longer templates win. */
    private static int score(Route r) {
        int s = 0;
        for (String p : r.parts) s += p.startsWith("{") ? 1 : 3;
        return s;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        System.out.println("backend: listening on http://127.0.0.1:" + server.getPort() + "/"
                + " with " + server.routes.size() + " routes");
    }
}
