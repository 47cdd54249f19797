/*
 * Static helpers that turn app actions into calls on the WebEngage singleton: events go through
 * Analytics.track or screenNavigated, and user identity and attributes go through the SDK's User.
 * Most event helpers build a fresh attribute map with a timestamp and fixed app version and build
 * number keys, while the helpers that take a caller's map add those keys to that same map before
 * sending it. The user helpers read SKUser.getCurrentUser and do nothing without one;
 * setCurrentUserData logs the SDK user in and fills the profile and attributes, and userLogout
 * ends that identity.
 */
package com.britetro.bizcrum.analytics;

import android.util.Log;

import com.britetro.bizcrum.api.models.OrderPlacePayload;
import com.britetro.bizcrum.api.models.SKUser;
import com.britetro.bizcrum.models.KeyValueItemV2;
import com.britetro.bizcrum.models.OdItemInfo;
import com.britetro.bizcrum.tools.Methods;
import com.webengage.sdk.android.Analytics;
import com.webengage.sdk.android.User;
import com.webengage.sdk.android.UserProfile;
import com.webengage.sdk.android.WebEngage;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class WebEngageData {

    public static final String EXTRA_ID="id";
    public static final String EXTRA_TITLE="title";
    public static final String EXTRA_NAME="name";

    /**
     * Sends Checkout Started with the cart value, pair count, pin code and current time; the pin
     * code is put even when it is null.
     */
    public static void checkOutStarted(long cartValue, int selectedPairCount, String pinCode) {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> eventAttributes = new HashMap<String, Object>();
        eventAttributes.put("Total Value", cartValue);
        eventAttributes.put("Total Pairs", selectedPairCount);
        eventAttributes.put("PinCode",pinCode);
        eventAttributes.put("Date Time",new Date());

        // These two version keys are fixed strings repeated across most helpers here, so every
        // copy has to change together.
        eventAttributes.put("android_app_version","7.8.6");
        eventAttributes.put("android_build_number",String.valueOf(103));

        analytics.track("Checkout Started", eventAttributes);
    }

    public static void inAppHomeScreen() {
        WebEngage.get().analytics().screenNavigated("Home Screen");
    }

    /**
     * Tracked under the event name SignUp Date; the pin code is attached only when Methods.valid
     * accepts it.
     */
    public static void signUpEvent(String pinCode) {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> eventAttributes = new HashMap<String, Object>();
        eventAttributes.put("Date Time",new Date());

        eventAttributes.put("android_app_version","7.8.6");
        eventAttributes.put("android_build_number",String.valueOf(103));

        if(Methods.valid(pinCode)) {
            eventAttributes.put("PinCode",pinCode);
        }
        analytics.track("SignUp Date", eventAttributes);
    }

    /**
     * Sends nothing when all three categories are null, and otherwise attaches only the non-null
     * ones; no timestamp or version keys are added.
     */
    public static void orderPlaceEvent(String superCategory, String mainCategory, String subCategory) {
        if(superCategory==null&&mainCategory==null&&subCategory==null){
            return;
        }

        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> eventAttributes = new HashMap<String, Object>();
        if(superCategory!=null)
            eventAttributes.put("super_category", superCategory);
        if(mainCategory!=null)
            eventAttributes.put("main_category", mainCategory);
        if(subCategory!=null)
            eventAttributes.put("sub_category", subCategory);

        analytics.track("OrderPlaced", eventAttributes);
    }

    /**
     * Shortcut for an update that is not a signup and has no pin code, so neither SignUp Date nor
     * PinCode is set.
     */
    public static void setCurrentUserData(String gcmRegId, String versionName, int versionCode) {
        setCurrentUserData(gcmRegId, versionName, versionCode,false,null);
    }

    public static void setCurrentUserData(String gcmRegId, String versionName, int versionCode, boolean isSignedUp,String pinCode) {
        SKUser user = SKUser.getCurrentUser();

        if (user == null)
            return;

        User weUser = WebEngage.get().user();

        // Only a logged-in user is identified to the SDK, by objectId; for other users the profile
        // and attributes below are still written to the SDK's current user.
        if(user.isLogin()) {
            weUser.login(String.valueOf(user.getObjectId()));
        }

        // Each profile field goes through Methods.checkOrMakeEmptyString before the builder
        // receives it.
        UserProfile userProfile = new UserProfile.Builder()
                .setFirstName(Methods.checkOrMakeEmptyString(user.getRepresentativeName()))
                .setEmail(Methods.checkOrMakeEmptyString(user.getEmailId()))
                .setPhoneNumber(Methods.checkOrMakeEmptyString(user.getCompanyPhone()))
                .setCompany(Methods.checkOrMakeEmptyString(user.getCompanyName()))
                .build();

        weUser.setUserProfile(userProfile);

        weUser.setAttribute("GCM ID", gcmRegId);
        weUser.setAttribute("isLogin", user.isLogin());
        weUser.setAttribute("Profile Type", user.getProfileType());
        weUser.setAttribute("orderVerifyDone", user.isOrderVerifyDone());
        weUser.setAttribute("city", user.getCity());
        weUser.setAttribute("State", user.getState());
        weUser.setAttribute("Android App Version", versionName);
        weUser.setAttribute("Android Build Number", String.valueOf(versionCode));

        if(Methods.valid(pinCode)) {
            weUser.setAttribute("PinCode", pinCode);
        }

        // Buyer Type holds the real buyer type only for a logged-in user with a valid session
        // token; every other case writes "non-logged-in".
        if(user!=null&&Methods.valid(user.getSessionToken())&&user.isLogin()) {
            weUser.setAttribute("Buyer Type", user.getBuyerType());
        }else{
            weUser.setAttribute("Buyer Type","non-logged-in");
        }

        // SignUp Date is written with the current time only on the signup call; calls without
        // isSignedUp leave it untouched.
        if (isSignedUp) {
            weUser.setAttribute("SignUp Date", new Date());
        }
    }

    public static void trackScreen(String screenName) {
        trackScreen(screenName,null);
    }

    /**
     * A null name is logged and dropped. With an attribute map, the version keys are written into
     * the caller's map, so it must be mutable and keeps them after the call; any exception from
     * the SDK is logged instead of thrown.
     */
    public static void trackScreen(String screenName, Map<String, String> attribute) {
        if (screenName == null) {
            Log.e(WebEngageData.class.getSimpleName(), "Screen Name is missing");

            return;
        }
        try {
            Analytics analytics = WebEngage.get().analytics();
            if(attribute==null) {
                analytics.screenNavigated(screenName);
            }else{
                attribute.put("android_app_version", "7.8.6");
                attribute.put("android_build_number", String.valueOf(103));
                analytics.screenNavigated(screenName,attribute);
            }
        } catch (Exception e) {
            Log.e(WebEngageData.class.getSimpleName(), e.toString());
        }
    }

    public static void productSearch(String phrase, int resultCount){
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> eventAttributes = new HashMap<String, Object>();
        eventAttributes.put("Phrase", phrase);
        eventAttributes.put("Result Count", resultCount);
        eventAttributes.put("Date Time",new Date());

        eventAttributes.put("android_app_version","7.8.6");
        eventAttributes.put("android_build_number",String.valueOf(103));

        analytics.track("Product Searched", eventAttributes);
    }

    /**
     * Sends Order Placed with the distinct super, main and sub categories of every item of every
     * seller; the event is still sent when the payload is null or the scan fails, just without
     * category keys.
     */
    public static void orderPlaced(OrderPlacePayload orderPlacePayload) {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> eventAttributes = new HashMap<String, Object>();
        eventAttributes.put("Date Time", new Date());

        eventAttributes.put("android_app_version", "7.8.6");
        eventAttributes.put("android_build_number", String.valueOf(103));

        if(orderPlacePayload!=null){
            try {
                List<KeyValueItemV2> sellers=orderPlacePayload.getSellers();
                // HashSets drop repeated names; a null category from an item is kept as a null
                // element, and the order of the names is not fixed.
                HashSet<String> superCategories=new HashSet<>();
                HashSet<String> mainCategories=new HashSet<>();
                HashSet<String> subCategories=new HashSet<>();
                String superCategoryStr = null;
                String mainCategoryStr = null;
                String subCategoryStr = null;
                if(sellers!=null) {
                    try {
                        for (int i = 0; i < sellers.size(); i++) {
                            KeyValueItemV2 seller = sellers.get(i);

                            // A null seller entry raises an exception that the catch below
                            // handles, which stops the scan but keeps the categories already
                            // gathered.
                            if (seller.getItems() != null) {
                                List<OdItemInfo> items = seller.getItems();
                                if (items != null) {
                                    for (int j = 0; j < items.size(); j++) {
                                        OdItemInfo item = items.get(j);
                                        if (item != null) {
                                            superCategories.add(item.getSuperCategory());
                                            mainCategories.add(item.getMainCategory());
                                            subCategories.add(item.getSubCategory());
                                        }
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                        Log.e(WebEngageData.class.getSimpleName(), e.toString());
                    }
                }

                // An empty set leaves its attribute out instead of sending an empty value.
                if(!superCategories.isEmpty()){
                    superCategoryStr=superCategories.toString();
                }

                if(!mainCategories.isEmpty()){
                    mainCategoryStr=mainCategories.toString();
                }

                if(!subCategories.isEmpty()){
                    subCategoryStr=subCategories.toString();
                }

                if(superCategoryStr!=null){
                    // HashSet.toString gives a form like "[Shoes, Bags]", and removing the
                    // brackets sends "Shoes, Bags"; a bracket inside a category name is removed
                    // too.
                    eventAttributes.put("super_category",superCategoryStr.replace("[","").replace("]",""));
                }

                if(mainCategoryStr!=null){
                    eventAttributes.put("main_category",mainCategoryStr.replace("[","").replace("]",""));
                }

                if(subCategoryStr!=null){
                    eventAttributes.put("sub_category",subCategoryStr.replace("[","").replace("]",""));
                }



            } catch (Exception e) {
                Log.e(WebEngageData.class.getSimpleName(), e.toString());
            }
        }

        analytics.track("Order Placed", eventAttributes);
    }

    public static void removeSellerOrderEvent() {

        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> eventAttributes = new HashMap<String, Object>();

        eventAttributes.put("android_app_version","7.8.6");
        eventAttributes.put("android_build_number",String.valueOf(103));

        analytics.track("Remove Seller Order", eventAttributes);
    }

    public static void trackOnboard(boolean isBoarded){
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> eventAttributes = new HashMap<String, Object>();
        eventAttributes.put("isBoarded",isBoarded);

        eventAttributes.put("android_app_version","7.8.6");
        eventAttributes.put("android_build_number",String.valueOf(103));

        analytics.track("Onboarded", eventAttributes);

    }

    /**
     * Ends the SDK user identity that setCurrentUserData set with login.
     */
    public static void userLogout() {
        WebEngage.get().user().logout();
    }

    /**
     * Adds the version keys to the caller's map in place before sending it; a null map sends
     * nothing.
     */
    public static void trackMarkFavourite(Map<String, Object> data) {
        if(data==null)
            return;

        data.put("android_app_version","7.8.6");
        data.put("android_build_number",String.valueOf(103));

        WebEngage.get().analytics().track("Mark Favourite", data);
    }

    /**
     * Sent with an empty attribute map, so there is no timestamp and no version keys;
     * triggerCancelCODCheckout does the same.
     */
    public static void appOffersClickEvent() {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> eventAttributes = new HashMap<String, Object>();
        analytics.track("App Offers Click", eventAttributes);
    }

    /**
     * The slip number is sent under the SKOrderID key, alongside the page source.
     */
    public static void ndrFeedbackSubmitEvent(String nidcSlipNo, String page_source) {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> eventAttributes = new HashMap<String, Object>();
        eventAttributes.put("SKOrderID", nidcSlipNo);
        eventAttributes.put("page_source", page_source);
        analytics.track("NDR Feedback", eventAttributes);
    }

    /**
     * Same in-place pattern as trackMarkFavourite, sent under the event name Add To Truck.
     */
    public static void trackATTEvent(Map<String, Object> map) {

        if(map==null){
            return;
        }

        map.put("android_app_version","7.8.6");
        map.put("android_build_number",String.valueOf(103));

        WebEngage.get().analytics().track("Add To Truck", map);
    }

    public static void trackProductView(Map<String, Object> data) {
        if(data==null)
            return;

        data.put("android_app_version","7.8.6");
        data.put("android_build_number",String.valueOf(103));

        WebEngage.get().analytics().track("Product Viewed",data);
    }


    /**
     * Updates only the SDK PinCode attribute, and only for a valid pin code and a logged-in
     * current user.
     */
    public static void setUserPinCode(String pinCode) {
        if(Methods.valid(pinCode)) {
            SKUser user = SKUser.getCurrentUser();
            if (user != null && user.isLogin()) {
                User weUser = WebEngage.get().user();
                weUser.setAttribute("PinCode", pinCode);
            }
        }
    }

    public static void triggerCancelCODCheckout() {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> eventAttributes = new HashMap<String, Object>();

        analytics.track("COD Checkout Cancelled", eventAttributes);
    }

    /**
     * Copies each entry to a user attribute for a logged-in current user; a failure on one entry
     * is logged and the remaining entries still go through. When a logged-in user exists the map
     * must not be null, since its entries are iterated without a check.
     */
    public static void setShowcaseEntities(Map<String, String> entities){
        SKUser user=SKUser.getCurrentUser();
        if(user==null||!user.isLogin()){
            return;
        }

        User weUser = WebEngage.get().user();

        for(Map.Entry<String,String> entry:entities.entrySet()){
            try{
                weUser.setAttribute(entry.getKey(),entry.getValue());
            }catch (Exception e){
                Log.e("WebEngageData",e.toString());
            }
        }
    }
}
