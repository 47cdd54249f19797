// Stand-in for the object store (S3) the app uploads photos and audio notes to: PUT keeps the body
// under its path, GET serves it back. It starts with the seed's "objects" (the product images).
package backend;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ObjectStore {
    static final String PREFIX = "/objects/";
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    static void attach(HttpServer http, Store store) throws IOException {
        ObjectStore s = new ObjectStore();
        // each seeded path holds a file of this checkout, found from the working directory upwards
        if (store.seed.has("objects")) {
            for (Map.Entry<String, JsonElement> e : store.seed.getAsJsonObject("objects").entrySet()) {
                for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
                    Path f = dir.resolve(e.getValue().getAsString());
                    if (Files.isRegularFile(f)) {
                        s.objects.put(e.getKey(), Files.readAllBytes(f));
                        break;
                    }
                }
            }
        }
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
            // -Dbackend.uploadsRefused=true: the store refuses writes, as S3 does a key without write access
            else if (Boolean.getBoolean("backend.uploadsRefused")) code = 403;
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
