// Stand-in for the shop's REST backend: returns of delivered orders, refunds and ratings.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A delivered order's line is returnable for 7 days; its id ("odId", also the rating's
 * orderItemId) is orderId * 100 + the line's position (1-based). Items picked for return are kept
 * on the order as a draft until the return is raised; a raised return refunds the items' value
 * with GST to the wallet (a ledger credit).
 */
final class ReturnHandlers {
    static final String[][] RETURN_REASONS = {{"1", "Damaged item"}, {"2", "Wrong size"}, {"3", "Wrong colour"},
            {"4", "Quality not as shown"}};
    /** The app's return statuses (2 is a return still being edited): 3 pickup scheduled, 4 picked up, 5 refunded. */
    static final String[] RETURN_STATUS = {"", "", "", "Pickup scheduled", "Picked up", "Refunded"};
    private final Store store;

    private ReturnHandlers(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        ReturnHandlers h = new ReturnHandlers(store);
        s.post("return/data/getConsignmentItemsForReturnV6", h::returnItems);
        s.post("return/data/saveReturnItemV6", h::saveReturnItem);
        s.get("return/data/deleteReturnItemV6", h::deleteReturnItem);
        s.post("return/data/initiateReturn", h::initiateReturn);
        s.get("return/data/getReturnAndRefundStatusV6", h::returnStatusList);
        s.post("return/data/getRefundItemsListV6", h::returnStatusDetail);
        s.get("rating/data/getOrderToRate", h::ordersToRate);
        s.get("rating/data/getItemsToRateInAnOrder", h::itemsToRate);
        s.post("rating/data/saveOrderLevelRatings", h::saveOrderRating);
        s.post("rating/data/setOrderRating", h::setOrderRating);
        s.post("rating/data/sendItemLevelRatings", h::saveItemRatings);
    }

    private JsonObject order(JsonObject user, long id) {
        for (JsonElement e : store.orders(user)) if (Json.l(e.getAsJsonObject(), "orderId") == id) return e.getAsJsonObject();
        return null;
    }

    /** The order and line of an odId. */
    private JsonObject[] line(JsonObject user, long odId) {
        JsonObject o = order(user, odId / 100);
        if (o == null) return null;
        int i = (int) (odId % 100) - 1;
        JsonArray lines = o.getAsJsonArray("lines");
        return i >= 0 && i < lines.size() ? new JsonObject[]{o, lines.get(i).getAsJsonObject()} : null;
    }

    private static JsonObject drafts(JsonObject order) {
        if (!order.has("returnDraft")) order.add("returnDraft", new JsonObject());
        return order.getAsJsonObject("returnDraft");
    }

    private JsonObject returnVariant(JsonObject order, int index, JsonObject l, JsonObject draft) {
        JsonObject p = store.product(Json.l(l, "variantId"));
        long odId = Json.l(order, "orderId") * 100 + index + 1;
        double price = Json.d(l, "price");
        JsonObject v = Json.obj("title", Json.s(p, "name"), "colorName", Json.s(p, "color"),
                "selSetSize", Json.s(l, "sizeText"), "odId", odId, "defImage", Json.s(p, "image"),
                "totalPairs", Json.l(l, "pairs"), "skPrice", Math.round(price), "extraPrice", 0,
                "subTotal", Math.round(price * Json.l(l, "pairs")), "moqUnit", "pcs", "setConfiguration", 1, "isCombo", 0,
                "returnPairs", draft == null ? 0 : Json.l(draft, "selectedPairs"));
        if (draft != null) {
            v.add("returnReasons", draft.get("returnReasons"));
            v.add("returnImages", draft.get("returnImages"));
        }
        return v;
    }

    private JsonObject returnable(Req r, JsonObject user) {
        JsonObject o = order(user, r.num(0, "consignmentID", "consignmentId"));
        if (o == null) throw new BackendServer.HttpError(200, "No such order");
        if (!OrderHandlers.returnable(o)) throw new BackendServer.HttpError(200, "This order can't be returned any more");
        if (o.has("returnId")) throw new BackendServer.HttpError(200, "A return is already raised for this order");
        return o;
    }

    /** The delivered order's lines with what is already picked, the reasons, and the saved bank account. */
    Object returnItems(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            JsonObject o = returnable(r, user);
            JsonArray list = new JsonArray();
            JsonArray lines = o.getAsJsonArray("lines");
            boolean edited = false;
            for (int i = 0; i < lines.size(); i++) {
                String odId = String.valueOf(Json.l(o, "orderId") * 100 + i + 1);
                JsonObject draft = drafts(o).has(odId) ? drafts(o).getAsJsonObject(odId) : null;
                edited |= draft != null;
                list.add(returnVariant(o, i, lines.get(i).getAsJsonObject(), draft));
            }
            JsonArray reasons = new JsonArray();
            for (String[] c : RETURN_REASONS) reasons.add(Json.obj("key", c[0], "value", c[1]));
            JsonObject res = Json.payload(list);
            res.add("defaultReasons", reasons);
            JsonArray banks = store.list(user, "bankAccounts");
            res.add("bankDetail", banks.size() == 0 ? null : banks.get(banks.size() - 1));
            res.addProperty("showSaveCheckbox", banks.size() == 0);
            res.addProperty("isEdited", edited);
            return res;
        }
    }

    /** Picks pieces of a line for return, with a reason and photos. */
    Object saveReturnItem(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            JsonObject[] ol = line(user, r.num(0, "odId"));
            if (ol == null) return Json.error("No such item");
            if (!OrderHandlers.returnable(ol[0]) || ol[0].has("returnId")) return Json.error("This order can't be returned any more");
            long n = r.num(0, "selectedPairs");
            if (n <= 0 || n > Json.l(ol[1], "pairs")) return Json.error("Pick between 1 and " + Json.l(ol[1], "pairs") + " pcs");
            JsonElement reasons = r.el("returnReasons");
            if (reasons == null || !reasons.isJsonArray() || reasons.getAsJsonArray().size() == 0) return Json.error("Please select a reason");
            JsonElement images = r.el("returnImages");
            if (images == null || !images.isJsonArray() || images.getAsJsonArray().size() == 0) return Json.error("Please add a photo of the item");
            drafts(ol[0]).add(String.valueOf(r.num(0, "odId")), Json.obj("selectedPairs", n, "returnReasons", reasons, "returnImages", images));
        }
        return Json.ok("Item added to the return");
    }

    Object deleteReturnItem(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            JsonObject[] ol = line(user, r.num(0, "odId"));
            if (ol == null || Json.l(ol[0], "orderId") != r.num(0, "consignmentId")) return Json.error("No such item");
            if (drafts(ol[0]).remove(String.valueOf(r.num(0, "odId"))) == null) return Json.error("This item is not in the return");
        }
        return Json.ok("Item removed from the return");
    }

    /** Raises the return of the picked items: refund = their value with GST, less the order's discount share. */
    Object initiateReturn(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            JsonObject o = returnable(r, user);
            JsonObject d = drafts(o);
            if (d.size() == 0) return Json.error("Please pick the items to return");
            if ("COD".equalsIgnoreCase(Json.s(o, "paymentMode")) || r.str("accountNumber") != null) {
                String acc = r.str("accountNumber");
                String ifsc = r.str("ifsc");
                if (acc != null && (!acc.matches("[0-9]{9,18}") || ifsc == null || !ifsc.toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}"))) {
                    return Json.error("Please enter a valid account number and IFSC");
                }
                if (acc != null && r.bool(false, "checked")) {
                    store.list(user, "bankAccounts").add(Json.obj("bankName", r.str("bankName"), "beneficiary", r.str("beneficiary"),
                            "accountNumber", acc, "ifsc", ifsc.toUpperCase(), "cancelledCheque", r.str("cancelledCheque")));
                }
            }
            JsonArray lines = o.getAsJsonArray("lines");
            double value = 0;
            long pieces = 0;
            JsonArray items = new JsonArray();
            for (String odId : d.keySet()) {
                int i = (int) (Long.parseLong(odId) % 100) - 1;
                JsonObject l = lines.get(i).getAsJsonObject();
                long n = Json.l(d.getAsJsonObject(odId), "selectedPairs");
                value += n * Json.d(l, "price") * (1 + Json.l(l, "gstPercent") / 100.0);
                pieces += n;
                items.add(Json.obj("odId", Long.parseLong(odId), "pairs", n, "draft", d.get(odId)));
            }
            double gross = Json.d(o, "subTotal") + Json.d(o, "gst");
            double discount = gross > 0 ? Json.d(o, "discount") * value / gross : 0;
            double refund = CartHandlers.round2(value - discount);
            long id = store.newId();
            JsonObject ret = Json.obj("id", id, "orderId", Json.l(o, "orderId"), "items", items, "pairs", pieces,
                    "value", CartHandlers.round2(value), "discount", CartHandlers.round2(discount), "refund", refund,
                    "status", 3, "createdAt", System.currentTimeMillis());
            store.list(user, "returns").add(ret);
            o.addProperty("returnId", id);
            o.remove("returnDraft");
            JsonObject res = Json.ok("Return raised: " + CartHandlers.rupees(refund) + " will be refunded after pickup");
            res.addProperty("returnId", id);
            return res;
        }
    }

    private JsonObject statusItem(JsonObject user, JsonObject ret) {
        JsonObject o = order(user, Json.l(ret, "orderId"));
        int st = (int) Json.l(ret, "status");
        JsonObject item = Json.obj("sellerName", Json.s(o, "sellerName"), "consignmentID", Json.l(o, "orderId"),
                "skConsignmentID", "CN" + Json.l(o, "orderId"), "totalPairs", Json.l(ret, "pairs"),
                "refundAmount", Json.d(ret, "refund"), "refundAmountLabel", CartHandlers.rupees(Json.d(ret, "refund")),
                "partnerName", "Shop logistics", "returnWBN", "RWB" + Json.l(ret, "id"),
                "returnAddress", Json.s(o.getAsJsonObject("address"), "companyAddress1"),
                "transactionId", st == 5 ? "RF" + Json.l(ret, "id") : null, "status", st, "statusText", RETURN_STATUS[st],
                "statusTextColor", st == 5 ? "#2E7D32" : "#EF6C00", "statusInfo", "Raised on " + OrderHandlers.date(Json.l(ret, "createdAt")),
                "walletNote", "Refunds go to your wallet",
                "refundValueBreakup", Json.obj("totalPairs", Json.l(ret, "pairs") + " pcs", "totalValue", CartHandlers.amount(Json.d(ret, "value")),
                        "shipping", CartHandlers.amount(0), "discount", CartHandlers.amount(Json.d(ret, "discount")),
                        "grandTotal", CartHandlers.amount(Json.d(ret, "refund")), "moqUnit", "pcs"));
        JsonArray list = new JsonArray();
        JsonArray lines = o.getAsJsonArray("lines");
        for (JsonElement e : ret.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            int i = (int) (Json.l(it, "odId") % 100) - 1;
            list.add(returnVariant(o, i, lines.get(i).getAsJsonObject(), it.getAsJsonObject("draft")));
        }
        item.add("returnItems", list);
        return item;
    }

    /** The user's returns, newest first, ten a page. */
    Object returnStatusList(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : store.list(user, "returns")) list.add(0, e.getAsJsonObject());
            int start = (int) r.num(0, "start");
            JsonArray page = new JsonArray();
            for (int i = start; i < Math.min(list.size(), start + OrderHandlers.PAGE); i++) page.add(statusItem(user, list.get(i)));
            return Json.payload(page);
        }
    }

    Object returnStatusDetail(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            long oid = r.num(0, "consignmentID", "consignmentId");
            for (JsonElement e : store.list(user, "returns")) {
                if (Json.l(e.getAsJsonObject(), "orderId") == oid) return Json.payload(statusItem(user, e.getAsJsonObject()));
            }
            return Json.error("No return on this order");
        }
    }

    // ---- ratings

    private static JsonArray stars(int questionId) {
        JsonArray opts = new JsonArray();
        String[] labels = {"Very bad", "Bad", "Okay", "Good", "Very good"};
        for (int i = 1; i <= 5; i++) {
            opts.add(Json.obj("optionID", questionId * 10 + i, "questionID", questionId, "optText", String.valueOf(i),
                    "optLabel", labels[i - 1], "optionValue", i, "optionType", 1, "isSelected", false, "isMandatory", false));
        }
        return opts;
    }

    /** Delivered orders the user has not rated yet, each with its smileys and its items to rate (the home's rating sheet). */
    Object ordersToRate(Req r) {
        JsonObject user = r.requireUser();
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.orders(user)) {
                JsonObject o = e.getAsJsonObject();
                if (Json.l(o, "statusCode") != 5 || o.has("rating")) continue;
                JsonObject d = rateData(o);
                list.add(Json.obj("orderId", Json.l(o, "orderId"), "skOrderID", Json.s(o, "skOrderId"),
                        "deliveryDate", OrderHandlers.date(Json.l(o, "deliveredAt")), "items", d.get("items"),
                        "options", d.getAsJsonArray("orderRatingQuestions").get(0).getAsJsonObject().get("options")));
            }
        }
        JsonObject res = Json.ok();
        res.add("data", list);
        return res;
    }

    /** The order's questions and its items, each with a star question; answers given before are selected. */
    Object itemsToRate(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            JsonObject o = order(user, r.num(0, "orderId"));
            if (o == null) return Json.error("No such order");
            if (Json.l(o, "statusCode") != 5) return Json.error("You can rate an order once it is delivered");
            JsonObject res = Json.ok();
            JsonObject data = rateData(o);
            data.addProperty("disableEditing", r.num(1, "isEditable") == 0);
            res.add("data", data);
            return res;
        }
    }

    /** An order's rating questions and its items, each with a star question; answers given before are selected. */
    private JsonObject rateData(JsonObject o) {
        JsonObject given = o.has("itemRatings") ? o.getAsJsonObject("itemRatings") : new JsonObject();
        JsonArray items = new JsonArray();
        JsonArray lines = o.getAsJsonArray("lines");
        for (int i = 0; i < lines.size(); i++) {
            JsonObject l = lines.get(i).getAsJsonObject();
            JsonObject p = store.product(Json.l(l, "variantId"));
            long id = Json.l(o, "orderId") * 100 + i + 1;
            JsonArray opts = stars(3);
            long chosen = given.has(String.valueOf(id)) ? given.get(String.valueOf(id)).getAsLong() : 0;
            JsonArray picked = o.has("itemTags") && o.getAsJsonObject("itemTags").has(String.valueOf(id))
                    ? o.getAsJsonObject("itemTags").getAsJsonArray(String.valueOf(id)) : new JsonArray();
            for (JsonElement op : opts) {
                JsonObject option = op.getAsJsonObject();
                option.addProperty("isSelected", Json.l(option, "optionValue") == chosen);
                option.add("question", tags(Json.l(option, "optionValue") >= 4));
                if (Json.l(option, "optionValue") != chosen) continue;
                for (JsonElement t : option.getAsJsonObject("question").getAsJsonArray("options")) {
                    t.getAsJsonObject().addProperty("isSelected", picked.contains(t.getAsJsonObject().get("optionID")));
                }
            }
            items.add(Json.obj("itemImage", Json.s(p, "image"), "itemName", Json.s(p, "name") + " (" + Json.s(l, "sizeText") + ")",
                    "orderItemId", id, "questions", Json.arr(List.of(Json.obj("questionID", 3, "qText", "Rate this product",
                            "displayType", 1, "isMandatory", true, "options", opts)))));
        }
        JsonArray orderOpts = stars(1);
        long orderRating = Json.l(o, "rating");
        for (JsonElement op : orderOpts) op.getAsJsonObject().addProperty("isSelected", Json.l(op.getAsJsonObject(), "optionValue") == orderRating);
        JsonArray qs = new JsonArray();
        qs.add(Json.obj("questionID", 1, "qText", "How was your order?", "displayType", 1, "isMandatory", true, "options", orderOpts));
        qs.add(Json.obj("questionID", 2, "qText", "Tell us more in a voice note", "displayType", 4, "isMandatory", false,
                "audioFeedbackUrl", o.has("ratingAudio") ? Json.s(o, "ratingAudio") : null));
        return Json.obj("city", Json.s(store.seller(Json.l(o, "sellerId")), "city"), "companyName", Json.s(o, "sellerName"),
                "deliveryPartnerName", "Shop logistics", "items", items, "orderRatingQuestions", qs);
    }

    /** The home's rating card: each item of the user's delivered orders not rated yet, with its stars and their tags. */
    static JsonArray unratedItems(Store store, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.orders(user)) {
            JsonObject o = e.getAsJsonObject();
            if (Json.l(o, "statusCode") != 5) continue;
            JsonArray lines = o.getAsJsonArray("lines");
            for (int i = 0; i < lines.size(); i++) {
                long id = Json.l(o, "orderId") * 100 + i + 1;
                if (o.has("itemRatings") && o.getAsJsonObject("itemRatings").has(String.valueOf(id))) continue;
                JsonObject l = lines.get(i).getAsJsonObject();
                JsonObject p = store.product(Json.l(l, "variantId"));
                JsonArray opts = stars(3);
                for (JsonElement op : opts) op.getAsJsonObject().add("question", tags(Json.l(op.getAsJsonObject(), "optionValue") >= 4));
                list.add(Json.obj("image", Json.s(p, "image"), "deliveredOn", OrderHandlers.date(Json.l(o, "deliveredAt")),
                        "orderId", String.valueOf(Json.l(o, "orderId")), "sellerName", Json.s(o, "sellerName"),
                        "itemName", Json.s(p, "name") + " (" + Json.s(l, "sizeText") + ")", "orderItemId", id,
                        "questions", Json.arr(List.of(Json.obj("questionID", 3, "qText", "Rate this product", "displayType", 1, "options", opts)))));
            }
        }
        return list;
    }

    /** The follow-up tags of an item's stars: what was liked (4-5 stars) or what went wrong. */
    private static JsonObject tags(boolean liked) {
        String[] t = liked ? new String[]{"Quality", "Fit", "Price"} : new String[]{"Quality", "Size", "Colour"};
        JsonArray opts = new JsonArray();
        for (int k = 0; k < t.length; k++) {
            opts.add(Json.obj("optionID", (liked ? 40 : 50) + k + 1, "questionID", liked ? 4 : 5, "optText", t[k],
                    "optionValue", k + 1, "optionType", 2, "isSelected", false));
        }
        return Json.obj("questionID", liked ? 4 : 5, "qText", liked ? "What did you like?" : "What went wrong?", "displayType", 2, "options", opts);
    }

    private static boolean validStars(long n) {
        return n >= 1 && n <= 5;
    }

    /** Keeps the order's rating, its answers and the item ratings; a rating of 2 or less is poor. */
    Object saveOrderRating(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            JsonObject o = order(user, r.num(0, "orderId"));
            if (o == null) return Json.error("No such order");
            if (Json.l(o, "statusCode") != 5) return Json.error("You can rate an order once it is delivered");
            if (r.bool(false, "skipped")) {
                o.addProperty("rating", 0);
                return Json.ok("Skipped");
            }
            long stars = r.num(0, "orderRating");
            JsonElement answers = r.el("orderSelectedAnswers");
            String audio = null;
            // The order's stars may come as the answer to question 1 (its options are 11-15), an audio note as question 2's.
            if (answers != null && answers.isJsonArray()) {
                for (JsonElement e : answers.getAsJsonArray()) {
                    JsonObject a = e.getAsJsonObject();
                    if (stars == 0 && Json.l(a, "questionID") == 1) stars = Json.l(a, "optionID") - 10;
                    if (Json.s(a, "audioFeedbackUrl") != null) audio = Json.s(a, "audioFeedbackUrl");
                }
            }
            if (!validStars(stars)) return Json.error("Please rate the order from 1 to 5 stars");
            o.addProperty("rating", stars);
            if (audio != null) o.addProperty("ratingAudio", audio);
            if (answers != null) o.add("ratingAnswers", answers);
            JsonElement items = r.el("orderItems");
            if (items != null && items.isJsonArray()) saveItems(o, items.getAsJsonArray());
            JsonObject res = Json.ok("Thanks for rating");
            res.addProperty("poorRatingGiven", stars <= 2);
            return res;
        }
    }

    private static void saveItems(JsonObject o, JsonArray items) {
        if (!o.has("itemRatings")) o.add("itemRatings", new JsonObject());
        if (!o.has("itemTags")) o.add("itemTags", new JsonObject());
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            long id = Json.l(it, "orderItemId");
            long stars = Json.l(it, "orderItemRating");
            if (id / 100 != Json.l(o, "orderId") || !validStars(stars)) continue;
            o.getAsJsonObject("itemRatings").addProperty(String.valueOf(id), stars);
            // the tags picked with the stars (their option ids), marked chosen by rateData
            JsonArray picked = new JsonArray();
            JsonElement answers = it.get("selectedAnswers");
            if (answers != null && answers.isJsonArray()) for (JsonElement a : answers.getAsJsonArray()) picked.add(Json.l(a.getAsJsonObject(), "optionID"));
            o.getAsJsonObject("itemTags").add(String.valueOf(id), picked);
        }
    }

    /** The stars given on an order card. */
    Object setOrderRating(Req r) {
        JsonObject user = r.requireUser();
        long stars = r.num(0, "rating");
        if (!validStars(stars)) return Json.error("Please rate the order from 1 to 5 stars");
        synchronized (store) {
            JsonObject o = order(user, r.num(0, "consignmentID"));
            if (o == null) return Json.error("No such order");
            if (Json.l(o, "statusCode") != 5) return Json.error("You can rate an order once it is delivered");
            o.addProperty("rating", stars);
        }
        return Json.ok("Thanks for rating");
    }

    /** Item ratings from the home card; each item names its order through its id. */
    Object saveItemRatings(Req r) {
        JsonObject user = r.requireUser();
        JsonElement items = r.el("orderItems");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) return Json.error("Nothing to rate");
        int n = 0;
        synchronized (store) {
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject o = order(user, Json.l(e.getAsJsonObject(), "orderItemId") / 100);
                if (o == null || Json.l(o, "statusCode") != 5) continue;
                saveItems(o, Json.arr(List.of(e)));
                n++;
            }
        }
        return n > 0 ? Json.ok("Thanks for rating") : Json.error("These items can't be rated");
    }
}
