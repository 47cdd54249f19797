// Stand-in for the shop's REST backend: qualities (catalogs), the buyer's saved ones and their pages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A quality (catalog) is a seed product with all its colours, its catalogId the productId; its
 * material notes come from the seed's "qualities". The catalogs a user saved are the user's
 * "savedQualities" (catalogId strings, newest first), which the product page reads too.
 */
final class QualityHandlers {
    static final int PAGE = 20;
    private final Store store;
    private final CatalogHandlers catalog;

    private QualityHandlers(Store store) {
        this.store = store;
        this.catalog = CatalogHandlers.forCart(store);
    }

    static void register(BackendServer s, Store store) {
        QualityHandlers h = new QualityHandlers(store);
        s.post("qualities/data/getAllFilteredQualitiesV2", h::allQualities);
        s.post("qualities/data/getSavedFilteredQualitiesV2", h::savedQualities);
        s.get("qualities/data/getAllQualitiesFilter", h::filter);
        s.post("qualities/data/upsertQualitySeries", h::upsert);
        s.get("home/structure/getCatalogStructure", h::catalogStructure);
        s.get("home/structure/getSeriesStructure", h::seriesStructure);
    }

    /** The variants of each product, by catalogId, in seed order. */
    private Map<String, List<JsonObject>> catalogs() {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonObject p : store.products()) {
            out.computeIfAbsent(String.valueOf(Json.l(p, "productId")), k -> new ArrayList<>()).add(p);
        }
        return out;
    }

    private JsonArray saved(JsonObject user) {
        if (!user.has("savedQualities")) user.add("savedQualities", new JsonArray());
        return user.getAsJsonArray("savedQualities");
    }

    private JsonArray materials(String catalogId) {
        for (JsonElement e : store.arr("qualities")) {
            if (catalogId.equals(Json.s(e.getAsJsonObject(), "catalogId"))) {
                return e.getAsJsonObject().getAsJsonArray("materials").deepCopy();
            }
        }
        return new JsonArray();
    }

    private static String video(List<JsonObject> variants) {
        for (JsonObject p : variants) if (p.has("video")) return Json.s(p, "video");
        return null;
    }

    /** A catalog as the app's QualitiesInfoData. */
    private JsonObject quality(String id, List<JsonObject> variants, JsonObject user) {
        JsonObject first = variants.get(0);
        double min = Double.MAX_VALUE, max = 0;
        for (JsonObject p : variants) {
            min = Math.min(min, Json.d(p, "price"));
            max = Math.max(max, Json.d(p, "price"));
        }
        JsonObject sub = store.category(Json.l(first, "categoryId"));
        JsonObject main = sub == null ? null : store.category(Json.l(sub, "parentId"));
        String video = video(variants);
        return Json.obj("catalogId", id, "title", Json.s(first, "name"),
                "isSaved", user != null && saved(user).contains(Json.tree(id)),
                "target", "hybrid-entity-home", "targetRequest", Json.obj("catalogId", id, "entityType", "CATALOG"),
                "catalog", Json.obj("title", Json.s(first, "name"), "subtitle", catalog.brandName(first),
                        "count", variants.size(), "description", Json.s(first, "description"),
                        "imageUrl", Json.s(first, "image"),
                        "priceRange", CartHandlers.rupees(min) + (max > min ? " - " + CartHandlers.rupees(max) : ""),
                        "qualityInfo", materials(id)),
                "category", Json.obj("gender", main == null ? null : Json.s(main, "gender"),
                        "group", sub == null ? null : Json.s(sub, "title"), "categoryId", Json.l(first, "categoryId")),
                "video", video == null ? null : Json.obj("data", Json.obj("thumbnail", Json.s(first, "image"), "videoLink", video)));
    }

    /** The catalogs named, those in the filter's category, one page from "start". */
    private Object list(Req r, List<String> ids, JsonObject user) {
        JsonElement f = r.el("filters");
        long cat = f != null && f.isJsonObject() ? Json.l(f.getAsJsonObject(), "categoryId") : 0;
        Set<Long> cats = cat > 0 ? catalog.categoryTree(cat) : null;
        Map<String, List<JsonObject>> all = catalogs();
        List<JsonObject> in = new ArrayList<>();
        synchronized (store) {
            for (String id : ids) {
                List<JsonObject> variants = all.get(id);
                if (variants == null) continue;
                if (cats != null && !cats.contains(Json.l(variants.get(0), "categoryId"))) continue;
                in.add(quality(id, variants, user));
            }
        }
        int start = (int) Math.max(0, r.num(0, "start"));
        JsonArray data = new JsonArray();
        for (int i = start; i < Math.min(in.size(), start + PAGE); i++) data.add(in.get(i));
        JsonObject o = Json.ok();
        o.add("data", data);
        o.addProperty("resultCount", in.size());
        return o;
    }

    Object allQualities(Req r) {
        return list(r, new ArrayList<>(catalogs().keySet()), r.user());
    }

    Object savedQualities(Req r) {
        JsonObject user = r.requireUser();
        List<String> ids = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : saved(user)) ids.add(e.getAsString());
        }
        return list(r, ids, user);
    }

    /**
     * The category tree to filter by, under "1", "2" … by super-category: its main categories and
     * their group (leaf) categories. all=false keeps only the categories that have a catalog.
     */
    Object filter(Req r) {
        boolean all = r.bool(true, "all");
        Set<Long> used = new java.util.HashSet<>();
        for (JsonObject p : store.products()) used.add(Json.l(p, "categoryId"));
        JsonObject data = new JsonObject();
        for (JsonElement se : store.arr("superCategories")) {
            JsonObject sc = se.getAsJsonObject();
            JsonArray mains = new JsonArray();
            for (JsonElement ce : store.arr("categories")) {
                JsonObject c = ce.getAsJsonObject();
                if (Json.l(c, "superCategoryId") != Json.l(sc, "id") || Json.l(c, "parentId") != 0) continue;
                JsonArray groups = new JsonArray();
                for (JsonElement ge : store.arr("categories")) {
                    JsonObject g = ge.getAsJsonObject();
                    if (Json.l(g, "parentId") != Json.l(c, "id") || (!all && !used.contains(Json.l(g, "id")))) continue;
                    groups.add(Json.obj("groupCategoryName", Json.s(g, "title"), "groupCategoryId", Json.l(g, "id")));
                }
                if (!all && groups.isEmpty()) continue;
                mains.add(Json.obj("mainCategoryName", Json.s(c, "title"), "mainCategoryId", Json.l(c, "id"),
                        "groupCategories", groups));
            }
            if (!all && mains.isEmpty()) continue;
            data.add(String.valueOf(Json.l(sc, "id")), Json.obj("superCategoryId", Json.l(sc, "id"),
                    "superCategoryName", Json.s(sc, "title"), "mainCategories", mains));
        }
        JsonObject o = Json.ok();
        o.add("data", data);
        return o;
    }

    /** Saves (status ACTIVE) or unsaves (INACTIVE) a catalog for the user. */
    Object upsert(Req r) {
        JsonObject user = r.requireUser();
        String id = r.str("catalogId");
        if (id == null || !catalogs().containsKey(id)) return Json.error("Choose a catalog to save");
        boolean save = !"INACTIVE".equalsIgnoreCase(r.str("status"));
        synchronized (store) {
            JsonArray list = saved(user);
            JsonArray next = new JsonArray();
            if (save) next.add(id);
            for (JsonElement e : list) if (!e.getAsString().equals(id)) next.add(e);
            user.add("savedQualities", next);
        }
        return Json.ok(save ? "Quality saved" : "Quality removed");
    }

    /** A catalog's page: its card (410), its materials (411) and its video (412) when it has one. */
    Object catalogStructure(Req r) {
        String id = r.str("catalogId", "entityId");
        List<JsonObject> variants = id == null ? null : catalogs().get(id);
        if (variants == null) return Json.error("This catalog is no longer available");
        JsonObject q;
        synchronized (store) {
            q = quality(id, variants, r.user());
        }
        JsonArray payload = new JsonArray();
        payload.add(Json.obj("type", 410, "title", Json.s(variants.get(0), "name"), "data", q));
        payload.add(Json.obj("type", 411, "title", "Quality details", "data", q.getAsJsonObject("catalog").get("qualityInfo")));
        if (!q.get("video").isJsonNull()) payload.add(Json.obj("type", 412, "title", "Watch the quality", "data", q.getAsJsonObject("video").get("data")));
        JsonObject o = Json.ok();
        o.add("payload", payload);
        return o;
    }

    /** A series (a catalog by productId) as its header: categories and whether the user saved it. */
    Object seriesStructure(Req r) {
        String id = String.valueOf(r.num(0, "entityId"));
        List<JsonObject> variants = catalogs().get(id);
        if (variants == null) return Json.error("This series is no longer available");
        JsonObject first = variants.get(0);
        JsonObject sub = store.category(Json.l(first, "categoryId"));
        JsonObject main = sub == null ? null : store.category(Json.l(sub, "parentId"));
        JsonObject user = r.user();
        boolean isSaved;
        synchronized (store) {
            isSaved = user != null && saved(user).contains(Json.tree(id));
        }
        JsonArray catInfo = new JsonArray();
        catInfo.add(Json.obj("group_name", sub == null ? null : Json.s(sub, "title"),
                "gender", main == null ? null : Json.s(main, "gender"),
                "scm_id", sub == null ? null : Json.l(sub, "superCategoryId"), "cgm_id", Json.l(first, "categoryId")));
        return Json.payload(Json.obj("title", Json.s(first, "name"), "subTitle", catalog.brandName(first),
                "catalogId", id, "catInfo", catInfo, "hasPrebook", false, "savedSeries", isSaved,
                "remarks", variants.size() + " colours from " + catalog.sellerName(first)));
    }
}
