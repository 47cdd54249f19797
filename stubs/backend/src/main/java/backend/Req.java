// Stand-in for the shop's REST backend: one parsed request (path, query, body, headers, session).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The request's inputs in one JSON object: query parameters, then form or multipart fields or a
 * JSON object body, then path parameters (later ones win). A JSON body that is not an object is
 * kept in {@link #body}.
 */
public class Req {
    final HttpExchange ex;
    final Store store;
    public final JsonObject args = new JsonObject();
    public JsonElement body;

    Req(HttpExchange ex, Map<String, String> pathParams, Store store) throws IOException {
        this.ex = ex;
        this.store = store;
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) parseForm(q);
        String getCall = str("getCall");
        if (getCall != null) parseGetCall(getCall);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(text, type);
        } else if (text.startsWith("{") || text.startsWith("[")) {
            body = JsonParser.parseString(text);
            if (body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                    args.add(e.getKey(), e.getValue());
                }
            }
        } else if (!text.isEmpty()) {
            parseForm(text);
        }
        for (Map.Entry<String, String> e : pathParams.entrySet()) args.addProperty(e.getKey(), e.getValue());
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void parseForm(String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = decode(i < 0 ? pair : pair.substring(0, i));
            String v = i < 0 ? "" : decode(pair.substring(i + 1));
            args.addProperty(k, v);
        }
    }

    /**
     * The CDN client sends a GET with the request's JSON in "getCall", URL-safe Base64 with line
     * breaks; its fields join the inputs as a POST body's would.
     */
    private void parseGetCall(String encoded) {
        String text;
        try {
            text = new String(java.util.Base64.getUrlDecoder().decode(encoded.replaceAll("\\s", "")),
                    StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            throw new BackendServer.HttpError(400, "getCall is not Base64");
        }
        if (!text.startsWith("{")) return;
        body = JsonParser.parseString(text);
        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) args.add(e.getKey(), e.getValue());
    }

    /** Text parts become fields; a file part is kept as its length. */
    private void parseMultipart(String text, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            String value = part.substring(sep + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            int n = head.indexOf("name=\"");
            if (n < 0) continue;
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            if (head.contains("filename=")) args.addProperty(name, value.length());
            else args.addProperty(name, value);
        }
    }

    public String header(String name) {
        List<String> v = ex.getRequestHeaders().get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** The first of the names that the inputs hold, as a string; null if none. */
    public String str(String... names) {
        for (String n : names) {
            JsonElement e = args.get(n);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return null;
    }

    public long num(long dflt, String... names) {
        String s = str(names);
        if (s == null || s.isEmpty()) return dflt;
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    public boolean bool(boolean dflt, String... names) {
        String s = str(names);
        if (s == null) return dflt;
        return s.equals("1") || s.equalsIgnoreCase("true");
    }

    public JsonElement el(String... names) {
        for (String n : names) {
            JsonElement e = args.get(n);
            if (e != null && !e.isJsonNull()) return e;
        }
        return null;
    }

    /** The session token the app sends ("0" or none when logged out). */
    public String token() {
        String t = header("sessionToken");
        if (t == null || t.equals("0")) t = header("Authorization");
        return t == null || t.equals("0") ? null : t;
    }

    /** The logged-in user, or null. */
    public JsonObject user() {
        String t = token();
        return t == null ? null : store.userBySession(t);
    }

    /** The logged-in user; answers 401 when the session is missing or unknown. */
    public JsonObject requireUser() {
        JsonObject u = user();
        if (u == null) throw new BackendServer.HttpError(401, "Unauthorized Access, Try to Login again");
        return u;
    }

    /** The pincode the app sends in its location headers, else the user's chosen one. */
    public String zip() {
        String z = header("Zip-Code");
        if (z == null) z = header("zipCode");
        JsonObject u = user();
        if (z == null && u != null) {
            JsonElement sel = u.get("user_selected_address");
            if (sel != null && sel.isJsonObject() && sel.getAsJsonObject().has("zip_code")) {
                z = sel.getAsJsonObject().get("zip_code").getAsString();
            } else if (u.has("zip_code") && !u.get("zip_code").isJsonNull()) {
                z = u.get("zip_code").getAsString();
            }
        }
        return z;
    }
}
