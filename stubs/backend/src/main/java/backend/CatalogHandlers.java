// Stand-in for the shop's REST backend: home structure, categories, product lists, filters, product details and sellers.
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
 * The catalogue answers, all computed from the seed's categories, sellers, brands and products
 * (one seed product is one colour variant; variants of a product share its productId).
 */
final class CatalogHandlers {
    private final Store store;

    private CatalogHandlers(Store store) {
        this.store = store;
    }

    /** The shaping helpers, for the cart and order answers. */
    static CatalogHandlers forCart(Store store) {
        return new CatalogHandlers(store);
    }

    static void register(BackendServer s, Store store) {
        CatalogHandlers h = new CatalogHandlers(store);
        s.post("home/structure/getStructure", h::homeStructure);
        s.get("home/structure/getStructure", h::homeStructure);
        s.post("home/structure/getEntityStructure", h::homeStructure);
        s.post("home/structure/getInfiniteCategoryStructure", h::homeStructure);
        s.get("category/data/getCategories", h::categories);
        s.get("category/data/getBuySubCategory", h::subCategories);
        s.post("product/data/getProductList", h::productList);
        s.post("product/data/getProductFilters", h::productFilters);
        s.post("home/structure/getSearchStructure", h::noContainers);
        s.post("product/detail/loadProductDetailsV3", h::productDetails);
        s.post("product/detail/loadProductPriceBreakup", h::priceBreakup);
        s.post("home/container/getSellerInfoV2", h::sellerInfoV2);
        s.get("product/data/getSellerInfoV2", h::sellerInfoV2);
        s.get("product/data/getProductList", h::productList);
        s.get("product/data/getProductFilters", h::productFilters);
    }

    // ---- shaping

    String sellerName(JsonObject p) {
        JsonObject s = store.seller(Json.l(p, "sellerId"));
        return s == null ? null : Json.s(s, "name");
    }

    String brandName(JsonObject p) {
        for (JsonElement b : store.arr("brands")) {
            if (Json.l(b.getAsJsonObject(), "id") == Json.l(p, "brandId")) return Json.s(b.getAsJsonObject(), "name");
        }
        return null;
    }

    String categoryTitle(long id) {
        JsonObject c = store.category(id);
        return c == null ? null : Json.s(c, "title");
    }

    static List<String> sizes(JsonObject p) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("sizes")) out.add(e.getAsString());
        return out;
    }

    /** "6-10" for a size run, or the sizes joined. */
    static String sizeSet(JsonObject p) {
        List<String> s = sizes(p);
        return s.size() > 1 ? s.get(0) + "-" + s.get(s.size() - 1) : String.join(",", s);
    }

    /** A seed product as the app's SkVariant (list card). */
    JsonObject variant(JsonObject p) {
        return variant(p, null);
    }

    /** The list card as the user sees it: marked when it is one of the user's favourites. */
    JsonObject variant(JsonObject p, JsonObject user) {
        int pairs = sizes(p).size();
        JsonObject c = store.category(Json.l(p, "categoryId"));
        boolean inStock = Json.l(p, "stock") > 0;
        List<String> colors = colorsOf(Json.l(p, "productId"));
        JsonObject v = Json.obj("id", Json.l(p, "variantId"), "productID", Json.l(p, "productId"),
                "title", Json.s(p, "name"), "imageUrl", Json.s(p, "image"),
                "skPrice", Json.d(p, "price"), "pskPrice", Json.d(p, "price"), "mrp", Json.d(p, "mrp"),
                "strikePrice", Json.d(p, "mrp"), "moq", String.valueOf(Json.l(p, "moq")),
                "sellerId", Json.l(p, "sellerId"), "sellerName", sellerName(p), "brandName", brandName(p),
                "brandId", Json.l(p, "brandId"), "colorName", Json.s(p, "color"), "colorCode", Json.s(p, "colorHex"),
                "sizeSet", sizeSet(p), "sizeInfo", pairs + " pcs per set", "pairs", pairs + " pcs",
                "category", c == null ? null : categoryTitle(Json.l(c, "parentId")),
                "subCategory", c == null ? null : Json.s(c, "title"), "subCategoryId", Json.l(p, "categoryId"),
                "statusCode", inStock ? 1 : 3, "stockStatus", inStock,
                "stockMessage", inStock ? null : "Out of stock",
                "discountText", discountText(p), "variantColors", colors,
                "vCount", colors.size(), "isFavourite", isFavourite(user, Json.l(p, "variantId")),
                "target", "product-details", "targetObjectId", String.valueOf(Json.l(p, "variantId")),
                "targetRequest", Json.obj("variantId", Json.l(p, "variantId")));
        return v;
    }

    boolean isFavourite(JsonObject user, long variantId) {
        return user != null && store.favourites(user).contains(Json.tree(variantId));
    }

    static String discountText(JsonObject p) {
        double mrp = Json.d(p, "mrp");
        double price = Json.d(p, "price");
        if (mrp <= price) return null;
        return Math.round((mrp - price) * 100 / mrp) + "% margin";
    }

    private List<String> colorsOf(long productId) {
        List<String> out = new ArrayList<>();
        for (JsonObject p : store.products()) if (Json.l(p, "productId") == productId) out.add(Json.s(p, "colorHex"));
        return out;
    }

    /** A category and everything under it. */
    Set<Long> categoryTree(long id) {
        Set<Long> out = new LinkedHashSet<>();
        out.add(id);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonElement e : store.arr("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (out.contains(Json.l(c, "parentId")) && out.add(Json.l(c, "id"))) grew = true;
            }
        }
        return out;
    }

    // ---- home

    /**
     * The home page of a super-category (header Super-Category-Id or entityId; 0 = all): a
     * banner row, the categories, then a row of products each with a price. A category's page
     * (groupCatId) holds that category's own: the categories under it, its products and its
     * relationship manager; a brand's or a factory's page (pageType) those of the owner's
     * products, whatever home it opens from. Top brands and sellers are those of the page's
     * products. Page 2 onwards (start > 0) is empty, which tells the app the structure has ended.
     */
    Object homeStructure(Req r) {
        JsonObject o = Json.ok();
        o.addProperty("ttl", 300);
        if (r.num(0, "start") > 0) {
            o.add("payload", new JsonArray());
            return o;
        }
        long superCat = r.num(0, "entityId", "superCategoryId");
        // a brand's or a factory's (seller's) entity home: that owner's products
        String owner = "BRAND".equals(r.str("pageType")) ? "brandId" : "FACTORY".equals(r.str("pageType")) ? "sellerId" : null;
        long ownerId = owner == null ? 0 : superCat;
        if (owner != null) superCat = 0;
        if (superCat == 0 && owner == null && r.header("Super-Category-Id") != null) {
            superCat = Long.parseLong(r.header("Super-Category-Id"));
        }
        long groupCat = owner == null ? r.num(0, "groupCatId") : 0;
        Set<Long> tree = groupCat > 0 ? categoryTree(groupCat) : owner != null ? ownerCategories(owner, ownerId) : null;
        JsonObject user = r.user();
        JsonArray containers = new JsonArray();
        JsonArray banners = new JsonArray();
        JsonArray cats = new JsonArray();
        for (JsonElement e : store.arr("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (tree != null ? !tree.contains(Json.l(c, "id")) || Json.l(c, "id") == groupCat
                    : superCat != 0 && Json.l(c, "superCategoryId") != superCat) continue;
            JsonObject item = Json.obj("id", Json.l(c, "id"), "title", Json.s(c, "title"),
                    "imageUrl", Json.s(c, "imageUrl"), "groupCatId", Json.l(c, "id"),
                    "target", "product-listing", "targetObjectId", String.valueOf(Json.l(c, "id")),
                    "targetRequest", Json.obj("groupCatId", Json.l(c, "id"), "title", Json.s(c, "title")));
            if (Json.l(c, "parentId") == 0) banners.add(item);
            else cats.add(item);
        }
        JsonArray products = new JsonArray();
        Set<Long> brandIds = new LinkedHashSet<>(), sellerIds = new LinkedHashSet<>(); // of the page's products
        for (JsonObject p : store.products()) {
            JsonObject c = store.category(Json.l(p, "categoryId"));
            boolean in = owner != null ? Json.l(p, owner) == ownerId : tree != null ? tree.contains(Json.l(p, "categoryId"))
                    : superCat == 0 || (c != null && Json.l(c, "superCategoryId") == superCat);
            if (in) {
                products.add(variant(p, user));
                brandIds.add(Json.l(p, "brandId"));
                sellerIds.add(Json.l(p, "sellerId"));
            }
        }
        JsonArray brands = new JsonArray();
        for (JsonElement e : store.arr("brands")) {
            JsonObject b = e.getAsJsonObject();
            if (!brandIds.contains(Json.l(b, "id"))) continue;
            brands.add(Json.obj("id", Json.l(b, "id"), "title", Json.s(b, "name"), "imageUrl", "", "target", "brand-shop",
                    "targetObjectId", String.valueOf(Json.l(b, "id")), "targetRequest", Json.obj("brandId", Json.l(b, "id"))));
        }
        JsonArray sellers = new JsonArray();
        for (JsonElement e : store.arr("sellers")) {
            JsonObject sl = e.getAsJsonObject();
            if (!sellerIds.contains(Json.l(sl, "id"))) continue;
            sellers.add(Json.obj("id", Json.l(sl, "id"), "title", Json.s(sl, "name"), "imageUrl", "", "target", "seller-shop",
                    "targetObjectId", String.valueOf(Json.l(sl, "id")), "targetRequest", Json.obj("sellerId", Json.l(sl, "id"),
                    "filters", Json.arr(List.of(Json.obj("name", "Seller", "tags", Json.arr(List.of(
                            Json.obj("k", Json.l(sl, "id"), "v", Json.s(sl, "name"), "isSelected", true)))))))));
        }
        int id = 1;
        // an owner's page opens on that owner's products, above its departments and the user's prompts
        if (owner != null && products.size() > 0) containers.add(container(id++, 6, "Best prices today", products));
        if (banners.size() > 0) containers.add(container(id++, 1, "Shop by department", banners));
        // The prompts that the user's state calls for: delivered items not rated yet, deliveries that failed.
        if (user != null) {
            synchronized (store) {
                JsonArray toRate = ReturnHandlers.unratedItems(store, user);
                if (toRate.size() > 0) {
                    JsonObject rating = container(id++, 106, "Rate your products", new JsonArray());
                    rating.add("ordersToRate", Json.obj("data", Json.obj("itemsToRate", toRate)));
                    rating.addProperty("injectPosition", -1); // a part of the structure, not injected (the app's card model has no defaults)
                    containers.add(rating);
                }
                JsonArray ndr = new JsonArray();
                for (JsonElement e : store.orders(user)) {
                    JsonObject order = e.getAsJsonObject();
                    if (Json.l(order, "statusCode") != 4 || Json.s(order, "ndrAttempt") == null || Json.s(order, "ndrNote") != null) continue;
                    JsonObject info = OrderHandlers.ndrInfo(order);
                    info.addProperty("title", Json.s(order, "ndrAttempt"));
                    JsonArray images = new JsonArray();
                    for (JsonElement l : order.getAsJsonArray("lines")) images.add(Json.s(store.product(Json.l(l.getAsJsonObject(), "variantId")), "image"));
                    info.add("images", images);
                    info.addProperty("imagesCount", images.size());
                    ndr.add(info);
                }
                if (ndr.size() > 0) containers.add(container(id++, 107, "Delivery attempt failed", ndr));
            }
        }
        JsonArray departments = new JsonArray();
        for (JsonElement e : banners) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("target", "categories");
            departments.add(d);
        }
        if (departments.size() > 0) containers.add(container(id++, 32, "Departments", departments));
        if (cats.size() > 0) containers.add(container(id++, 32, "Categories", cats));
        if (owner == null && products.size() > 0) containers.add(container(id++, 6, "Best prices today", products));
        // The relationship manager of the user's pincode for these categories: call, chat, request a visit.
        String zip = r.zip();
        for (JsonElement e : store.arr("relationshipManagers")) {
            JsonObject rm = e.getAsJsonObject();
            JsonArray groupCats = new JsonArray();
            for (JsonElement c : rm.getAsJsonArray("categoryIds")) {
                JsonObject cat = store.category(c.getAsLong());
                if (cat != null && (tree != null ? tree.contains(c.getAsLong()) : superCat == 0 || Json.l(cat, "superCategoryId") == superCat)) groupCats.add(c);
            }
            if (user == null || zip == null || !rm.getAsJsonArray("pincodes").contains(Json.tree(zip)) || groupCats.size() == 0) continue;
            boolean requested = false;
            if (user.has("rmVisits")) for (JsonElement v : user.getAsJsonArray("rmVisits")) {
                requested |= Json.l(v.getAsJsonObject(), "status") == 0 && overlap(v.getAsJsonObject().getAsJsonArray("categoryIds"), groupCats);
            }
            JsonObject card = container(id++, 609, "Talk to " + Json.s(rm, "name"), new JsonArray());
            card.addProperty("subTitle", Json.s(rm, "experience"));
            card.addProperty("ctaText", "Request a shop visit");
            card.addProperty("mobile", Json.l(rm, "phone"));
            card.addProperty("isRequested", requested ? 1 : 0);
            card.add("groupCatIds", groupCats);
            card.add("targetRequest", Json.obj("rmDetails", Json.obj("peerJid", Json.s(rm, "jid"), "name", Json.s(rm, "name"),
                    "phone", Json.l(rm, "phone"))));
            containers.add(card);
            break;
        }
        if (brands.size() > 0) containers.add(container(id++, 32, "Top brands", brands));
        if (sellers.size() > 0) containers.add(container(id++, 32, "Top sellers", sellers));
        o.add("payload", containers);
        return o;
    }

    /** Whether two lists of category ids share one (a visit request asked of the manager of these categories). */
    static boolean overlap(JsonArray a, JsonArray b) {
        for (JsonElement e : a) if (b.contains(e)) return true;
        return false;
    }

    /** The categories of an owner's (brand's or seller's) products, with the categories above them. */
    private Set<Long> ownerCategories(String owner, long ownerId) {
        Set<Long> out = new LinkedHashSet<>();
        for (JsonObject p : store.products()) {
            if (Json.l(p, owner) != ownerId) continue;
            JsonObject c = store.category(Json.l(p, "categoryId"));
            while (c != null && out.add(Json.l(c, "id"))) c = store.category(Json.l(c, "parentId"));
        }
        return out;
    }

    private static JsonObject container(int id, int type, String title, JsonArray items) {
        JsonObject c = Json.obj("id", id, "_id", "c" + id, "type", type, "title", title, "priority", 100 - id);
        c.add("objectList", items);
        return c;
    }

    // ---- categories

    /**
     * All categories as main category (super-category) → parent group (top category) → group
     * (sub-category, which opens the product list).
     */
    Object categories(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement se : store.arr("superCategories")) {
            JsonObject sc = se.getAsJsonObject();
            JsonArray parents = new JsonArray();
            for (JsonElement ce : store.arr("categories")) {
                JsonObject c = ce.getAsJsonObject();
                if (Json.l(c, "superCategoryId") != Json.l(sc, "id") || Json.l(c, "parentId") != 0) continue;
                JsonArray groups = new JsonArray();
                int priority = 1;
                for (JsonElement ge : store.arr("categories")) {
                    JsonObject g = ge.getAsJsonObject();
                    if (Json.l(g, "parentId") != Json.l(c, "id")) continue;
                    groups.add(Json.obj("groupId", Json.l(g, "id"), "groupPriority", priority++,
                            "groupName", Json.s(g, "title"), "groupIconUrl", Json.s(g, "imageUrl"),
                            "id", Json.l(g, "id"), "title", Json.s(g, "title"), "groupCatId", Json.l(g, "id"),
                            "target", "product-listing", "targetObjectId", String.valueOf(Json.l(g, "id")),
                            "targetRequest", Json.obj("groupCatId", Json.l(g, "id"), "title", Json.s(g, "title"))));
                }
                parents.add(Json.obj("parentGroupId", Json.l(c, "id"), "parentGroupName", Json.s(c, "title"),
                        "parentGroupImageUrl", Json.s(c, "imageUrl"), "groups", groups));
            }
            list.add(Json.obj("mainCatId", Json.l(sc, "id"), "mainCatName", Json.s(sc, "title"),
                    "mainCatIconUrl", Json.s(sc, "iconUrl"), "mainCatBgImgUrl", Json.s(sc, "bgImgUrl"),
                    "parentGroups", parents));
        }
        // The same path answers the onboarding's super-category list ("data") and the category
        // page ("list", which the app also reads from "data"): "list" comes last so it wins there.
        JsonObject o = Json.ok();
        o.add("data", store.arr("superCategories").deepCopy());
        o.add("list", list);
        return o;
    }

    /** The sub-categories of a category, each opening its product list. */
    Object subCategories(Req r) {
        long id = r.num(0, "categoryId");
        JsonArray items = new JsonArray();
        for (JsonElement e : store.arr("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (Json.l(c, "parentId") != id) continue;
            items.add(Json.obj("id", Json.l(c, "id"), "title", Json.s(c, "title"), "imageUrl", Json.s(c, "imageUrl"),
                    "groupCatId", Json.l(c, "id"), "target", "product-listing",
                    "targetObjectId", String.valueOf(Json.l(c, "id")),
                    "targetRequest", Json.obj("groupCatId", Json.l(c, "id"), "title", Json.s(c, "title"))));
        }
        if (items.size() == 0 && store.category(id) == null) return Json.error("No such category");
        return Json.payload(items);
    }

    /** Pages and searches with nothing extra to inject answer an empty container list. */
    Object noContainers(Req r) {
        JsonObject o = Json.ok();
        o.add("payload", new JsonArray());
        return o;
    }

    // ---- product list and filters

    /**
     * The filters the request selects: filter name → selected tag keys. A filter none of whose
     * tags is marked is a scope the app built (a brand shop's brand, a seller's shop): all its tags count.
     */
    static Map<String, Set<String>> selectedFilters(Req r) {
        return filters(r, false);
    }

    /** The filters of the scope the app built (none of their tags marked), as selectedFilters gives them. */
    static Map<String, Set<String>> scopeFilters(Req r) {
        return filters(r, true);
    }

    private static Map<String, Set<String>> filters(Req r, boolean scopeOnly) {
        Map<String, Set<String>> out = new LinkedHashMap<>();
        JsonElement f = r.el("filters", "appliedFilters");
        if (f == null || !f.isJsonArray()) return out;
        for (JsonElement fe : f.getAsJsonArray()) {
            if (!fe.isJsonObject()) continue;
            JsonObject filter = fe.getAsJsonObject();
            String name = Json.s(filter, "name");
            if (name == null || !filter.has("tags") || !filter.get("tags").isJsonArray()) continue;
            Set<String> all = new LinkedHashSet<>(), chosen = new LinkedHashSet<>();
            for (JsonElement te : filter.getAsJsonArray("tags")) {
                if (!te.isJsonObject()) continue;
                JsonObject t = te.getAsJsonObject();
                all.add(Json.s(t, t.has("k") ? "k" : "key"));
                if (t.has("isSelected") && t.get("isSelected").getAsBoolean()) chosen.add(Json.s(t, t.has("k") ? "k" : "key"));
            }
            if (!chosen.isEmpty() && !scopeOnly) out.computeIfAbsent(name.toLowerCase(Locale.ROOT), k -> new LinkedHashSet<>()).addAll(chosen);
            if (chosen.isEmpty() && !all.isEmpty()) out.putIfAbsent(name.toLowerCase(Locale.ROOT), all);
        }
        return out;
    }

    /** The "Sort By" filter's tags (key → sort): the app sends the chosen one as a selected tag. */
    static final String[] SORTS = {null, "price_low", "price_high", "margin"};
    static final String[] SORT_NAMES = {null, "Price: low to high", "Price: high to low", "Best margin"};

    /**
     * The filters a list applies: those the request selects, but for the home's super-category
     * when the request is category-agnostic and names its own scope (a category, a seller, a
     * brand or a search text, as fields or as filters), which that super-category does not narrow.
     */
    private Map<String, Set<String>> listFilters(Req r) {
        Map<String, Set<String>> sel = selectedFilters(r);
        boolean own = r.num(0, "groupCatId") > 0 || r.num(0, "categoryId") > 0 || r.num(0, "sellerId") > 0
                || r.num(0, "sellerID") > 0 || r.num(0, "brandId") > 0;
        String q = r.str("query", "searchText", "q");
        own |= q != null && !q.isBlank();
        for (String k : new String[]{"category", "seller", "brand"}) own |= sel.containsKey(k);
        if (own && r.bool(false, "categoryAgnostic")) sel.remove("super category");
        return sel;
    }

    /**
     * The products matching the request's scope (category/group, seller, brand, search text),
     * before filters and sorting.
     */
    private List<JsonObject> scope(Req r) {
        long cat = r.num(0, "groupCatId", "categoryId");
        long seller = r.num(0, "sellerId", "sellerID");
        long brand = r.num(0, "brandId");
        String q = r.str("query", "searchText", "q");
        // a catalog (quality) is a seed product: its catalogId is the productId
        String catalog = r.str("catalogId");
        Set<Long> cats = cat > 0 ? categoryTree(cat) : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.products()) {
            if (cats != null && !cats.contains(Json.l(p, "categoryId"))) continue;
            if (seller > 0 && Json.l(p, "sellerId") != seller) continue;
            if (brand > 0 && Json.l(p, "brandId") != brand) continue;
            if (catalog != null && !catalog.equals(String.valueOf(Json.l(p, "productId")))) continue;
            if (q != null && !q.isBlank()) {
                String hay = (Json.s(p, "name") + " " + brandName(p) + " " + categoryTitle(Json.l(p, "categoryId"))
                        + " " + Json.s(p, "color")).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String w : q.toLowerCase(Locale.ROOT).split("\\s+")) all &= hay.contains(w);
                if (!all) continue;
            }
            out.add(p);
        }
        return out;
    }

    private boolean passes(JsonObject p, Map<String, Set<String>> sel) {
        for (Map.Entry<String, Set<String>> e : sel.entrySet()) {
            String v;
            switch (e.getKey()) {
                case "category": v = String.valueOf(Json.l(p, "categoryId")); break;
                case "brand": v = String.valueOf(Json.l(p, "brandId")); break;
                case "seller": v = String.valueOf(Json.l(p, "sellerId")); break;
                case "color": v = String.valueOf(Math.abs(Json.s(p, "color").hashCode() % 100000)); break;
                case "price": {
                    // the app sends the price range as its two tags, the lowest and the highest price
                    double lo = Double.MAX_VALUE, hi = 0, price = Json.d(p, "price");
                    for (String k : e.getValue()) { lo = Math.min(lo, Double.parseDouble(k)); hi = Math.max(hi, Double.parseDouble(k)); }
                    if (price < lo || price > hi) return false;
                    continue;
                }
                case "super category": v = String.valueOf(Json.l(store.category(Json.l(p, "categoryId")), "superCategoryId")); break;
                default: continue;
            }
            if (!e.getValue().contains(v)) return false;
        }
        return true;
    }

    /**
     * One page (start, size) of the matching products, filtered and sorted ("price_low",
     * "price_high", "margin"; else in seed order).
     */
    Object productList(Req r) {
        Map<String, Set<String>> sel = listFilters(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : scope(r)) if (passes(p, sel)) list.add(p);
        String sort = r.str("sorting", "sort");
        for (String k : sel.getOrDefault("sort by", Set.of())) if (sort == null) sort = SORTS[Integer.parseInt(k)];
        if (sort != null) {
            String s = sort.toLowerCase(Locale.ROOT);
            if (s.contains("low") || s.contains("asc")) list.sort(Comparator.comparingDouble(p -> Json.d(p, "price")));
            else if (s.contains("high") || s.contains("desc")) list.sort(Comparator.comparingDouble((JsonObject p) -> Json.d(p, "price")).reversed());
            else if (s.contains("margin")) list.sort(Comparator.comparingDouble((JsonObject p) -> Json.d(p, "mrp") - Json.d(p, "price")).reversed());
        }
        int start = (int) r.num(0, "start");
        int size = (int) r.num(20, "size", "limit");
        if (size <= 0) size = 20;
        JsonArray page = new JsonArray();
        JsonObject user = r.user();
        for (int i = start; i < Math.min(list.size(), start + size); i++) page.add(variant(list.get(i), user));
        JsonObject o = Json.ok();
        o.add("payload", page);
        o.addProperty("resultCount", list.size());
        o.addProperty("spanCount", 2);
        long seller = r.num(0, "sellerId", "sellerID");
        if (seller > 0 && store.seller(seller) != null) o.add("sellerInfo", sellerInfo(store.seller(seller)));
        Set<String> brands = sel.getOrDefault("brand", Set.of());
        long brand = brands.size() == 1 ? Long.parseLong(brands.iterator().next()) : r.num(0, "brandId");
        for (JsonElement e : store.arr("brands")) {
            if (Json.l(e.getAsJsonObject(), "id") == brand) o.add("brandInfo", Json.obj("id", brand,
                    "title", Json.s(e.getAsJsonObject(), "name"), "subTitle", list.size() + " products"));
        }
        return o;
    }

    /**
     * Filter options with counts over the request's scope, the filters the app built included (a
     * brand shop's categories are its brand's); tags the request selected stay selected. Sort By
     * comes first and shown: the pills take it, the filter dialog lists the shown filters after the first.
     */
    Object productFilters(Req r) {
        Map<String, Set<String>> sel = listFilters(r);
        Map<String, Set<String>> built = scopeFilters(r);
        built.keySet().retainAll(sel.keySet());
        List<JsonObject> scope = scope(r);
        scope.removeIf(p -> !passes(p, built));
        Map<String, Map<String, JsonObject>> tags = new LinkedHashMap<>();
        for (String name : new String[]{"Category", "Brand", "Color", "Price"}) tags.put(name, new LinkedHashMap<>());
        double lo = Double.MAX_VALUE, hi = 0;
        for (JsonObject p : scope) {
            addTag(tags.get("Category"), Json.l(p, "categoryId"), categoryTitle(Json.l(p, "categoryId")), null);
            addTag(tags.get("Brand"), Json.l(p, "brandId"), brandName(p), null);
            addTag(tags.get("Color"), Math.abs(Json.s(p, "color").hashCode() % 100000), Json.s(p, "color"), Json.s(p, "colorHex"));
            lo = Math.min(lo, Json.d(p, "price"));
            hi = Math.max(hi, Json.d(p, "price"));
        }
        JsonArray filters = new JsonArray();
        JsonArray sorts = new JsonArray();
        Set<String> sortBy = sel.getOrDefault("sort by", Set.of());
        for (int i = 1; i < SORTS.length; i++) {
            sorts.add(Json.obj("k", i, "v", SORT_NAMES[i], "isSelected", sortBy.contains(String.valueOf(i))));
        }
        JsonObject sortFilter = Json.obj("name", "Sort By", "show", true, "show_top", true, "show_top_priority", 0);
        sortFilter.add("tags", sorts);
        filters.add(sortFilter);
        if (!scope.isEmpty()) {
            // the range slider: the lowest and the highest price (limit), with the chosen range (value)
            Set<String> chosen = sel.getOrDefault("price", Set.of());
            double from = chosen.isEmpty() ? lo : Double.MAX_VALUE, to = chosen.isEmpty() ? hi : 0;
            for (String k : chosen) { from = Math.min(from, Double.parseDouble(k)); to = Math.max(to, Double.parseDouble(k)); }
            tags.get("Price").put("min", Json.obj("k", Math.round(from), "v", String.valueOf(Math.round(from)), "limit", Math.round(lo)));
            tags.get("Price").put("max", Json.obj("k", Math.round(to), "v", String.valueOf(Math.round(to)), "limit", Math.round(hi)));
        }
        int priority = 1;
        for (Map.Entry<String, Map<String, JsonObject>> f : tags.entrySet()) {
            JsonArray arr = new JsonArray();
            Set<String> chosen = sel.getOrDefault(f.getKey().toLowerCase(Locale.ROOT), Set.of());
            for (JsonObject t : f.getValue().values()) {
                t.addProperty("isSelected", chosen.contains(Json.s(t, "k")));
                arr.add(t);
            }
            JsonObject filter = Json.obj("name", f.getKey(), "show", true, "inline", true,
                    "inline_priority", priority, "show_top", priority <= 3, "show_top_priority", priority,
                    "isSelected", !chosen.isEmpty());
            filter.add("tags", arr);
            filters.add(filter);
            priority++;
        }
        long count = 0;
        for (JsonObject p : scope) if (passes(p, sel)) count++;
        JsonObject o = Json.ok();
        o.add("payload", filters);
        o.addProperty("totalProductCount", String.valueOf(count));
        o.addProperty("product_skip_count", 0);
        return o;
    }

    private static void addTag(Map<String, JsonObject> tags, long key, String value, String color) {
        JsonObject t = tags.get(String.valueOf(key));
        if (t == null) {
            t = Json.obj("k", key, "v", value, "colorCode", color, "count", 0);
            tags.put(String.valueOf(key), t);
        }
        t.addProperty("count", t.get("count").getAsInt() + 1);
    }

    // ---- product details

    /** The product page of one variant: prices, sizes, colours (sibling variants), seller. */
    Object productDetails(Req r) {
        long variantId = r.num(0, "variantId", "id");
        JsonObject p = store.product(variantId);
        if (p == null) return Json.error("This product is no longer available");
        JsonObject user = r.user();
        JsonObject v = variant(p, user);
        JsonObject d = Json.obj("variantId", variantId, "isFavourite", v.get("isFavourite"), "productID", Json.l(p, "productId"),
                "title", Json.s(p, "name"), "productName", Json.s(p, "name"), "canonicalTitle", Json.s(p, "name"),
                "colorHex", Json.s(p, "colorHex"), "colorName", Json.s(p, "color"), "imageUrl", Json.s(p, "image"),
                "skPrice", Json.d(p, "price"), "displaySkPrice", "\u20B9" + Math.round(Json.d(p, "price")),
                "mrp", Json.d(p, "mrp"), "displayMrp", "\u20B9" + Math.round(Json.d(p, "mrp")),
                "strikePrice", Json.d(p, "mrp"), "discountText", discountText(p),
                "priceDescription", "per piece, GST " + Json.l(p, "gstPercent") + "% extra",
                "sellerId", Json.l(p, "sellerId"), "sellerName", sellerName(p), "moq", Json.l(p, "moq"),
                "moqUnit", "pcs", "sellerMOQ", Json.l(p, "moq") + " pcs", "lotSize", 1,
                "category", v.get("category"), "subCategory", v.get("subCategory"),
                "superCategoryId", store.category(Json.l(p, "categoryId")) == null ? null
                        : Json.l(store.category(Json.l(p, "categoryId")), "superCategoryId"),
                "productDescription", Json.s(p, "description"), "outOfStock", Json.l(p, "stock") <= 0,
                "stockMessage", v.get("stockMessage"), "sellerType", "factory");
        JsonArray colors = new JsonArray();
        for (JsonObject sib : store.products()) {
            if (Json.l(sib, "productId") != Json.l(p, "productId")) continue;
            colors.add(Json.obj("variantId", Json.l(sib, "variantId"), "productID", Json.l(sib, "productId"),
                    "colorHex", Json.s(sib, "colorHex"), "colorName", Json.s(sib, "color"),
                    "imageUrl", Json.s(sib, "image"), "checked", Json.l(sib, "variantId") == variantId,
                    "isFavourite", isFavourite(user, Json.l(sib, "variantId"))));
        }
        d.addProperty("sellerID", Json.l(p, "sellerId"));
        d.addProperty("mainCategory", categoryTitle(store.category(Json.l(p, "categoryId")) == null ? 0
                : Json.l(store.category(Json.l(p, "categoryId")), "parentId")));
        d.add("containers", pdpContainers(p));
        d.addProperty("variantCount", colors.size());
        d.add("variants", colors);
        String image = Json.s(p, "image");
        if (image != null && !image.isEmpty()) d.add("images", Json.arr(List.of(Json.obj("imageName", Json.s(p, "color"), "imageUrl", image))));
        JsonArray sizes = new JsonArray();
        for (String s : sizes(p)) sizes.add(Json.obj("size", s, "unitPrice", Json.d(p, "price"), "mrp", Json.d(p, "mrp")));
        d.add("sizes", sizes);
        d.add("description", Json.arr(List.of(Json.obj("key", "Colour", "value", Json.s(p, "color")),
                Json.obj("key", "Sizes", "value", String.join(", ", sizes(p))),
                Json.obj("key", "Pieces per set", "value", String.valueOf(sizes(p).size())))));
        JsonObject o = Json.ok();
        o.add("data", d);
        return o;
    }

    /**
     * The sections of the product page, in order, by PdpContainer type and tag (its name); each names what it loads
     * (targetObjectId, and "api" for the sections whose path the app joins with an id: the
     * description's names the variant, as the app joins the product's id).
     */
    private JsonArray pdpContainers(JsonObject p) {
        String vid = String.valueOf(Json.l(p, "variantId"));
        Object[][] sections = {{0, "PDP_Main_View", null, null}, {15, "Variant_Color", "Colours", null},
                {13, "Get_SizeSet", "Sizes", null}, {1, "Get_Offers", "Offers", null},
                {16, "Product_Detail_Description", "Description", "product/detail/loadProductDetailDescription/" + vid + "?productId="},
                {3, "Box_Packaging", "Box packaging", null}, {4, "Warranty", "Warranty", null},
                {12, "Delivery_info", "Delivery", null}, {10, "Seller_info", "Seller", null},
                {14, "Return_Policy", "Return policy", null}, {6, "Get_Product_Achievement", "Highlights", null},
                {2, "More_Quality_Same_Design", "Same design, other qualities", "product/detail/loadProductQualities/"},
                {5, "More_Design_Same_Quality", "Same quality, other designs", null}, {20, "Catalog_Info", "Catalog", null},
                {9, "Product_Recommended", "Similar products", null}};
        JsonArray out = new JsonArray();
        int priority = sections.length; // the app shows the highest priority first
        for (Object[] c : sections) {
            out.add(Json.obj("type", c[0], "tag", c[1], "title", c[2], "api", c[3], "priority", priority--,
                    "targetObjectId", vid, "sellerType", "factory",
                    "targetRequest", Json.obj("variantId", Json.l(p, "variantId"), "productId", Json.l(p, "productId"),
                            "sellerId", Json.l(p, "sellerId"), "catalogId", String.valueOf(Json.l(p, "productId")))));
        }
        return out;
    }

    /** How the price of one piece is made up: base price, GST, price with GST, MRP, margin. */
    Object priceBreakup(Req r) {
        JsonObject p = store.product(r.num(0, "variantId", "variantID"));
        if (p == null) return Json.error("This product is no longer available");
        double price = Json.d(p, "price");
        double gst = price * Json.l(p, "gstPercent") / 100.0;
        JsonArray rows = new JsonArray();
        rows.add(Json.obj("key", "Price per piece", "value", CartHandlers.rupees(price), "priority", 1));
        rows.add(Json.obj("key", "GST (" + Json.l(p, "gstPercent") + "%)", "value", CartHandlers.rupees(CartHandlers.round2(gst)), "priority", 2));
        rows.add(Json.obj("key", "Price with GST", "value", CartHandlers.rupees(CartHandlers.round2(price + gst)),
                "priority", 3, "isBold", true, "isDividerRequire", true));
        rows.add(Json.obj("key", "MRP", "value", CartHandlers.rupees(Json.d(p, "mrp")), "priority", 4));
        if (discountText(p) != null) rows.add(Json.obj("key", "Your margin", "value", discountText(p), "priority", 5));
        JsonObject o = Json.ok();
        o.add("data", rows);
        return o;
    }

    // ---- sellers

    /** A seller's shop header: categories and brands it sells, rating, dispatch time. */
    Object sellerInfoV2(Req r) {
        JsonObject s = store.seller(r.num(0, "sellerID", "sellerId"));
        if (s == null) return Json.error("No such seller");
        JsonObject info = sellerInfo(s);
        Set<Long> cats = new LinkedHashSet<>();
        Set<Long> brands = new LinkedHashSet<>();
        for (JsonObject p : store.products()) {
            if (Json.l(p, "sellerId") != Json.l(s, "id")) continue;
            cats.add(Json.l(p, "categoryId"));
            brands.add(Json.l(p, "brandId"));
        }
        JsonArray catItems = new JsonArray();
        for (long c : cats) {
            catItems.add(Json.obj("id", c, "title", categoryTitle(c), "groupCatId", c, "target", "product-listing",
                    "targetRequest", Json.obj("groupCatId", c, "sellerId", Json.l(s, "id"))));
        }
        JsonArray brandItems = new JsonArray();
        for (JsonElement e : store.arr("brands")) {
            JsonObject b = e.getAsJsonObject();
            if (brands.contains(Json.l(b, "id"))) {
                brandItems.add(Json.obj("id", Json.l(b, "id"), "title", Json.s(b, "name"), "brandId", Json.l(b, "id"),
                        "target", "brand-shop", "targetRequest", Json.obj("brandId", Json.l(b, "id"))));
            }
        }
        info.add("categories", catItems);
        info.add("brands", brandItems);
        info.addProperty("dispatchTime", "Dispatch in 2-3 days");
        info.addProperty("productInfo", info.get("count").getAsLong() + " products");
        return Json.payload(info);
    }

    JsonObject sellerInfo(JsonObject s) {
        long count = 0;
        for (JsonObject p : store.products()) if (Json.l(p, "sellerId") == Json.l(s, "id")) count++;
        return Json.obj("id", Json.l(s, "id"), "title", Json.s(s, "name"), "displayName", Json.s(s, "name"),
                "location", Json.s(s, "city") + ", " + Json.s(s, "state"), "rating", String.valueOf(Json.d(s, "rating")),
                "profileType", Json.s(s, "sellerType"), "count", count, "sellerType", Json.s(s, "sellerType"),
                "userID", Json.l(s, "id"), "companyName", Json.s(s, "name"), "city", Json.s(s, "city"), "state", Json.s(s, "state"),
                "sellerMOV", "Min. order \u20B9" + Json.l(s, "minOrderValue"), "sellerRating", String.valueOf(Json.d(s, "rating")),
                "target", "seller-shop", "targetObjectId", String.valueOf(Json.l(s, "id")),
                "targetRequest", Json.obj("sellerId", Json.l(s, "id"), "filters", Json.arr(List.of(Json.obj("name", "Seller",
                        "tags", Json.arr(List.of(Json.obj("k", Json.l(s, "id"), "v", Json.s(s, "name"), "isSelected", true))))))));
    }
}
