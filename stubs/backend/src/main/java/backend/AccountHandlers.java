// Stand-in for the shop's REST backend: wallet, verification, addresses, profile, account, notifications and logs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The wallet is the user's ledger ("ledger" list): entries {id, type credit|debit, walletType 1
 * cash / 2 coins, amount, purpose, orderId, at, status, expiresAt}; balances are summed from it.
 * Transfers to a bank or UPI need an OTP; the verified amount is paid out when the transfer mode
 * is saved.
 */
final class AccountHandlers {
    static final int LEDGER_PAGE = 10;
    private final Store store;

    private AccountHandlers(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        AccountHandlers h = new AccountHandlers(store);
        s.get("wallet/data/getMyWalletDetails", h::walletDetails);
        s.get("wallet/get-wallet/ledger", r -> h.ledgerSummary(r, 1));
        s.get("wallet/get-wallet/bizcoin-ledger", r -> h.ledgerSummary(r, 2));
        s.get("wallet/data/getMyWalletLedgerTransactionDetail", h::ledgerPage);
        s.get("wallet/data/getTransactionDetail", h::transactionDetail);
        s.post("wallet/data/getWalletOrders", h::walletOrders);
        s.get("wallet/data/getTransferModeDetails", h::transferModes);
        s.post("wallet/otp/generateSaveBankDetailsOtp", r -> h.walletOtp(r, "save_bank"));
        s.post("wallet/otp/generateTransferToBankOtp", r -> h.walletOtp(r, "transfer"));
        s.post("wallet/otp/verifyBankDetailsOtp", h::verifyWalletOtp);
        s.post("wallet/otp/verifyTransferToBankOtp", h::verifyWalletOtp);
        s.post("wallet/data/saveTransferModeDetails", h::saveTransferMode);
        s.get("wallet/data/getWalletBankDetails", h::walletBankDetails);
        s.post("user/verification/getVerificationInfoV6", h::verificationInfo);
        s.post("user/verification/saveVerifyInfoV6", h::saveVerifyDoc);
        s.post("user/verification/saveGstV6", h::saveGst);
        s.post("user/verification/saveBankDetailsV6", h::saveBankDetails);
        s.post("user/address/getAddressesV6", h::addresses);
        s.post("user/address/saveAddressV6", h::saveAddress);
        s.post("user/address/removeAddress", h::removeAddress);
        s.get("user/auth/checkUserExistence", h::checkEmail);
        s.post("user/data/updateProfileWithEmail", h::updateProfile);
        s.get("user/auth/changePwd", h::changePassword);
        s.post("user/auth/generateDeleteAccountOTP", h::deleteAccountOtp);
        s.post("user/auth/deleteUserAccount", h::deleteAccount);
        s.post("user/data/updateUserPreference", h::updatePreference);
        s.post("user/data/updateUserPreferenceV2", h::updatePreference);
        s.get("user/data/getDndStatus", h::dndStatus);
        s.post("user/data/updateDndStatus", h::updateDndStatus);
        s.get("general/notification/getNotificationLinkData", h::notificationLink);
        s.get("general/notification/notifyMe", h::notifyMe);
        s.post("general/notification/pushSubscribe", h::pushSubscribe);
        s.post("general/logs/logEvent", r -> h.log(r, "utmEvents"));
        s.post("general/logs/logRequest", r -> h.log(r, "clientLogs"));
        s.post("general/share/getBranchIOLink", h::shareLink);
        s.get("general/support/buyerSupport", h::buyerSupport);
        s.post("general/config/getAppConfig", h::uploadConfig);
        s.get("{page}", h::webPage);
    }

    /** A page of the shop's website, as the app's web views load it (the seed's webPages, by the path's last part). */
    Object webPage(Req r) {
        String name = r.str("page");
        JsonObject page = store.obj("webPages").getAsJsonObject(name);
        if (page == null) throw new BackendServer.HttpError(404, "No such endpoint or page: GET " + name);
        String title = Json.s(page, "title");
        return ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
                + Json.s(page, "body") + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    private static JsonObject data(Object d) {
        JsonObject o = Json.ok();
        o.add("data", Json.tree(d));
        return o;
    }

    // ---- wallet

    /** Credits less debits of one wallet (expired coins left out). */
    private double balance(JsonObject user, int walletType) {
        double b = 0;
        long now = System.currentTimeMillis();
        for (JsonElement e : store.list(user, "ledger")) {
            JsonObject t = e.getAsJsonObject();
            if (Json.l(t, "walletType") != walletType || "failed".equals(Json.s(t, "status"))) continue;
            boolean expired = Json.l(t, "expiresAt") > 0 && Json.l(t, "expiresAt") < now;
            if ("credit".equals(Json.s(t, "type"))) b += expired ? 0 : Json.d(t, "amount");
            else b -= Json.d(t, "amount");
        }
        return CartHandlers.round2(Math.max(0, b));
    }

    private String faqUrl() {
        JsonObject faq = store.obj("webPages").getAsJsonObject("wallet-faq");
        return faq == null ? null : Json.s(faq, "url");
    }

    Object walletDetails(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            double cash = balance(user, 1), coins = balance(user, 2);
            return data(Json.obj("bijnisCash", Json.obj("amount", CartHandlers.rupees(cash), "heading", "Wallet cash",
                            "subHeading", "Use on any order or transfer to your bank", "icon", ""),
                    "bijnisCoin", Json.obj("amount", String.valueOf((long) coins), "heading", "Coins",
                            "subHeading", "1 coin = \u20B91 off on orders", "icon", ""),
                    "walletBalance", CartHandlers.rupees(CartHandlers.round2(cash + coins)), "heading", "My wallet",
                    "showCoin", coins > 0, "showCash", true, "showTotal", true, "faqUrl", faqUrl()));
        }
    }

    Object ledgerSummary(Req r, int walletType) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            double b = balance(user, walletType);
            return data(Json.obj("heading", walletType == 1 ? "Wallet cash" : "Coins",
                    "subHeading", walletType == 1 ? "Refunds and cashback" : "Coins expire 90 days after they are given",
                    "amount", walletType == 1 ? CartHandlers.rupees(b) : String.valueOf((long) b),
                    "faqUrl", faqUrl(), "enableTransfer", walletType == 1 && b > 0));
        }
    }

    private static String when(long millis) {
        return new java.text.SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new java.util.Date(millis));
    }

    private static JsonObject result(JsonObject t) {
        boolean credit = "credit".equals(Json.s(t, "type"));
        return Json.obj("id", Json.l(t, "id"), "amount", Json.d(t, "amount"), "notes", Json.s(t, "notes"),
                "orderid", Json.s(t, "skOrderId"), "purpose", Json.s(t, "purpose"), "purposeCode", (int) Json.l(t, "purposeCode"),
                "utrId", Json.s(t, "utrId"), "utrGeneratedOn", Json.s(t, "utrId") == null ? null : when(Json.l(t, "at")),
                "createdOn", when(Json.l(t, "at")), "operation", credit ? "Credit" : "Debit",
                "operationCode", credit ? 1 : 2, "status", Json.s(t, "status"), "statusCode", "failed".equals(Json.s(t, "status")) ? 0 : 1,
                "expiryDate", Json.l(t, "expiresAt") > 0 ? when(Json.l(t, "expiresAt")) : null, "navigation", navigation(t));
    }

    /** Where a tap on the entry goes: the orders it paid for or came from, or a transfer's details. */
    private static JsonObject navigation(JsonObject t) {
        if (Json.s(t, "skOrderId") != null) {
            JsonArray ids = new JsonArray();
            ids.add(Json.s(t, "skOrderId"));
            return Json.obj("target", "wallet-orders-list", "targetRequest", Json.obj("skOrderIds", ids, "walletTransactionId", Json.l(t, "id")));
        }
        if (t.has("bank") || t.has("upi")) return Json.obj("target", "wallet-transaction-details", "targetObjectId", String.valueOf(Json.l(t, "id")));
        return null;
    }

    /** One page of a wallet's entries, newest first; filters: isExpired, transactionType credit/debit (expired goes with isExpired). */
    Object ledgerPage(Req r) {
        JsonObject user = r.requireUser();
        int walletType = (int) r.num(1, "walletType");
        boolean expiredOnly = r.num(0, "isExpired") == 1;
        String kind = r.str("transactionType");
        List<JsonObject> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        synchronized (store) {
            for (JsonElement e : store.list(user, "ledger")) {
                JsonObject t = e.getAsJsonObject();
                if (Json.l(t, "walletType") != walletType) continue;
                boolean expired = Json.l(t, "expiresAt") > 0 && Json.l(t, "expiresAt") < now;
                if (expiredOnly != expired) continue;
                if (("credit".equalsIgnoreCase(kind) || "debit".equalsIgnoreCase(kind)) && !kind.equalsIgnoreCase(Json.s(t, "type"))) continue;
                list.add(0, t);
            }
        }
        int page = (int) Math.max(1, r.num(1, "page"));
        int pages = Math.max(1, (list.size() + LEDGER_PAGE - 1) / LEDGER_PAGE);
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * LEDGER_PAGE; i < Math.min(list.size(), page * LEDGER_PAGE); i++) results.add(result(list.get(i)));
        JsonObject o = Json.ok();
        o.addProperty("count", list.size());
        o.addProperty("pageCount", pages);
        o.addProperty("currentPage", page);
        o.addProperty("next", page < pages ? String.valueOf(page + 1) : null);
        o.addProperty("previous", page > 1 ? String.valueOf(page - 1) : null);
        o.add("results", results);
        return o;
    }

    private JsonObject entry(JsonObject user, long id) {
        for (JsonElement e : store.list(user, "ledger")) if (Json.l(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    /** One entry with where the money went (bank or UPI) and its steps. */
    Object transactionDetail(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            JsonObject t = entry(user, r.num(0, "transactionId"));
            if (t == null) return Json.obj("status", 0, "message", "No such transaction");
            JsonObject res = result(t);
            res.addProperty("walletNote", "credit".equals(Json.s(t, "type")) ? "Added to your wallet" : "Taken from your wallet");
            res.addProperty("updatedOn", when(Json.l(t, "at")));
            res.add("orderid", t.has("orderId") ? t.get("orderId") : null);
            JsonArray track = new JsonArray();
            track.add(Json.obj("label", "Requested", "text", when(Json.l(t, "at")), "status", true));
            if (t.has("bank") || t.has("upi")) {
                track.add(Json.obj("label", "Paid out", "text", Json.s(t, "utrId") == null ? "In process" : "UTR " + Json.s(t, "utrId"),
                        "status", Json.s(t, "utrId") != null));
            }
            res.add("transactionTrack", track);
            return Json.obj("status", 1, "message", "", "transactionData", res,
                    "bankDetails", t.get("bank"), "upiDetails", t.get("upi"));
        }
    }

    /** The orders that a wallet entry paid for or was refunded from. */
    Object walletOrders(Req r) {
        JsonObject user = r.requireUser();
        List<String> ids = new ArrayList<>();
        JsonElement sk = r.el("skOrderIds");
        if (sk != null && sk.isJsonArray()) for (JsonElement e : sk.getAsJsonArray()) ids.add(e.getAsString());
        JsonArray list = new JsonArray();
        synchronized (store) {
            JsonObject t = entry(user, r.num(0, "walletTransactionId"));
            if (t != null && Json.s(t, "skOrderId") != null) ids.add(Json.s(t, "skOrderId"));
            for (JsonElement e : store.orders(user)) {
                JsonObject o = e.getAsJsonObject();
                if (!ids.contains(Json.s(o, "skOrderId"))) continue;
                double cash = 0, coins = 0, cashRefund = 0, coinRefund = 0;
                for (JsonElement le : store.list(user, "ledger")) {
                    JsonObject l = le.getAsJsonObject();
                    if (!Json.s(o, "skOrderId").equals(Json.s(l, "skOrderId"))) continue;
                    boolean credit = "credit".equals(Json.s(l, "type"));
                    if (Json.l(l, "walletType") == 1) {
                        if (credit) cashRefund += Json.d(l, "amount");
                        else cash += Json.d(l, "amount");
                    } else if (credit) coinRefund += Json.d(l, "amount");
                    else coins += Json.d(l, "amount");
                }
                list.add(Json.obj("bizCash", cash, "bizCashRefund", cashRefund, "bizCoin", coins, "bizCoinRefund", coinRefund,
                        "consignmentID", Json.l(o, "orderId"), "orderID", Json.l(o, "orderId"), "orderStatus", Json.l(o, "statusCode"),
                        "netAmount", CartHandlers.rupees(Json.d(o, "grandTotal")), "sellerName", Json.s(o, "sellerName"),
                        "pairs", Json.l(o, "pairs"), "skOrderID", Json.s(o, "skOrderId"),
                        "orderPlacedDate", OrderHandlers.date(Json.l(o, "createdAt")),
                        "items", o.getAsJsonArray("lines").size(), "orderNetAmount", Json.d(o, "grandTotal"),
                        "balance", CartHandlers.round2(Json.d(o, "grandTotal") - cash - coins)));
            }
        }
        return Json.payload(list);
    }

    /** The saved bank accounts and UPI ids to transfer the amount to (which must not exceed the cash). */
    Object transferModes(Req r) {
        JsonObject user = r.requireUser();
        double amount = Double.parseDouble(r.str("amount") == null ? "0" : r.str("amount"));
        synchronized (store) {
            double cash = balance(user, 1);
            if (amount <= 0 || amount > cash) return Json.error("You can transfer up to " + CartHandlers.rupees(cash));
            JsonArray banks = new JsonArray();
            for (JsonElement e : store.list(user, "bankAccounts")) banks.add(e.getAsJsonObject().deepCopy());
            JsonArray upis = new JsonArray();
            for (JsonElement e : store.list(user, "upiIds")) upis.add(e.getAsJsonObject().deepCopy());
            JsonObject o = Json.ok();
            o.add("bank", Json.obj("details", banks, "disabled", false, "title", "Bank account", "subTitle", "Reaches in 1-2 days"));
            o.add("upi", Json.obj("details", upis, "disabled", amount > 100000, "title", "UPI", "subTitle", "Reaches instantly",
                    "alertMessage", amount > 100000 ? "UPI transfers are up to \u20B91,00,000" : null));
            return o;
        }
    }

    /** Sends an OTP to the user's phone; for a transfer the amount (message_content_variable) is kept with it. */
    Object walletOtp(Req r, String purpose) {
        JsonObject user = r.requireUser();
        String phone = Store.phoneOf(user);
        if ("transfer".equals(purpose)) {
            JsonElement m = r.el("message_content_variable");
            String amt = m != null && m.isJsonObject() ? Json.s(m.getAsJsonObject(), "amount") : null;
            double amount;
            try {
                amount = Double.parseDouble(amt.replaceAll("[^0-9.]", ""));
            } catch (RuntimeException e) {
                return Json.error("Please enter the amount to transfer");
            }
            synchronized (store) {
                if (amount <= 0 || amount > balance(user, 1)) return Json.error("You can transfer up to " + CartHandlers.rupees(balance(user, 1)));
                user.addProperty("pendingTransfer", amount);
            }
        }
        Store.Otp otp = store.newOtp(phone, purpose);
        JsonObject o = Json.ok("OTP sent to +91 " + phone);
        o.addProperty("otp_token", otp.token);
        o.addProperty("allow_resend_in_seconds", 30);
        return o;
    }

    /** Checks the wallet OTP; a verified transfer OTP makes the pending amount ready to pay out. */
    Object verifyWalletOtp(Req r) {
        JsonObject user = r.requireUser();
        String phone = Store.phoneOf(user);
        if (!store.checkOtp(phone, r.str("otp"), r.str("otp_token"))) return Json.error("Entered wrong OTP");
        String token = store.issueVerified(phone);
        synchronized (store) {
            if (user.has("pendingTransfer")) user.addProperty("transferToken", token);
        }
        JsonObject o = Json.ok("OTP verified");
        o.addProperty("token", token);
        return o;
    }

    private static boolean validBank(JsonObject b) {
        return b != null && Json.s(b, "accountNumber") != null && Json.s(b, "accountNumber").matches("[0-9]{9,18}")
                && Json.s(b, "ifsc") != null && Json.s(b, "ifsc").toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}");
    }

    /**
     * Saves the chosen bank account or UPI id; after a verified transfer OTP, also pays the
     * pending amount out of the wallet cash to it.
     */
    Object saveTransferMode(Req r) {
        JsonObject user = r.requireUser();
        JsonElement be = r.el("bankDetails"), ue = r.el("upiDetails");
        JsonObject bank = be != null && be.isJsonObject() ? be.getAsJsonObject() : null;
        JsonObject upi = ue != null && ue.isJsonObject() ? ue.getAsJsonObject() : null;
        if (bank == null && upi == null) return Json.error("Please choose a bank account or UPI id");
        if (bank != null && !validBank(bank)) return Json.error("Please enter a valid account number and IFSC");
        if (upi != null && (Json.s(upi, "upiId") == null || !Json.s(upi, "upiId").matches("[A-Za-z0-9._-]+@[A-Za-z]+"))) {
            return Json.error("Please enter a valid UPI id");
        }
        synchronized (store) {
            if (bank != null) remember(store.list(user, "bankAccounts"), bank, "accountNumber");
            if (upi != null) remember(store.list(user, "upiIds"), upi, "upiId");
            if (!user.has("transferToken")) return Json.ok("Saved");
            double amount = Json.d(user, "pendingTransfer");
            user.remove("transferToken");
            user.remove("pendingTransfer");
            if (amount > balance(user, 1)) return Json.error("Your wallet cash is less than " + CartHandlers.rupees(amount));
            long id = store.newId();
            JsonObject t = Json.obj("id", id, "type", "debit", "walletType", 1, "amount", amount,
                    "purpose", "Sent to your " + (bank != null ? "bank account" : "UPI id"), "purposeCode", 3, "at", System.currentTimeMillis(),
                    "status", "success", "utrId", "UTR" + id, "bank", bank, "upi", upi);
            store.list(user, "ledger").add(t);
            return Json.ok(CartHandlers.rupees(amount) + " sent to your " + (bank != null ? "bank account" : "UPI id"));
        }
    }

    private static void remember(JsonArray list, JsonObject item, String key) {
        for (JsonElement e : list) {
            if (Json.s(item, key).equalsIgnoreCase(Json.s(e.getAsJsonObject(), key))) {
                list.remove(e);
                break;
            }
        }
        JsonObject copy = item.deepCopy();
        copy.addProperty("isSelected", false);
        list.add(copy);
    }

    Object walletBankDetails(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            JsonArray banks = store.list(user, "bankAccounts");
            if (banks.size() == 0) return Json.error("No bank account saved yet");
            JsonObject b = banks.get(banks.size() - 1).getAsJsonObject().deepCopy();
            b.addProperty("accountVerified", 1);
            return data(b);
        }
    }

    // ---- verification

    static final String[][] DOC_TYPES = {{"gst", "GST certificate"}, {"shop_license", "Shop licence"},
            {"udyam", "Udyam registration"}, {"pan", "PAN card"}};

    Object verificationInfo(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            String gst = Json.s(user, "gst");
            JsonArray options = new JsonArray();
            for (String[] d : DOC_TYPES) {
                options.add(Json.obj("key", d[1], "value", d[0], "isSelected", d[0].equals(Json.s(user, "order_verify_type"))));
            }
            JsonArray banks = store.list(user, "bankAccounts");
            JsonArray brands = new JsonArray();
            for (JsonElement b : store.arr("brands")) brands.add(Json.obj("id", Json.l(b.getAsJsonObject(), "id"), "title", Json.s(b.getAsJsonObject(), "name")));
            String zip = Json.s(user, "reg_zip_code");
            JsonObject p = Json.obj("gst", Json.obj("tinNo", gst, "isGSTVerified", gst == null ? 0 : 1, "isGSTSuspended", 0,
                            "message", gst == null ? "Add your GSTIN to get GST invoices" : "GST verified"),
                    "verifyDoc", Json.obj("orderVerifyType", Json.s(user, "order_verify_type"),
                            "orderVerifyDoc", Json.s(user, "order_verify_doc"), "orderVerifyDone", Json.l(user, "order_verify_done"),
                            "options", options),
                    // a shop with no account on file gets an empty one, which its form fills in
                    "bankDetail", banks.size() == 0 ? new JsonObject() : banks.get(banks.size() - 1),
                    "regAddressInfo", Json.obj("zipCode", zip, "isVerified", zip != null && store.obj("pincodes").has(zip),
                            "message", zip == null ? "Add your shop's pincode" : null),
                    "brandsInfo", Json.obj("title", "Brands you sell", "subtitle", brands.size() + " brands", "list", brands));
            return Json.payload(p);
        }
    }

    /** Keeps the shop document (type and uploaded image address); it counts as verified at once. */
    Object saveVerifyDoc(Req r) {
        JsonObject user = r.requireUser();
        String type = r.str("orderVerifyType");
        String doc = r.str("orderVerifyDoc");
        boolean known = false;
        for (String[] d : DOC_TYPES) known |= d[0].equals(type);
        if (!known) return Json.error("Please choose the document type");
        if (doc == null || doc.isBlank()) return Json.error("Please upload the document");
        synchronized (store) {
            user.addProperty("order_verify_type", type);
            user.addProperty("order_verify_doc", doc);
            user.addProperty("order_verify_done", System.currentTimeMillis());
            user.addProperty("show_verification_pending", false);
        }
        return Json.ok("Document saved");
    }

    /** Keeps a GSTIN that is well formed and found active in the seed's registry. */
    Object saveGst(Req r) {
        JsonObject user = r.requireUser();
        String gst = r.str("gstNumber");
        if (gst == null || !gst.trim().toUpperCase().matches(CartHandlers.GSTIN)) return Json.error("Please enter a valid 15 character GSTIN");
        gst = gst.trim().toUpperCase();
        for (JsonElement e : store.arr("gstRegistry")) {
            JsonObject g = e.getAsJsonObject();
            if (!gst.equals(Json.s(g, "gstNumber"))) continue;
            if ("Cancelled".equalsIgnoreCase(Json.s(g, "status"))) return Json.error("This GSTIN is cancelled");
            synchronized (store) {
                user.addProperty("gst", gst);
            }
            return Json.ok("GSTIN saved");
        }
        return Json.error("This GSTIN was not found");
    }

    /** Keeps the bank account after the save-bank OTP (its token in otpToken). */
    Object saveBankDetails(Req r) {
        JsonObject user = r.requireUser();
        String phone = store.verifiedPhone(r.str("otpToken"));
        if (phone == null || !phone.equals(Store.phoneOf(user))) return Json.error("Please verify with the OTP first");
        JsonObject b = Json.obj("accountNumber", r.str("accountNumber"), "beneficiary", r.str("beneficiary"),
                "bankName", r.str("bankName"), "ifsc", r.str("ifsc") == null ? null : r.str("ifsc").toUpperCase(),
                "cancelledCheque", r.str("cancelledCheque"));
        if (!validBank(b)) return Json.error("Please enter a valid account number and IFSC");
        if (Json.s(b, "beneficiary") == null || Json.s(b, "beneficiary").isBlank()) return Json.error("Please enter the account holder's name");
        synchronized (store) {
            remember(store.list(user, "bankAccounts"), b, "accountNumber");
        }
        return Json.ok("Bank account saved");
    }

    // ---- addresses

    Object addresses(Req r) {
        JsonObject user = r.requireUser();
        // one page holds them all; a later page ends the paging (status 0)
        if (r.num(0, "start") > 0) return Json.error("No more addresses");
        synchronized (store) {
            JsonArray list = store.addresses(user).deepCopy();
            for (JsonElement e : list) {
                JsonObject a = e.getAsJsonObject();
                a.addProperty("isComplete", Json.s(a, "line1") != null && Json.s(a, "zipCode") != null && Json.s(a, "representativeName") != null);
            }
            return Json.payload(list);
        }
    }

    /**
     * Adds an address (objectId 0) or updates one; the pincode must be served. A default address
     * becomes the user's delivery location; the first address is always the default.
     */
    Object saveAddress(Req r) {
        JsonObject user = r.requireUser();
        String zip = r.str("zipCode");
        if (zip == null || !store.obj("pincodes").has(zip)) return Json.error("We do not deliver to this pincode yet");
        String line1 = r.str("line1");
        if (line1 == null || line1.isBlank()) return Json.error("Please enter the shop address");
        JsonObject pin = store.obj("pincodes").getAsJsonObject(zip);
        synchronized (store) {
            JsonArray list = store.addresses(user);
            long id = r.num(0, "objectId");
            JsonObject a = null;
            for (JsonElement e : list) if (Json.l(e.getAsJsonObject(), "objectId") == id) a = e.getAsJsonObject();
            if (id != 0 && a == null) return Json.error("No such address");
            if (a == null) {
                a = Json.obj("objectId", store.newId());
                list.add(a);
            }
            for (String k : new String[]{"type", "line1", "line2", "landmark", "geoAddress", "phoneOptional", "representativeName"}) {
                a.addProperty(k, r.str(k));
            }
            a.addProperty("latitude", Double.parseDouble(r.str("latitude") == null ? "0" : r.str("latitude")));
            a.addProperty("longitude", Double.parseDouble(r.str("longitude") == null ? "0" : r.str("longitude")));
            a.addProperty("zipCode", zip);
            a.addProperty("city", Json.s(pin, "city"));
            a.addProperty("state", Json.s(pin, "state"));
            boolean makeDefault = r.bool(false, "isDefault") || list.size() == 1;
            boolean dark = false;
            for (JsonElement e : store.obj("darkStore").getAsJsonArray("pincodes")) dark |= e.getAsString().equals(zip);
            if (makeDefault) {
                user.addProperty("isDarkstore", dark);
                user.addProperty("sellerId", dark ? 1 : 0);
                for (JsonElement e : list) e.getAsJsonObject().addProperty("isDefault", e.getAsJsonObject() == a);
                user.add("user_selected_address", Json.obj("city", Json.s(pin, "city"), "state", Json.s(pin, "state"),
                        "zip_code", zip, "country_code", "91", "country", "India"));
            } else if (!a.has("isDefault")) {
                a.addProperty("isDefault", false);
            }
            if (r.bool(false, "updateOrder")) {
                JsonElement ids = r.el("skOrderIds");
                for (JsonElement e : store.orders(user)) {
                    JsonObject o = e.getAsJsonObject();
                    if (Json.l(o, "statusCode") <= 2 && ids != null && ids.isJsonArray() && ids.getAsJsonArray().contains(o.get("skOrderId"))) {
                        o.addProperty("addressId", Json.l(a, "objectId"));
                    }
                }
            }
            JsonObject o = Json.ok("Address saved");
            o.addProperty("isDarkstore", dark);
            o.addProperty("sellerId", dark ? 1 : 0);
            o.addProperty("objectId", Json.l(a, "objectId"));
            return o;
        }
    }

    Object removeAddress(Req r) {
        JsonObject user = r.requireUser();
        synchronized (store) {
            JsonArray list = store.addresses(user);
            for (JsonElement e : list) {
                JsonObject a = e.getAsJsonObject();
                if (Json.l(a, "objectId") != r.num(0, "objectId")) continue;
                if (a.has("isDefault") && a.get("isDefault").getAsBoolean() && list.size() > 1) {
                    return Json.error("Make another address the default before removing this one");
                }
                list.remove(a);
                return Json.ok("Address removed");
            }
        }
        return Json.error("No such address");
    }

    // ---- profile and account

    static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    /** Status 1 when the email is free or the user's own, 2 when another account uses it. */
    Object checkEmail(Req r) {
        JsonObject user = r.requireUser();
        String email = r.str("emailId");
        if (email == null || !email.matches(EMAIL)) return Json.error("Please enter a valid email address");
        JsonObject owner = store.userByEmail(email);
        if (owner != null && owner != user) {
            JsonObject o = Json.ok("This email is used by another account");
            o.addProperty("status", 2);
            return o;
        }
        return Json.ok();
    }

    Object updateProfile(Req r) {
        JsonObject user = r.requireUser();
        String name = r.str("companyName");
        String person = r.str("concernPerson");
        String email = r.str("emailId");
        // a new logo alone leaves the owner's name as it was
        if (person == null && r.str("companyLogo") != null) person = Json.s(user, "representative_name");
        if (name == null || name.trim().length() < 4) return Json.error("Please enter your shop name");
        if (person == null || person.isBlank()) return Json.error("Please enter the owner's name");
        if (email != null && !email.isBlank()) {
            if (!email.matches(EMAIL)) return Json.error("Please enter a valid email address");
            JsonObject owner = store.userByEmail(email);
            if (owner != null && owner != user) return Json.error("This email is used by another account");
        }
        synchronized (store) {
            user.addProperty("company_name", name.trim());
            user.addProperty("representative_name", person.trim());
            if (email != null && !email.isBlank()) user.addProperty("email_id", email.trim());
            if (r.str("companyLogo") != null) user.addProperty("profile_picture", r.str("companyLogo"));
        }
        return Json.ok("Profile updated");
    }

    /** Changes the password when the old one matches; the new one needs 6 characters. */
    Object changePassword(Req r) {
        JsonObject user = r.requireUser();
        String phone = Store.phoneOf(user);
        String oldPw = r.str("oldPassword"), newPw = r.str("newPassword");
        if (oldPw == null || !store.checkPassword(phone, oldPw)) return Json.error("Your current password is wrong");
        if (newPw == null || newPw.length() < 6) return Json.error("Password must be at least 6 characters long");
        if (newPw.equals(oldPw)) return Json.error("The new password must differ from the old one");
        store.setPassword(phone, newPw);
        return Json.ok("Password changed");
    }

    Object deleteAccountOtp(Req r) {
        JsonObject user = r.requireUser();
        String contact = r.str("contact");
        if (contact != null && !Store.normalisePhone(contact).equals(Store.phoneOf(user))) return Json.error("This is not your registered number");
        Store.Otp otp = store.newOtp(Store.phoneOf(user), "delete_account");
        JsonObject o = Json.ok("OTP sent to +91 " + otp.phone);
        o.addProperty("otp_token", otp.token);
        o.addProperty("allow_resend_in_seconds", 30);
        return o;
    }

    /** Deletes the account after the OTP; open orders block it. */
    Object deleteAccount(Req r) {
        JsonObject user = r.requireUser();
        if (r.str("delete_reason") == null || r.str("delete_reason").isBlank()) return Json.error("Please tell us why you are leaving");
        synchronized (store) {
            for (JsonElement e : store.orders(user)) {
                if (Json.l(e.getAsJsonObject(), "statusCode") <= 4) return Json.error("Please wait until your open orders are delivered");
            }
        }
        if (!store.checkOtp(Store.phoneOf(user), r.str("otp"), r.str("otp_token"))) return Json.error("Entered wrong OTP");
        store.deleteUser(user);
        return Json.ok("Your account is deleted");
    }

    /** Keeps the chosen super-category (header rail) as the user's preference. */
    Object updatePreference(Req r) {
        JsonObject user = r.requireUser();
        JsonElement sel = r.el("selected_super_category");
        if (sel == null || !sel.isJsonObject()) return Json.error("Please choose a category");
        long id = Json.l(sel.getAsJsonObject(), "super_category_id");
        boolean known = false;
        for (JsonElement e : store.arr("superCategories")) known |= Json.l(e.getAsJsonObject(), "id") == id;
        if (!known) return Json.error("No such category");
        synchronized (store) {
            JsonObject pref = user.has("preference") && user.get("preference").isJsonObject() ? user.getAsJsonObject("preference") : new JsonObject();
            pref.add("selected_super_category", sel);
            user.add("preference", pref);
        }
        return Json.ok("Preference saved");
    }

    /** The user's do-not-disturb setting (DndStatusResponse's dndStatus), off until set. */
    Object dndStatus(Req r) {
        JsonObject user = r.requireUser();
        JsonObject o = Json.ok();
        synchronized (store) {
            o.addProperty("dndStatus", user.has("dnd_status") && user.get("dnd_status").getAsBoolean());
        }
        return o;
    }

    /** Keeps the DndRequest's dndStatus in the user's record. */
    Object updateDndStatus(Req r) {
        JsonObject user = r.requireUser();
        if (r.el("dndStatus") == null) return Json.error("Please choose on or off");
        boolean on = r.bool(false, "dndStatus");
        synchronized (store) {
            user.addProperty("dnd_status", on);
        }
        return Json.ok(on ? "Do Not Disturb is on" : "Do Not Disturb is off");
    }

    // ---- notifications, logs, links

    /** Turns a push action ("target:id", "target/id" or "target=..&id=..") into the item it opens. */
    Object notificationLink(Req r) {
        String action = r.str("action");
        if (action == null || action.isBlank()) return Json.error("Nothing to open");
        String target, id;
        if (action.contains("=")) {
            JsonObject q = new JsonObject();
            for (String kv : action.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.addProperty(kv.substring(0, i), kv.substring(i + 1));
            }
            target = Json.s(q, "target");
            id = Json.s(q, "id");
        } else {
            String[] p = action.split("[:/]", 2);
            target = p[0];
            id = p.length > 1 ? p[1] : null;
        }
        long n;
        try {
            n = id == null ? 0 : Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return Json.error("Nothing to open");
        }
        JsonObject item;
        switch (String.valueOf(target)) {
            case "product-details": {
                JsonObject p = store.product(n);
                if (p == null) return Json.error("This product is no longer available");
                item = Json.obj("id", n, "title", Json.s(p, "name"), "targetRequest", Json.obj("variantId", n));
                break;
            }
            case "seller-shop": {
                JsonObject s = store.seller(n);
                if (s == null) return Json.error("No such seller");
                item = Json.obj("id", n, "title", Json.s(s, "name"), "targetRequest", Json.obj("sellerId", n));
                break;
            }
            case "brand-shop": {
                JsonObject b = null;
                for (JsonElement e : store.arr("brands")) if (Json.l(e.getAsJsonObject(), "id") == n) b = e.getAsJsonObject();
                if (b == null) return Json.error("No such brand");
                item = Json.obj("id", n, "title", Json.s(b, "name"), "targetRequest", Json.obj("brandId", n));
                break;
            }
            case "product-listing": {
                JsonObject c = store.category(n);
                if (c == null) return Json.error("No such category");
                item = Json.obj("id", n, "title", Json.s(c, "title"), "targetRequest", Json.obj("groupCatId", n, "title", Json.s(c, "title")));
                break;
            }
            default:
                item = Json.obj("id", n, "targetObjectId", id);
        }
        item.addProperty("target", target);
        JsonObject o = Json.ok();
        o.add("payload", item);
        return o;
    }

    /** Asks to be told when a variant is back in stock; asking twice is fine. */
    Object notifyMe(Req r) {
        JsonObject user = r.requireUser();
        long id = r.num(0, "linkId");
        String niche = r.str("domainNiche");
        if ("variant".equals(niche)) {
            JsonObject p = store.product(id);
            if (p == null) return Json.error("This product is no longer available");
            if (Json.l(p, "stock") > 0) return data(Json.obj("text", "This product is in stock", "isButtonVisible", false));
        }
        synchronized (store) {
            JsonArray list = store.list(user, "notifyMe");
            if (!list.contains(Json.tree(niche + "-" + id))) list.add(niche + "-" + id);
        }
        JsonObject o = data(Json.obj("text", "We will notify you when it is back in stock", "isButtonVisible", false,
                "buttonTitle", "Notified", "buttonSubTitle", null));
        o.addProperty("message", "We will notify you");
        return o;
    }

    /** Keeps the device's push token for the user (or the device when logged out). */
    Object pushSubscribe(Req r) {
        String token = r.str("pushToken");
        if (token == null || token.isBlank()) return Json.error("pushToken is required");
        store.subscribePush(r.str("deviceId") == null ? r.header("Device-Id") : r.str("deviceId"),
                Json.obj("pushToken", token, "userId", r.user() == null ? null : Json.s(r.user(), "object_id"),
                        "appVersion", r.str("appVersion"), "userType", r.str("userType")));
        return Json.ok("Subscribed");
    }

    /** Keeps the app's analytics event or client log, in the order received. */
    Object log(Req r, String kind) {
        if (r.body == null || !r.body.isJsonObject()) return Json.error("Empty event");
        JsonObject e = r.body.getAsJsonObject().deepCopy();
        e.addProperty("receivedAt", System.currentTimeMillis());
        e.addProperty("deviceId", r.header("Device-Id"));
        store.log(kind, e);
        return Json.ok();
    }

    /** A share link on this server that carries the page's target and campaign. */
    Object shareLink(Req r) {
        String target = r.str("target");
        if (target == null && r.str("catalogId") == null) return Json.error("Nothing to share");
        StringBuilder q = new StringBuilder();
        for (String k : new String[]{"target", "catalogId", "entityType", "title", "utm_source", "utm_medium", "utmCampaign"}) {
            String v = r.str(k);
            if (v != null && !v.isEmpty()) q.append(q.length() == 0 ? "?" : "&").append(k).append('=')
                    .append(java.net.URLEncoder.encode(v, java.nio.charset.StandardCharsets.UTF_8));
        }
        String host = r.header("Host");
        JsonObject o = Json.ok();
        o.addProperty("url", "http://" + (host == null ? "127.0.0.1" : host) + "/g/link/" + store.newId() + q);
        return o;
    }

    /** Ways to reach support for the pincode; the nearby store adds its own line. */
    Object buyerSupport(Req r) {
        String zip = r.str("zipCode");
        if (zip == null) zip = r.zip();
        JsonArray list = new JsonArray();
        list.add(Json.obj("title", "Call us", "subTitle", "10 am to 7 pm", "target", "call", "iconUrl", ""));
        list.add(Json.obj("title", "Chat with an expert", "subTitle", "Replies in minutes", "target", "chat-to-expert", "iconUrl", ""));
        boolean dark = false;
        if (zip != null) for (JsonElement e : store.obj("darkStore").getAsJsonArray("pincodes")) dark |= e.getAsString().equals(zip);
        if (dark) list.add(Json.obj("title", "Nearby store", "subTitle", "For orders delivered in 2 hours", "target", "call", "iconUrl", ""));
        return data(list);
    }

    /** Upload settings for the photo uploader (a local stand-in: no real keys); endpoint: the object store on this server. */
    Object uploadConfig(Req r) {
        r.requireUser();
        return data(Json.obj("awsAccessKey", "local", "awsSecretKey", "local", "option", r.str("option"),
                "endpoint", "http://" + r.header("Host") + ObjectStore.PREFIX));
    }
}
