// Stand-in for the shop's REST backend: sizes, prices, the cart ("truck"), coupons, checkout and placing the order.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A cart line is (variantId, sizeId, pairs); a size id is variantId * 100 + the size's position
 * (1-based). The cart splits into one order per seller (at a dark-store address it is one order);
 * every amount is summed from the seed's prices and GST rates.
 */
final class CartHandlers {
    private final Store store;
    private final CatalogHandlers catalog;

    private CartHandlers(Store store) {
        this.store = store;
        this.catalog = CatalogHandlers.forCart(store);
    }

    static void register(BackendServer s, Store store) {
        CartHandlers h = new CartHandlers(store);
        s.get("product/detail/loadProductSizeSetsV2", h::sizeSets);
        s.post("truck/data/getAttData", h::attData);
        s.post("truck/data/getPriceV6", h::price);
        s.post("truck/data/addToTruckV6", h::addToTruck);
        s.post("truck/data/removeItemFromTruck", h::removeItem);
        s.post("truck/data/removeFromTruck", h::removeSellerOrder);
        s.post("truck/data/loadTruckV6", h::loadTruck);
        s.get("truck/data/getTruckCount", h::truckCount);
        s.get("truck/coupon/getCouponList", h::coupons);
        s.get("truck/coupon/getCouponCount", h::couponCount);
        s.post("truck/data/checkoutV6", h::checkout);
        s.post("truck/data/placeOrderV6", h::placeOrder);
        s.post("truck/data/initPayment", h::initPayment);
        s.post("truck/data/checkOrderStatus", h::checkOrderStatus);
        s.post("truck/data/addToEstimation", h::addToEstimation);
        s.get("create-estimate/{userId}", h::purchaseOrderPage);
        s.post("order/data/getAnOrderV6", h::sellerOrder);
        s.post("order/data/removeProduct", h::removeProduct);
        s.post("truck/data/getCodLimit", h::codLimit);
        s.get("truck/data/getGstStatus", h::gstStatus);
        s.post("user/data/uploadImage", h::uploadImage);
        s.get("user/data/image/{id}", h::image);
    }

    static long sizeId(JsonObject p, int index) {
        return Json.l(p, "variantId") * 100 + index + 1;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String rupees(double v) {
        return "\u20B9" + amount(v);
    }

    /** An amount as rupees() writes it, without the sign. */
    static String amount(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    /** Pairs of this size already in the user's cart. */
    private int inCart(JsonObject user, long variantId, long sizeId) {
        if (user == null) return 0;
        synchronized (store) {
            for (JsonElement e : store.cart(user)) {
                JsonObject l = e.getAsJsonObject();
                if (Json.l(l, "variantId") == variantId && Json.l(l, "sizeId") == sizeId) return (int) Json.l(l, "pairs");
            }
        }
        return 0;
    }

    /** The sizes of a variant with price, stock and the quantity already in the cart. */
    JsonObject sizeInfo(JsonObject p, JsonObject user) {
        List<String> sizes = CatalogHandlers.sizes(p);
        JsonArray list = new JsonArray();
        int total = 0;
        for (int i = 0; i < sizes.size(); i++) {
            long sid = sizeId(p, i);
            int pairs = inCart(user, Json.l(p, "variantId"), sid);
            total += pairs;
            list.add(Json.obj("sizeID", sid, "name", sizes.get(i), "sizeText", sizes.get(i),
                    "skPrice", Json.d(p, "price"), "priceIncExtraPrice", Json.d(p, "price"),
                    "priceDescription", rupees(Json.d(p, "price")) + " / pc", "outOfStock", Json.l(p, "stock") <= 0,
                    "units", Json.obj("min", 0, "max", Json.l(p, "stock"), "interval", 1,
                            "selectedValue", pairs, "defaultValue", 0), "defaultSelectedUnits", pairs,
                    "subtotal", round2(pairs * Json.d(p, "price"))));
        }
        JsonObject info = Json.obj("skPrice", Json.d(p, "price"), "mrp", Json.d(p, "mrp"),
                "priceDescription", "per piece, GST " + Json.l(p, "gstPercent") + "% extra",
                "colorName", Json.s(p, "color"), "colorCode", Json.s(p, "colorHex"),
                "subcategory", catalog.categoryTitle(Json.l(p, "categoryId")), "moq", String.valueOf(Json.l(p, "moq")),
                "canonicalTitle", Json.s(p, "name"), "brandName", catalog.brandName(p), "title", "Select sizes",
                "subTitle", "Minimum " + Json.l(p, "moq") + " pcs", "inTruckAndInStock", total > 0,
                "totalPairs", total, "totalPrice", round2(total * Json.d(p, "price")));
        info.add("list", list);
        // the sizes that products of its super-category are made in and it is not: they can be requested
        JsonObject c = store.category(Json.l(p, "categoryId"));
        List<String> known = new ArrayList<>();
        for (JsonObject x : store.products()) {
            JsonObject xc = store.category(Json.l(x, "categoryId"));
            if (c == null || xc == null || Json.l(xc, "superCategoryId") != Json.l(c, "superCategoryId")) continue;
            for (String s : CatalogHandlers.sizes(x)) if (!known.contains(s)) known.add(s);
        }
        JsonArray possible = new JsonArray();
        for (int i = 0; i < known.size(); i++) if (!sizes.contains(known.get(i))) possible.add(Json.obj("k", i + 1, "v", known.get(i)));
        info.add("possibleSizeSets", possible);
        return info;
    }

    private JsonObject productOr404(long variantId) {
        JsonObject p = store.product(variantId);
        if (p == null) throw new BackendServer.HttpError(404, "This product is no longer available");
        return p;
    }

    Object sizeSets(Req r) {
        JsonObject p = productOr404(r.num(0, "variantId", "variantID"));
        JsonObject o = Json.ok();
        o.add("data", sizeInfo(p, r.user()));
        return o;
    }

    /** The add-to-cart sheet: product, colours, sizes, seller. */
    Object attData(Req r) {
        JsonObject p = productOr404(r.num(0, "variantId", "variantID"));
        JsonObject v = catalog.variant(p);
        JsonObject seller = store.seller(Json.l(p, "sellerId"));
        JsonObject att = Json.obj("id", Json.l(p, "variantId"), "productID", Json.l(p, "productId"),
                "title", Json.s(p, "name"), "productName", Json.s(p, "name"), "brandName", catalog.brandName(p),
                "category", v.get("category"), "subcategory", v.get("subCategory"),
                "skPrice", Json.d(p, "price"), "mrp", Json.d(p, "mrp"), "moq", Json.l(p, "moq"), "moqUnit", "pcs",
                "moqInfo", "Minimum " + Json.l(p, "moq") + " pcs", "lotSize", 1,
                "priceDescription", "per piece, GST " + Json.l(p, "gstPercent") + "% extra",
                "taxInfo", "GST " + Json.l(p, "gstPercent") + "%", "imageUrl", Json.s(p, "image"),
                "sellerName", catalog.sellerName(p),
                "sellerLocation", seller == null ? null : Json.s(seller, "city"),
                "sellerMOV", seller == null ? 0 : Json.l(seller, "minOrderValue"),
                "color", Json.obj("colorName", Json.s(p, "color"), "colorCode", Json.s(p, "colorHex")),
                "sizeInfo", sizeInfo(p, r.user()), "seller", seller == null ? null : catalog.sellerInfo(seller));
        JsonArray colors = new JsonArray();
        for (JsonObject sib : store.products()) {
            if (Json.l(sib, "productId") == Json.l(p, "productId")) {
                colors.add(Json.obj("id", Json.l(sib, "variantId"), "colorCode", Json.s(sib, "colorHex"),
                        "colorName", Json.s(sib, "color"), "images", Json.arr(List.of(Json.s(sib, "image"))),
                        "checked", Json.l(sib, "variantId") == Json.l(p, "variantId"), "sizeInfo", sizeInfo(sib, r.user())));
            }
        }
        att.add("variants", colors);
        return Json.payload(att);
    }

    /** The chosen (variantId, sizeId, pairs) items of a request, from "list" or single fields. */
    private static List<JsonObject> items(Req r) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement list = r.el("list", "selectedItems", "items");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        } else if (r.str("variantId", "variantID") != null) {
            out.add(Json.obj("variantId", r.num(0, "variantId", "variantID"), "sizeId", r.num(0, "sizeId", "sizeID"),
                    "pairs", r.num(0, "pairs", "quantity")));
        }
        return out;
    }

    private static long itemLong(JsonObject i, String... names) {
        for (String n : names) if (i.has(n) && !i.get(n).isJsonNull()) return i.get(n).getAsLong();
        return 0;
    }

    /** Prices the chosen sizes: each line pairs x price, GST on top. */
    Object price(Req r) {
        JsonArray lines = new JsonArray();
        double total = 0, tax = 0;
        int pairs = 0;
        boolean enough = true;
        Map<Long, Integer> perVariant = new LinkedHashMap<>();
        for (JsonObject i : items(r)) {
            long vid = itemLong(i, "variantId", "variantID", "id");
            JsonObject p = productOr404(vid);
            int n = (int) itemLong(i, "pairs", "quantity");
            long sid = itemLong(i, "sizeId", "sizeID");
            double sub = n * Json.d(p, "price");
            total += sub;
            tax += sub * Json.l(p, "gstPercent") / 100.0;
            pairs += n;
            perVariant.merge(vid, n, Integer::sum);
            lines.add(Json.obj("variantId", vid, "productId", Json.l(p, "productId"), "sizeId", sid,
                    "sizeText", sizeText(p, sid), "skPrice", Json.d(p, "price"), "pairs", n, "subTotal", round2(sub)));
        }
        for (Map.Entry<Long, Integer> e : perVariant.entrySet()) {
            enough &= e.getValue() >= Json.l(store.product(e.getKey()), "moq");
        }
        JsonObject payload = Json.obj("list", lines, "attEnabled", pairs > 0 && enough,
                "message", pairs == 0 || enough ? null : "Select the minimum quantity",
                "grandTotal", round2(total + tax), "grandTotalWithoutGst", round2(total),
                "grandTotalTax", round2(tax), "totalPairs", pairs + " pcs");
        return Json.payload(payload);
    }

    static String sizeText(JsonObject p, long sizeId) {
        int idx = (int) (sizeId - Json.l(p, "variantId") * 100) - 1;
        List<String> sizes = CatalogHandlers.sizes(p);
        return idx >= 0 && idx < sizes.size() ? sizes.get(idx) : null;
    }

    /**
     * Sets the cart's pairs for each chosen size (0 removes it); the variant's other sizes stay.
     * Checks sizes, stock and the variant's minimum quantity.
     */
    Object addToTruck(Req r) {
        JsonObject user = r.requireUser();
        List<JsonObject> items = items(r);
        if (items.isEmpty()) return Json.error("Please select at least one size");
        Map<Long, Map<Long, Integer>> wanted = new LinkedHashMap<>();
        for (JsonObject i : items) {
            long vid = itemLong(i, "variantId", "variantID", "id");
            JsonObject p = store.product(vid);
            if (p == null) return Json.error("This product is no longer available");
            long sid = itemLong(i, "sizeId", "sizeID");
            if (sizeText(p, sid) == null) return Json.error("Unknown size for " + Json.s(p, "name"));
            int n = (int) itemLong(i, "pairs", "quantity");
            if (n < 0) return Json.error("Quantity can't be negative");
            if (n > Json.l(p, "stock")) {
                return Json.error("Only " + Json.l(p, "stock") + " pcs of size " + sizeText(p, sid) + " are in stock");
            }
            wanted.computeIfAbsent(vid, k -> new LinkedHashMap<>()).put(sid, n);
        }
        synchronized (store) {
            JsonArray cart = store.cart(user);
            for (Map.Entry<Long, Map<Long, Integer>> v : wanted.entrySet()) {
                JsonObject p = store.product(v.getKey());
                int total = 0;
                for (JsonElement e : cart) {
                    JsonObject l = e.getAsJsonObject();
                    if (Json.l(l, "variantId") == v.getKey() && !v.getValue().containsKey(Json.l(l, "sizeId"))) {
                        total += (int) Json.l(l, "pairs");
                    }
                }
                for (int n : v.getValue().values()) total += n;
                if (total > 0 && total < Json.l(p, "moq")) {
                    return Json.error("Minimum order for " + Json.s(p, "name") + " is " + Json.l(p, "moq") + " pcs");
                }
            }
            JsonArray next = new JsonArray();
            for (JsonElement e : cart) {
                JsonObject l = e.getAsJsonObject();
                Map<Long, Integer> w = wanted.get(Json.l(l, "variantId"));
                if (w != null && w.containsKey(Json.l(l, "sizeId"))) continue;
                next.add(l);
            }
            JsonArray data = new JsonArray();
            for (Map.Entry<Long, Map<Long, Integer>> v : wanted.entrySet()) {
                for (Map.Entry<Long, Integer> s : v.getValue().entrySet()) {
                    if (s.getValue() == 0) continue;
                    JsonObject line = Json.obj("variantId", v.getKey(), "sizeId", s.getKey(), "pairs", s.getValue(),
                            "truckItemId", "T" + v.getKey() + "-" + s.getKey());
                    next.add(line);
                    data.add(Json.obj("variantId", v.getKey(), "truckItemId", Json.s(line, "truckItemId"),
                            "sizeId", String.valueOf(s.getKey())));
                }
            }
            while (cart.size() > 0) cart.remove(0);
            cart.addAll(next);
            JsonObject o = Json.ok("Added to truck");
            JsonObject first = store.product(wanted.keySet().iterator().next());
            o.addProperty("skOrderId", skOrderId(user, Json.l(first, "sellerId")));
            o.add("truckItemData", data);
            return o;
        }
    }

    static String skOrderId(JsonObject user, long sellerId) {
        return "SK" + Json.s(user, "object_id") + "-" + sellerId;
    }

    static long orderId(JsonObject user, long sellerId) {
        return Long.parseLong(Json.s(user, "object_id")) * 1000 + sellerId;
    }

    /** The seller whose order in the truck holds a product: a dark-store address's truck is one order, its first piece's seller's. */
    private long orderSeller(JsonObject user, JsonObject p) {
        JsonArray cart = store.cart(user);
        return darkStore(user) && cart.size() > 0 ? Json.l(store.product(Json.l(cart.get(0).getAsJsonObject(), "variantId")), "sellerId") : Json.l(p, "sellerId");
    }

    /** Removes one size of a variant (or the whole variant when no size is given). */
    Object removeItem(Req r) {
        JsonObject user = r.requireUser();
        long vid = r.num(0, "variantID", "variantId");
        long sid = r.num(0, "sizeID", "sizeId");
        int removed = 0;
        synchronized (store) {
            JsonArray cart = store.cart(user);
            for (int i = cart.size() - 1; i >= 0; i--) {
                JsonObject l = cart.get(i).getAsJsonObject();
                if (Json.l(l, "variantId") == vid && (sid == 0 || Json.l(l, "sizeId") == sid)) {
                    cart.remove(i);
                    removed++;
                }
            }
        }
        return removed > 0 ? Json.ok("Removed from truck") : Json.error("This item is not in your truck");
    }

    /** Removes a seller's whole order from the cart. */
    Object removeSellerOrder(Req r) {
        JsonObject user = r.requireUser();
        long oid = r.num(0, "orderID", "orderId");
        int removed = 0;
        synchronized (store) {
            JsonArray cart = store.cart(user);
            for (int i = cart.size() - 1; i >= 0; i--) {
                JsonObject p = store.product(Json.l(cart.get(i).getAsJsonObject(), "variantId"));
                if (p != null && orderId(user, orderSeller(user, p)) == oid) {
                    cart.remove(i);
                    removed++;
                }
            }
        }
        return removed > 0 ? Json.ok("Order removed from truck") : Json.error("This order is not in your truck");
    }

    /** The cart grouped by seller (a dark-store address's: one order), each with its lines, totals and minimum order check. */
    List<JsonObject> sellerOrders(JsonObject user) {
        Map<Long, List<JsonObject>> bySeller = new LinkedHashMap<>();
        synchronized (store) {
            for (JsonElement e : store.cart(user)) {
                JsonObject l = e.getAsJsonObject();
                JsonObject p = store.product(Json.l(l, "variantId"));
                if (p != null) bySeller.computeIfAbsent(orderSeller(user, p), k -> new ArrayList<>()).add(l);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Long, List<JsonObject>> s : bySeller.entrySet()) {
            JsonObject seller = store.seller(s.getKey());
            Map<Long, List<JsonObject>> byVariant = new LinkedHashMap<>();
            for (JsonObject l : s.getValue()) byVariant.computeIfAbsent(Json.l(l, "variantId"), k -> new ArrayList<>()).add(l);
            double sub = 0, gst = 0;
            int pairs = 0;
            JsonArray variants = new JsonArray();
            for (Map.Entry<Long, List<JsonObject>> v : byVariant.entrySet()) {
                JsonObject p = store.product(v.getKey());
                JsonArray sizes = new JsonArray();
                double vSub = 0;
                int vPairs = 0;
                for (JsonObject l : v.getValue()) {
                    int n = (int) Json.l(l, "pairs");
                    double ls = n * Json.d(p, "price");
                    vSub += ls;
                    vPairs += n;
                    sizes.add(Json.obj("size", sizeText(p, Json.l(l, "sizeId")), "sizeId", Json.l(l, "sizeId"),
                            "mrp", Json.d(p, "mrp"), "unitPrice", Json.d(p, "price"), "pairs", n + " pcs",
                            "subtotal", rupees(round2(ls)), "stockStatus", Json.l(p, "stock") >= n));
                }
                double vGst = vSub * Json.l(p, "gstPercent") / 100.0;
                sub += vSub;
                gst += vGst;
                pairs += vPairs;
                JsonObject vj = catalog.variant(p);
                vj.addProperty("subTotal", rupees(round2(vSub)));
                vj.addProperty("subTotalWithoutGst", round2(vSub));
                vj.addProperty("gstSubTotal", round2(vGst));
                vj.addProperty("pairs", vPairs + " pcs");
                vj.addProperty("moqUnit", "pcs");
                vj.addProperty("status", vPairs >= Json.l(p, "moq"));
                vj.addProperty("geoStatus", true);
                vj.addProperty("totalPrice", round2(vSub));
                vj.addProperty("variantValue", round2(vSub));
                vj.add("itemList", Json.arr(List.of(Json.obj("variantId", v.getKey(), "title", Json.s(p, "name"),
                        "color", Json.s(p, "color"), "colorCode", Json.s(p, "colorHex"), "imageUrl", Json.s(p, "image"),
                        "pairs", vPairs + " pcs", "subtotal", rupees(round2(vSub)), "sizeList", sizes))));
                variants.add(vj);
            }
            long mov = seller == null ? 0 : Json.l(seller, "minOrderValue");
            boolean ok = sub >= mov;
            JsonObject t = seller == null ? Json.obj("id", s.getKey()) : catalog.sellerInfo(seller);
            t.addProperty("orderID", orderId(user, s.getKey()));
            t.addProperty("skOrderID", skOrderId(user, s.getKey()));
            t.addProperty("pairs", pairs);
            t.addProperty("moqUnit", "pcs");
            t.addProperty("subTotal", round2(sub + gst));
            t.addProperty("subTotalWithoutGst", round2(sub));
            t.addProperty("gstSubTotal", round2(gst));
            t.addProperty("sellerMOV", mov);
            t.addProperty("subTitle", "Minimum order value " + rupees(mov));
            t.addProperty("status", ok);
            t.addProperty("message", ok ? null : "Add " + rupees(round2(mov - sub)) + " more to order from this seller");
            t.addProperty("violationMessage", ok ? null : "Minimum order value is " + rupees(mov));
            t.addProperty("buttonText", "Checkout");
            t.add("variantList", variants);
            t.add("priceBreakup", Json.arr(List.of(
                    Json.obj("key", "Items (" + pairs + " pcs)", "value", rupees(round2(sub)), "strike", false),
                    Json.obj("key", "GST", "value", rupees(round2(gst)), "strike", false),
                    Json.obj("key", "Total", "value", rupees(round2(sub + gst)), "strike", false))));
            out.add(t);
        }
        return out;
    }

    /** The user's default address in the app's AddressDetails shape, with serviceability. */
    JsonObject addressDetails(JsonObject user) {
        JsonObject a = null;
        for (JsonElement e : store.addresses(user)) {
            JsonObject x = e.getAsJsonObject();
            if (a == null || (x.has("isDefault") && x.get("isDefault").getAsBoolean())) a = x;
        }
        if (a == null) return Json.obj("status", 0, "message", "Please add a delivery address");
        boolean served = store.obj("pincodes").has(Json.s(a, "zipCode"));
        return Json.obj("status", 1, "objectId", Json.l(a, "objectId"), "companyName", Json.s(user, "company_name"),
                "concernPerson", Json.s(a, "representativeName"), "companyPhone", Json.s(user, "company_phone"),
                "companyAddress1", Json.s(a, "line1"), "companyAddress2", Json.s(a, "line2"),
                "landmark", Json.s(a, "landmark"), "city", Json.s(a, "city"), "state", Json.s(a, "state"),
                "zipcode", Json.s(a, "zipCode"), "phone", Json.s(a, "phoneOptional"),
                "serviceability", Json.obj("status", served ? 1 : 0, "message", served ? "" : "We do not deliver here yet"));
    }

    /** Whether the user's delivery address is at one of the seed's dark-store pincodes. */
    boolean darkStore(JsonObject user) {
        return store.obj("darkStore").getAsJsonArray("pincodes").contains(Json.tree(Json.s(addressDetails(user), "zipcode")));
    }

    /** The number of lines in the user's truck. */
    Object truckCount(Req r) {
        JsonObject o = Json.ok();
        o.addProperty("payload", store.cart(r.requireUser()).size());
        return o;
    }

    Object loadTruck(Req r) {
        JsonObject user = r.requireUser();
        List<JsonObject> orders = sellerOrders(user);
        double sub = 0, gst = 0;
        for (JsonObject t : orders) {
            sub += Json.d(t, "subTotalWithoutGst");
            gst += Json.d(t, "gstSubTotal");
        }
        JsonObject o = Json.ok(orders.isEmpty() ? "Your truck is empty" : "");
        o.add("addressDetails", addressDetails(user));
        // a dark-store address's truck is the nearby store's (TruckFragment's dark-store checkout); an empty one is the ordinary empty truck
        o.add(darkStore(user) && !orders.isEmpty() ? "darkstorePayload" : "payload", Json.arr(orders));
        o.add("priceBreakup", Json.arr(List.of(
                Json.obj("key", "Items total", "value", rupees(round2(sub)), "strike", false),
                Json.obj("key", "GST", "value", rupees(round2(gst)), "strike", false),
                Json.obj("key", "Grand total", "value", rupees(round2(sub + gst)), "strike", false))));
        return o;
    }

    private JsonObject coupon(String code) {
        if (code == null) return null;
        for (JsonElement e : store.arr("coupons")) {
            if (Json.s(e.getAsJsonObject(), "code").equalsIgnoreCase(code.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    Object coupons(Req r) {
        r.requireUser();
        JsonArray list = new JsonArray();
        int priority = 1;
        for (JsonElement e : store.arr("coupons")) {
            JsonObject c = e.getAsJsonObject();
            list.add(Json.obj("couponId", String.valueOf(Json.l(c, "id")), "title", Json.s(c, "title"),
                    "subtitle", Json.s(c, "description"), "couponCode", Json.s(c, "code"),
                    "discountAmount", Json.d(c, "discount"), "mov", Json.d(c, "minCartValue"),
                    "discountDescription", "Save " + rupees(Json.d(c, "discount")), "priority", priority++));
        }
        return Json.obj("status", 1, "message", "", "data", Json.obj("title", "Available coupons", "list", list));
    }

    Object couponCount(Req r) {
        r.requireUser();
        return Json.obj("status", 1, "message", "", "count", store.arr("coupons").size());
    }

    /** The bill of the chosen seller orders (all of them when none is named), with a coupon. */
    private JsonObject bill(JsonObject user, Req r, List<JsonObject> chosen) {
        double sub = 0, gst = 0;
        int pairs = 0;
        for (JsonObject t : chosen) {
            sub += Json.d(t, "subTotalWithoutGst");
            gst += Json.d(t, "gstSubTotal");
            pairs += (int) Json.l(t, "pairs");
        }
        String code = r.str("couponCode");
        JsonObject c = code == null || code.isBlank() ? null : coupon(code);
        double discount = 0;
        JsonObject couponJson = null;
        if (code != null && !code.isBlank()) {
            if (c == null) {
                couponJson = Json.obj("status", 0, "couponCode", code, "message", "Invalid coupon code");
            } else if (sub < Json.d(c, "minCartValue")) {
                couponJson = Json.obj("status", 0, "couponCode", Json.s(c, "code"),
                        "message", "Add items worth " + rupees(Json.d(c, "minCartValue") - sub) + " more to use this coupon");
            } else {
                discount = Math.min(Json.d(c, "discount"), sub);
                couponJson = Json.obj("status", 1, "couponCode", Json.s(c, "code"), "message", "Coupon applied",
                        "couponType", "flat", "amount", String.valueOf(discount), "couponID", Json.l(c, "id"));
            }
        }
        double coins = r.bool(false, "useBijnisCoin") ? Math.min(coinBalance(user), round2(sub + gst - discount)) : 0;
        double payable = round2(sub + gst - discount - coins);
        return Json.obj("sub", round2(sub), "gst", round2(gst), "pairs", pairs, "discount", discount,
                "coins", coins, "payable", payable, "coupon", couponJson);
    }

    /** The user's coins: credits not expired, less debits, from the ledger (walletType 2). */
    private double coinBalance(JsonObject user) {
        double b = 0;
        for (JsonElement e : store.list(user, "ledger")) {
            JsonObject t = e.getAsJsonObject();
            if (Json.l(t, "walletType") != 2 || "failed".equals(Json.s(t, "status"))) continue;
            boolean expired = Json.l(t, "expiresAt") > 0 && Json.l(t, "expiresAt") < System.currentTimeMillis();
            b += "credit".equals(Json.s(t, "type")) ? (expired ? 0 : Json.d(t, "amount")) : -Json.d(t, "amount");
        }
        return round2(Math.max(0, b));
    }

    private List<JsonObject> chosenOrders(JsonObject user, Req r) {
        List<JsonObject> all = sellerOrders(user);
        JsonElement ids = r.el("skOrderId");
        JsonElement oids = r.el("orderIdList");
        if ((ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty())
                && (oids == null || !oids.isJsonArray() || oids.getAsJsonArray().isEmpty())) {
            return all;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : all) {
            boolean named = ids != null && ids.isJsonArray() && ids.getAsJsonArray().contains(t.get("skOrderID"));
            if (oids != null && oids.isJsonArray()) {
                for (JsonElement e : oids.getAsJsonArray()) named |= e.getAsLong() == Json.l(t, "orderID");
            }
            if (named) out.add(t);
        }
        return out;
    }

    /** The checkout page: address, bill, coupon and payment options (COD within the user's limit). */
    Object checkout(Req r) {
        JsonObject user = r.requireUser();
        List<JsonObject> chosen = chosenOrders(user, r);
        if (chosen.isEmpty()) return Json.error("Your truck is empty");
        JsonObject b = bill(user, r, chosen);
        double payable = Json.d(b, "payable");
        JsonArray summary = new JsonArray();
        summary.add(Json.obj("key", "Items (" + Json.l(b, "pairs") + " pcs)", "value", rupees(Json.d(b, "sub"))));
        summary.add(Json.obj("key", "GST", "value", rupees(Json.d(b, "gst"))));
        summary.add(Json.obj("key", "Total quantity", "value", String.valueOf(Json.l(b, "pairs")), "isPairsTotal", true));
        if (Json.d(b, "discount") > 0) summary.add(Json.obj("key", "Coupon discount", "value", "-" + rupees(Json.d(b, "discount"))));
        if (Json.d(b, "coins") > 0) summary.add(Json.obj("key", "Coins used", "value", "-" + rupees(Json.d(b, "coins"))));
        summary.add(Json.obj("key", "Amount payable", "value", rupees(payable), "isGrandTotal", true, "showBold", true));
        double codLimit = user.has("rcod_limit") ? Double.parseDouble(Json.s(user, "rcod_limit")) : 0;
        String mode = r.str("paymentMode");
        JsonArray options = new JsonArray();
        boolean codAllowed = payable <= codLimit;
        options.add(Json.obj("paymentOptionTypeId", 1, "title", "Cash on delivery", "paymentMode", "COD",
                "subTitle", codAllowed ? "Pay when the order arrives" : "Above your COD limit of " + rupees(codLimit),
                "isAllowed", codAllowed, "temporaryBlocked", codLimit <= 0,
                "shortMessage", codLimit <= 0 ? "Paused: your COD limit is used up" : null, "isSelected", codAllowed && !"Online".equalsIgnoreCase(mode),
                "checkoutLabel", "Place order", "payableAmount", payable, "grandTotal", payable,
                "totalUnits", Json.l(b, "pairs"), "couponDiscount", (int) Json.d(b, "discount"),
                "errorMessage", codAllowed ? null : "Order value is above your COD limit", "billSummary", summary));
        options.add(Json.obj("paymentOptionTypeId", 2, "title", "Pay online", "paymentMode", "Online",
                "subTitle", "UPI, cards, net banking", "isAllowed", true, "temporaryBlocked", false,
                "isSelected", !codAllowed || "Online".equalsIgnoreCase(mode), "checkoutLabel", "Pay " + rupees(payable),
                "payableAmount", payable, "grandTotal", payable, "totalUnits", Json.l(b, "pairs"),
                "couponDiscount", (int) Json.d(b, "discount"), "billSummary", summary));
        // a dark-store address's checkout shows its bill with each payment option (TruckFragment)
        if (darkStore(user)) for (JsonElement e : options) e.getAsJsonObject().add("darkstoreBillSummary", summary);
        JsonObject ad = addressDetails(user);
        JsonObject address = Json.obj("companyName", ad.get("companyName"), "concernPerson", ad.get("concernPerson"),
                "companyPhone", ad.get("companyPhone"), "companyAddress1", ad.get("companyAddress1"),
                "companyAddress2", ad.get("companyAddress2"), "landmark", ad.get("landmark"), "city", ad.get("city"),
                "state", ad.get("state"), "zipcode", ad.get("zipcode"), "phone", ad.get("phone"),
                "delivery", Json.obj("status", Json.l(ad, "status"), "message", Json.l(ad, "status") == 1 ? "Delivery in 5-7 days" : Json.s(ad, "message")));
        JsonObject payload = Json.obj("addressDetails", address, "paymentOption", options, "couponCode", b.get("coupon"),
                "gst", Json.obj("tinNo", Json.s(user, "gst"), "isGSTVerified", user.has("gst") ? 1 : 0, "isGSTSuspended", 0));
        JsonArray docTypes = new JsonArray();
        for (String[] d : AccountHandlers.DOC_TYPES) docTypes.add(Json.obj("key", d[1], "value", d[0]));
        payload.add("verifyDoc", Json.obj("orderVerifyType", Json.s(user, "order_verify_type"),
                "orderVerifyDoc", Json.s(user, "order_verify_doc"), "orderVerifyDone", Json.l(user, "order_verify_done"), "options", docTypes));
        double coins = coinBalance(user);
        payload.add("wallet", Json.obj("bizCoin", Json.obj("title", "Use your coins", "subtitle", "1 coin = \u20B91",
                "amount", coins, "applicableAmount", Math.min(coins, payable + Json.d(b, "coins")), "applied", Json.d(b, "coins") > 0)));
        JsonObject o = Json.ok();
        o.addProperty("isLocked", false);
        o.add("payload", payload);
        return o;
    }

    /**
     * Places the chosen seller orders from the cart: checks the address, minimum order values, stock
     * and the payment mode (COD within the limit), takes the stock, empties those lines and keeps
     * one order per seller (at a dark-store address, one for the whole truck).
     */
    Object placeOrder(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            List<JsonObject> chosen = chosenOrders(user, r);
            if (chosen.isEmpty()) return Json.error("Your truck is empty");
            JsonObject ad = addressDetails(user);
            if (Json.l(ad, "status") != 1) return Json.error(Json.s(ad, "message"));
            for (JsonObject t : chosen) {
                if (!t.get("status").getAsBoolean()) return Json.error(Json.s(t, "message"));
            }
            JsonObject b = bill(user, r, chosen);
            JsonObject coupon = b.get("coupon").isJsonNull() ? null : b.getAsJsonObject("coupon");
            if (coupon != null && Json.l(coupon, "status") != 1) return Json.error(Json.s(coupon, "message"));
            String mode = r.str("paymentMode") == null ? "COD" : r.str("paymentMode");
            double payable = Json.d(b, "payable");
            double codLimit = user.has("rcod_limit") ? Double.parseDouble(Json.s(user, "rcod_limit")) : 0;
            if ("COD".equalsIgnoreCase(mode) && payable > codLimit) {
                return Json.error("Order value is above your COD limit of " + rupees(codLimit));
            }
            JsonArray cart = store.cart(user);
            for (JsonElement e : cart) {
                JsonObject l = e.getAsJsonObject();
                JsonObject p = store.product(Json.l(l, "variantId"));
                if (Json.l(l, "pairs") > Json.l(p, "stock")) {
                    return Json.error("Only " + Json.l(p, "stock") + " pcs of " + Json.s(p, "name") + " are in stock");
                }
            }
            JsonArray sellers = new JsonArray();
            String poId = "PO" + store.newId();
            double discountLeft = Json.d(b, "discount") + Json.d(b, "coins");
            if (Json.d(b, "coins") > 0) {
                store.list(user, "ledger").add(Json.obj("id", store.newId(), "type", "debit", "walletType", 2,
                        "amount", Json.d(b, "coins"), "purpose", "Used on " + poId, "purposeCode", 2,
                        "at", System.currentTimeMillis(), "status", "success"));
            }
            for (JsonObject t : chosen) {
                long sellerId = Json.l(t, "id");
                long orderNo = store.newId();
                JsonArray lines = new JsonArray();
                JsonArray items = new JsonArray();
                for (int i = cart.size() - 1; i >= 0; i--) {
                    JsonObject l = cart.get(i).getAsJsonObject();
                    JsonObject p = store.product(Json.l(l, "variantId"));
                    if (orderSeller(user, p) != sellerId) continue;
                    p.addProperty("stock", Json.l(p, "stock") - Json.l(l, "pairs"));
                    JsonObject line = l.deepCopy();
                    line.addProperty("price", Json.d(p, "price"));
                    line.addProperty("gstPercent", Json.l(p, "gstPercent"));
                    line.addProperty("sizeText", sizeText(p, Json.l(l, "sizeId")));
                    lines.add(line);
                    items.add(Json.obj("productId", Json.l(p, "productId"), "variantId", Json.l(p, "variantId"),
                            "orderQty", Json.l(l, "pairs"), "price", Json.d(p, "price")));
                    cart.remove(i);
                }
                double discount = Math.min(discountLeft, Json.d(t, "subTotal"));
                discountLeft -= discount;
                double total = round2(Json.d(t, "subTotal") - discount);
                if ("COD".equalsIgnoreCase(mode)) codLimit -= total;
                JsonObject order = Json.obj("orderId", orderNo, "skOrderId", "ORD" + orderNo, "poId", poId,
                        "sellerId", sellerId, "sellerName", Json.s(t, "title"), "status", "Placed",
                        "statusCode", 1, "paymentMode", mode, "createdAt", System.currentTimeMillis(),
                        "subTotal", Json.d(t, "subTotalWithoutGst"), "gst", Json.d(t, "gstSubTotal"),
                        "discount", discount, "grandTotal", total, "pairs", Json.l(t, "pairs"),
                        "lines", lines, "address", ad, "gstNumber", r.bool(false, "gstRequired") ? r.str("gstNumber") : null,
                        "orderVerifyType", r.str("orderVerifyType"), "orderVerifyDoc", r.str("orderVerifyDoc"));
                store.orders(user).add(order);
                sellers.add(Json.obj("key", Json.s(t, "title"), "value", "ORD" + orderNo, "items", items));
            }
            if ("COD".equalsIgnoreCase(mode)) user.addProperty("rcod_limit", String.valueOf(Math.max(0, round2(codLimit))));
            JsonObject payload = Json.obj("sellers", sellers, "grandTotal", payable, "paymentMethod", mode,
                    "totalSaving", Json.d(b, "discount") > 0 ? rupees(Json.d(b, "discount")) : null, "po_id", poId,
                    "addressDetails", Json.obj("objectId", ad.get("objectId"), "line1", ad.get("companyAddress1"),
                            "line2", ad.get("companyAddress2"), "city", ad.get("city"), "state", ad.get("state"),
                            "zipCode", ad.get("zipcode"), "landmark", ad.get("landmark"),
                            "representativeName", ad.get("concernPerson")));
            JsonObject o = Json.ok("Order placed successfully");
            o.add("payload", payload);
            return o;
        }
    }

    /**
     * The payment gateway's order for the chosen seller orders, its amount from their bill. The
     * gateway is a billing service: a payment stays unpaid until the gateway reports it paid.
     */
    Object initPayment(Req r) {
        JsonObject user = r.requireUser();
        r.args.add("skOrderId", r.el("skOrderIds"));
        List<JsonObject> chosen = chosenOrders(user, r);
        if (chosen.isEmpty()) return Json.error("Your truck is empty");
        long paise = Math.round(Json.d(bill(user, r, chosen), "payable") * 100);
        JsonArray ids = new JsonArray();
        for (JsonObject t : chosen) ids.add(t.get("skOrderID"));
        String id = "order_" + store.newId();
        JsonObject order = Json.obj("id", id, "entity", "order", "amount", paise, "amount_paid", 0, "amount_due", paise,
                "currency", "INR", "receipt", skOrderId(user, 0), "status", "created", "attempts", 0,
                "created_at", System.currentTimeMillis() / 1000);
        store.list(user, "payments").add(Json.obj("id", id, "skOrderIds", ids, "paid", store.gatewayPaid()));
        JsonObject o = Json.ok();
        o.add("razorpay", order);
        return o;
    }

    /** A paid gateway order places its seller orders as online payment; an unpaid one places nothing. */
    Object checkOrderStatus(Req r) {
        JsonObject user = r.requireUser();
        JsonObject pay = null;
        for (JsonElement e : store.list(user, "payments")) {
            if (Json.s(e.getAsJsonObject(), "id").equals(r.str("initPaymentId"))) pay = e.getAsJsonObject();
        }
        if (pay == null) return Json.error("No such payment");
        if (!pay.get("paid").getAsBoolean()) {
            return Json.error("We have not received your payment, so the order is not placed. Please try again or choose cash on delivery");
        }
        r.args.add("skOrderId", pay.get("skOrderIds"));
        r.args.addProperty("paymentMode", "Online");
        return placeOrder(r);
    }

    /** A wholesaler's add: the pieces of its data's "sku" go into the truck (its purchase order) as addToTruck's do. */
    Object addToEstimation(Req r) {
        JsonElement data = r.el("data");
        if (data != null && data.isJsonObject()) r.args.add("list", data.getAsJsonObject().get("sku"));
        return addToTruck(r);
    }

    /** The shop website's purchase order of a wholesaler (the product page's "Go to purchase order" web view): its truck. */
    Object purchaseOrderPage(Req r) {
        JsonObject user = store.userById(r.str("userId"));
        if (user == null) throw new BackendServer.HttpError(404, "No such purchase order");
        StringBuilder b = new StringBuilder("<html><head><title>Purchase order</title></head><body><h1>Purchase order</h1>");
        double total = 0;
        for (JsonObject t : sellerOrders(user)) {
            b.append("<h2>").append(Json.s(t, "title")).append("</h2>");
            for (JsonElement v : t.getAsJsonArray("variantList")) {
                JsonObject i = v.getAsJsonObject().getAsJsonArray("itemList").get(0).getAsJsonObject();
                b.append("<p>").append(Json.s(i, "title")).append(" (").append(Json.s(i, "color")).append(") ")
                        .append(Json.s(i, "pairs")).append(" ").append(Json.s(i, "subtotal")).append("</p>");
            }
            total += Json.d(t, "subTotal");
        }
        b.append("<p>Total with GST ").append(rupees(round2(total))).append("</p></body></html>");
        return b.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    private JsonObject cartOrder(JsonObject user, long orderId) {
        for (JsonObject t : sellerOrders(user)) if (Json.l(t, "orderID") == orderId) return t;
        return null;
    }

    /** One seller's order in the cart, for editing, with its products grouped. */
    Object sellerOrder(Req r) {
        JsonObject user = r.requireUser();
        JsonObject t = cartOrder(user, r.num(0, "orderID", "orderId"));
        if (t == null) return Json.error("This order is not in your truck");
        JsonArray variants = t.get("variantList").getAsJsonArray();
        t.add("productList", variants.deepCopy());
        // grouped by product when a product of the order comes in more than one colour
        java.util.Set<Long> products = new java.util.HashSet<>();
        for (JsonElement v : variants) products.add(Json.l(v.getAsJsonObject(), "productID"));
        t.addProperty("groupByProduct", products.size() < variants.size());
        return Json.payload(t);
    }

    /** Removes a product (or one of its variants or sizes) from a seller's order in the cart. */
    Object removeProduct(Req r) {
        JsonObject user = r.requireUser();
        long oid = r.num(0, "orderID", "orderId");
        long pid = r.num(0, "productID", "productId");
        long vid = r.num(0, "variantID", "variantId");
        long sid = r.num(0, "sizeID", "sizeId");
        int removed = 0;
        synchronized (store) {
            JsonArray cart = store.cart(user);
            for (int i = cart.size() - 1; i >= 0; i--) {
                JsonObject l = cart.get(i).getAsJsonObject();
                JsonObject p = store.product(Json.l(l, "variantId"));
                if (p == null || orderId(user, orderSeller(user, p)) != oid || Json.l(p, "productId") != pid) continue;
                if (vid > 0 && Json.l(l, "variantId") != vid) continue;
                if (sid > 0 && Json.l(l, "sizeId") != sid) continue;
                cart.remove(i);
                removed++;
            }
        }
        return removed > 0 ? Json.ok("Product removed from the order") : Json.error("This product is not in the order");
    }

    /** The user's COD limit and what is left of it after open COD orders. */
    Object codLimit(Req r) {
        JsonObject user = r.requireUser();
        return Json.payload(Json.obj("codLimit", Json.s(user, "cod_limit"), "rcodLimit", Json.s(user, "rcod_limit")));
    }

    static final String GSTIN = "[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]";

    /**
     * Looks a GSTIN up: the format is checked, the state comes from its first two digits, the
     * business from the seed's registry (gstStatus 1 active, 0 unknown or cancelled).
     */
    Object gstStatus(Req r) {
        String gst = r.str("gstNumber");
        if (gst == null || !gst.trim().toUpperCase().matches(GSTIN)) return Json.error("Please enter a valid 15 character GSTIN");
        gst = gst.trim().toUpperCase();
        JsonObject states = store.obj("gstStateCodes");
        String state = Json.s(states, gst.substring(0, 2));
        if (state == null) return Json.error("This GSTIN has an unknown state code");
        JsonObject reg = null;
        for (JsonElement e : store.arr("gstRegistry")) {
            if (gst.equals(Json.s(e.getAsJsonObject(), "gstNumber"))) reg = e.getAsJsonObject();
        }
        JsonObject d = Json.obj("title", "GST details", "state", state);
        if (reg == null) {
            d.addProperty("gstStatus", 0);
            d.addProperty("currentStatus", "Not found");
        } else {
            boolean active = !"Cancelled".equalsIgnoreCase(Json.s(reg, "status"));
            for (String k : new String[]{"legalName", "tradeName", "address", "city"}) d.add(k, reg.get(k));
            d.addProperty("factoryname", Json.s(reg, "tradeName"));
            d.addProperty("gstStatus", active ? 1 : 0);
            d.addProperty("currentStatus", active ? "Active" : "Cancelled");
        }
        JsonObject o = Json.ok();
        o.add("data", d);
        return o;
    }

    /** Keeps a base64 image (field "img" or query "image") and answers the address it is served at. */
    Object uploadImage(Req r) {
        r.requireUser();
        String b64 = r.str("img", "image");
        if (b64 == null || b64.isBlank()) return Json.error("Please choose an image");
        if (Boolean.getBoolean("backend.uploadsRefused")) return Json.error("Uploads are not accepted now");
        if (b64.startsWith("data:")) b64 = b64.substring(b64.indexOf(',') + 1);
        byte[] bytes;
        try {
            bytes = java.util.Base64.getMimeDecoder().decode(b64);
        } catch (IllegalArgumentException e) {
            return Json.error("The image could not be read");
        }
        if (bytes.length == 0) return Json.error("The image is empty");
        String id = store.putImage(bytes);
        String host = r.header("Host");
        JsonObject o = Json.ok("Image uploaded");
        o.add("payload", Json.obj("imageURL", "http://" + (host == null ? "127.0.0.1" : host) + "/g/user/data/image/" + id));
        return o;
    }

    Object image(Req r) {
        byte[] b = store.image(r.str("id"));
        if (b == null) throw new BackendServer.HttpError(404, "No such image");
        return b;
    }
}
