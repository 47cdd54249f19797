// Stand-in for the shop's REST backend: favourites and the user's collections of products.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's favourites are variant ids (newest first); a collection is {_id, name, collectionType,
 * variants: [{variantId, addedAt}]}. The "Favourites" list is shown as the first collection.
 */
final class FavouriteHandlers {
    private final Store store;
    private final CatalogHandlers catalog;

    private FavouriteHandlers(Store store) {
        this.store = store;
        this.catalog = CatalogHandlers.forCart(store);
    }

    static void register(BackendServer s, Store store) {
        FavouriteHandlers h = new FavouriteHandlers(store);
        s.post("favourite/data/addVariantsToFavourite", h::addFavourites);
        s.post("favourite/data/removeVariantsFromFavourites", h::removeFavourites);
        s.post("favourite/data/updateFavouriteV6", h::toggleFavourite);
        s.get("favourite/data/getFavouriteList", h::favouriteList);
        s.post("favourite/data/getVariantsInFavourites", h::favouriteVariants);
        s.get("favourite/collection/getListOfCollections", h::collections);
        s.get("favourite/collection/getListOfCollectionsWithVariantFilter", h::collectionsWithVariant);
        s.post("favourite/collection/createANewCollection", h::createCollection);
        s.post("favourite/collection/addVariantsToCollection", h::addToCollection);
        s.post("favourite/collection/removeVariantsFromCollection", h::removeFromCollection);
        s.post("favourite/collection/getVariantsInCollection", h::collectionVariants);
        s.post("favourite/collection/editCollectionName", h::renameCollection);
        s.post("favourite/collection/deleteCollection", h::deleteCollection);
    }

    /** The request's variant ids that name seed products. */
    private List<Long> variantIds(Req r) {
        List<Long> out = new ArrayList<>();
        JsonElement ids = r.el("variantIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) if (store.product(e.getAsLong()) != null) out.add(e.getAsLong());
        } else if (r.num(0, "variantId") > 0 && store.product(r.num(0, "variantId")) != null) {
            out.add(r.num(0, "variantId"));
        }
        return out;
    }

    private static JsonObject added(int count, String message) {
        JsonObject o = Json.ok(message);
        o.add("payload", Json.obj("successfullyAddedCount", count));
        return o;
    }

    Object addFavourites(Req r) {
        JsonObject user = r.requireUser();
        List<Long> ids = variantIds(r);
        if (ids.isEmpty()) return Json.error("Please select a product");
        int n = 0;
        synchronized (store) {
            JsonArray fav = store.favourites(user);
            for (long id : ids) {
                if (!fav.contains(Json.tree(id))) {
                    fav.add(id);
                    n++;
                }
            }
        }
        return added(n, n == 1 ? "Added to favourites" : n + " products added to favourites");
    }

    /** Removes the variants from the favourites and from all the user's collections. */
    Object removeFavourites(Req r) {
        JsonObject user = r.requireUser();
        List<Long> ids = variantIds(r);
        int n = 0;
        synchronized (store) {
            JsonArray fav = store.favourites(user);
            for (long id : ids) if (fav.remove(Json.tree(id))) n++;
            for (JsonElement c : store.collections(user)) {
                List<JsonElement> variants = c.getAsJsonObject().getAsJsonArray("variants").asList();
                if (variants.removeIf(v -> ids.contains(Json.l(v.getAsJsonObject(), "variantId")))) n++;
            }
        }
        JsonObject o = n > 0 ? Json.ok("Removed from favourites") : Json.error("This product is not in your favourites");
        o.add("data", o.get("message"));
        return o;
    }

    /** Flips the favourite mark of one variant and reports the new state. */
    Object toggleFavourite(Req r) {
        JsonObject user = r.requireUser();
        long id = r.num(0, "variantId");
        if (store.product(id) == null) return Json.error("This product is no longer available");
        boolean now;
        synchronized (store) {
            JsonArray fav = store.favourites(user);
            now = !fav.remove(Json.tree(id));
            if (now) fav.add(id);
        }
        JsonObject o = Json.ok(now ? "Added to favourites" : "Removed from favourites");
        o.addProperty("favouriteStatus", now);
        return o;
    }

    /** Every favourite variant, for the app's local sync. */
    Object favouriteList(Req r) {
        JsonObject user = r.requireUser();
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.favourites(user)) list.add(Json.obj("variantId", e.getAsLong(), "isFavourite", true));
        }
        return Json.payload(list);
    }

    /** One page (start, size) of product cards of the given variant ids, newest first. */
    private JsonObject page(Req r, JsonArray ids) {
        List<Long> list = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonElement e = ids.get(i);
            list.add(e.isJsonObject() ? Json.l(e.getAsJsonObject(), "variantId") : e.getAsLong());
        }
        int start = (int) r.num(0, "start");
        int size = (int) r.num(20, "size");
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(list.size(), start + size); i++) {
            JsonObject p = store.product(list.get(i));
            if (p == null) continue;
            JsonObject v = catalog.variant(p);
            v.addProperty("isFavourite", true);
            page.add(v);
        }
        JsonObject o = Json.payload(page);
        o.addProperty("resultCount", list.size());
        return o;
    }

    Object favouriteVariants(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            return page(r, store.favourites(user).deepCopy());
        }
    }

    private JsonObject findCollection(JsonObject user, String id) {
        if (id == null) return null;
        for (JsonElement e : store.collections(user)) {
            if (id.equals(Json.s(e.getAsJsonObject(), "_id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject view(JsonObject c) {
        JsonArray images = new JsonArray();
        String category = null;
        for (JsonElement e : c.getAsJsonArray("variants")) {
            JsonObject p = store.product(Json.l(e.getAsJsonObject(), "variantId"));
            if (p == null) continue;
            if (images.size() < 4) images.add(Json.s(p, "image"));
            if (category == null) category = catalog.categoryTitle(Json.l(p, "categoryId"));
        }
        JsonObject v = c.deepCopy();
        v.add("images", images);
        v.addProperty("category", category);
        return v;
    }

    /** The favourites as the first (system) collection, then the user's own ones. */
    Object collections(Req r) {
        JsonObject user = r.requireUser();
        JsonArray list = new JsonArray();
        synchronized (store) {
            JsonArray fav = new JsonArray();
            for (JsonElement e : store.favourites(user)) fav.add(Json.obj("variantId", e.getAsLong()));
            list.add(view(Json.obj("_id", "favourites", "collectionType", "system", "name", "Favourites", "variants", fav)));
            for (JsonElement e : store.collections(user)) list.add(view(e.getAsJsonObject()));
        }
        JsonObject o = Json.ok();
        o.add("data", list);
        o.add("info", Json.obj("title", "My collections", "subTitle", list.size() + " collections"));
        return o;
    }

    /** The ids of the collections that hold the variant, the favourites among them. */
    Object collectionsWithVariant(Req r) {
        JsonObject user = r.requireUser();
        long id = r.num(0, "variantId");
        JsonArray in = new JsonArray();
        synchronized (store) {
            if (store.favourites(user).contains(Json.tree(id))) in.add("favourites");
            for (JsonElement e : store.collections(user)) {
                for (JsonElement v : e.getAsJsonObject().getAsJsonArray("variants")) {
                    if (Json.l(v.getAsJsonObject(), "variantId") == id) {
                        in.add(Json.s(e.getAsJsonObject(), "_id"));
                        break;
                    }
                }
            }
        }
        JsonObject o = Json.ok();
        o.add("data", Json.obj("variantCollections", in));
        return o;
    }

    /** Makes a named collection, with the request's variants in it; names are unique per user. */
    Object createCollection(Req r) {
        JsonObject user = r.requireUser();
        String name = r.str("collectionName");
        if (name == null || name.isBlank()) return Json.error("Please give the collection a name");
        synchronized (store) {
            for (JsonElement e : store.collections(user)) {
                if (name.trim().equalsIgnoreCase(Json.s(e.getAsJsonObject(), "name"))) return Json.error("A collection with this name exists");
            }
            JsonArray variants = new JsonArray();
            for (long id : variantIds(r)) variants.add(Json.obj("variantId", id, "addedAt", String.valueOf(System.currentTimeMillis())));
            String id = "col" + store.newId();
            store.collections(user).add(Json.obj("_id", id, "collectionType", "user", "name", name.trim(), "variants", variants));
            JsonObject o = Json.ok("Collection created");
            o.add("data", Json.obj("collectionId", id));
            return o;
        }
    }

    Object addToCollection(Req r) {
        if ("favourites".equals(r.str("collectionId"))) return addFavourites(r);
        JsonObject user = r.requireUser();
        synchronized (store) {
            JsonObject c = findCollection(user, r.str("collectionId"));
            if (c == null) return Json.error("No such collection");
            int n = 0;
            for (long id : variantIds(r)) {
                boolean has = false;
                for (JsonElement v : c.getAsJsonArray("variants")) has |= Json.l(v.getAsJsonObject(), "variantId") == id;
                if (has) continue;
                c.getAsJsonArray("variants").add(Json.obj("variantId", id, "addedAt", String.valueOf(System.currentTimeMillis())));
                n++;
            }
            return added(n, n == 0 ? "Already in " + Json.s(c, "name") : "Added to " + Json.s(c, "name"));
        }
    }

    Object removeFromCollection(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            if ("favourites".equals(r.str("collectionId"))) {
                int n = 0;
                for (long id : variantIds(r)) if (store.favourites(user).remove(Json.tree(id))) n++;
                return added(n, "Removed from Favourites");
            }
            JsonObject c = findCollection(user, r.str("collectionId"));
            if (c == null) return Json.error("No such collection");
            List<Long> ids = variantIds(r);
            JsonArray variants = c.getAsJsonArray("variants");
            int n = 0;
            for (int i = variants.size() - 1; i >= 0; i--) {
                if (ids.contains(Json.l(variants.get(i).getAsJsonObject(), "variantId"))) {
                    variants.remove(i);
                    n++;
                }
            }
            return added(n, "Removed from " + Json.s(c, "name"));
        }
    }

    Object collectionVariants(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            String id = r.str("collectionId");
            JsonObject c = "favourites".equals(id) ? null : findCollection(user, id);
            if (c == null && !"favourites".equals(id)) return Json.error("No such collection");
            JsonArray ids = c == null ? store.favourites(user).deepCopy() : c.getAsJsonArray("variants").deepCopy();
            JsonObject o = page(r, ids);
            String name = c == null ? "Favourites" : Json.s(c, "name");
            o.add("shareInfo", Json.obj("type", "collection", "title", name, "message", "Have a look at " + name));
            return o;
        }
    }

    Object renameCollection(Req r) {
        JsonObject user = r.requireUser();
        String name = r.str("newCollectionName");
        if (name == null || name.isBlank()) return Json.error("Please give the collection a name");
        synchronized (store) {
            JsonObject c = findCollection(user, r.str("collectionId"));
            if (c == null) return Json.error("No such collection");
            c.addProperty("name", name.trim());
        }
        return Json.ok("Collection renamed");
    }

    Object deleteCollection(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            JsonObject c = findCollection(user, r.str("collectionId"));
            if (c == null) return Json.error("No such collection");
            store.collections(user).remove(c);
        }
        return Json.ok("Collection deleted");
    }
}
