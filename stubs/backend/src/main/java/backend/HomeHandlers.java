// Stand-in for the shop's REST backend: home containers, dark-store categories, price unlocks, search, brands and sellers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The lazy home containers and the lists behind search, brands and sellers, all computed from the
 * seed's catalogue and the user's state (unlocked price ranges, searches made, orders placed).
 */
final class HomeHandlers {
    private final Store store;
    private final CatalogHandlers catalog;

    private HomeHandlers(Store store) {
        this.store = store;
        this.catalog = CatalogHandlers.forCart(store);
    }

    static void register(BackendServer s, Store store) {
        HomeHandlers h = new HomeHandlers(store);
        s.get("home/structure/getDynamicStructure", h.catalogRoute(CatalogHandlers::homeStructure));
        s.get("home/structure/getInjectableContainerList", h::injectables);
        s.get("home/structure/getHomePageEntities", h::homePageEntities);
        s.get("home/structure/getDashboardInjectableContainers", h::injectables);
        s.post("home/structure/getInjectableContainerForPage", h::injectableForPage);
        s.get("home/structure/getSearchStructureForDarkStore", h::dsSearchStructure);
        s.get("home/structure/getSellerShopStructure", h::sellerShopStructure);
        s.get("home/container/getSellerInfoV3", h::sellerHeader);
        s.get("home/container/getSellerShopContainerData", h::sellerHeader);
        s.get("home/container/getAggregatorBrandDetail", h::aggregatorDetail);
        s.get("home/container/getBrandDetailForMall", h::brandMallCard);
        s.get("home/container/getSellerDiscount", h::sellerDiscount);
        s.get("home/container/getSellerShopBrandsContainerData", h::sellerBrands);
        s.get("home/container/getSellerShopCategoryContainerData", h::sellerCategories);
        s.get("home/container/getShopCategory", h::shopCategory);
        s.get("home/container/checkCodAlert", h::codAlert);
        s.post("home/container/getSellerContainer", h::sellerContainer);
        s.get("truck/coupon/getCouponsValue", h::couponsValue);
        s.post("general/config/getJourney", h::journey);
        s.get("category/data/getCategoriesForDs", h::dsCategories);
        s.post("category/data/unlockPriceRangeForCategory", h::unlockPriceRange);
        s.post("category/data/unlockPriceRangeForCategoryViaVariantId", h::unlockPriceRange);
        s.post("search/data/getAutoSuggest", h::autoSuggest);
        s.post("search/data/getTopSearches", h::topSearches);
        s.get("search/data/getTopSearchesForDS", h::topSearches);
        s.get("brands/data/searchBestSellingBrands", h::brands);
        s.get("brands/data/searchBrands", h::brands);
        s.post("brands/data/getFilteredBrands", h::brands);
        s.post("brands/data/getBrands", h::brands);
        s.get("brands/data/getBrands", h::brands);
        s.post("user/data/getSellerList", h::sellerList);
        s.get("user/data/getSellerList", h::sellerList);
        s.get("product/data/getSellerContainer", h::sellerContainer);
        s.post("seller/get-seller-filters", h::sellerFilters);
        // The product list and filter paths that the app takes from its API config.
        s.post("product/data/getProductListV2", h.catalogRoute(CatalogHandlers::productList));
        s.post("product/get-filters", h.catalogRoute(CatalogHandlers::productFilters));
        s.post("recommendation/searchPageProducts", h.catalogRoute(CatalogHandlers::productList));
        // The CDN client asks the same paths by GET, the request in "getCall".
        s.get("product/data/getProductListV2", h.catalogRoute(CatalogHandlers::productList));
        s.get("product/get-filters", h.catalogRoute(CatalogHandlers::productFilters));
        s.get("recommendation/searchPageProducts", h.catalogRoute(CatalogHandlers::productList));
    }

    private BackendServer.Handler catalogRoute(java.util.function.BiFunction<CatalogHandlers, Req, Object> f) {
        return r -> f.apply(catalog, r);
    }

    private static JsonObject container(long id, int type, String title, Object items) {
        JsonObject c = Json.obj("id", id, "_id", "c" + id, "type", type, "title", title);
        c.add("objectList", Json.tree(items));
        return c;
    }

    private static JsonObject withContainers(JsonArray containers) {
        JsonObject o = Json.ok();
        o.addProperty("ttl", 300);
        o.add("payload", containers);
        return o;
    }

    private JsonObject brand(long id) {
        for (JsonElement e : store.arr("brands")) if (Json.l(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    private List<JsonObject> productsOfSeller(long sellerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.products()) if (Json.l(p, "sellerId") == sellerId) out.add(p);
        return out;
    }

    private JsonObject sellerOr404(long id) {
        JsonObject s = store.seller(id);
        if (s == null) throw new BackendServer.HttpError(404, "No such seller");
        return s;
    }

    // ---- home containers

    /** Dashboard cards: the coupons the user can use (loaded lazily) and, once logged in, the wallet. */
    Object injectables(Req r) {
        JsonArray list = new JsonArray();
        JsonObject offers = container(901, 201, "Offers for you", new JsonArray());
        offers.add("request", Json.obj("relativeUrl", "truck/coupon/getCouponsValue/", "requestType", "coupons"));
        list.add(offers);
        if (r.user() != null) {
            JsonObject wallet = container(902, 202, "My wallet", new JsonArray());
            wallet.add("request", Json.obj("relativeUrl", "wallet/data/getMyWalletDetails/", "requestType", "wallet"));
            list.add(wallet);
        }
        return withContainers(list);
    }

    /**
     * A product list page (pageType, groupCatId) gets the sibling categories as a rail, and the
     * price-unlock card when the category has a price range the user has not unlocked yet.
     */
    Object injectableForPage(Req r) {
        long cat = r.num(0, "groupCatId");
        JsonArray list = new JsonArray();
        JsonObject c = store.category(cat);
        if (c != null) {
            JsonArray siblings = new JsonArray();
            for (JsonElement e : store.arr("categories")) {
                JsonObject s = e.getAsJsonObject();
                if (Json.l(s, "parentId") == Json.l(c, "parentId") && Json.l(s, "id") != cat && Json.l(s, "parentId") != 0) {
                    siblings.add(categoryItem(s));
                }
            }
            if (siblings.size() > 0) list.add(container(911, 1, "Similar categories", siblings));
            // an injectable container names the place in the page it goes to
            if (siblings.size() > 0) list.get(list.size() - 1).getAsJsonObject().addProperty("injectPosition", 1);
            JsonObject range = priceRangeOf(cat);
            JsonObject user = r.user();
            if (range != null && user != null && !unlocked(user, Json.l(range, "id"))) {
                JsonObject item = Json.obj("id", Json.l(range, "id"), "title", Json.s(range, "text"), "status", "locked",
                        "priceRangeId", Json.l(range, "id"), "priceRangeText", Json.s(range, "text"), "groupCatId", cat,
                        "target", "price-locked-bottomsheet", "targetRequest", Json.obj("priceRangeId", Json.l(range, "id")));
                list.add(container(912, 32, "Prices locked", Json.arr(List.of(item))));
                list.get(list.size() - 1).getAsJsonObject().addProperty("injectPosition", 0);
            }
        }
        return withContainers(list);
    }

    JsonObject categoryItem(JsonObject c) {
        return Json.obj("id", Json.l(c, "id"), "title", Json.s(c, "title"), "imageUrl", Json.s(c, "imageUrl"),
                "groupCatId", Json.l(c, "id"), "target", "product-listing", "targetObjectId", String.valueOf(Json.l(c, "id")),
                "targetRequest", Json.obj("groupCatId", Json.l(c, "id"), "title", Json.s(c, "title")));
    }

    /** The nearby store's search page: its categories as a rail. */
    Object dsSearchStructure(Req r) {
        JsonArray cats = new JsonArray();
        for (JsonElement e : store.arr("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (Json.l(c, "parentId") != 0) cats.add(categoryItem(c));
        }
        return withContainers(Json.arr(List.of(container(921, 1, "Shop by category", cats))));
    }

    /** A seller's shop page: header card, then its products. */
    Object sellerShopStructure(Req r) {
        JsonObject s = sellerOr404(r.num(0, "entityId", "sellerId"));
        JsonArray list = new JsonArray();
        JsonObject header = container(931, 507, Json.s(s, "name"), new JsonArray());
        header.addProperty("sellerId", Json.l(s, "id"));
        header.addProperty("shopType", r.str("shopType"));
        list.add(header);
        JsonArray products = new JsonArray();
        for (JsonObject p : productsOfSeller(Json.l(s, "id"))) products.add(catalog.variant(p, r.user()));
        list.add(container(932, 6, "All products", products));
        return withContainers(list);
    }

    /** A seller's shop header: rating, minimum order, products, brands it sells. */
    Object sellerHeader(Req r) {
        JsonObject s = sellerOr404(r.num(0, "sellerId"));
        List<JsonObject> products = productsOfSeller(Json.l(s, "id"));
        Set<Long> brands = new LinkedHashSet<>();
        for (JsonObject p : products) brands.add(Json.l(p, "brandId"));
        JsonArray mall = new JsonArray();
        for (long b : brands) mall.add(Json.obj("imageUrl", "", "name", Json.s(brand(b), "name")));
        long orders = 0;
        synchronized (store) {
            for (JsonArray list : store.allOrders()) {
                for (JsonElement e : list) if (Json.l(e.getAsJsonObject(), "sellerId") == Json.l(s, "id")) orders++;
            }
        }
        JsonArray items = new JsonArray();
        items.add(Json.obj("title", String.valueOf(Json.d(s, "rating")), "subTitle", "Rating"));
        items.add(Json.obj("title", products.size() + "", "subTitle", "Products"));
        items.add(Json.obj("title", CartHandlers.rupees(Json.l(s, "minOrderValue")), "subTitle", "Min order"));
        JsonObject data = Json.obj("title", Json.s(s, "name"), "subTitle", Json.s(s, "city") + ", " + Json.s(s, "state"),
                "mallInfo", mall, "sellerMov", CartHandlers.rupees(Json.l(s, "minOrderValue")),
                "sellerMOV", CartHandlers.rupees(Json.l(s, "minOrderValue")), "city", Json.s(s, "city"),
                "companyName", Json.s(s, "name"), "factoryCount", "1", "orderCount", orders,
                "productInfo", products.size() + " products", "ratingColor", Json.d(s, "rating") >= 4 ? "#2E7D32" : "#F9A825",
                "timeSpent", "On the shop since 2020", "brandLogo", "", "imageUrl", "", "retailerCount", orders + " orders",
                "objectList", items, "dispatchTime", "Dispatch in 2-3 days");
        JsonObject o = Json.ok();
        o.add("data", data);
        return o;
    }

    private List<JsonObject> productsOfBrand(long brandId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.products()) if (Json.l(p, "brandId") == brandId) out.add(p);
        return out;
    }

    private static String maxMargin(List<JsonObject> products) {
        long best = 0;
        for (JsonObject p : products) {
            double mrp = Json.d(p, "mrp");
            if (mrp > 0) best = Math.max(best, Math.round((mrp - Json.d(p, "price")) * 100 / mrp));
        }
        return best + "%";
    }

    /** A brand's products with the total of one set of each, for the "explore more" card. */
    Object aggregatorDetail(Req r) {
        long id = r.num(0, "aggregatorId");
        JsonObject b = brand(id);
        if (b == null) return Json.error("No such brand");
        List<JsonObject> products = productsOfBrand(id);
        JsonArray list = new JsonArray();
        double total = 0;
        for (JsonObject p : products) {
            list.add(catalog.variant(p, r.user()));
            total += Json.d(p, "price") * Json.l(p, "moq");
        }
        JsonObject o = Json.ok();
        o.add("data", Json.obj("brandMallLogo", "", "totalPrice", CartHandlers.rupees(CartHandlers.round2(total)),
                "totalPriceValue", CartHandlers.round2(total), "display", !products.isEmpty(), "data", list));
        o.addProperty("aggregatorId", id);
        o.addProperty("dynamic", false);
        o.addProperty("isGeneric", false);
        return o;
    }

    /** The brand card of a brand mall: counts, best margin, sub-categories, best sellers. */
    Object brandMallCard(Req r) {
        long id = r.num(0, "aggregatorId");
        JsonObject b = brand(id);
        if (b == null) return Json.error("No such brand");
        List<JsonObject> products = productsOfBrand(id);
        long seller = r.num(0, "sellerId");
        if (seller > 0) products.removeIf(p -> Json.l(p, "sellerId") != seller);
        Map<Long, List<JsonObject>> byCat = new LinkedHashMap<>();
        for (JsonObject p : products) byCat.computeIfAbsent(Json.l(p, "categoryId"), k -> new ArrayList<>()).add(p);
        JsonArray subCats = new JsonArray();
        for (Map.Entry<Long, List<JsonObject>> e : byCat.entrySet()) {
            subCats.add(Json.obj("name", catalog.categoryTitle(e.getKey()), "marginInfo", "Up to " + maxMargin(e.getValue()) + " margin"));
        }
        List<JsonObject> best = new ArrayList<>(products);
        best.sort((x, y) -> Long.compare(Json.l(x, "stock"), Json.l(y, "stock")));
        JsonArray bestList = new JsonArray();
        for (JsonObject p : best) bestList.add(catalog.variant(p, r.user()));
        JsonObject card = Json.obj("aggregatorId", id, "dynamic", false, "isGeneric", false,
                "allProductCountDetail", Json.obj("name", "All products", "maxMargin", maxMargin(products), "marginIcon", "",
                        "maxMarginAllMssg", "Up to " + maxMargin(products) + " margin",
                        "totalProductCountMessage", products.size() + " products"),
                "brandBaseDetail", Json.obj("name", Json.s(b, "name"), "brandName", Json.s(b, "name"), "brandLogo", "",
                        "brandMallLogo", "", "brandDescription", "Sold by " + Json.s(store.seller(Json.l(b, "sellerId")), "name"),
                        "brandDescriptionIcon", ""),
                "subCatDetail", subCats,
                "bestSellingProductDetail", Json.obj("name", "Best sellers", "products", bestList, "status", 1));
        JsonObject o = Json.ok();
        o.add("data", card);
        return o;
    }

    /** The coupons that apply to a seller's shop (the shop-wide ones and the seller's own). */
    Object sellerDiscount(Req r) {
        long seller = r.num(0, "sellerId");
        JsonArray list = new JsonArray();
        int priority = 1;
        for (JsonElement e : store.arr("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("sellerId") && Json.l(c, "sellerId") != seller) continue;
            list.add(Json.obj("couponId", String.valueOf(Json.l(c, "id")), "title", Json.s(c, "title"),
                    "subtitle", Json.s(c, "description"), "couponCode", Json.s(c, "code"),
                    "discountAmount", Json.d(c, "discount"), "mov", Json.d(c, "minCartValue"),
                    "discountDescription", "Save " + CartHandlers.rupees(Json.d(c, "discount")), "priority", priority++));
        }
        JsonObject o = Json.ok();
        o.add("data", list);
        return o;
    }

    /** The brands a seller sells, as cards that open the brand shop. */
    Object sellerBrands(Req r) {
        JsonObject s = sellerOr404(r.num(0, "sellerId"));
        Set<Long> ids = new LinkedHashSet<>();
        for (JsonObject p : productsOfSeller(Json.l(s, "id"))) ids.add(Json.l(p, "brandId"));
        JsonArray list = new JsonArray();
        for (long id : ids) {
            JsonObject b = brand(id);
            list.add(Json.obj("id", id, "_id", "b" + id, "title", Json.s(b, "name"), "companyName", Json.s(s, "name"),
                    "brandId", id, "sellerId", Json.l(s, "id"), "target", "brand-shop",
                    "targetRequest", Json.obj("brandId", id, "sellerId", Json.l(s, "id"))));
        }
        JsonObject o = Json.ok();
        o.add("data", Json.obj("objectList", list));
        o.addProperty("title", "Brands by " + Json.s(s, "name"));
        return o;
    }

    /** The seller's categories: super-category → sub-categories it has products in. */
    Object sellerCategories(Req r) {
        JsonObject s = sellerOr404(r.num(0, "sellerId"));
        Map<Long, Set<Long>> bySuper = new LinkedHashMap<>();
        for (JsonObject p : productsOfSeller(Json.l(s, "id"))) {
            JsonObject c = store.category(Json.l(p, "categoryId"));
            bySuper.computeIfAbsent(Json.l(c, "superCategoryId"), k -> new LinkedHashSet<>()).add(Json.l(c, "id"));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Set<Long>> e : bySuper.entrySet()) {
            JsonArray groups = new JsonArray();
            int priority = 1;
            for (long c : e.getValue()) {
                groups.add(Json.obj("groupIconUrl", "", "groupId", c, "groupName", catalog.categoryTitle(c), "groupPriority", priority++));
            }
            String name = null;
            for (JsonElement sc : store.arr("superCategories")) {
                if (Json.l(sc.getAsJsonObject(), "id") == e.getKey()) name = Json.s(sc.getAsJsonObject(), "title");
            }
            list.add(Json.obj("groups", groups, "mainCatId", e.getKey(), "mainCatName", name, "mainCatIconUrl", "", "mainCatBgImgUrl", ""));
        }
        JsonObject o = Json.ok();
        o.add("data", Json.obj("objectList", list));
        return o;
    }

    /** The categories of a seller's shop as a card row (ShopCategoryResponse). */
    Object shopCategory(Req r) {
        JsonObject s = sellerOr404(r.num(0, "sellerId"));
        Set<Long> cats = new LinkedHashSet<>();
        for (JsonObject p : productsOfSeller(Json.l(s, "id"))) cats.add(Json.l(p, "categoryId"));
        JsonArray items = new JsonArray();
        for (long c : cats) {
            JsonObject item = categoryItem(store.category(c));
            item.add("targetRequest", Json.obj("groupCatId", c, "sellerId", Json.l(s, "id")));
            items.add(item);
        }
        JsonObject o = Json.ok();
        o.add("data", container(941, 26, "Shop by category", items));
        return o;
    }

    /** The products of a seller in one container, for the seller shop page. */
    Object sellerContainer(Req r) {
        JsonObject s = sellerOr404(r.num(0, "sellerID", "sellerId"));
        JsonArray products = new JsonArray();
        int start = (int) r.num(0, "start");
        List<JsonObject> all = productsOfSeller(Json.l(s, "id"));
        for (int i = start; i < Math.min(all.size(), start + 20); i++) products.add(catalog.variant(all.get(i), r.user()));
        JsonObject c = container(951, 6, "Products of " + Json.s(s, "name"), products);
        c.addProperty("sellerType", Json.s(s, "sellerType"));
        return Json.payload(c);
    }

    /** How many coupons the user can use now and what they are worth together. */
    Object couponsValue(Req r) {
        int count = 0;
        long total = 0;
        for (JsonElement e : store.arr("coupons")) {
            count++;
            total += Json.l(e.getAsJsonObject(), "discount");
        }
        JsonObject o = Json.ok();
        o.add("data", Json.obj("count", count, "total", total));
        return o;
    }

    /**
     * The COD-disabled card: shown when the user has used up the COD limit (rcod_limit 0), with the
     * orders that used it.
     */
    Object codAlert(Req r) {
        JsonObject user = r.requireUser();
        double left = user.has("rcod_limit") ? Double.parseDouble(Json.s(user, "rcod_limit")) : 0;
        if (left > 0) return Json.ok("COD available");
        JsonArray history = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.orders(user)) {
                JsonObject o = e.getAsJsonObject();
                if ("COD".equalsIgnoreCase(Json.s(o, "paymentMode")) && Json.l(o, "statusCode") <= 4) {
                    history.add(Json.obj("title", Json.s(o, "skOrderId"), "subTitle", CartHandlers.rupees(Json.d(o, "grandTotal"))));
                }
            }
        }
        JsonObject cod = Json.obj("title", "Cash on delivery is paused",
                "data", Json.arr(List.of(Json.obj("title", "COD limit used up", "type", 1,
                        "subTitle", "Pay online, or wait until your COD orders are delivered", "history", history))));
        JsonObject o = Json.ok();
        o.add("payload", Json.obj("codData", cod, "subTitle", "COD limit used up", "type", 405));
        return o;
    }

    /** The home header's tabs: one entity per super-category, the one of the asked seller type selected. */
    Object homePageEntities(Req r) {
        String sellerType = r.header("seller-type");
        // Selected: the super-category named by the seller type, else the user's chosen one, else the first.
        JsonObject user = r.user();
        JsonElement pref = user != null && user.has("preference") && user.get("preference").isJsonObject()
                ? user.getAsJsonObject("preference").get("selected_super_category") : null;
        String chosen = pref != null && pref.isJsonObject() ? String.valueOf(Json.l(pref.getAsJsonObject(), "super_category_id")) : null;
        JsonArray scs = store.arr("superCategories");
        List<String> ids = new ArrayList<>();
        for (JsonElement e : scs) ids.add(String.valueOf(Json.l(e.getAsJsonObject(), "id")));
        String selected = ids.contains(sellerType) ? sellerType : ids.contains(chosen) ? chosen : ids.get(0);
        JsonArray list = new JsonArray();
        for (JsonElement e : scs) {
            JsonObject sc = e.getAsJsonObject();
            String id = String.valueOf(Json.l(sc, "id"));
            list.add(Json.obj("id", id, "entityId", id, "entityType", "super-category", "displayName", Json.s(sc, "title"),
                    "superCategoryName", Json.s(sc, "title"), "headerSuperCatId", id, "textColor", "#212121",
                    "selected", id.equals(selected) ? 1 : 0,
                    "infinitePlpTargetRequest", Json.obj("title", "All " + Json.s(sc, "title"), "filters", Json.arr(List.of(
                            Json.obj("name", "super category", "tags", Json.arr(List.of(
                                    Json.obj("k", Json.l(sc, "id"), "v", Json.s(sc, "title"), "isSelected", true)))))))));
        }
        JsonObject o = Json.ok();
        // The header's delivery line; its subtitle is the app's chosen location.
        o.add("payload", Json.obj("entities", list, "deliveryInfo", Json.obj("deliveryIcon", "", "preTimeText", "Deliver to",
                "postTimeText", "Deliver to", "startTime", 0, "endTime", 2400)));
        return o;
    }

    /** The buying journeys a user may choose on the dashboard: one per super-category. */
    Object journey(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.arr("superCategories")) {
            JsonObject sc = e.getAsJsonObject();
            list.add(Json.obj("iconUrl", Json.s(sc, "iconUrl"), "title", Json.s(sc, "title"),
                    "value", String.valueOf(Json.l(sc, "id")), "description", "Buy " + Json.s(sc, "title").toLowerCase(Locale.ROOT) + " wholesale",
                    "id", Json.l(sc, "id")));
        }
        JsonObject o = Json.ok();
        o.add("data", list);
        return o;
    }

    // ---- dark-store categories and price ranges

    JsonObject priceRangeOf(long categoryId) {
        for (JsonElement e : store.arr("priceRanges")) {
            if (Json.l(e.getAsJsonObject(), "groupCatId") == categoryId) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean unlocked(JsonObject user, long rangeId) {
        return user.has("unlockedPriceRanges") && user.getAsJsonArray("unlockedPriceRanges").contains(Json.tree(rangeId));
    }

    /**
     * Super-categories with their sub-categories, split into locked (price range not unlocked) and
     * open; an open one names its relationship manager at the request's pincode (rmDetails).
     */
    Object dsCategories(Req r) {
        JsonObject user = r.user();
        String zip = r.zip();
        long selectedSuper = r.header("Super-Category-Id") == null ? 0 : Long.parseLong(r.header("Super-Category-Id"));
        JsonArray list = new JsonArray();
        int position = 0;
        for (JsonElement se : store.arr("superCategories")) {
            JsonObject sc = se.getAsJsonObject();
            JsonArray locked = new JsonArray();
            JsonArray open = new JsonArray();
            for (JsonElement ce : store.arr("categories")) {
                JsonObject c = ce.getAsJsonObject();
                if (Json.l(c, "superCategoryId") != Json.l(sc, "id") || Json.l(c, "parentId") == 0) continue;
                JsonObject range = priceRangeOf(Json.l(c, "id"));
                long count = 0;
                for (JsonObject p : store.products()) if (catalog.categoryTree(Json.l(c, "id")).contains(Json.l(p, "categoryId"))) count++;
                if (range != null && (user == null || !unlocked(user, Json.l(range, "id")))) {
                    JsonObject item = categoryItem(c);
                    item.addProperty("priceRangeId", Json.l(range, "id"));
                    item.addProperty("priceRangeText", Json.s(range, "text"));
                    JsonObject entry = categoryItem(c);
                    entry.remove("imageUrl");
                    item.add("retailerCategories", Json.arr(List.of(entry)));
                    locked.add(item);
                } else {
                    JsonObject item = categoryItem(c);
                    item.addProperty("image", Json.s(c, "imageUrl"));
                    item.addProperty("unlockedTitle", Json.s(c, "title"));
                    item.addProperty("products", count + " products");
                    JsonObject rm = manager(Json.l(c, "id"), zip);
                    if (rm != null) item.getAsJsonObject("targetRequest").add("rmDetails", rm);
                    open.add(item);
                }
            }
            boolean selected = selectedSuper == 0 ? position == 0 : selectedSuper == Json.l(sc, "id");
            list.add(Json.obj("name", Json.s(sc, "title"), "categoryId", Json.l(sc, "id"), "groupName", Json.s(sc, "title"),
                    "backgroundImageUrl", Json.s(sc, "bgImgUrl"), "position", position++, "isSelected", selected,
                    "lockedCategories", locked, "unlockedCategories", open));
        }
        JsonObject o = Json.ok();
        o.add("data", list);
        return o;
    }

    /** The relationship manager of a category at a pincode as the app's Conversation, or null. */
    private JsonObject manager(long categoryId, String zip) {
        for (JsonElement e : store.arr("relationshipManagers")) {
            JsonObject rm = e.getAsJsonObject();
            if (!rm.getAsJsonArray("categoryIds").contains(Json.tree(categoryId))
                    || !rm.getAsJsonArray("pincodes").contains(Json.tree(zip))) continue;
            return Json.obj("peerJid", Json.s(rm, "jid"), "userId", Json.l(rm, "userId"), "name", Json.s(rm, "name"),
                    "imageUrl", Json.s(rm, "imageUrl"), "phone", Json.l(rm, "phone"), "requestedMessage", Json.s(rm, "experience"));
        }
        return null;
    }

    /** Unlocks a price range for the user, named directly or by a product of its category. */
    Object unlockPriceRange(Req r) {
        JsonObject user = r.requireUser();
        JsonObject range = null;
        long rangeId = r.num(0, "priceRangeId");
        for (JsonElement e : store.arr("priceRanges")) if (Json.l(e.getAsJsonObject(), "id") == rangeId) range = e.getAsJsonObject();
        if (range == null && r.num(0, "variantId") > 0) {
            JsonObject p = store.product(r.num(0, "variantId"));
            if (p != null) range = priceRangeOf(Json.l(p, "categoryId"));
        }
        if (range == null) return Json.error("There is no locked price range here");
        synchronized (store) {
            if (!user.has("unlockedPriceRanges")) user.add("unlockedPriceRanges", new JsonArray());
            if (!unlocked(user, Json.l(range, "id"))) user.getAsJsonArray("unlockedPriceRanges").add(Json.l(range, "id"));
        }
        JsonObject o = Json.ok("Prices unlocked for " + catalog.categoryTitle(Json.l(range, "groupCatId")));
        o.add("data", Json.obj("groupCatId", Json.l(range, "groupCatId"), "preferenceId", Json.l(range, "id"),
                "priceRangeId", Json.l(range, "id"), "priceRangeStatusText", "Unlocked",
                "priceRangeUnlockImageUrl", "", "priceRangeText", Json.s(range, "text"),
                "backgroundColor", Json.arr(List.of("#E8F5E9", "#FFFFFF")), "bgImageUrl", "", "titleColor", "#1B5E20"));
        return o;
    }

    // ---- search

    /** Phrases from product, brand and category names that contain every typed word. */
    Object autoSuggest(Req r) {
        String phrase = r.str("phrase", "query");
        if (phrase == null || phrase.isBlank()) return Json.payload(new JsonArray());
        String[] words = phrase.toLowerCase(Locale.ROOT).trim().split("\\s+");
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonElement e : store.arr("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (Json.l(c, "parentId") == 0) continue;
            suggest(out, words, Json.s(c, "title"), "categories", null, countIn(Json.l(c, "id")),
                    Json.obj("groupCatId", Json.l(c, "id"), "title", Json.s(c, "title")));
        }
        for (JsonElement e : store.arr("brands")) {
            JsonObject b = e.getAsJsonObject();
            suggest(out, words, Json.s(b, "name"), "brands", "brand-shop", productsOfBrand(Json.l(b, "id")).size(),
                    Json.obj("brandId", Json.l(b, "id")));
        }
        for (JsonObject p : store.products()) {
            suggest(out, words, Json.s(p, "name"), null, null, 0, Json.obj("query", Json.s(p, "name")));
        }
        store.countSearch(phrase.trim());
        return Json.payload(Json.arr(out.values()));
    }

    private long countIn(long cat) {
        long n = 0;
        Set<Long> tree = catalog.categoryTree(cat);
        for (JsonObject p : store.products()) if (tree.contains(Json.l(p, "categoryId"))) n++;
        return n;
    }

    private static void suggest(Map<String, JsonObject> out, String[] words, String name, String foundIn, String target,
                                long count, JsonObject request) {
        String hay = name.toLowerCase(Locale.ROOT);
        for (String w : words) if (!hay.contains(w)) return;
        if (out.containsKey(hay)) return;
        out.put(hay, Json.obj("phrase", name, "title", name, "foundIn", foundIn,
                "productCount", count > 0 ? count + " products" : null,
                "target", target == null ? "product-listing" : target, "targetRequest", request));
    }

    /** The most searched phrases (seed counts plus this server's searches), most first. */
    Object topSearches(Req r) {
        Map<String, Integer> counts = store.searchCounts();
        List<Map.Entry<String, Integer>> list = new ArrayList<>(counts.entrySet());
        list.sort((a, b) -> b.getValue() - a.getValue());
        int start = (int) r.num(0, "start");
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(list.size(), start + 10); i++) {
            String q = list.get(i).getKey();
            page.add(Json.obj("phrase", q, "title", q, "searchCount", list.get(i).getValue(),
                    "target", "product-listing", "targetRequest", Json.obj("query", q)));
        }
        JsonObject o = Json.payload(page);
        o.addProperty("refreshHours", 24);
        return o;
    }

    // ---- brands and sellers

    /**
     * Brands matching the phrase/query (all when none), each with its product count; "popular" are
     * the half with the most products. The brand tabs ask for one part (type 1 popular, 2 the other)
     * from "start"; searchBestSellingBrands pages by "page".
     */
    Object brands(Req r) {
        String q = r.str("phrase", "query");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.arr("brands")) {
            JsonObject b = e.getAsJsonObject();
            if (q != null && !q.isBlank() && !Json.s(b, "name").toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) continue;
            list.add(b);
        }
        list.sort((x, y) -> productsOfBrand(Json.l(y, "id")).size() - productsOfBrand(Json.l(x, "id")).size());
        int popular = (list.size() + 1) / 2;
        long type = r.num(0, "type");
        List<JsonObject> part = type == 1 ? list.subList(0, popular) : type == 2 ? list.subList(popular, list.size()) : list;
        int from = (int) r.num(Math.max(0, r.num(0, "page") - 1) * 20, "start");
        JsonArray payload = new JsonArray();
        for (int i = from; i < Math.min(part.size(), from + 20); i++) {
            JsonObject b = part.get(i);
            JsonObject s = store.seller(Json.l(b, "sellerId"));
            boolean isPopular = list.indexOf(b) < popular;
            payload.add(Json.obj("id", Json.l(b, "id"), "title", Json.s(b, "name"), "brandId", Json.l(b, "id"),
                    "city", s == null ? null : Json.s(s, "city"), "state", s == null ? null : Json.s(s, "state"),
                    "totalProduct", productsOfBrand(Json.l(b, "id")).size(), "popular", isPopular,
                    "target", "brand-shop", "targetObjectId", String.valueOf(Json.l(b, "id")),
                    "targetRequest", Json.obj("brandId", Json.l(b, "id"))));
        }
        JsonObject o = Json.payload(payload);
        o.addProperty("brandCount", list.size());
        o.addProperty("popularCount", popular);
        o.addProperty("otherCount", list.size() - popular);
        return o;
    }

    /** The seller list's sorts by their tag keys (1, 2). */
    static final String[] SELLER_SORTS = {null, "Rating: high to low", "Minimum order: low to high"};

    /** Sellers matching the query and the selected city/state filters, in the chosen sort. */
    Object sellerList(Req r) {
        String q = r.str("query");
        Map<String, Set<String>> sel = CatalogHandlers.selectedFilters(r);
        List<JsonObject> sellers = new ArrayList<>();
        for (JsonElement e : store.arr("sellers")) {
            JsonObject s = e.getAsJsonObject();
            if (q != null && !q.isBlank() && !Json.s(s, "name").toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) continue;
            if (sel.containsKey("city") && !sel.get("city").contains(tagKey(Json.s(s, "city")))) continue;
            if (sel.containsKey("state") && !sel.get("state").contains(tagKey(Json.s(s, "state")))) continue;
            sellers.add(s);
        }
        Set<String> sort = sel.getOrDefault("sort by", Set.of());
        if (sort.contains("1")) sellers.sort(Comparator.comparingDouble((JsonObject s) -> Json.d(s, "rating")).reversed());
        else if (sort.contains("2")) sellers.sort(Comparator.comparingLong(s -> Json.l(s, "minOrderValue")));
        JsonArray list = new JsonArray();
        for (JsonObject s : sellers) {
            JsonObject info = catalog.sellerInfo(s);
            JsonArray variants = new JsonArray();
            for (JsonObject p : productsOfSeller(Json.l(s, "id"))) variants.add(catalog.variant(p, r.user()));
            info.add("variantList", variants);
            list.add(info);
        }
        return Json.payload(list);
    }

    /**
     * City and state filters over the sellers, with counts, after the sort: Sort By comes first and
     * shown, as the pills take it and the filter dialog lists the shown filters after the first.
     */
    Object sellerFilters(Req r) {
        Map<String, Set<String>> sel = CatalogHandlers.selectedFilters(r);
        JsonArray filters = new JsonArray();
        JsonArray sorts = new JsonArray();
        for (int i = 1; i < SELLER_SORTS.length; i++) {
            sorts.add(Json.obj("k", i, "v", SELLER_SORTS[i], "isSelected", sel.getOrDefault("sort by", Set.of()).contains(String.valueOf(i))));
        }
        filters.add(Json.obj("name", "Sort By", "show", true, "show_top", true, "show_top_priority", 0, "tags", sorts));
        int priority = 1;
        for (String name : new String[]{"City", "State"}) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonElement e : store.arr("sellers")) counts.merge(Json.s(e.getAsJsonObject(), name.toLowerCase(Locale.ROOT)), 1, Integer::sum);
            JsonArray tags = new JsonArray();
            Set<String> chosen = sel.getOrDefault(name.toLowerCase(Locale.ROOT), Set.of());
            for (Map.Entry<String, Integer> c : counts.entrySet()) {
                tags.add(Json.obj("k", Long.parseLong(tagKey(c.getKey())), "v", c.getKey(), "count", c.getValue(),
                        "isSelected", chosen.contains(tagKey(c.getKey()))));
            }
            filters.add(Json.obj("name", name, "show", true, "inline", true, "inline_priority", priority,
                    "show_top", true, "show_top_priority", priority++, "isSelected", !chosen.isEmpty(), "tags", tags));
        }
        return Json.payload(filters);
    }

    /** A filter tag's key (the app's tags have numeric keys) for a city or state name. */
    private static String tagKey(String name) {
        return String.valueOf(Math.abs(name.hashCode() % 100000));
    }
}
