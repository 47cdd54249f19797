// Stand-in for the shop's REST backend: the in-memory state, seeded from seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Users (keyed by phone number), sessions, OTPs, carts, addresses and orders, plus the catalogue
 * read from the seed. Every method is synchronized: the server answers on several threads.
 */
public class Store {

    /** One OTP sent to a phone. */
    public static final class Otp {
        public final String phone;
        public final String code;
        public final String token;
        public final String source;
        public int attempts;

        Otp(String phone, String code, String token, String source) {
            this.phone = phone;
            this.code = code;
            this.token = token;
            this.source = source;
        }
    }

    final JsonObject seed;
    private final Map<String, JsonObject> usersByPhone = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Long> sessionStarts = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    /** Text messages sent as an SMS gateway would, oldest first: {phone, text}. */
    private final List<String[]> smsOutbox = new ArrayList<>();
    /** Token handed back by a verified OTP → phone; used by reset password, sign-up, phone change. */
    private final Map<String, String> verified = new HashMap<>();
    private final Map<String, Integer> whatsappConsent = new HashMap<>();
    private final Map<String, JsonArray> carts = new HashMap<>();
    private final Map<String, JsonArray> addresses = new HashMap<>();
    private final Map<String, JsonArray> orders = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    /** Per-user named lists (favourites, collections, ledger …), seeded from the user's "state". */
    private final Map<String, JsonObject> state = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, JsonObject> pushTokens = new HashMap<>();
    private final Map<String, JsonArray> logs = new HashMap<>();
    private long nextId = 10000;

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : arr("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            String phone = u.get("company_phone").getAsString();
            if (u.has("password")) passwords.put(phone, u.remove("password").getAsString());
            JsonArray addr = u.has("addresses") ? u.remove("addresses").getAsJsonArray() : new JsonArray();
            addresses.put(phone, addr);
            if (u.has("cart")) carts.put(phone, u.remove("cart").getAsJsonArray());
            if (u.has("orders")) orders.put(phone, datedOrders(u.remove("orders").getAsJsonArray()));
            if (u.has("state")) state.put(phone, u.remove("state").getAsJsonObject());
            usersByPhone.put(phone, u);
        }
        JsonObject top = obj("topSearches");
        for (Map.Entry<String, JsonElement> e : top.entrySet()) searchCounts.put(e.getKey(), e.getValue().getAsInt());
    }

    /** Seed orders give their times as days before the server starts ("createdDaysAgo" …). */
    private static JsonArray datedOrders(JsonArray list) {
        long now = System.currentTimeMillis();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new String[]{"created", "delivered", "paid"}) {
                JsonElement d = o.remove(k + "DaysAgo");
                if (d != null) o.addProperty(k + "At", now - d.getAsLong() * 86400000L);
            }
        }
        return list;
    }

    /**
     * Reads the seed named by the system property "backend.seed", else stubs/backend/seed.json
     * found from the working directory upwards, else "seed.json" on the class path.
     */
    public static Store load() throws IOException {
        String prop = System.getProperty("backend.seed");
        Path path = prop != null ? Paths.get(prop) : null;
        for (Path dir = Paths.get("").toAbsolutePath(); path == null && dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/backend/seed.json");
            if (Files.isRegularFile(p)) path = p;
        }
        String text;
        if (path != null) {
            text = Files.readString(path, StandardCharsets.UTF_8);
        } else {
            try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
                if (in == null) throw new IOException("seed.json not found (set -Dbackend.seed=<file>)");
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    synchronized JsonArray arr(String key) {
        JsonElement e = seed.get(key);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    synchronized JsonObject obj(String key) {
        JsonElement e = seed.get(key);
        return e == null || !e.isJsonObject() ? new JsonObject() : e.getAsJsonObject();
    }

    /**
     * The newest build of the app that the shop has released (the seed's "latestBuild", or the
     * setting -Dbackend.latestBuild); the device's app store lists the same build.
     */
    public synchronized long latestBuild() {
        return Long.getLong("backend.latestBuild", seed.has("latestBuild") ? seed.get("latestBuild").getAsLong() : 0);
    }

    /** Builds below this one must update (the seed's "forceUpdateBelowBuild" or -Dbackend.forceUpdateBelowBuild). */
    synchronized long forceUpdateBelowBuild() {
        return Long.getLong("backend.forceUpdateBelowBuild",
                seed.has("forceUpdateBelowBuild") ? seed.get("forceUpdateBelowBuild").getAsLong() : 0);
    }

    synchronized long newId() {
        return ++nextId;
    }

    // ---- users and sessions

    public synchronized JsonObject userByPhone(String phone) {
        return phone == null ? null : usersByPhone.get(normalisePhone(phone));
    }

    synchronized JsonObject userBySession(String token) {
        // a session ends after -Dbackend.sessionSeconds (unset: never)
        Long started = sessionStarts.get(token), ttl = Long.getLong("backend.sessionSeconds");
        if (started != null && ttl != null && System.currentTimeMillis() - started > ttl * 1000) sessions.remove(token);
        String phone = sessions.get(token);
        return phone == null ? null : usersByPhone.get(phone);
    }

    static String normalisePhone(String phone) {
        String digits = phone.replaceAll("[^0-9]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    static String phoneOf(JsonObject user) {
        return user.get("company_phone").getAsString();
    }

    synchronized boolean checkPassword(String phone, String password) {
        String p = passwords.get(normalisePhone(phone));
        return p != null && p.equals(password);
    }

    synchronized void setPassword(String phone, String password) {
        passwords.put(normalisePhone(phone), password);
    }

    /** Opens a session for the user and returns the user's JSON with its session token. */
    synchronized JsonObject login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, phoneOf(user));
        sessionStarts.put(token, System.currentTimeMillis());
        JsonObject out = user.deepCopy();
        out.addProperty("access_token", token);
        out.addProperty("is_login", true);
        return out;
    }

    public synchronized void logout(String token) {
        sessions.remove(token);
    }

    synchronized JsonObject createUser(String phone, JsonObject fields) {
        String p = normalisePhone(phone);
        JsonObject u = new JsonObject();
        u.addProperty("object_id", String.valueOf(newId()));
        u.addProperty("company_phone", p);
        u.addProperty("country_code", "91");
        u.addProperty("country", "India");
        u.addProperty("is_active", true);
        u.addProperty("buyer_type", "retailer");
        u.addProperty("profile_type", "buyer");
        u.addProperty("sign_up_date", System.currentTimeMillis());
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) u.add(e.getKey(), e.getValue());
        usersByPhone.put(p, u);
        addresses.put(p, new JsonArray());
        return u;
    }

    /** Moves a user to another phone number, keeping sessions, cart and orders. */
    synchronized void changePhone(JsonObject user, String newPhone) {
        String old = phoneOf(user);
        String p = normalisePhone(newPhone);
        usersByPhone.remove(old);
        user.addProperty("company_phone", p);
        usersByPhone.put(p, user);
        for (Map.Entry<String, String> s : sessions.entrySet()) if (s.getValue().equals(old)) s.setValue(p);
        if (passwords.containsKey(old)) passwords.put(p, passwords.remove(old));
        if (addresses.containsKey(old)) addresses.put(p, addresses.remove(old));
        if (carts.containsKey(old)) carts.put(p, carts.remove(old));
        if (orders.containsKey(old)) orders.put(p, orders.remove(old));
        if (state.containsKey(old)) state.put(p, state.remove(old));
    }

    // ---- OTPs

    /** Makes a fresh 4-digit OTP for the phone, replacing any earlier one, and logs it. */
    public synchronized Otp newOtp(String phone, String source) {
        String p = normalisePhone(phone);
        String code = String.format("%04d", random.nextInt(10000));
        Otp otp = new Otp(p, code, UUID.randomUUID().toString(), source);
        otps.put(p, otp);
        String text = "<#> " + code + " is your OTP for Bizcrum. Do not share it with anyone.";
        smsOutbox.add(new String[]{p, text});
        System.out.println("SMS to " + p + ": " + text);
        return otp;
    }

    /** The SMS messages sent since the last call, oldest first: {phone, text} (the device's inbox). */
    public synchronized List<String[]> takeSms() {
        List<String[]> sent = new ArrayList<>(smsOutbox);
        smsOutbox.clear();
        return sent;
    }

    /** The code last sent to the phone, or null (for tests and for a person running the app). */
    public synchronized String getOtp(String phone) {
        Otp otp = otps.get(normalisePhone(phone));
        return otp == null ? null : otp.code;
    }

    /**
     * Checks a code against the last OTP of the phone (and its token when one is given). A
     * matching OTP is used up.
     */
    synchronized boolean checkOtp(String phone, String code, String token) {
        Otp otp = otps.get(normalisePhone(phone));
        if (otp == null || code == null) return false;
        otp.attempts++;
        boolean ok = otp.code.equals(code.trim())
                && (token == null || token.isEmpty() || token.equals(otp.token));
        if (ok) otps.remove(otp.phone);
        return ok;
    }

    /** A token that proves the phone was verified, for the step after the OTP. */
    synchronized String issueVerified(String phone) {
        String token = UUID.randomUUID().toString();
        verified.put(token, normalisePhone(phone));
        return token;
    }

    /** The phone that a verification token stands for (also accepts a still-pending OTP token). */
    synchronized String verifiedPhone(String token) {
        return token == null ? null : verified.get(token);
    }

    synchronized int whatsappConsent(String phone) {
        return whatsappConsent.getOrDefault(normalisePhone(phone), 0);
    }

    synchronized void setWhatsappConsent(String phone, int consent) {
        whatsappConsent.put(normalisePhone(phone), consent);
    }

    // ---- catalogue

    /** The seed product (colour variant) with this variant id. */
    synchronized JsonObject product(long id) {
        for (JsonElement e : arr("products")) {
            if (e.getAsJsonObject().get("variantId").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    synchronized JsonObject seller(long id) {
        for (JsonElement e : arr("sellers")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    synchronized JsonObject category(long id) {
        for (JsonElement e : arr("categories")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    synchronized List<JsonObject> products() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr("products")) out.add(e.getAsJsonObject());
        return out;
    }

    // ---- per-user state

    synchronized JsonArray cart(JsonObject user) {
        return carts.computeIfAbsent(phoneOf(user), k -> new JsonArray());
    }

    synchronized JsonArray addresses(JsonObject user) {
        return addresses.computeIfAbsent(phoneOf(user), k -> new JsonArray());
    }

    synchronized JsonArray orders(JsonObject user) {
        return orders.computeIfAbsent(phoneOf(user), k -> new JsonArray());
    }

    /** The user's list of this name (made empty on first use). */
    synchronized JsonArray list(JsonObject user, String name) {
        JsonObject st = state.computeIfAbsent(phoneOf(user), k -> new JsonObject());
        if (!st.has(name) || !st.get(name).isJsonArray()) st.add(name, new JsonArray());
        return st.getAsJsonArray(name);
    }

    /** Favourite variant ids, oldest first. */
    public synchronized JsonArray favourites(JsonObject user) {
        return list(user, "favourites");
    }

    synchronized JsonArray collections(JsonObject user) {
        return list(user, "collections");
    }

    /** Times the user watched the reel of a variant (0 when logged out). */
    synchronized int reelViews(JsonObject user, long variantId) {
        if (user == null) return 0;
        int n = 0;
        for (JsonElement e : list(user, "reelViews")) if (e.getAsLong() == variantId) n++;
        return n;
    }

    synchronized void countReelView(JsonObject user, long variantId) {
        list(user, "reelViews").add(variantId);
    }

    /** Removes the user and everything kept for them, and ends their sessions. */
    synchronized void deleteUser(JsonObject user) {
        String p = phoneOf(user);
        usersByPhone.remove(p);
        passwords.remove(p);
        carts.remove(p);
        addresses.remove(p);
        orders.remove(p);
        state.remove(p);
        sessions.values().removeIf(p::equals);
    }

    synchronized JsonObject userById(String id) {
        for (JsonObject u : usersByPhone.values()) if (u.get("object_id").getAsString().equals(id)) return u;
        return null;
    }

    synchronized JsonObject userByEmail(String email) {
        for (JsonObject u : usersByPhone.values()) {
            if (u.has("email_id") && !u.get("email_id").isJsonNull() && u.get("email_id").getAsString().equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    synchronized void subscribePush(String deviceId, JsonObject subscription) {
        pushTokens.put(String.valueOf(deviceId), subscription);
    }

    /** The push subscription of a device, or null. */
    public synchronized JsonObject pushSubscription(String deviceId) {
        return pushTokens.get(deviceId);
    }

    synchronized void log(String kind, JsonObject entry) {
        logs.computeIfAbsent(kind, k -> new JsonArray()).add(entry);
    }

    /** The analytics events ("utmEvents") or client logs ("clientLogs") received so far. */
    public synchronized JsonArray logs(String kind) {
        return logs.getOrDefault(kind, new JsonArray()).deepCopy();
    }

    synchronized String putImage(byte[] bytes) {
        String id = "img" + newId();
        images.put(id, bytes);
        return id;
    }

    synchronized byte[] image(String id) {
        return id == null ? null : images.get(id);
    }

    /** Every user's orders, for counts across the shop. */
    synchronized List<JsonArray> allOrders() {
        return new ArrayList<>(orders.values());
    }

    // ---- searches

    /** Counts one search of the phrase (lower case). */
    synchronized void countSearch(String phrase) {
        searchCounts.merge(phrase.toLowerCase(java.util.Locale.ROOT), 1, Integer::sum);
    }

    /** Search phrase → times searched, starting from the seed's "topSearches". */
    synchronized Map<String, Integer> searchCounts() {
        return new LinkedHashMap<>(searchCounts);
    }

    // ---- payment gateway

    private boolean gatewayPaid;

    /** The payment gateway answers unpaid; only a test's own call sets its payments paid. */
    public synchronized void setGatewayPaid(boolean paid) {
        gatewayPaid = paid;
    }

    synchronized boolean gatewayPaid() {
        return gatewayPaid;
    }

    /** The orders of the user with this phone number, oldest first. */
    public synchronized JsonArray ordersOf(String phone) {
        return orders(userByPhone(phone)).deepCopy();
    }
}
