// Stand-in for the shop's REST backend: start-up data, login, OTP, sign-up and app config.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Static data for the splash, then phone/OTP/password login, sign-up and the user's config. */
final class AuthHandlers {
    private final Store store;

    private AuthHandlers(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        AuthHandlers h = new AuthHandlers(store);
        s.get("general/static-data/view", h::staticData);
        s.get("general/static-data/getUpdateInfo", h::updateInfo);
        s.get("general/config/getConfig", h::config);
        s.get("user/auth/checkUserMobileNumberExistence", h::checkMobile);
        s.post("user/auth/generateOtp", h::generateOtp);
        s.post("user/auth/verifyOtp", h::verifyOtp);
        s.post("user/auth/loginWithOtpV2", h::loginWithOtp);
        s.post("user/auth/attemptLoginV7", h::loginWithPassword);
        s.post("user/auth/resetPassword", h::resetPassword);
        s.post("user/data/updateBuyerMobile", h::updateBuyerMobile);
        s.post("user/data/checkAndUpdateWhatsAppConsent", h::whatsappConsent);
        s.get("user/config/getUserAppConfig", h::userAppConfig);
        s.post("user/auth/createUserAccountV3", h::createAccount);
        s.post("user/auth/syncSessionV2", h::syncSession);
        s.get("user/address/getStateCityByPinV6", h::stateCityByPin);
        s.post("user/address/findStateCityByZipCode", h::stateCityByPin);
        s.post("user/address/saveSelectedPinCode", h::saveSelectedPinCode);
        s.get("user/data/showcaseEntities", h::showcaseEntities);
        s.post("user/data/saveShowcaseEntities", h::saveShowcaseEntities);
    }

    /** The update offered to a build older than the seed's latest build, else null. */
    private JsonObject updateFor(long build) {
        long latest = store.latestBuild();
        if (build >= latest) return null;
        long forceBelow = store.forceUpdateBelowBuild();
        return Json.obj("buildNumber", latest, "isForceUpdate", build < forceBelow, "skipCount", 2,
                "style", "STYLE_POPUP", "title", "Update available",
                "message", "A new version of the app is available.", "showBannerAfterSkip", true);
    }

    /**
     * The splash's start-up data: app settings from the seed, the super-categories, the bottom
     * bar and the update offer for the build the app names. Maintenance answers status 100.
     */
    Object staticData(Req r) {
        if (store.seed.has("maintenance") && store.seed.get("maintenance").getAsBoolean()) {
            return Json.obj("status", 100, "message", "We are under maintenance. Please try later.");
        }
        long build = r.num(0, "buildVersion", "build_version", "appBuildNo");
        JsonObject payload = store.obj("staticData").deepCopy();
        payload.add("categories", store.arr("superCategories").deepCopy());
        payload.add("bottomBarConfig", store.arr("bottomBarConfig").deepCopy());
        payload.add("darkStoreInfo", darkStoreInfo(r.zip()));
        JsonObject o = Json.payload(payload);
        o.add("loginScreenConfig", store.obj("loginScreenConfig"));
        o.add("appUpdateInfo", Json.tree(updateFor(build)));
        o.addProperty("newrelic", false);
        return o;
    }

    Object updateInfo(Req r) {
        return Json.payload(updateFor(r.num(0, "buildVersion", "build_version")));
    }

    /**
     * The app's sync settings from the seed's "appConfig"; the CDN base is this server's own base
     * (the request's path before "general/").
     */
    Object config(Req r) {
        JsonObject c = store.obj("appConfig");
        String path = r.ex.getRequestURI().getPath();
        String host = r.header("Host");
        String base = "http://" + (host == null ? "127.0.0.1" : host) + path.substring(0, path.indexOf("general/"));
        JsonObject o = Json.ok();
        o.add("configurations", Json.obj("env", Json.s(c, "env"), "syncInterval", Json.l(c, "syncInterval"),
                "syncUnits", Json.s(c, "syncUnits"), "cdnUrl", base,
                "isUseCdn", c.has("useCdn") && c.get("useCdn").getAsBoolean()));
        return o;
    }

    /** darkStore is 1 when the pincode is served by the nearby store, else 0. */
    private JsonObject darkStoreInfo(String zip) {
        JsonObject ds = store.obj("darkStore");
        boolean served = false;
        if (zip != null && ds.has("pincodes")) {
            for (JsonElement p : ds.getAsJsonArray("pincodes")) served |= p.getAsString().equals(zip);
        }
        return Json.obj("darkStore", served ? 1 : 0,
                "darkStoreDeliveryLogo", Json.s(ds, "darkStoreDeliveryLogo"),
                "darkStoreDeliverySubtitleText", served ? Json.s(ds, "darkStoreDeliverySubtitleText") : "",
                "darkStoreDeliveryTimeText", served ? Json.s(ds, "darkStoreDeliveryTimeText") : "");
    }

    /** Status 1 when the number is registered, 2 when it is new. */
    Object checkMobile(Req r) {
        String phone = r.str("mobileNumber", "mobile_number", "mobile", "company_phone", "contact", "phone");
        if (phone == null || Store.normalisePhone(phone).length() != 10) {
            return Json.error("Please enter a valid 10 digit mobile number");
        }
        if (store.userByPhone(phone) != null) return Json.ok("Mobile number already registered");
        JsonObject o = Json.ok("Mobile number not registered");
        o.addProperty("status", 2);
        return o;
    }

    /** Sends (logs) a new OTP; login needs a registered number, sign-up and phone change a new one. */
    Object generateOtp(Req r) {
        String phone = r.str("contact", "mobileNumber", "mobile", "phone");
        if (phone == null || Store.normalisePhone(phone).length() != 10) {
            return Json.error("Please enter a valid 10 digit mobile number");
        }
        String source = r.str("source");
        boolean exists = store.userByPhone(phone) != null;
        boolean userCheck = r.bool(false, "user_check", "userCheck");
        if ((userCheck || "login".equals(source) || "reset_password".equals(source)) && !exists) {
            return Json.error("This mobile number is not registered");
        }
        if (("registration".equals(source) || "update_buyer_phone".equals(source)) && exists) {
            return Json.error("This mobile number is already registered");
        }
        String channel = r.str("channel");
        if ("whatsapp".equals(channel)) store.setWhatsappConsent(phone, 1);
        Store.Otp otp = store.newOtp(phone, source);
        JsonObject o = Json.ok("OTP sent to +91 " + otp.phone);
        o.addProperty("otp_token", otp.token);
        o.addProperty("allow_resend_in_seconds", 30);
        return o;
    }

    /** Checks the code; on success hands back a token that stands for the verified number. */
    Object verifyOtp(Req r) {
        String phone = r.str("contact", "mobileNumber", "mobile");
        String code = r.str("otp", "code");
        if (phone == null || !store.checkOtp(phone, code, r.str("otp_token", "otpToken"))) {
            return Json.error("Entered wrong OTP");
        }
        JsonObject o = Json.ok("OTP verified");
        o.addProperty("token", store.issueVerified(phone));
        return o;
    }

    /** Logs a registered user in with the OTP sent in the password field. */
    Object loginWithOtp(Req r) {
        String phone = r.str("username", "contact", "mobileNumber");
        JsonObject user = phone == null ? null : store.userByPhone(phone);
        if (user == null) return Json.error("This mobile number is not registered");
        if (!store.checkOtp(phone, r.str("password", "otp"), r.str("otp_token", "otpToken"))) {
            return Json.error("Entered wrong OTP");
        }
        return loginOk(user);
    }

    /** Logs a user in with phone number and password. */
    Object loginWithPassword(Req r) {
        String phone = r.str("username", "mobileNumber", "contact");
        String password = r.str("password");
        JsonObject user = phone == null ? null : store.userByPhone(phone);
        if (user == null || password == null || !store.checkPassword(phone, password)) {
            return Json.error("Invalid mobile number or password");
        }
        return loginOk(user);
    }

    private JsonObject loginOk(JsonObject user) {
        JsonObject o = Json.ok("Logged in successfully");
        o.add("payload", store.login(user));
        return o;
    }

    /** Sets a new password for the number that the verification token stands for. */
    Object resetPassword(Req r) {
        String phone = store.verifiedPhone(r.str("otpToken", "otp_token", "token"));
        JsonObject user = phone == null ? null : store.userByPhone(phone);
        if (user == null) return Json.error("Your OTP session has expired, please verify again");
        String password = r.str("new_password", "newPassword", "password");
        if (password == null || password.length() < 6) {
            return Json.error("Password must be at least 6 characters long");
        }
        store.setPassword(phone, password);
        if (!r.bool(true, "login")) return Json.ok("Password changed");
        JsonObject o = Json.ok("Password changed");
        o.add("payload", store.login(user));
        return o;
    }

    /** Moves the logged-in user to the new number that the verification token stands for. */
    Object updateBuyerMobile(Req r) {
        JsonObject user = r.requireUser();
        String newNumber = r.str("newNumber", "mobileNumber");
        String phone = store.verifiedPhone(r.str("otpToken", "otp_token", "token"));
        if (phone == null || newNumber == null || !phone.equals(Store.normalisePhone(newNumber))) {
            return Json.error("Please verify the new number with an OTP first");
        }
        if (store.userByPhone(phone) != null) return Json.error("This mobile number is already registered");
        store.changePhone(user, phone);
        return Json.ok("Mobile number updated");
    }

    /** Reports the number's WhatsApp consent; a "consent" field in the request updates it. */
    Object whatsappConsent(Req r) {
        String phone = r.str("recepientID", "recipientID", "contact", "mobileNumber");
        if (phone == null) return Json.error("recepientID is required");
        String consent = r.str("consent");
        if (consent != null) store.setWhatsappConsent(phone, r.bool(false, "consent") ? 1 : 0);
        JsonObject user = store.userByPhone(phone);
        JsonObject o = Json.ok();
        o.addProperty("consent", store.whatsappConsent(phone));
        o.addProperty("userID", user == null ? 0 : Json.l(user, "object_id"));
        return o;
    }

    /** The bottom bar and the nearby-store data for the user's pincode. */
    Object userAppConfig(Req r) {
        return Json.payload(Json.obj("bottomBarConfig", store.arr("bottomBarConfig"),
                "darkStoreInfo", darkStoreInfo(r.zip())));
    }

    /** Creates the shop account for the number the verification token stands for, and logs in. */
    Object createAccount(Req r) {
        String phone = store.verifiedPhone(r.str("otpToken", "otp_token", "token"));
        if (phone == null) return Json.error("Your OTP session has expired, please verify again");
        if (store.userByPhone(phone) != null) return Json.error("This mobile number is already registered");
        String name = r.str("company_name", "companyName");
        String zip = r.str("pincode", "zipcode", "zip_code");
        if (name == null || name.trim().length() < 4) return Json.error("Please enter your shop name");
        if (zip == null || zip.length() != 6) return Json.error("Please enter a valid pincode");
        JsonObject pin = store.obj("pincodes").has(zip) ? store.obj("pincodes").getAsJsonObject(zip) : new JsonObject();
        String city = r.str("city") != null ? r.str("city") : Json.s(pin, "city");
        String state = r.str("state") != null ? r.str("state") : Json.s(pin, "state");
        JsonObject f = Json.obj("company_name", name.trim(),
                "company_address", r.str("company_address", "companyAddress", "deliveryAddress"),
                "city", city, "state", state, "zip_code", zip, "reg_zip_code", zip,
                "user_selected_address", Json.obj("city", city, "state", state, "zip_code", zip,
                        "country_code", "91", "country", "India"),
                "is_entity_selected", false, "cod_limit", "10000", "rcod_limit", "10000");
        // a shop in the nearby store's pincodes is its customer: the welcome slides name the store
        boolean dark = darkStoreInfo(zip).get("darkStore").getAsInt() == 1;
        f.addProperty("isDarkstore", dark);
        f.addProperty("sellerId", dark ? 1 : 0);
        if (dark) {
            f.add("onboardingInfo", Json.obj("shopName", name.trim(), "sellerName", "the nearby store",
                    "sellerdescription", Json.s(store.obj("darkStore"), "darkStoreDeliveryTimeText"),
                    "backgroundColor", "#FFF2F2"));
        }
        JsonElement cats = r.el("selected_categories", "selectedCategories");
        if (cats != null && cats.isJsonArray()) {
            JsonArray ids = new JsonArray();
            for (JsonElement c : cats.getAsJsonArray()) {
                if (c.isJsonObject() && c.getAsJsonObject().has("id")) ids.add(c.getAsJsonObject().get("id"));
            }
            f.add("preference", Json.obj("superCategoryIds", ids));
        }
        JsonObject user = store.createUser(phone, f);
        String password = r.str("password");
        if (password != null) store.setPassword(phone, password);
        if (r.bool(false, "whatsAppConsent", "consent")) store.setWhatsappConsent(phone, 1);
        JsonObject o = Json.ok("Account created");
        o.add("payload", store.login(user));
        return o;
    }

    /** Sends back the session's user, fresh from the store, with the same session token. */
    Object syncSession(Req r) {
        JsonObject user = r.requireUser();
        JsonObject u = user.deepCopy();
        u.addProperty("access_token", r.token());
        u.addProperty("is_login", true);
        JsonObject o = Json.ok();
        o.add("payload", u);
        return o;
    }

    /** City and state of a pincode, and whether the shop delivers there. */
    Object stateCityByPin(Req r) {
        String zip = r.str("zipCode", "pincode", "zip_code", "pinCode");
        JsonObject pins = store.obj("pincodes");
        if (zip == null || !pins.has(zip)) {
            JsonObject o = Json.error("We do not deliver to this pincode yet");
            o.add("serviceability", Json.obj("status", 0, "message", "Not serviceable", "provider", null));
            return o;
        }
        JsonObject p = pins.getAsJsonObject(zip);
        JsonObject o = Json.ok();
        o.addProperty("city", Json.s(p, "city"));
        o.addProperty("state", Json.s(p, "state"));
        o.addProperty("zipCode", zip);
        o.add("serviceability", Json.obj("status", 1, "message", "We deliver to " + Json.s(p, "city") + " - " + zip, "provider", "shop"));
        return o;
    }

    /** Makes the pincode the user's delivery location (in place of a default address); tells whether the nearby store serves it. */
    Object saveSelectedPinCode(Req r) {
        JsonObject user = r.requireUser();
        String zip = r.str("zipCode", "pinCode", "pincode");
        JsonObject pins = store.obj("pincodes");
        if (zip == null || !pins.has(zip)) return Json.error("We do not deliver to this pincode yet");
        JsonObject p = pins.getAsJsonObject(zip);
        String city = r.str("city") != null ? r.str("city") : Json.s(p, "city");
        String state = r.str("state") != null ? r.str("state") : Json.s(p, "state");
        user.add("user_selected_address", Json.obj("city", city, "state", state, "zip_code", zip,
                "country_code", "91", "country", "India"));
        // a pincode chosen on its own: no saved address is the chosen one any more
        synchronized (store) {
            for (JsonElement e : store.addresses(user)) e.getAsJsonObject().addProperty("isDefault", false);
        }
        boolean dark = darkStoreInfo(zip).get("darkStore").getAsInt() == 1;
        user.addProperty("isDarkstore", dark);
        JsonObject o = Json.ok("Delivery location saved");
        o.addProperty("isDarkstore", dark);
        o.addProperty("sellerId", dark ? 1 : 0);
        return o;
    }

    /** The categories a shop can show, by super-category, marked with the user's choice. */
    Object showcaseEntities(Req r) {
        JsonObject user = r.requireUser();
        JsonArray chosen = user.has("showcaseEntityIds") ? user.getAsJsonArray("showcaseEntityIds") : new JsonArray();
        JsonArray list = new JsonArray();
        for (JsonElement se : store.arr("superCategories")) {
            JsonObject sc = se.getAsJsonObject();
            JsonArray entities = new JsonArray();
            for (JsonElement ce : store.arr("categories")) {
                JsonObject c = ce.getAsJsonObject();
                if (Json.l(c, "superCategoryId") != Json.l(sc, "id") || Json.l(c, "parentId") == 0) continue;
                entities.add(Json.obj("id", Json.l(c, "id"), "entityName", Json.s(c, "title"),
                        "imageUrl", Json.s(c, "imageUrl"), "isSelected", chosen.contains(c.get("id"))));
            }
            JsonObject item = Json.obj("id", Json.l(sc, "id"), "title", Json.s(sc, "title"),
                    "iconUrl", Json.s(sc, "iconUrl"), "bgImgUrl", Json.s(sc, "bgImgUrl"), "level", 0);
            item.add("list", entities);
            list.add(item);
        }
        JsonObject o = Json.ok();
        o.add("list", list);
        return o;
    }

    /** Keeps the categories the user picked; at least one is needed. */
    Object saveShowcaseEntities(Req r) {
        JsonObject user = r.requireUser();
        JsonElement sel = r.el("selectedEntities");
        JsonArray ids = new JsonArray();
        if (sel != null && sel.isJsonArray()) {
            for (JsonElement e : sel.getAsJsonArray()) {
                if (e.isJsonObject() && e.getAsJsonObject().has("id")) ids.add(e.getAsJsonObject().get("id"));
            }
        }
        if (ids.size() == 0) return Json.error("Please select at least one category");
        user.add("showcaseEntityIds", ids);
        user.addProperty("is_entity_selected", true);
        return Json.ok("Preferences saved");
    }
}
