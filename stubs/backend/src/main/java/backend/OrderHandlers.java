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
    /** The my-orders list comes in pages this long; the app asks for the next as the list scrolls. */
    static final int LIST_PAGE = 3;
    private final Store store;

    private OrderHandlers(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        OrderHandlers h = new OrderHandlers(store);
        s.post("order/data/getMyNewOrdersNew", h::list);
        s.post("order/data/getOrdersDetailsNew", h::details);
        s.post("order/data/cancelOrder", h::cancel);
        s.post("order/data/downloadInvoice", h::invoice);
        s.post("order/data/getInvoiceOnMail", h::invoice);
        s.get("order/data/getInvoiceOnMail", h::invoice);
        s.get("order/data/invoice/{id}", h::invoiceFile);
        s.get("order/data/getOrderRefundDetail", h::refundDetail);
        s.post("home/structure/getTrackingStructure", h::trackingStructure);
        s.post("order/tracking/getMyConsignments", h::consignments);
        s.post("order/tracking/getConsignmentDetail", h::consignmentDetail);
        s.get("order/data/listOrders", h::oldOrders);
        s.get("order/data/orderDetails", h::oldOrderDetails);
        s.get("order/data/updatePaymentDetails", h::updatePayment);
        s.post("order/data/getReOrderList", h::reorderList);
        s.post("product/data/getBuyHistory", h::buyHistory);
        s.post("product/data/loadReBuyProducts", h::rebuyProducts);
        s.post("product/data/getBuyAgainListing", h::boughtProducts);
        s.post("product/data/getBuyAgainProducts", h::boughtProducts);
        s.post("product/data/getBuyAgainFilters", h::boughtFilters);
        s.post("order/ndr/saveNdrFeedback", h::ndrFeedback);
    }

    /** The app's status filter codes (1 placed, 2 confirmed, 3 dispatched, 5 out for delivery, 7 cancelled) by status code. */
    private static final int[] FILTER_CODE = {0, 1, 2, 3, 5, 0, 7};

    private static boolean inTab(int tab, long code) {
        switch (tab) {
            case 1: return code == 5;
            case 2: return code == 6;
            default: return code >= 1 && code <= 4;
        }
    }

    static String date(long millis) {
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
                "items", byVariant.size(), "pairs", String.valueOf(Json.l(order, "pairs")), "moqUnit", "pcs",
                "status", Json.s(order, "status"), "statusTextColor", code == 6 ? "#C62828" : "#2E7D32",
                "statusBgColor", code == 6 ? "#FFEBEE" : "#E8F5E9", "sellerName", Json.s(order, "sellerName"),
                "sellerId", String.valueOf(Json.l(order, "sellerId")), "isCancellable", code <= 2,
                "cancellableItem", code <= 2 ? byVariant.size() : 0, "showImages", Math.min(3, images.size()),
                "images", images, "productImages", images, "paymentOption", Json.s(order, "paymentMode"),
                "showInvoiceButton", code == 5);
        c.addProperty("consignmentID", Json.l(order, "orderId"));
        if (code == 5) c.add("rating", Json.obj("ratingCount", Json.l(order, "rating"), "isEditable", true));
        // return status 2: a return can be raised (opens the return screen); 1: raised (its status).
        if (order.has("returnId")) c.add("return", Json.obj("status", 1, "title", "Track return", "description", "Return raised"));
        else if (returnable(order)) c.add("return", Json.obj("status", 2, "title", "Return items", "description", "Returnable within 7 days of delivery"));
        c.add("orderTracking", stages(order));
        if (code == 4 && Json.s(order, "ndrAttempt") != null) c.add("ndrInfo", ndrInfo(order));
        c.add("statusInfo", Json.obj("title", Json.s(order, "status"), "statusCode", code, "bgColor", code == 6 ? "#FFEBEE" : "#E8F5E9",
                "date", date(Json.l(order, code == 5 ? "deliveredAt" : "createdAt"))));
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
            if (code == 6 && !"COD".equalsIgnoreCase(Json.s(order, "paymentMode"))) {
                bill.add(Json.obj("key", "Refund", "value", CartHandlers.rupees(Json.d(order, "grandTotal")),
                        "details", Json.obj("viewType", "POPUP", "title", "Refund breakup", "externalData", true,
                                "externalApi", "order/data/getOrderRefundDetail/?orderId=" + Json.l(order, "orderId"))));
            }
            c.add("paymentSummary", bill);
            c.add("paymentSummaryShort", bill);
        }
        return c;
    }

    /**
     * A delivery attempt that failed (the seed's ndrAttempt): the buyer may pick one of the next
     * three days or leave a comment; once rescheduled the button only tells the date.
     */
    static JsonObject ndrInfo(JsonObject order) {
        JsonArray days = new JsonArray();
        // The offered dates are the next three days by the server's clock and zone. They are
        // rebuilt on each call and are not kept with the order.
        java.time.LocalDate today = java.time.LocalDate.now();
        for (int i = 1; i <= 3; i++) {
            java.time.LocalDate d = today.plusDays(i);
            days.add(Json.obj("key", d.format(java.time.format.DateTimeFormatter.ofPattern("dd MMM", Locale.ENGLISH)),
                    "value", d.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
        }
        boolean done = Json.s(order, "ndrNote") != null;
        return Json.obj("companyName", Json.s(order, "sellerName"), "consignmentId", Json.l(order, "orderId"),
                "ndrDate", date(Json.l(order, "createdAt")), "netAmount", CartHandlers.rupees(Json.d(order, "grandTotal")),
                "orderId", Json.l(order, "orderId"), "skOrderId", Json.s(order, "skOrderId"), "units", Json.l(order, "pairs") + " pcs",
                "buttonText", done ? Json.s(order, "ndrNote") : "Reschedule delivery", "enabled", !done,
                "popupOptions", Json.arr(List.of(Json.obj("id", 1, "title", "Reschedule delivery", "dateOptions", days),
                        Json.obj("id", 2, "title", "Add comments"))));
    }

    private static final String[] STAGES = {"", "Order placed", "Seller confirmed", "Dispatched", "Out for delivery", "Delivered"};

    /** The order's way: each stage reached so far is active, the latest highlighted; a cancelled order ends there. */
    private static JsonArray stages(JsonObject order) {
        long code = Json.l(order, "statusCode");
        JsonArray list = new JsonArray();
        for (int i = 1; i < STAGES.length && (code != 6 || i == 1); i++) {
            String when = i == 1 ? date(Json.l(order, "createdAt")) : i == 5 && code == 5 ? date(Json.l(order, "deliveredAt")) : null;
            list.add(Json.obj("title", STAGES[i], "date", when, "active", code != 6 && i <= code, "highlight", i == code));
        }
        if (code == 6) list.add(Json.obj("title", "Cancelled", "active", true, "highlight", true, "textColor", "#C62828"));
        return list;
    }

    /**
     * One page of the user's orders in a tab, filtered by date range (seconds), status list and search
     * (order id or seller); sorting 1 newest first, 2 oldest, 3 highest value, 4 lowest.
     */
    Object list(Req r) {
        JsonObject user = r.requireUser();
        int tab = (int) r.num(0, "orderType");
        JsonObject filter = r.el("filterData") != null && r.el("filterData").isJsonObject()
                ? r.el("filterData").getAsJsonObject() : new JsonObject();
        long from = Json.l(filter, "startDate") * 1000;
        long to = Json.l(filter, "endDate") * 1000;
        String search = Json.s(filter, "searchval");
        JsonArray statuses = filter.has("orderStatus") && filter.get("orderStatus").isJsonArray()
                ? filter.getAsJsonArray("orderStatus") : new JsonArray();
        List<JsonObject> matching = new ArrayList<>();
        int active = 0, delivered = 0, cancelled = 0, old = 0;
        synchronized (store) {
            for (JsonElement e : store.orders(user)) {
                JsonObject o = e.getAsJsonObject();
                long code = Json.l(o, "statusCode");
                if (Json.s(o, "old") != null) {
                    old++;
                    continue;
                }
                if (inTab(0, code)) active++;
                else if (code == 5) delivered++;
                else if (code == 6) cancelled++;
                if (!inTab(tab, code)) continue;
                long at = Json.l(o, "createdAt");
                if (from > 0 && at < from) continue;
                if (to > 0 && at > to) continue;
                if (statuses.size() > 0 && !statuses.contains(new com.google.gson.JsonPrimitive(FILTER_CODE[(int) code]))) continue;
                if (search != null && !search.isBlank()) {
                    String s = search.toLowerCase(Locale.ROOT);
                    if (!Json.s(o, "skOrderId").toLowerCase(Locale.ROOT).contains(s)
                            && !String.valueOf(Json.l(o, "orderId")).contains(s)
                            && !Json.s(o, "sellerName").toLowerCase(Locale.ROOT).contains(s)) continue;
                }
                matching.add(o);
            }
        }
        Comparator<JsonObject> byDate = Comparator.comparingLong(o -> Json.l(o, "createdAt"));
        Comparator<JsonObject> byValue = Comparator.comparingDouble(o -> Json.d(o, "grandTotal"));
        long sorting = r.num(1, "sorting");
        matching.sort(sorting == 2 ? byDate : sorting == 3 ? byValue.reversed() : sorting == 4 ? byValue : byDate.reversed());
        int start = (int) r.num(0, "start");
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(matching.size(), start + LIST_PAGE); i++) page.add(card(matching.get(i), false));
        JsonObject res = matching.isEmpty() ? Json.error("No orders yet") : Json.ok();
        res.addProperty("newOrderCount", active + delivered + cancelled);
        res.addProperty("oldOrderCount", old);
        res.add("tabsCount", Json.obj("active", active, "delivered", delivered, "cancelled", cancelled));
        res.add("payload", page);
        boolean verified = Json.s(user, "order_verify_doc") != null || Json.s(user, "gst") != null;
        res.add("verification", Json.obj("status", verified ? 3 : 1, "title", "Verification",
                "description", verified ? "Your shop is verified" : "Verify your shop to keep ordering"));
        return res;
    }

    private JsonObject find(JsonObject user, long orderId) {
        for (JsonElement e : store.orders(user)) {
            if (Json.l(e.getAsJsonObject(), "orderId") == orderId) return e.getAsJsonObject();
        }
        return null;
    }

    static final String[][] CANCEL_REASONS = {{"1", "Ordered by mistake"}, {"2", "Found a better price"},
            {"3", "Delivery is too late"}, {"4", "Others"}};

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
            if (!"COD".equalsIgnoreCase(Json.s(order, "paymentMode"))) {
                // The refund is booked at once as a successful wallet credit in the user's ledger,
                // and no payment provider is called. refundDetail later reads these same ledger
                // entries.
                store.list(user, "ledger").add(Json.obj("id", store.newId(), "type", "credit", "walletType", 1,
                        "amount", Json.d(order, "grandTotal"), "purpose", "Refund for " + Json.s(order, "skOrderId"),
                        "purposeCode", 2, "orderId", Json.l(order, "orderId"), "skOrderId", Json.s(order, "skOrderId"),
                        "at", System.currentTimeMillis(), "status", "success"));
            }
            order.addProperty("statusCode", 6);
            order.addProperty("status", "Cancelled");
            order.addProperty("cancelReason", r.str("msgText") != null ? r.str("msgText") : r.str("reasonID"));
            return Json.ok("Order cancelled");
        }
    }

    private JsonObject orderOr404(Req r, JsonObject user, String... names) {
        JsonObject o = find(user, r.num(0, names));
        if (o == null) throw new BackendServer.HttpError(404, "No such order");
        return o;
    }

    private static String invoiceId(JsonObject order) {
        return "INV" + Json.l(order, "orderId");
    }

    /**
     * The invoice of a shipped or delivered order: downloadInvoice answers where to fetch it; with
     * an email (email_id or email) it is "sent" there instead.
     */
    Object invoice(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            JsonObject order = orderOr404(r, user, "consignmentID", "consignmentId", "orderId");
            if (Json.l(order, "statusCode") < 3 || Json.l(order, "statusCode") == 6) {
                return Json.error("The invoice is made when the order is shipped");
            }
            String email = r.str("email_id", "email");
            if (email != null) {
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Json.error("Please enter a valid email address");
                // No mail goes out here: the request is only added to the user's "mails" list with
                // the address, subject and time, and the answer still says the invoice was sent.
                store.list(user, "mails").add(Json.obj("to", email, "subject", "Invoice " + invoiceId(order), "at", System.currentTimeMillis()));
                return Json.ok("Invoice sent to " + email);
            }
            String host = r.header("Host");
            JsonObject o = Json.ok();
            o.addProperty("invoicePath", "http://" + (host == null ? "127.0.0.1" : host) + "/g/order/data/invoice/" + Json.l(order, "orderId"));
            return o;
        }
    }

    /** The invoice itself, as text: lines with GST and the total. */
    Object invoiceFile(Req r) {
        JsonObject user = r.requireUser();
        StringBuilder b = new StringBuilder();
        synchronized (store) {
            JsonObject order = orderOr404(r, user, "id");
            b.append("Tax invoice ").append(invoiceId(order)).append(" for ").append(Json.s(order, "skOrderId")).append('\n');
            b.append("Seller: ").append(Json.s(order, "sellerName")).append('\n');
            b.append("Buyer: ").append(Json.s(user, "company_name")).append('\n');
            for (JsonElement e : order.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject p = store.product(Json.l(l, "variantId"));
                b.append(Json.s(p, "name")).append(' ').append(Json.s(p, "color")).append(" size ").append(Json.s(l, "sizeText"))
                        .append(" x ").append(Json.l(l, "pairs")).append(" @ ").append(Json.d(l, "price"))
                        .append(" + GST ").append(Json.l(l, "gstPercent")).append("%\n");
            }
            b.append("Total: ").append(CartHandlers.rupees(Json.d(order, "grandTotal"))).append('\n');
        }
        return b.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** How a cancelled or returned order's money came back: amount, mode and when. */
    Object refundDetail(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            JsonObject order = orderOr404(r, user, "orderId");
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list(user, "ledger")) {
                JsonObject t = e.getAsJsonObject();
                if (Json.l(t, "orderId") != Json.l(order, "orderId") || !"credit".equals(Json.s(t, "type"))) continue;
                list.add(Json.obj("title", Json.s(t, "purpose"), "subTitle",
                        Json.obj("key", date(Json.l(t, "at")), "value", CartHandlers.rupees(Json.d(t, "amount")))));
            }
            if (list.size() == 0) return Json.error("No refund on this order yet");
            JsonObject o = Json.ok();
            o.add("data", list);
            return o;
        }
    }

    /** Below the tracked order: products like those the user bought last. */
    Object trackingStructure(Req r) {
        JsonObject user = r.requireUser();
        JsonObject o = Json.ok();
        o.addProperty("ttl", 300);
        // The suggestions come as a single page here: any start above 0 gets an empty payload.
        if (r.num(0, "start") > 0) {
            o.add("payload", new JsonArray());
            return o;
        }
        CatalogHandlers catalog = CatalogHandlers.forCart(store);
        java.util.Set<Long> cats = new java.util.LinkedHashSet<>();
        java.util.Set<Long> bought = new java.util.HashSet<>();
        synchronized (store) {
            for (JsonElement e : store.orders(user)) {
                for (JsonElement l : e.getAsJsonObject().getAsJsonArray("lines")) {
                    JsonObject p = store.product(Json.l(l.getAsJsonObject(), "variantId"));
                    if (p == null) continue;
                    cats.add(Json.l(p, "categoryId"));
                    bought.add(Json.l(p, "variantId"));
                }
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject p : store.products()) {
            if (cats.contains(Json.l(p, "categoryId")) && !bought.contains(Json.l(p, "variantId"))) items.add(catalog.variant(p, user));
        }
        JsonArray list = new JsonArray();
        if (items.size() > 0) {
            JsonObject c = Json.obj("id", 961, "_id", "c961", "type", 6, "title", "You may also like");
            c.add("objectList", items);
            list.add(c);
        }
        o.add("payload", list);
        return o;
    }

    private static final String[] STATUS_COLOR = {"", "#1565C0", "#1565C0", "#EF6C00", "#EF6C00", "#2E7D32", "#C62828"};

    /** Shipped orders are consignments; trackMode "DEL" lists the delivered ones, else those on the way. */
    Object consignments(Req r) {
        JsonObject user = r.requireUser();
        boolean delivered = "DEL".equalsIgnoreCase(r.str("trackMode"));
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.orders(user)) {
                JsonObject o = e.getAsJsonObject();
                long code = Json.l(o, "statusCode");
                if (delivered ? code == 5 : code == 3 || code == 4) list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> Json.l(o, "createdAt")).reversed());
        int start = (int) r.num(0, "start");
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(list.size(), start + PAGE); i++) {
            JsonObject o = list.get(i);
            // actDispatchDate is not recorded here. It is always createdAt plus one day (86400000
            // ms), so an order placed at 10:00 shows as dispatched at 10:00 the next day.
            page.add(Json.obj("consignmentID", Json.l(o, "orderId"), "skConsignmentID", "CN" + Json.l(o, "orderId"),
                    "consignmentValue", CartHandlers.rupees(Json.d(o, "grandTotal")), "cartonCount", cartons(o),
                    "companyName", Json.s(o, "sellerName"), "actDispatchDate", Json.l(o, "createdAt") + 86400000L,
                    "status", Json.s(o, "status"), "dateLabel", delivered ? "Delivered" : "Dispatched",
                    "returnStatus", returnable(o) ? 1 : 0, "totPairs", Json.l(o, "pairs"),
                    "remarks", Json.s(o, "ndrNote"), "color", STATUS_COLOR[(int) Json.l(o, "statusCode")]));
        }
        return Json.payload(page);
    }

    private static int cartons(JsonObject order) {
        // Cartons are not recorded here; they are derived as pairs divided by 24, rounded up, with
        // at least 1. For example, 50 pairs gives (50 + 23) / 24 = 3, and 0 pairs gives 1.
        return (int) Math.max(1, (Json.l(order, "pairs") + 23) / 24);
    }

    /** A delivered order may be returned within 7 days of delivery. */
    static boolean returnable(JsonObject order) {
        return Json.l(order, "statusCode") == 5
                && System.currentTimeMillis() - Json.l(order, "deliveredAt") <= 7 * 86400000L;
    }

    /** One consignment with its lines. */
    Object consignmentDetail(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            JsonObject o = orderOr404(r, user, "consignmentID", "consignmentId");
            JsonArray lines = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject p = store.product(Json.l(l, "variantId"));
                lines.add(Json.obj("variantID", String.valueOf(Json.l(l, "variantId")), "title", Json.s(p, "name"),
                        "colorName", Json.s(p, "color"), "selSetSize", Json.s(l, "sizeText") + " x " + Json.l(l, "pairs"),
                        "defImage", Json.s(p, "image"),
                        "total", CartHandlers.rupees(CartHandlers.round2(Json.l(l, "pairs") * Json.d(l, "price")))));
            }
            JsonObject res = Json.ok();
            res.addProperty("consignmentId", Json.l(o, "orderId"));
            res.addProperty("skConsignmentId", "CN" + Json.l(o, "orderId"));
            // The consignment date and the tracking number are built from the order itself. The
            // date is placement plus one day, and the tracking number is "TRK" followed by the
            // order id; no carrier is asked.
            res.addProperty("consignmentDate", date(Json.l(o, "createdAt") + 86400000L));
            res.addProperty("consignmentTrackingNumber", "TRK" + Json.l(o, "orderId"));
            res.addProperty("cartonCount", String.valueOf(cartons(o)));
            res.addProperty("totPairs", Json.l(o, "pairs") + " pcs");
            res.addProperty("sellerName", Json.s(o, "sellerName"));
            res.addProperty("amount", CartHandlers.rupees(Json.d(o, "grandTotal")));
            res.addProperty("payableAmount", CartHandlers.rupees("COD".equalsIgnoreCase(Json.s(o, "paymentMode"))
                    && !o.has("paidAt") ? Json.d(o, "grandTotal") : 0));
            res.addProperty("consignmentStatus", Json.s(o, "status"));
            res.addProperty("color", STATUS_COLOR[(int) Json.l(o, "statusCode")]);
            res.addProperty("remarks", Json.s(o, "ndrNote"));
            res.addProperty("returnStatus", returnable(o) ? 1 : 0);
            res.add("payload", lines);
            return res;
        }
    }

    /** The previous (old system's) orders: one row per order, newest first, paged by start and size; times in seconds. */
    Object oldOrders(Req r) {
        JsonObject user = r.requireUser();
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.orders(user)) if (Json.s(e.getAsJsonObject(), "old") != null) list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> Json.l(o, "createdAt")).reversed());
        int start = (int) r.num(0, "start");
        int size = (int) r.num(PAGE, "size");
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(list.size(), start + size); i++) {
            JsonObject o = list.get(i);
            JsonArray items = new JsonArray();
            for (JsonElement l : o.getAsJsonArray("lines")) items.add(Json.s(store.product(Json.l(l.getAsJsonObject(), "variantId")), "image"));
            // dispatchDate is also fixed, at one day (86400 s) after placement, for orders with
            // codes 3 to 5, and is 0 for any other code.
            page.add(Json.obj("orderDate", Json.l(o, "createdAt") / 1000, "orderID", Json.s(o, "skOrderId"), "items", items,
                    "status", Json.s(o, "status"), "grandTotal", Math.round(Json.d(o, "grandTotal")),
                    "consignmentID", Json.l(o, "orderId"), "skConsignmentID", "CN" + Json.l(o, "orderId"),
                    "dispatchDate", Json.l(o, "statusCode") >= 3 && Json.l(o, "statusCode") <= 5 ? Json.l(o, "createdAt") / 1000 + 86400 : 0,
                    "cartonCount", cartons(o), "trackingStatus", Json.s(o, "status"),
                    "color", STATUS_COLOR[(int) Json.l(o, "statusCode")]));
        }
        return Json.payload(page);
    }

    private JsonObject bySkId(JsonObject user, String id) {
        for (JsonElement e : store.orders(user)) {
            JsonObject o = e.getAsJsonObject();
            if (Json.s(o, "skOrderId").equals(id) || String.valueOf(Json.l(o, "orderId")).equals(id)) return o;
        }
        return null;
    }

    /** The bill of an older order, line by line. */
    Object oldOrderDetails(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            JsonObject o = bySkId(user, r.str("orderId"));
            if (o == null) return Json.error("No such order");
            JsonArray cartons = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject p = store.product(Json.l(l, "variantId"));
                long total = Math.round(Json.l(l, "pairs") * Json.d(l, "price"));
                cartons.add(Json.obj("variantID", Json.l(l, "variantId"), "productId", Json.l(p, "productId"),
                        "isAvailable", Json.l(p, "stock") > 0, "isActive", 1, "defImage", Json.s(p, "image"),
                        "skPrice", Math.round(Json.d(l, "price")), "orderID", Json.l(o, "orderId"), "skOrderID", Json.s(o, "skOrderId"),
                        "colorHex", Json.s(p, "colorHex"), "colorName", Json.s(p, "color"), "tax", (float) Json.l(l, "gstPercent"),
                        "selSetSize", Json.s(l, "sizeText"), "title", Json.s(p, "name"), "selectedPairs", Json.l(l, "pairs"),
                        "pairs", Json.l(l, "pairs"), "totalPrice", total, "grossPrice", total, "subTotal", total,
                        "sizeID", Json.l(l, "sizeId"), "sellerID", String.valueOf(Json.l(o, "sellerId")),
                        "sellerName", Json.s(o, "sellerName"), "mrp", String.valueOf(Json.d(p, "mrp"))));
            }
            JsonObject res = Json.ok();
            res.addProperty("grossAmount", Math.round(Json.d(o, "subTotal")));
            res.addProperty("totalAmount", Math.round(Json.d(o, "grandTotal")));
            res.addProperty("totalTaxes", Math.round(Json.d(o, "gst")));
            res.addProperty("totalPairs", Json.l(o, "pairs"));
            res.addProperty("totalItems", o.getAsJsonArray("lines").size());
            res.addProperty("skOrderID", Json.s(o, "skOrderId"));
            res.addProperty("createdAt", Json.l(o, "createdAt") / 1000);
            res.addProperty("paymentMode", Json.s(o, "paymentMode"));
            res.addProperty("transactionID", Json.s(o, "transactionId"));
            res.addProperty("isTransApproved", o.has("paidAt"));
            res.add("paymentDetails", Json.arr(List.of(Json.obj("key", "Payment mode", "value", Json.s(o, "paymentMode")),
                    Json.obj("key", "Transaction ID", "value", o.has("transactionId") ? Json.s(o, "transactionId")
                            + (o.has("paidAt") ? "" : " (awaiting approval)") : "Not submitted"))));
            JsonObject a = o.getAsJsonObject("address");
            if (a != null) res.addProperty("shippingDetails", Json.s(a, "companyName") + ", " + Json.s(a, "companyAddress1") + ", " + Json.s(a, "city") + " " + Json.s(a, "zipcode"));
            res.addProperty("payNow", "COD".equalsIgnoreCase(Json.s(o, "paymentMode")) || o.has("paidAt") ? 0 : 1);
            res.addProperty("balCODLimit", user.has("rcod_limit") ? Math.round(Double.parseDouble(Json.s(user, "rcod_limit"))) : 0);
            res.add("payload", cartons);
            return res;
        }
    }

    /** Records the transaction id the buyer gives for a bank transfer; the payment stays unapproved until the shop checks it. */
    Object updatePayment(Req r) {
        JsonObject user = r.requireUser();
        String txn = r.str("transactionId");
        if (txn == null || txn.isBlank()) return Json.error("transactionId is required");
        synchronized (store) {
            JsonObject o = bySkId(user, r.str("orderId"));
            if (o == null) return Json.error("No such order");
            if (o.has("paidAt")) return Json.error("This order is already paid");
            o.addProperty("transactionId", txn.trim());
        }
        return Json.ok("Transaction id submitted");
    }

    /** Lines of the user's orders (not cancelled): variant → pieces bought and last bought. */
    private Map<Long, long[]> bought(JsonObject user) {
        Map<Long, long[]> out = new LinkedHashMap<>();
        synchronized (store) {
            for (JsonElement e : store.orders(user)) {
                JsonObject o = e.getAsJsonObject();
                if (Json.l(o, "statusCode") == 6) continue;
                for (JsonElement l : o.getAsJsonArray("lines")) {
                    long[] v = out.computeIfAbsent(Json.l(l.getAsJsonObject(), "variantId"), k -> new long[3]);
                    v[0] += Json.l(l.getAsJsonObject(), "pairs");
                    v[1] = Math.max(v[1], Json.l(o, "createdAt"));
                    v[2] = Json.l(o, "sellerId");
                }
            }
        }
        return out;
    }

    /** Products bought before, by sub-category (0 = all), most recent first, paged by page and limit. */
    Object reorderList(Req r) {
        JsonObject user = r.requireUser();
        CatalogHandlers catalog = CatalogHandlers.forCart(store);
        long sub = r.num(0, "subcategoryId");
        Map<Long, long[]> b = bought(user);
        List<Long> ids = new ArrayList<>(b.keySet());
        ids.sort((x, y) -> Long.compare(b.get(y)[1], b.get(x)[1]));
        JsonArray cats = new JsonArray();
        java.util.Set<Long> seen = new java.util.LinkedHashSet<>();
        List<JsonObject> matching = new ArrayList<>();
        for (long id : ids) {
            JsonObject p = store.product(id);
            if (p == null) continue;
            if (seen.add(Json.l(p, "categoryId"))) {
                cats.add(Json.obj("id", String.valueOf(Json.l(p, "categoryId")), "title", catalog.categoryTitle(Json.l(p, "categoryId"))));
            }
            if (sub == 0 || Json.l(p, "categoryId") == sub) matching.add(p);
        }
        int limit = (int) r.num(20, "limit");
        int page = (int) Math.max(1, r.num(1, "page"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(matching.size(), page * limit); i++) {
            JsonObject p = matching.get(i);
            JsonObject v = catalog.variant(p, user);
            long[] info = b.get(Json.l(p, "variantId"));
            v.addProperty("lastPurchasedOn", date(info[1]));
            v.addProperty("inStock", Json.l(p, "stock") > 0);
            int perLot = Math.max(1, CatalogHandlers.sizes(p).size());
            v.addProperty("lotsOrdered", (int) ((info[0] + perLot - 1) / perLot));
            v.addProperty("isNotified", store.list(user, "notifyMe").contains(Json.tree("variant-" + Json.l(p, "variantId"))));
            v.add("categories", Json.arr(List.of(Json.obj("id", String.valueOf(Json.l(p, "categoryId")),
                    "title", catalog.categoryTitle(Json.l(p, "categoryId"))))));
            list.add(v);
        }
        JsonObject o = Json.ok();
        o.add("data", Json.obj("categories", cats, "reOrderProducts", list));
        return o;
    }

    /** The sellers the user bought from, with the last order and how much was bought. */
    Object buyHistory(Req r) {
        JsonObject user = r.requireUser();
        CatalogHandlers catalog = CatalogHandlers.forCart(store);
        Map<Long, List<JsonObject>> bySeller = new LinkedHashMap<>();
        synchronized (store) {
            for (JsonElement e : store.orders(user)) {
                JsonObject o = e.getAsJsonObject();
                if (Json.l(o, "statusCode") != 6) bySeller.computeIfAbsent(Json.l(o, "sellerId"), k -> new ArrayList<>()).add(o);
            }
        }
        long only = r.num(0, "sellerId");
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, List<JsonObject>> e : bySeller.entrySet()) {
            if (only > 0 && e.getKey() != only) continue;
            JsonObject s = store.seller(e.getKey());
            if (s == null) continue;
            JsonObject last = e.getValue().get(0);
            long pairs = 0;
            for (JsonObject o : e.getValue()) {
                if (Json.l(o, "createdAt") > Json.l(last, "createdAt")) last = o;
                pairs += Json.l(o, "pairs");
            }
            JsonObject info = catalog.sellerInfo(s);
            info.add("lastOrderInfo", Json.obj("title", "Last order " + date(Json.l(last, "createdAt")),
                    "subtitle", CartHandlers.rupees(Json.d(last, "grandTotal"))));
            info.add("otherInfo", Json.arr(List.of(Json.obj("title", e.getValue().size() + " orders", "subtitle", pairs + " pcs bought"))));
            java.util.Set<String> brands = new java.util.LinkedHashSet<>();
            for (JsonObject p : store.products()) if (Json.l(p, "sellerId") == e.getKey()) brands.add(catalog.brandName(p));
            info.addProperty("brands", String.join(", ", brands));
            info.addProperty("target", "buy-again-seller-shop");
            list.add(info);
        }
        return Json.payload(list);
    }

    /** A seller's products: type 1 those bought before, else all; tabs carry the counts. */
    Object rebuyProducts(Req r) {
        JsonObject user = r.requireUser();
        CatalogHandlers catalog = CatalogHandlers.forCart(store);
        long seller = r.num(0, "sellerId");
        JsonObject s = store.seller(seller);
        if (s == null) return Json.error("No such seller");
        Map<Long, long[]> b = bought(user);
        JsonArray boughtList = new JsonArray();
        JsonArray all = new JsonArray();
        for (JsonObject p : store.products()) {
            if (Json.l(p, "sellerId") != seller) continue;
            all.add(catalog.variant(p, user));
            if (b.containsKey(Json.l(p, "variantId"))) boughtList.add(catalog.variant(p, user));
        }
        boolean boughtTab = r.num(1, "type") == 1;
        JsonObject o = Json.payload(boughtTab ? boughtList : all);
        JsonObject info = catalog.sellerInfo(s);
        o.add("brandInfo", info);
        // Every seller gets the same fixed lead time of "2-3 days"; only the minimum order value
        // and the seller type come from the seller's record.
        o.add("sellerInfo", Json.obj("avgLeadTime", "2-3 days", "moqInfo", "Min order " + CartHandlers.rupees(Json.l(s, "minOrderValue")),
                "productInfo", all.size() + " products", "profileType", Json.s(s, "sellerType")));
        o.add("tabInfo", Json.arr(List.of(Json.obj("type", 1, "count", boughtList.size(), "title", "Bought before"),
                Json.obj("type", 2, "count", all.size(), "title", "All products"))));
        return o;
    }

    /** Products the user has bought, most recent first, paged by start and size. */
    Object boughtProducts(Req r) {
        JsonObject user = r.requireUser();
        CatalogHandlers catalog = CatalogHandlers.forCart(store);
        Map<Long, long[]> b = bought(user);
        List<Long> ids = new ArrayList<>(b.keySet());
        ids.sort((x, y) -> Long.compare(b.get(y)[1], b.get(x)[1]));
        int start = (int) r.num(0, "start");
        int size = (int) r.num(20, "size");
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(ids.size(), start + size); i++) {
            JsonObject p = store.product(ids.get(i));
            if (p != null) page.add(catalog.variant(p, user));
        }
        JsonObject o = Json.payload(page);
        o.addProperty("resultCount", ids.size());
        return o;
    }

    /** Category and brand filters over the products the user has bought. */
    Object boughtFilters(Req r) {
        JsonObject user = r.requireUser();
        CatalogHandlers catalog = CatalogHandlers.forCart(store);
        Map<Long, long[]> b = bought(user);
        Map<String, Map<Long, JsonObject>> tags = new LinkedHashMap<>();
        tags.put("Category", new LinkedHashMap<>());
        tags.put("Brand", new LinkedHashMap<>());
        for (long id : b.keySet()) {
            JsonObject p = store.product(id);
            if (p == null) continue;
            tags.get("Category").computeIfAbsent(Json.l(p, "categoryId"), k -> Json.obj("key", k, "value", catalog.categoryTitle(k), "count", 0));
            tags.get("Brand").computeIfAbsent(Json.l(p, "brandId"), k -> Json.obj("key", k, "value", catalog.brandName(p), "count", 0));
            for (JsonObject t : new JsonObject[]{tags.get("Category").get(Json.l(p, "categoryId")), tags.get("Brand").get(Json.l(p, "brandId"))}) {
                t.addProperty("count", Json.l(t, "count") + 1);
            }
        }
        JsonArray filters = new JsonArray();
        int priority = 1;
        for (Map.Entry<String, Map<Long, JsonObject>> f : tags.entrySet()) {
            filters.add(Json.obj("name", f.getKey(), "show", true, "inline", true, "inlinePriority", priority++,
                    "tags", Json.arr(f.getValue().values())));
        }
        JsonObject o = Json.payload(filters);
        o.addProperty("totalProductCount", String.valueOf(b.size()));
        return o;
    }

    /** Reschedules an undelivered consignment (out for delivery) to the chosen date, or notes the comment alone. */
    Object ndrFeedback(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            JsonObject o = orderOr404(r, user, "consignmentId", "consignmentID");
            if (Json.l(o, "statusCode") != 4) return Json.error("This delivery can no longer be rescheduled");
            long when = r.num(0, "selectedDate");
            if (r.str("selectedOption") == null && r.num(0, "selectedOptionId") == 0) return Json.error("Please choose a reason");
            if (when > 0 && when < System.currentTimeMillis() - 86400000L) return Json.error("Please choose a future date");
            o.addProperty("ndrReason", r.str("selectedOption"));
            o.addProperty("ndrDate", when);
            o.addProperty("ndrNote", (when > 0 ? "Rescheduled to " + (r.str("selectedDateText") != null ? r.str("selectedDateText") : date(when))
                    : "Comment sent") + (r.str("comments") != null ? ": " + r.str("comments") : ""));
        }
        return Json.ok("Delivery rescheduled");
    }
}
