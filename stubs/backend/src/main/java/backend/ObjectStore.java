// Stand-in for the object store (S3) the app uploads photos and audio notes to: PUT keeps the body
// under its path, GET serves it back.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ObjectStore {
    static final String PREFIX = "/objects/";
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    static void attach(HttpServer http) {
        ObjectStore s = new ObjectStore();
        http.createContext(PREFIX, s::serve);
    }

    private void serve(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath();
        String verb = ex.getRequestMethod().toUpperCase();
        byte[] out = new byte[0];
        int code = 200;
        if ("PUT".equals(verb)) {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (body.length == 0) code = 400;
            else objects.put(key, body);
        } else if ("GET".equals(verb) && objects.containsKey(key)) {
            out = objects.get(key);
        } else {
            code = "GET".equals(verb) ? 404 : 405;
        }
        System.out.println("objects: " + verb + " " + key + " -> " + code + " (" + (out.length > 0 ? out.length : ex.getRequestHeaders().getFirst("Content-Length")) + " bytes)");
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
