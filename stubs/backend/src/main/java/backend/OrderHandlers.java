// Stand-in for the shop's REST backend: the user's orders (list, details, cancel).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Orders are made by placing the cart (see {@link CartHandlers}). Status codes: 1 placed,
 * 2 confirmed, 3 shipped, 4 out for delivery, 5 delivered, 6 cancelled. The list's tabs
 * (orderType): 0 active (1-4), 1 delivered, 2 cancelled.
 */
final class OrderHandlers {
    static final int PAGE = 10;
    private final Store store;

    private OrderHandlers(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        OrderHandlers h = new OrderHandlers(store);
        s.post("order/data/getMyNewOrdersNew", h::list);
        s.post("order/data/getOrdersDetailsNew", h::details);
        s.post("order/data/cancelOrder", h::cancel);
    }

    private static boolean inTab(int tab, long code) {
        switch (tab) {
            case 1: return code == 5;
            case 2: return code == 6;
            default: return code >= 1 && code <= 4;
        }
    }

    private static String date(long millis) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(millis));
    }

    /** An order as the app's MyNewOrdersCard; with lines and bill when full. */
    private JsonObject card(JsonObject order, boolean full) {
        long code = Json.l(order, "statusCode");
        JsonArray lines = order.getAsJsonArray("lines");
        Map<Long, List<JsonObject>> byVariant = new LinkedHashMap<>();
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            byVariant.computeIfAbsent(Json.l(l, "variantId"), k -> new ArrayList<>()).add(l);
        }
        JsonArray images = new JsonArray();
        JsonArray products = new JsonArray();
        for (Map.Entry<Long, List<JsonObject>> v : byVariant.entrySet()) {
            JsonObject p = store.product(v.getKey());
            images.add(Json.s(p, "image"));
            int pairs = 0;
            double value = 0;
            List<String> sizes = new ArrayList<>();
            for (JsonObject l : v.getValue()) {
                pairs += (int) Json.l(l, "pairs");
                value += Json.l(l, "pairs") * Json.d(l, "price");
                sizes.add(Json.s(l, "sizeText") + " x " + Json.l(l, "pairs"));
            }
            products.add(Json.obj("productID", String.valueOf(Json.l(p, "productId")), "productBrand", Json.s(p, "name"),
                    "productPairs", pairs + " pcs", "productValue", CartHandlers.rupees(CartHandlers.round2(value)),
                    "moqUnit", "pcs", "variants", Json.arr(List.of(Json.obj("variantId", String.valueOf(v.getKey()),
                            "variantColor", Json.s(p, "color"), "variantImage", Json.s(p, "image"),
                            "variantSetSize", String.join(", ", sizes), "skPrice", Json.d(p, "price"),
                            "skOrderValue", CartHandlers.rupees(CartHandlers.round2(value)),
                            "skOrderStatus", Json.s(order, "status"))))));
        }
        JsonObject c = Json.obj("orderID", Json.l(order, "orderId"), "skOrderID", Json.s(order, "skOrderId"),
                "orderPlacedDate", date(Json.l(order, "createdAt")), "date", date(Json.l(order, "createdAt")),
                "netAmount", CartHandlers.rupees(Json.d(order, "grandTotal")), "ufNetAmount", Json.d(order, "grandTotal"),
                "items", byVariant.size(), "pairs", Json.l(order, "pairs") + " pcs", "moqUnit", "pcs",
                "status", Json.s(order, "status"), "statusTextColor", code == 6 ? "#C62828" : "#2E7D32",
                "statusBgColor", code == 6 ? "#FFEBEE" : "#E8F5E9", "sellerName", Json.s(order, "sellerName"),
                "sellerId", String.valueOf(Json.l(order, "sellerId")), "isCancellable", code <= 2,
                "cancellableItem", code <= 2 ? byVariant.size() : 0, "showImages", Math.min(3, images.size()),
                "images", images, "productImages", images, "paymentOption", Json.s(order, "paymentMode"),
                "showInvoiceButton", code == 5);
        if (full) {
            c.add("productList", products);
            c.add("orderItem", products);
            JsonArray bill = new JsonArray();
            bill.add(Json.obj("key", "Items (" + Json.l(order, "pairs") + " pcs)", "value", CartHandlers.rupees(Json.d(order, "subTotal"))));
            bill.add(Json.obj("key", "GST", "value", CartHandlers.rupees(Json.d(order, "gst"))));
            if (Json.d(order, "discount") > 0) {
                bill.add(Json.obj("key", "Coupon discount", "value", "-" + CartHandlers.rupees(Json.d(order, "discount"))));
            }
            bill.add(Json.obj("key", "Order total", "value", CartHandlers.rupees(Json.d(order, "grandTotal")), "isGrandTotal", true));
            c.add("paymentSummary", bill);
            c.add("paymentSummaryShort", bill);
        }
        return c;
    }

    /**
     * One page of the user's orders in a tab, filtered by date range, status list and search
     * (order id or seller), newest first unless sorting is 2.
     */
    Object list(Req r) {
        JsonObject user = r.requireUser();
        int tab = (int) r.num(0, "orderType");
        JsonObject filter = r.el("filterData") != null && r.el("filterData").isJsonObject()
                ? r.el("filterData").getAsJsonObject() : new JsonObject();
        long from = Json.l(filter, "startDate");
        long to = Json.l(filter, "endDate");
        String search = Json.s(filter, "searchval");
        JsonArray statuses = filter.has("orderStatus") && filter.get("orderStatus").isJsonArray()
                ? filter.getAsJsonArray("orderStatus") : new JsonArray();
        List<JsonObject> matching = new ArrayList<>();
        int active = 0, delivered = 0, cancelled = 0;
        synchronized (store) {
            for (JsonElement e : store.orders(user)) {
                JsonObject o = e.getAsJsonObject();
                long code = Json.l(o, "statusCode");
                if (inTab(0, code)) active++;
                else if (code == 5) delivered++;
                else if (code == 6) cancelled++;
                if (!inTab(tab, code)) continue;
                long at = Json.l(o, "createdAt");
                if (from > 0 && at < from) continue;
                if (to > 0 && at > to) continue;
                if (statuses.size() > 0 && !statuses.contains(o.get("statusCode"))) continue;
                if (search != null && !search.isBlank()) {
                    String s = search.toLowerCase(Locale.ROOT);
                    if (!Json.s(o, "skOrderId").toLowerCase(Locale.ROOT).contains(s)
                            && !String.valueOf(Json.l(o, "orderId")).contains(s)
                            && !Json.s(o, "sellerName").toLowerCase(Locale.ROOT).contains(s)) continue;
                }
                matching.add(o);
            }
        }
        Comparator<JsonObject> byDate = Comparator.comparingLong(o -> Json.l(o, "orderId"));
        matching.sort(r.num(1, "sorting") == 2 ? byDate : byDate.reversed());
        int start = (int) r.num(0, "start");
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(matching.size(), start + PAGE); i++) page.add(card(matching.get(i), false));
        JsonObject res = Json.ok(matching.isEmpty() ? "No orders yet" : "");
        res.addProperty("newOrderCount", active + delivered + cancelled);
        res.addProperty("oldOrderCount", 0);
        res.add("tabsCount", Json.obj("active", active, "delivered", delivered, "cancelled", cancelled));
        res.add("payload", page);
        return res;
    }

    private JsonObject find(JsonObject user, long orderId) {
        for (JsonElement e : store.orders(user)) {
            if (Json.l(e.getAsJsonObject(), "orderId") == orderId) return e.getAsJsonObject();
        }
        return null;
    }

    static final String[][] CANCEL_REASONS = {{"1", "Ordered by mistake"}, {"2", "Found a better price"},
            {"3", "Delivery is too late"}, {"4", "Other"}};

    /** One order in full, with the reasons the user may give to cancel it. */
    Object details(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            JsonObject order = find(user, r.num(0, "orderId", "orderID"));
            if (order == null) return Json.error("No such order");
            JsonObject res = Json.ok();
            res.add("payload", card(order, true));
            JsonArray reasons = new JsonArray();
            if (Json.l(order, "statusCode") <= 2) {
                for (String[] c : CANCEL_REASONS) reasons.add(Json.obj("key", c[0], "value", c[1]));
            }
            res.add("cancelledReasons", reasons);
            return res;
        }
    }

    /** Cancels an order not yet shipped: stock goes back, and so does the COD limit it used. */
    Object cancel(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            JsonObject order = find(user, r.num(0, "orderID", "orderId"));
            if (order == null) return Json.error("No such order");
            if (Json.l(order, "statusCode") > 2) return Json.error("This order can no longer be cancelled");
            if (r.str("reasonID") == null) return Json.error("Please select a reason");
            for (JsonElement e : order.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject p = store.product(Json.l(l, "variantId"));
                p.addProperty("stock", Json.l(p, "stock") + Json.l(l, "pairs"));
            }
            if ("COD".equalsIgnoreCase(Json.s(order, "paymentMode")) && user.has("rcod_limit")) {
                double left = Double.parseDouble(Json.s(user, "rcod_limit")) + Json.d(order, "grandTotal");
                if (user.has("cod_limit")) left = Math.min(left, Double.parseDouble(Json.s(user, "cod_limit")));
                user.addProperty("rcod_limit", String.valueOf(CartHandlers.round2(left)));
            }
            order.addProperty("statusCode", 6);
            order.addProperty("status", "Cancelled");
            order.addProperty("cancelReason", r.str("msgText") != null ? r.str("msgText") : r.str("reasonID"));
            return Json.ok("Order cancelled");
        }
    }
}
