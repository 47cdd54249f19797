// Stand-in for the shop's REST backend: product samples that buyers like or dislike before production.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The seed's "samples" (a design a seller may make, with images and attributes) and each buyer's
 * vote on them, kept in the user's "sampleFeedback" list. A sample's like, dislike and seen counts
 * start from the seed and move with every vote.
 */
final class SamplingHandlers {
    /** The filter label that shows every group. */
    static final String ALL = "All";
    private final Store store;

    private SamplingHandlers(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        SamplingHandlers h = new SamplingHandlers(store);
        s.post("sampling/data/getProductSampleList", h::sampleList);
        s.post("sampling/data/getBuyerLikedProductSampleList", h::likedList);
        s.get("sampling/data/getProductSampleFilterData", h::filters);
        s.get("sampling/data/getBuyerLikedSamplesFilters", h::likedFilters);
        s.get("sampling/data/getProductSampleDetailsList", h::details);
        s.post("sampling/data/submitSamplingFeedback", h::feedback);
    }

    private JsonObject sample(long id) {
        for (JsonElement e : store.arr("samples")) {
            if (Json.l(e.getAsJsonObject(), "sampleId") == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The group a sample is filtered by: its sub-category's title. */
    private String group(JsonObject s) {
        JsonObject c = store.category(Json.l(s, "categoryId"));
        return c == null ? "Other" : Json.s(c, "title");
    }

    /** The user's vote on the sample, or null. */
    private JsonObject vote(JsonObject user, long sampleId) {
        if (user == null) return null;
        for (JsonElement e : store.list(user, "sampleFeedback")) {
            if (Json.l(e.getAsJsonObject(), "sampleId") == sampleId) return e.getAsJsonObject();
        }
        return null;
    }

    /** Open samples, newest first. */
    private List<JsonObject> open() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.arr("samples")) {
            if ("ACTIVE".equals(Json.s(e.getAsJsonObject(), "status"))) out.add(e.getAsJsonObject());
        }
        out.sort((a, b) -> Long.compare(Json.l(a, "createdDaysAgo"), Json.l(b, "createdDaysAgo")));
        return out;
    }

    /** Samples the user liked, latest like first. */
    private List<JsonObject> liked(JsonObject user) {
        List<JsonObject> votes = new ArrayList<>();
        for (JsonElement e : store.list(user, "sampleFeedback")) {
            if (e.getAsJsonObject().get("like").getAsBoolean()) votes.add(e.getAsJsonObject());
        }
        votes.sort((a, b) -> Long.compare(Json.l(b, "at"), Json.l(a, "at")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : votes) {
            JsonObject s = sample(Json.l(v, "sampleId"));
            if (s != null) out.add(s);
        }
        return out;
    }

    private static String date(long daysAgo) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        return f.format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
    }

    private static String date(JsonObject vote) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        return f.format(new Date(Json.l(vote, "at")));
    }

    private JsonObject cat(long id, boolean withGroup) {
        JsonObject c = store.category(id);
        if (c == null) return null;
        JsonObject o = Json.obj("name", Json.s(c, "title"), "categoryId", id);
        if (withGroup) o.addProperty("groupName", Json.s(c, "title"));
        return o;
    }

    private JsonObject superCat(long id) {
        for (JsonElement e : store.arr("superCategories")) {
            JsonObject c = e.getAsJsonObject();
            if (Json.l(c, "id") == id) {
                return Json.obj("groupName", Json.s(c, "title"), "name", Json.s(c, "title"), "categoryId", id);
            }
        }
        return null;
    }

    /** A sample as the app's sample card (DataItem), or its detail (Data) without the counts. */
    private JsonObject shape(JsonObject s, JsonObject user, boolean withCounts) {
        JsonObject sub = store.category(Json.l(s, "categoryId"));
        long mainId = sub == null ? 0 : Json.l(sub, "parentId");
        long superId = sub == null ? 0 : Json.l(sub, "superCategoryId");
        JsonArray images = new JsonArray();
        int rank = 1;
        for (JsonElement e : s.getAsJsonArray("images")) {
            JsonObject i = Json.obj("link", e.getAsString(), "rank", rank++);
            if (withCounts) i.addProperty("hdLink", e.getAsString());
            images.add(i);
        }
        JsonArray videos = new JsonArray();
        rank = 1;
        for (JsonElement e : s.getAsJsonArray("videos")) videos.add(Json.obj("link", e.getAsString(), "rank", rank++));
        long days = Json.l(s, "productionDays");
        JsonObject o = Json.obj("sampleId", Json.l(s, "sampleId"), "name", Json.s(s, "name"),
                "description", Json.s(s, "description"), "sellerId", String.valueOf(Json.l(s, "sellerId")),
                "sellerPrice", Json.l(s, "sellerPrice"), "skPrice", Json.l(s, "skPrice"),
                "skPriceText", CartHandlers.rupees(Json.l(s, "skPrice")) + "/pc",
                "expectedProductionTimeLine", String.valueOf(days),
                "expectedProductionTimeLineText", "Ready in " + days + " days",
                "images", images, "videos", videos, "colors", s.get("colors").deepCopy(),
                "attributes", s.get("attributes").deepCopy(), "mode", Json.s(s, "mode"), "source", Json.s(s, "source"),
                "status", Json.s(s, "status"), "broadcastAudience", "All retailers",
                "broadcastAudienceCount", store.arr("users").size(),
                "createdAt", date(Json.l(s, "createdDaysAgo")), "updatedAt", date(0),
                "superCategory", superCat(superId), "mainCategory", cat(mainId, true),
                "subCategory", cat(Json.l(s, "categoryId"), true));
        if (withCounts) {
            long likes = Json.l(s, "likes");
            JsonObject v = vote(user, Json.l(s, "sampleId"));
            o.add("sampleFeedback", Json.obj("sample_id", Json.l(s, "sampleId"),
                    "feedback_id", v == null ? null : Json.s(v, "id"), "comment", null,
                    "like_count", likes, "dislike_count", Json.l(s, "dislikes"), "seen_count", Json.l(s, "seen"),
                    "isHot", likes >= 10 && likes >= 2 * Json.l(s, "dislikes"),
                    "created_on", v == null ? null : Json.s(v, "createdOn"), "updated_on", v == null ? null : date(v)));
        }
        return o;
    }

    /** One page (start, size) of the samples in the group named (none or "All" = every group). */
    private Object page(Req r, List<JsonObject> samples, JsonObject user) {
        String g = r.str("groupName");
        int start = (int) Math.max(0, r.num(0, "start"));
        int size = (int) r.num(10, "size");
        if (size <= 0) size = 10;
        List<JsonObject> in = new ArrayList<>();
        for (JsonObject s : samples) {
            if (g == null || g.isEmpty() || g.equalsIgnoreCase(ALL) || g.equalsIgnoreCase(group(s))) in.add(s);
        }
        JsonArray data = new JsonArray();
        synchronized (store) {
            for (int i = start; i < Math.min(in.size(), start + size); i++) data.add(shape(in.get(i), user, true));
        }
        JsonObject o = Json.ok();
        o.add("data", data);
        return o;
    }

    Object sampleList(Req r) {
        return page(r, open(), r.user());
    }

    Object likedList(Req r) {
        JsonObject user = r.requireUser();
        return page(r, liked(user), user);
    }

    /** "All", then each group of the samples with how many samples it has (the key). */
    private Object filtersOf(List<JsonObject> samples) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject s : samples) counts.merge(group(s), 1, Integer::sum);
        JsonArray list = new JsonArray();
        if (!samples.isEmpty()) list.add(Json.obj("key", String.valueOf(samples.size()), "label", ALL));
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            list.add(Json.obj("key", String.valueOf(e.getValue()), "label", e.getKey()));
        }
        JsonObject o = Json.ok();
        o.add("data", Json.obj("filters", list));
        return o;
    }

    Object filters(Req r) {
        return filtersOf(open());
    }

    Object likedFilters(Req r) {
        return filtersOf(liked(r.requireUser()));
    }

    Object details(Req r) {
        JsonObject s = sample(r.num(0, "sampleId"));
        if (s == null) return Json.error("This sample is no longer available");
        JsonObject o = Json.ok();
        o.add("data", shape(s, r.user(), false));
        return o;
    }

    /**
     * Records the user's like or dislike. A first vote counts the sample as seen; a changed vote
     * moves the sample's counts from one side to the other.
     */
    Object feedback(Req r) {
        JsonObject user = r.requireUser();
        long id = r.num(0, "sampleId");
        boolean like = r.bool(false, "like");
        synchronized (store) {
            JsonObject s = sample(id);
            if (s == null) return Json.error("This sample is no longer available");
            JsonObject v = vote(user, id);
            if (v == null) {
                v = Json.obj("id", "fb" + store.newId(), "sampleId", id, "like", like, "at", System.currentTimeMillis());
                v.addProperty("createdOn", date(v));
                store.list(user, "sampleFeedback").add(v);
                s.addProperty("seen", Json.l(s, "seen") + 1);
                s.addProperty(like ? "likes" : "dislikes", Json.l(s, like ? "likes" : "dislikes") + 1);
            } else if (v.get("like").getAsBoolean() != like) {
                s.addProperty(like ? "dislikes" : "likes", Json.l(s, like ? "dislikes" : "likes") - 1);
                s.addProperty(like ? "likes" : "dislikes", Json.l(s, like ? "likes" : "dislikes") + 1);
                v.addProperty("like", like);
                v.addProperty("at", System.currentTimeMillis());
            }
        }
        return Json.ok(like ? "Liked" : "Disliked");
    }
}
