// Stand-in for the shop's REST backend: the product page's sections, recommendations, reels, tags and RM visits.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.Locale;

/** Each section of the product page, worked out from the seed product, its siblings and its seller. */
final class ProductHandlers {
    static final int REELS_PAGE = 5;
    private final Store store;
    private final CatalogHandlers catalog;

    private ProductHandlers(Store store) {
        this.store = store;
        this.catalog = CatalogHandlers.forCart(store);
    }

    static void register(BackendServer s, Store store) {
        ProductHandlers h = new ProductHandlers(store);
        s.get("product/detail/loadProductDetailAcheivments", h::achievements);
        s.post("product/detail/submitPriceFeedback", h::priceFeedback);
        s.get("product/detail/loadProductCatalogInfo", h::catalogInfo);
        s.post("product/detail/loadProductDeliveryDetails", h::delivery);
        s.get("product/detail/loadProductDetailDescription/{id}", h::description);
        s.get("product/detail/loadProductQualities/{id}", h::sameDesignOtherQualities);
        s.get("product/detail/loadProductMoreDesignSameQuality", h::sameQualityOtherDesigns);
        s.get("product/detail/loadProductDetailOffers", h::offers);
        s.get("product/detail/loadBestPriceOffers", h::offers);
        s.get("product/detail/loadProductBrandMallInfo", h::brandMallInfo);
        s.get("product/detail/loadProductBoxPackaging", h::packaging);
        s.get("product/detail/loadProductWarranty", h::warranty);
        s.get("product/detail/loadProductFactoryInfo", h::factoryInfo);
        s.get("product/detail/loadProductSellerInfo", h::sellerInfo);
        s.get("product/detail/loadProductReturnPolicy", h::returnPolicy);
        s.get("product/detail/loadProductVariants", h::variants);
        s.post("product/detail/getProductOverlayImages", h::overlayImages);
        s.post("product/data/getRecommendedProducts", h::recommended);
        s.get("product/data/getRecommendedProducts", h::recommended);
        s.get("order/data/getSimilarProducts", h::recommended);
        s.get("user/address/updateBuyerAddByPincode", h::delivery);
        s.get("product/data/loadProductDetailReel", h::reels);
        s.post("product/data/reelViewed", h::reelViewed);
        s.post("product/data/getTagInfo", h::tagInfo);
        s.post("home/container/requestRMVisit", h::requestRmVisit);
    }

    /** The product named by variantId (or a productId/targetObjectId, its first variant). */
    private JsonObject product(Req r) {
        JsonObject p = store.product(r.num(0, "variantId", "variantID", "id"));
        if (p == null) {
            long pid = r.num(0, "productId", "targetObjectId", "id");
            for (JsonObject x : store.products()) {
                if (Json.l(x, "productId") == pid || Json.l(x, "variantId") == pid) {
                    p = x;
                    break;
                }
            }
        }
        if (p == null) throw new BackendServer.HttpError(404, "This product is no longer available");
        return p;
    }

    private static JsonObject data(Object d) {
        JsonObject o = Json.ok();
        o.add("data", Json.tree(d));
        return o;
    }

    /** What sold: orders and pieces of the product across the shop, and its rating. */
    Object achievements(Req r) {
        JsonObject p = product(r);
        long orders = 0, pieces = 0;
        synchronized (store) {
            for (JsonArray list : store.allOrders()) {
                for (JsonElement e : list) {
                    boolean had = false;
                    for (JsonElement l : e.getAsJsonObject().getAsJsonArray("lines")) {
                        JsonObject line = l.getAsJsonObject();
                        JsonObject lp = store.product(Json.l(line, "variantId"));
                        if (lp != null && Json.l(lp, "productId") == Json.l(p, "productId")) {
                            pieces += Json.l(line, "pairs");
                            had = true;
                        }
                    }
                    if (had) orders++;
                }
            }
        }
        JsonArray list = new JsonArray();
        list.add(Json.obj("title", orders + " orders", "subtitle", "placed for this product", "showSubtitle", true));
        list.add(Json.obj("title", pieces + " pcs", "subtitle", "sold", "showSubtitle", true));
        JsonObject seller = store.seller(Json.l(p, "sellerId"));
        if (seller != null) list.add(Json.obj("title", Json.d(seller, "rating") + " \u2605", "subtitle", "seller rating", "showSubtitle", true));
        return data(Json.obj("title", "Product highlights", "list", list));
    }

    /** The catalog (product with all its colours) the variant belongs to. */
    Object catalogInfo(Req r) {
        JsonObject p = product(r);
        List<JsonObject> sibs = siblings(p);
        double min = Double.MAX_VALUE, max = 0;
        for (JsonObject s : sibs) {
            min = Math.min(min, Json.d(s, "price"));
            max = Math.max(max, Json.d(s, "price"));
        }
        JsonObject c = store.category(Json.l(p, "categoryId"));
        JsonObject user = r.user();
        boolean saved = user != null && user.has("savedQualities")
                && user.getAsJsonArray("savedQualities").contains(Json.tree(String.valueOf(Json.l(p, "productId"))));
        return data(Json.obj("isSaved", saved, "catalogId", String.valueOf(Json.l(p, "productId")),
                "title", Json.s(p, "name"), "target", "hybrid-entity-home",
                "targetRequest", Json.obj("catalogId", String.valueOf(Json.l(p, "productId"))),
                "catalog", Json.obj("title", Json.s(p, "name"), "subtitle", catalog.brandName(p), "count", sibs.size(),
                        "description", Json.s(p, "description"), "imageUrl", Json.s(p, "image"),
                        "priceRange", CartHandlers.rupees(min) + (max > min ? " - " + CartHandlers.rupees(max) : "")),
                "category", Json.obj("group", catalog.categoryTitle(Json.l(p, "categoryId")),
                        "categoryId", c == null ? null : Json.l(c, "id"))));
    }

    private List<JsonObject> siblings(JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : store.products()) if (Json.l(x, "productId") == Json.l(p, "productId")) out.add(x);
        return out;
    }

    /**
     * Delivery to the request's pincode (else the user's): serviceability from the seed's pincodes,
     * dispatch in 2 days and delivery in 5 (2 hours from the nearby store). updateBuyerAddByPincode
     * also makes that pincode the user's delivery location.
     */
    Object delivery(Req r) {
        String zip = r.str("zipCode", "pincode");
        if (zip == null) zip = r.zip();
        JsonObject pins = store.obj("pincodes");
        JsonObject o = Json.ok();
        if (zip == null || !pins.has(zip)) {
            o = Json.error("We do not deliver to this pincode yet");
            o.add("serviceability", Json.obj("status", 0, "message", "Not serviceable", "provider", null));
            o.addProperty("zipCode", zip);
            return r.str("variantId") == null ? o : data(o);
        }
        JsonObject pin = pins.getAsJsonObject(zip);
        boolean dark = false;
        for (JsonElement e : store.obj("darkStore").getAsJsonArray("pincodes")) dark |= e.getAsString().equals(zip);
        long now = System.currentTimeMillis();
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("dd MMM", Locale.ENGLISH);
        JsonObject d = Json.obj("zipCode", zip, "city", Json.s(pin, "city"), "state", Json.s(pin, "state"),
                "expDispatchDate", f.format(new java.util.Date(now + (dark ? 0 : 2 * 86400000L))),
                "expDeliveryDate", f.format(new java.util.Date(now + (dark ? 0 : 5 * 86400000L))),
                "deliveryTextInfo", dark ? "Delivery in 2 hours" : "Delivery by " + f.format(new java.util.Date(now + 5 * 86400000L)),
                "isDarkstore", dark, "serviceability", Json.obj("status", 1, "message", "", "provider", "shop"));
        JsonObject user = r.user();
        if (r.str("variantId") == null) {
            if (user != null) {
                user.add("user_selected_address", Json.obj("city", Json.s(pin, "city"), "state", Json.s(pin, "state"),
                        "zip_code", zip, "country_code", "91", "country", "India"));
            }
            for (String k : d.keySet()) o.add(k, d.get(k));
            return o;
        }
        return data(d);
    }

    /** The description section: text, then the product's attributes. */
    Object description(Req r) {
        JsonObject p = product(r);
        JsonArray primary = new JsonArray();
        primary.add(kv("Brand", catalog.brandName(p), 1));
        primary.add(kv("Category", catalog.categoryTitle(Json.l(p, "categoryId")), 2));
        primary.add(kv("Colour", Json.s(p, "color"), 3));
        JsonArray secondary = new JsonArray();
        secondary.add(kv("Sizes", String.join(", ", CatalogHandlers.sizes(p)), 1));
        secondary.add(kv("Pieces per set", String.valueOf(CatalogHandlers.sizes(p).size()), 2));
        secondary.add(kv("GST", Json.l(p, "gstPercent") + "%", 3));
        return data(Json.obj("productDescription", Json.s(p, "description"), "secondaryDataTitle", "More details",
                "description", Json.obj("primaryData", primary, "secondaryData", secondary)));
    }

    private static JsonObject kv(String key, String value, int priority) {
        return Json.obj("key", key, "value", Json.arr(List.of(value)), "priority", priority);
    }

    /** Other products of the same category, as "same design in other qualities". */
    Object sameDesignOtherQualities(Req r) {
        JsonObject p = product(r);
        JsonArray list = new JsonArray();
        for (JsonObject x : store.products()) {
            if (Json.l(x, "categoryId") != Json.l(p, "categoryId") || Json.l(x, "productId") == Json.l(p, "productId")) continue;
            JsonObject v = catalog.variant(x, r.user());
            v.addProperty("designSource", "category");
            v.add("qualityAttributes", Json.arr(List.of(Json.obj("name", "Price", "value", CartHandlers.rupees(Json.d(x, "price")), "priority", 1))));
            list.add(v);
        }
        return data(Json.obj("title", "Same design, other qualities", "objectList", list));
    }

    /** The other colours of the product, each a "design" of the same quality. */
    Object sameQualityOtherDesigns(Req r) {
        JsonObject p = product(r);
        JsonArray list = new JsonArray();
        for (JsonObject x : siblings(p)) {
            list.add(Json.obj("id", Json.l(x, "variantId"), "title", Json.s(x, "color"), "displayName", Json.s(x, "color"),
                    "imageUrl", Json.s(x, "image"), "totalCount", "1", "totalCountText", Json.l(x, "stock") + " pcs in stock",
                    "target", "product-details", "targetRequest", Json.obj("variantId", Json.l(x, "variantId"))));
        }
        return data(Json.obj("name", "Same quality, other designs", "objectList", list));
    }

    /** Coupons that apply to the product's seller, best discount first. */
    Object offers(Req r) {
        JsonObject p = r.str("variantId") == null ? null : store.product(r.num(0, "variantId"));
        long seller = p == null ? r.num(0, "sellerId") : Json.l(p, "sellerId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.arr("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("sellerId") && Json.l(c, "sellerId") != seller) continue;
            list.add(c);
        }
        list.sort((a, b) -> Double.compare(Json.d(b, "discount"), Json.d(a, "discount")));
        JsonArray out = new JsonArray();
        int priority = 1;
        for (JsonObject c : list) {
            double price = p == null ? 0 : Json.d(p, "price") * Json.l(p, "moq");
            out.add(Json.obj("couponId", String.valueOf(Json.l(c, "id")), "title", Json.s(c, "title"),
                    "subtitle", Json.s(c, "description"), "couponCode", Json.s(c, "code"),
                    "discountAmount", Json.d(c, "discount"), "mov", Json.d(c, "minCartValue"),
                    "discountedPrice", p == null ? null : CartHandlers.round2(Math.max(0, price - Json.d(c, "discount"))),
                    "discountDescription", "Save " + CartHandlers.rupees(Json.d(c, "discount")), "priority", priority++,
                    "promoText", "Use <b>" + Json.s(c, "code") + "</b> on orders above " + CartHandlers.rupees(Json.d(c, "minCartValue"))));
        }
        return data(out);
    }

    /** The brand's mall card: best margin over its products and the seller's minimum order. */
    Object brandMallInfo(Req r) {
        long brandId = r.num(0, "aggregatorId");
        JsonObject b = null;
        for (JsonElement e : store.arr("brands")) if (Json.l(e.getAsJsonObject(), "id") == brandId) b = e.getAsJsonObject();
        if (b == null) return Json.error("No such brand");
        long best = 0;
        int count = 0;
        for (JsonObject x : store.products()) {
            if (Json.l(x, "brandId") != brandId) continue;
            count++;
            best = Math.max(best, Math.round((Json.d(x, "mrp") - Json.d(x, "price")) * 100 / Json.d(x, "mrp")));
        }
        JsonObject s = store.seller(r.num(Json.l(b, "sellerId"), "sellerId"));
        JsonObject info = s == null ? new JsonObject() : catalog.sellerInfo(s);
        info.addProperty("brandName", Json.s(b, "name"));
        info.addProperty("brandMallTitle", Json.s(b, "name") + " store");
        info.addProperty("brandDescription", count + " products");
        info.addProperty("maxMargin", best + "%");
        info.addProperty("maxMarginAllMssg", "Up to " + best + "% margin");
        info.addProperty("movValue", s == null ? null : CartHandlers.rupees(Json.l(s, "minOrderValue")));
        info.addProperty("movText", "Minimum order");
        info.addProperty("ctaText", "Visit store");
        info.addProperty("target", "brand-shop");
        info.add("targetRequest", Json.obj("brandId", brandId));
        return data(info);
    }

    /** One box holds one set: a piece of each size. */
    Object packaging(Req r) {
        JsonObject p = product(r);
        List<String> sizes = CatalogHandlers.sizes(p);
        JsonArray list = new JsonArray();
        list.add(Json.obj("imageUrl", "", "key", "Pieces per box", "value", String.valueOf(sizes.size())));
        list.add(Json.obj("imageUrl", "", "key", "Sizes in a box", "value", String.join(", ", sizes)));
        list.add(Json.obj("imageUrl", "", "key", "Minimum order", "value", Json.l(p, "moq") + " pcs"));
        return data(Json.obj("itemCount", list.size(), "title", "Box packaging", "list", list));
    }

    /** Manufacturing defects are covered for 30 days from delivery. */
    Object warranty(Req r) {
        product(r);
        JsonArray list = new JsonArray();
        list.add(Json.obj("imageUrl", "", "key", "Warranty", "value", "30 days against manufacturing defects"));
        list.add(Json.obj("imageUrl", "", "key", "Claim", "value", "Raise a return from your order"));
        return data(Json.obj("itemCount", list.size(), "title", "Warranty", "list", list));
    }

    /** The seller who makes the product, with facts from the seed. */
    Object factoryInfo(Req r) {
        JsonObject p = product(r);
        JsonObject s = store.seller(Json.l(p, "sellerId"));
        if (s == null) return Json.error("No such seller");
        JsonObject info = catalog.sellerInfo(s);
        info.add("objectList", Json.arr(List.of(
                Json.obj("title", Json.s(s, "city") + ", " + Json.s(s, "state"), "subTitle", "Location"),
                Json.obj("title", Json.d(s, "rating") + " \u2605", "subTitle", "Rating"),
                Json.obj("title", CartHandlers.rupees(Json.l(s, "minOrderValue")), "subTitle", "Minimum order"))));
        return data(info);
    }

    Object sellerInfo(Req r) {
        JsonObject s = store.seller(r.num(0, "sellerId"));
        if (s == null) return Json.error("No such seller");
        return data(catalog.sellerInfo(s));
    }

    /** The return rules, the same for every product. */
    Object returnPolicy(Req r) {
        JsonArray list = new JsonArray();
        list.add(Json.obj("title", "7-day returns", "subTitle", "Return damaged or wrong items within 7 days of delivery"));
        list.add(Json.obj("title", "Refund to wallet", "subTitle", "Refunds reach your wallet after the pickup is checked"));
        return data(Json.obj("title", "Return policy", "url", null, "list", list));
    }

    /** The colours of the product, and the other colours that may be requested. */
    Object variants(Req r) {
        JsonObject p = product(r);
        JsonArray list = new JsonArray();
        JsonArray tags = new JsonArray();
        JsonObject user = r.user();
        for (JsonObject x : siblings(p)) {
            list.add(Json.obj("variantId", Json.l(x, "variantId"), "productID", Json.l(x, "productId"),
                    "canonicalTitle", Json.s(x, "name"), "colorHex", Json.s(x, "colorHex"), "colorName", Json.s(x, "color"),
                    "imageUrl", Json.s(x, "image"), "checked", Json.l(x, "variantId") == Json.l(p, "variantId"),
                    "isFavourite", user != null && store.favourites(user).contains(Json.tree(Json.l(x, "variantId")))));
        }
        // the colours the shop knows that this product is not made in: the ones a buyer may ask for
        Set<String> offered = new HashSet<>();
        for (JsonObject x : siblings(p)) offered.add(Json.s(x, "color"));
        for (JsonObject x : store.products()) {
            if (!offered.add(Json.s(x, "color"))) continue;
            tags.add(Json.obj("k", Json.l(x, "variantId"), "v", Json.s(x, "color"), "colorCode", Json.s(x, "colorHex"), "count", 1));
        }
        return data(Json.obj("siblingVariantList", list, "possibleColorSets", tags));
    }

    /** The share images of a product (one per colour), the chosen colour first, each with the overlay's text (the user's price). */
    Object overlayImages(Req r) {
        JsonObject p = product(r);
        JsonElement overlay = r.args.get("overlayData");
        String text = overlay != null && overlay.isJsonObject() ? Json.s(overlay.getAsJsonObject(), "text") : null;
        String query = text == null ? "" : "?overlay=" + java.net.URLEncoder.encode(text, java.nio.charset.StandardCharsets.UTF_8);
        JsonArray list = new JsonArray();
        int rank = 1;
        list.add(Json.obj("id", (int) Json.l(p, "variantId"), "rank", rank++, "imageUrl", Json.s(p, "image") + query, "originalUrl", Json.s(p, "image")));
        for (JsonObject x : siblings(p)) {
            if (x == p) continue;
            list.add(Json.obj("id", (int) Json.l(x, "variantId"), "rank", rank++, "imageUrl", Json.s(x, "image") + query, "originalUrl", Json.s(x, "image")));
        }
        return data(list);
    }

    /** Products of the same category first, then the same super-category, never the product itself. */
    Object recommended(Req r) {
        JsonObject p = product(r);
        JsonObject c = store.category(Json.l(p, "categoryId"));
        List<JsonObject> same = new ArrayList<>(), near = new ArrayList<>();
        for (JsonObject x : store.products()) {
            if (Json.l(x, "productId") == Json.l(p, "productId")) continue;
            JsonObject xc = store.category(Json.l(x, "categoryId"));
            if (Json.l(x, "categoryId") == Json.l(p, "categoryId")) same.add(x);
            else if (c != null && xc != null && Json.l(xc, "superCategoryId") == Json.l(c, "superCategoryId")) near.add(x);
        }
        same.addAll(near);
        JsonArray list = new JsonArray();
        for (JsonObject x : same) list.add(catalog.variant(x, r.user()));
        JsonObject o = Json.payload(list);
        o.add("data", Json.obj("title", "Similar products", "list", list));
        return o;
    }

    // ---- reels

    /** A page of product videos: the products that have a video in the seed, least viewed first. */
    Object reels(Req r) {
        JsonObject user = r.user();
        List<JsonObject> withVideo = new ArrayList<>();
        for (JsonObject x : store.products()) if (x.has("video")) withVideo.add(x);
        withVideo.sort((a, b) -> store.reelViews(user, Json.l(a, "variantId")) - store.reelViews(user, Json.l(b, "variantId")));
        int page = (int) Math.max(1, r.num(1, "page"));
        int pages = Math.max(1, (withVideo.size() + REELS_PAGE - 1) / REELS_PAGE);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * REELS_PAGE; i < Math.min(withVideo.size(), page * REELS_PAGE); i++) {
            JsonObject x = withVideo.get(i);
            JsonObject v = catalog.variant(x, user);
            v.addProperty("variantId", Json.l(x, "variantId"));
            v.addProperty("videoUrl", Json.s(x, "video"));
            v.addProperty("productName", Json.s(x, "name"));
            // the reel adds the currency sign itself
            v.addProperty("displaySkPrice", String.valueOf(Math.round(Json.d(x, "price"))));
            v.addProperty("displayStrikePrice", String.valueOf(Math.round(Json.d(x, "mrp"))));
            v.addProperty("sellerID", Json.l(x, "sellerId"));
            list.add(v);
        }
        return data(Json.obj("pageCount", pages, "list", list));
    }

    Object reelViewed(Req r) {
        JsonObject user = r.requireUser();
        long vid = r.num(0, "variantId");
        if (store.product(vid) == null) return Json.error("This product is no longer available");
        store.countReelView(user, vid);
        return Json.ok("Viewed");
    }

    /** The story behind a tag: a sub-category tag tells how many products it has and their price range. */
    Object tagInfo(Req r) {
        long id = r.num(0, "id");
        String type = r.str("type");
        JsonObject c = store.category(id);
        if (c == null) return Json.error("No information for this tag");
        List<JsonObject> in = new ArrayList<>();
        for (JsonObject x : store.products()) if (catalog.categoryTree(id).contains(Json.l(x, "categoryId"))) in.add(x);
        double min = Double.MAX_VALUE, max = 0;
        for (JsonObject x : in) {
            min = Math.min(min, Json.d(x, "price"));
            max = Math.max(max, Json.d(x, "price"));
        }
        String range = in.isEmpty() ? "" : " from " + CartHandlers.rupees(min) + " to " + CartHandlers.rupees(max);
        return data(Json.obj("tagText", Json.s(c, "title"), "tagTextColor", "#1B5E20", "tagTextBgColor", "#E8F5E9",
                "tagIcon", "", "tagDescHTML", "<p>" + in.size() + " products in " + Json.s(c, "title") + range + ".</p>"
                        + (type == null ? "" : "<p>" + type + "</p>"),
                "tagVideoUrl", null, "tagVideoThumbUrl", null));
    }

    /** Books a visit of the relationship manager for the categories named; one open request per category. */
    Object requestRmVisit(Req r) {
        JsonObject user = r.requireUser();
        String pin = r.str("pincode");
        if (pin == null || !store.obj("pincodes").has(pin)) return Json.error("Visits are not available at this pincode yet");
        JsonArray cats = new JsonArray();
        JsonElement ids = r.el("categoryIds");
        if (ids != null && ids.isJsonArray()) cats = ids.getAsJsonArray();
        synchronized (store) {
            if (!user.has("rmVisits")) user.add("rmVisits", new JsonArray());
            JsonArray visits = user.getAsJsonArray("rmVisits");
            for (JsonElement e : visits) {
                if (Json.l(e.getAsJsonObject(), "status") == 0 && CatalogHandlers.overlap(e.getAsJsonObject().getAsJsonArray("categoryIds"), cats)) {
                    return data(Json.obj("visitRequest", Json.arr(List.of((int) Json.l(e.getAsJsonObject(), "id"))),
                            "title", "Visit already requested", "subtitle", "Our expert will call you soon"));
                }
            }
            long id = store.newId();
            visits.add(Json.obj("id", id, "pincode", pin, "categoryIds", cats, "status", 0, "at", System.currentTimeMillis()));
            JsonObject o = data(Json.obj("visitRequest", Json.arr(List.of((int) id)), "title", "Visit requested",
                    "subtitle", "Our expert will call you within a day"));
            o.addProperty("message", "Visit requested");
            return o;
        }
    }

    /** Keeps a buyer's feedback on a variant's price, colour or sizes with the user. */
    Object priceFeedback(Req r) {
        JsonObject user = r.requireUser();
        JsonObject b = r.args;
        if (Json.l(b, "variantID") <= 0 || !b.has("type")) throw new BackendServer.HttpError(200, "Choose a product to give feedback on");
        JsonObject f = b.deepCopy();
        f.addProperty("time", System.currentTimeMillis());
        store.list(user, "priceFeedback").add(f);
        return Json.ok("Thanks for your feedback");
    }
}
