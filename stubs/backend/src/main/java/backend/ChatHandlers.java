// Stand-in for the shop's REST backend: the relationship managers a buyer can chat with.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The seed's "relationshipManagers", each with a chat jid, the pincodes served and the categories
 * known. A buyer's conversations are the managers who serve the buyer's pincode; the messages
 * themselves go over XMPP.
 */
final class ChatHandlers {
    private final Store store;

    private ChatHandlers(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        ChatHandlers h = new ChatHandlers(store);
        s.get("chat/data/getConversations", h::conversations);
        s.get("chat/data/getConversation", h::conversation);
    }

    /** A manager as the app's Conversation: categories, and the super-categories holding them. */
    private JsonObject conversation(JsonObject rm) {
        JsonArray categories = new JsonArray();
        Map<Long, JsonObject> supers = new LinkedHashMap<>();
        for (JsonElement e : rm.getAsJsonArray("categoryIds")) {
            JsonObject c = store.category(e.getAsLong());
            if (c == null) continue;
            JsonObject item = Json.obj("id", Json.l(c, "id"), "title", Json.s(c, "title"));
            categories.add(item);
            long sid = Json.l(c, "superCategoryId");
            if (!supers.containsKey(sid)) {
                for (JsonElement se : store.arr("superCategories")) {
                    if (Json.l(se.getAsJsonObject(), "id") == sid) {
                        supers.put(sid, Json.obj("id", sid, "title", Json.s(se.getAsJsonObject(), "title"),
                                "categories", new JsonArray()));
                    }
                }
            }
            if (supers.containsKey(sid)) supers.get(sid).getAsJsonArray("categories").add(item.deepCopy());
        }
        return Json.obj("peerJid", Json.s(rm, "jid"), "id", Json.l(rm, "id"), "userId", Json.l(rm, "userId"),
                "name", Json.s(rm, "name"), "imageUrl", Json.s(rm, "imageUrl"), "experience", Json.s(rm, "experience"),
                "categories", categories, "superCategories", Json.arr(supers.values()),
                "pincode", rm.get("pincodes").deepCopy(), "phone", Json.l(rm, "phone"), "isLocked", false,
                "unreadMessagesCount", 0);
    }

    /** The managers who serve the user's pincode. */
    Object conversations(Req r) {
        r.requireUser();
        String zip = r.zip();
        JsonArray list = new JsonArray();
        for (JsonElement e : store.arr("relationshipManagers")) {
            JsonObject rm = e.getAsJsonObject();
            if (zip != null && rm.getAsJsonArray("pincodes").contains(Json.tree(zip))) list.add(conversation(rm));
        }
        JsonObject o = Json.ok();
        o.add("data", list);
        return o;
    }

    /** One manager by chat jid (the resource part, if any, is ignored). */
    Object conversation(Req r) {
        r.requireUser();
        String jid = r.str("peerJid");
        if (jid != null && jid.contains("/")) jid = jid.substring(0, jid.indexOf('/'));
        for (JsonElement e : store.arr("relationshipManagers")) {
            JsonObject rm = e.getAsJsonObject();
            if (Json.s(rm, "jid").equalsIgnoreCase(String.valueOf(jid))) {
                JsonObject o = Json.ok();
                o.add("data", conversation(rm));
                return o;
            }
        }
        JsonObject o = Json.error("No expert with this chat id");
        o.add("data", null);
        return o;
    }
}
