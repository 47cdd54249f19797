/*
 * Sends analytics events and screen views through the Segment Analytics library, and holds the
 * event names, property keys, enums and screen names that callers put into those calls. Event
 * calls funnel into the four-argument sendEvent. It takes the application context from
 * BriteTroApplication, drops the call with a log line when the context or event name is null, and
 * runs triggerEvent either on a new thread or on the caller's thread. triggerEvent and sendScreen
 * copy the campaign held by SegmentSingleton into the shared analytics context before tracking, so
 * it stays on later calls. triggerShareEvent instead attaches its campaign, plus an Alias entry,
 * to the one event only. sendScreen always tracks on a new thread, while sendShareEvent picks the
 * thread from runAsync.
 */
package com.britetro.bizcrum.analytics;

import android.content.Context;
import android.util.Log;

import com.segment.analytics.Analytics;
import com.segment.analytics.AnalyticsContext;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.britetro.bizcrum.init.BriteTroApplication;
import com.britetro.bizcrum.models.SegmentCampaign;
import com.britetro.bizcrum.models.SegmentSingleton;

/**
 * This class is responsible for handling segment related calls of tracking, screen etc over various threads.
 */
public class SegmentHandler
{
    /**
     * Log tag for the error lines written when a send is dropped because the context, the event
     * name or the screen name is null.
     */
    public static final String TAG = SegmentHandler.class.getSimpleName();

    /************************************************************************
     * Events
     ***********************************************************************/

    // Account events
    public static final String EVENT_SIGNED_IN = "Signed In";
    /**
     * Event names are passed unchanged as the name argument of track, so the string value, not the
     * constant name, is what gets recorded; changing a value records events under a new name.
     */
    public static final String EVENT_SIGNED_OUT = "Signed Out";
    public static final String EVENT_SIGNED_UP = "Signed Up";
    public static final String EVENT_PINCODE_UPDATED = "Pincode Updated";
    public static final String EVENT_APPLICATION_LAUNCHED = "Application Launched";
    public static final String EVENT_RESEND_OTP_REQUESTED = "Resend Otp Requested";
    public static final String EVENT_SUPER_CATEGORY_UPDATE = "Super Category Updated";
    public static final String EVENT_WISHLIST_VIEWED = "Wishlist Viewed";
    /**
     * The constant name says Viewed, but the string sent is "Wallet Opened"; only the value
     * reaches the analytics call.
     */
    public static final String EVENT_WALLET_VIEWED = "Wallet Opened";
    public static final String EVENT_LANGUAGE_PREF_VIEWED = "Language Preference Viewed";
    public static final String EVENT_LANGUAGE_PREF_SAVED = "Language Preference Saved";

    // Cart Events
    public static final String EVENT_CART_VIEWED = "Cart Viewed";
    public static final String EVENT_PRICE_BREAKUP_VIEWED = "Price Breakup Viewed";
    public static final String EVENT_COIN_APPLIED = "Coin Applied";
    public static final String EVENT_COIN_REMOVED = "Coin Removed";
    public static final String EVENT_COUPON_LIST_VIEWED = "Coupon List Viewed";
    public static final String EVENT_COUPON_APPLIED = "Coupon Applied";
    public static final String EVENT_COUPON_DENIED = "Coupon Denied";
    public static final String EVENT_COUPON_ENTERED = "Coupon Entered";
    public static final String EVENT_COUPON_REMOVED = "Coupon Removed";
    public static final String EVENT_ORDER_COMPLETED = "Order Completed";

    // Checkout Events
    public static final String EVENT_CHECKOUT_STARTED = "Checkout Started";
    public static final String EVENT_CHECKOUT_FAILED = "Checkout Failed";
    public static final String EVENT_CHECKOUT_STEP_COMPLETED = "Checkout Step Completed";

    // Product Detail Events
    public static final String EVENT_PRODUCT_VIEWED = "Product Viewed";
    public static final String EVENT_PRODUCT_CLICKED = "Product Clicked";
    public static final String EVENT_PRODUCT_ADDED = "Product Added";
    public static final String EVENT_PRODUCT_ADDED_SELECTION = "Product Added Selection";
    public static final String EVENT_PRODUCT_REMOVED = "Product Removed";
    public static final String EVENT_PRODUCT_SHARED = "Product Shared";
    public static final String EVENT_PRODUCT_ADDED_TO_WISH_LIST = "Product Added to Wishlist";
    public static final String EVENT_PRODUCT_REMOVED_FROM_WISH_LIST = "Product Removed from Wishlist";
    public static final String EVENT_BEST_PRICE_CLICKED = "Best Price Clicked";

    // Product list events
    public static final String EVENT_PRODUCT_LIST_VIEWED = "Product List Viewed";
    public static final String EVENT_PRODUCT_LIST_FILTERED = "Product List Filtered";

    // Order Events
    public static final String EVENT_ORDER_CANCELLED = "Order Cancelled";
    public static final String EVENT_PROMOTION_VIEWED = "Promotion Viewed";
    /**
     * A property key despite the order heading above it; PROPERTY_COIN_CARD_ID further down holds
     * the same string "cart_id", so both constants write the same property.
     */
    public static final String PROPERTY_CART_ID = "cart_id";

    // Search Events
    public static final String EVENT_SEARCH_TAPPED = "Search Tapped";
    /**
     * Values need not match constant names: this one is sent as "Products Searched" and the one
     * after it as "Filter Applied".
     */
    public static final String EVENT_PRODUCT_SEARCHED = "Products Searched";
    public static final String EVENT_PRODUCT_FILTER_APPLIED = "Filter Applied";
    public static final String EVENT_SEARCH_FAILED = "Search Failed";
    public static final String EVENT_SEARCH_CONTEXT_SWITCHED = "Search Context Switched";

    // Category Based Product Events
    public static final String EVENT_SUBCATEGORY_SELECTED = "Subcategory Selected";

    public static final String EVENT_SUPPORT_CONTACTED = "Support Contacted";
    public static final String EVENT_FEEDBACK_GIVEN = "Feedback Given";

    // Shop Events
    public static final String EVENT_SHOP_VIEWED = "Shop Viewed";
    public static final String EVENT_COLLECTION_VIEWED = "Collection Viewed";
    public static final String EVENT_COLLECTION_CREATED = "Collection Created";
    public static final String EVENT_COLLECTION_SHARED = "Collection Shared";

    // Navigation Events
    public static final String EVENT_NAVIGATION_CLICKED = "Navigation Clicked";
    public static final String EVENT_WEBVIEW_OPENED = "Webview Opened";
    public static final String EVENT_HOME_PAGE_CARD_ACTION = "Home Page Card Action";
    public static final String EVENT_CONTAINER_CLICKED = "Container Clicked";
    public static final String EVENT_CONTAINER_VIEWED = "Container Viewed";
    public static final String EVENT_BOTTOM_BAR_CLICKED = "Bottom Bar Clicked";

    /************************************************************************
     * Properties
     ***********************************************************************/
    // Global Properties
    public static final String PROPERTY_USERID = "userId";

    // Common Properties
    public static final String PROPERTY_QUANTITY = "quantity";
    /**
     * Keys from here on are map keys put into a Properties object that is then passed to
     * sendEvent, sendScreen or sendShareEvent; keys are case-sensitive strings.
     */
    public static final String PROPERTY_VALUE = "value";
    public static final String PROPERTY_CURRENCY = "currency";
    public static final String PROPERTY_KEY = "key";
    public static final String PROPERTY_TYPE = "type";
    public static final String PROPERTY_ID = "id";
    public static final String PROPERTY_OBJECT_ID = "object_id";
    public static final String PROPERTY_ENTITY_TYPE = "entity_type";
    public static final String PROPERTY_ENTITY_ID = "entity_id";
    public static final String PROPERTY_ENTITY_TYPE_ID = "entity_type_id";
    public static final String PROPERTY_PAGE_NAME = "page_name";
    public static final String PROPERTY_ORDER_ID = "order_id";
    public static final String PROPERTY_PAYMENT_METHOD = "payment_method";
    public static final String PROPERTY_CHECKOUT_ID = "checkout_id";
    public static final String PROPERTY_DESTINATION = "destination";
    public static final String PROPERTY_DESCRIPTION = "description";
    public static final String PROPERTY_URL = "url";
    public static final String PROPERTY_IS_LOGGED_IN = "is_logged_in";
    public static final String PROPERTY_SOURCE = "source";
    public static final String PROPERTY_SOURCE_TYPE = "source_type";
    public static final String PROPERTY_SOURCE_FUNNEL_ID = "source_funnel_id";

    // Properties related to Coins
    public static final String PROPERTY_COIN_AVAILABLE = "coins_available";
    public static final String PROPERTY_COIN_APPLIED = "coins_applied";
    public static final String PROPERTY_COIN_REMOVED = "coins_removed";
    /**
     * Same "cart_id" string as PROPERTY_CART_ID, so a Properties map given both keys keeps only
     * the value put last.
     */
    public static final String PROPERTY_COIN_CARD_ID = "cart_id";

    // Properties related to Funnel
    public static final String PROPERTY_FUNNEL_ID = "funnel_id";
    public static final String PROPERTY_FUNNEL_TYPE = "funnel_type";

    public static final String PROPERTY_SOURCE_ID = "source_id";
    public static final String PROPERTY_SOURCE_LINK = "source_link";
    public static final String PROPERTY_SOURCE_TITLE = "source_title";

    // Properties related to Cart
    public static final String PROPERTY_COUPON = "coupon";
    public static final String PROPERTY_COUPON_CODE = "coupon_code";
    /**
     * "discount" is also the value of PROPERTY_DISCOUNT, so these two constants name the same key
     * and overwrite each other in one Properties map.
     */
    public static final String PROPERTY_COUPON_DISCOUNT = "discount";
    public static final String PROPERTY_COUPON_NAME = "coupon_name";
    public static final String PROPERTY_COUPON_TYPE = "coupon_type";
    public static final String PROPERTY_COUPON_ID = "coupon_id";
    public static final String PROPERTY_TOTAL = "total";

    //Delivery
    public static final String PROPERTY_DELIVERY_STATE = "delivery_state";
    public static final String PROPERTY_DELIVERY_CITY = "delivery_city";
    public static final String PROPERTY_DELIVERY_PINCODE = "delivery_pincode";
    public static final String PROPERTY_DELIVERY_ADDRESS = "delivery_address";
    public static final String PROPERTY_SHIPPING_TOTAL = "shipping_total";
    public static final String PROPERTY_GEO_PRICING = "is_geo_pricing_applicable";
    public static final String PROPERTY_GST_INVOICE = "gst_invoice";
    public static final String PROPERTY_PAYMENT_ID = "payment_id";

    // Properties related to pincode and super category changes
    public static final String PROPERTY_NEW_PINCODE = "new_pincode";
    public static final String PROPERTY_OLD_PINCODE = "old_pincode";
    public static final String PROPERTY_OLD_SUPER_CAT = "old_super_cat";
    public static final String PROPERTY_NEW_SUPER_CAT = "new_super_cat";

    // Properties related to Products
    public static final String PROPERTY_SIZE = "size";
    public static final String PROPERTY_SIZESET = "size_set";
    public static final String PROPERTY_COLOR = "color";
    public static final String PROPERTY_SELLER_ID = "seller_id";
    public static final String PROPERTY_SELLER_TYPE = "seller_type";
    public static final String PROPERTY_SELLER_NAME = "seller_name";
    public static final String PROPERTY_SHOP_NAME = "shop_name";
    public static final String PROPERTY_RETAIL_SHOP = "retail_shop";
    public static final String PROPERTY_CATEGORY = "category";
    public static final String PROPERTY_PRICE = "price";
    public static final String PROPERTY_SHIPPING = "shipping";
    public static final String PROPERTY_TAX = "tax";
    public static final String PROPERTY_PRODUCT_ID = "product_id";
    public static final String PROPERTY_TITLE = "title";
    public static final String PROPERTY_BRAND = "brand";
    public static final String PROPERTY_CURRENT_PRICE = "current_price";
    public static final String PROPERTY_MRP = "mrp";
    public static final String PROPERTY_MOV = "mov";
    public static final String PROPERTY_MOQ = "moq";
    public static final String PROPERTY_COD = "cod";
    public static final String PROPERTY_VARIABLE_COST = "vsc";
    public static final String PROPERTY_ADVANCE = "advance";
    public static final String PROPERTY_AVAILABLE_SIZES = "available_sizes";
    public static final String PROPERTY_AVAILABLE_COLORS = "available_colors";
    public static final String PROPERTY_BASE_PRICE = "base_price";
    public static final String PROPERTY_CARTS = "carts";
    public static final String PROPERTY_SELLER = "seller";
    public static final String PROPERTY_VARIANT = "variant";
    public static final String PROPERTY_TOTAL_PRICE = "total_price";
    public static final String PROPERTY_REVENUE = "revenue";
    public static final String PROPERTY_VARIANT_ID = "variant_id";
    public static final String PROPERTY_PRODUCTS = "products";
    public static final String PROPERTY_RESULT_COUNT = "result_count";
    public static final String PROPERTY_STEP = "step";
    public static final String PROPERTY_CARD_TYPE = "card_type";
    public static final String PROPERTY_CARD_COUNT = "card_count";
    public static final String PROPERTY_ACTION = "action";
    public static final String PROPERTY_LIST_ID = "list_id";
    public static final String PROPERTY_DISCOUNT = "discount";
    public static final String PROPERTY_GROUP = "group";
    public static final String PROPERTY_VARIANT_COLOR = "variant_color";
    public static final String PROPERTY_VARIANT_COUNT = "variant_count";
    public static final String PROPERTY_QUALITY_TAG = "quality_tag";
    public static final String PROPERTY_VARIANT_TAG = "variant_tag";
    public static final String PROPERTY_SEARCH_MODE = "search_mode";
    public static final String PROPERTY_QUERY = "query";
    public static final String PROPERTY_CORRECTED_QUERY = "corrected_query";
    public static final String PROPERTY_PRIORITY = "priority";
    public static final String PROPERTY_CART_COUNT = "cart_count";
    public static final String PROPERTY_OPERATOR = "operator";
    public static final String PROPERTY_PRICE_BREAKUP = "price_breakup";
    public static final String PROPERTY_TO_PAY = "to_pay";
    public static final String PROPERTY_SHIPPING_CART = "cart_shipping_cost";
    public static final String PROPERTY_SURGE_AMOUNT = "surge";
    public static final String PROPERTY_FEEDBACK_TYPE = "feedback_type";
    public static final String PROPERTY_FEEDBACK_VALUE = "feedback_value";
    public static final String PROPERTY_SUPPORT_TYPE = "support_type";

    // Values for Feedback types
    public static final String PROPERTY_FEEDBACK_VALUE_SIZE_SET = "sizeset";
    /**
     * These feedback strings are values to store under a key rather than keys; "color" here is
     * also the string of the key PROPERTY_COLOR, so the same text serves both roles.
     */
    public static final String PROPERTY_FEEDBACK_VALUE_COLOR = "color";
    public static final String PROPERTY_FEEDBACK_VALUE_NEGATIVE = "negative";
    public static final String PROPERTY_FEEDBACK_VALUE_POSITIVE = "positive";

    // Properties related to Promotion
    public static final String PROPERTY_POSITION = "position";

    // Properties related to Order & Cart
    public static final String PROPERTY_TRANSACTION_ID = "transaction_id";
    public static final String PROPERTY_REASON = "reason";
    public static final String PROPERTY_TRUCK_ID = "truck_id";

    // Properties related to Wishlist
    public static final String PROPERTY_WISH_LIST_ID = "wishlist_id";

    // Properties specific to events
    public static final String PROPERTY_FILTER = "filter";

    // Contact properties
    public static final String PROPERTY_EMAIL = "email";
    public static final String PROPERTY_PHONE = "phone";

    // Properties specific to Registration flow.
    public static final String PROPERTY_CODE = "code";
    public static final String PROPERTY_NAME = "name";
    public static final String PROPERTY_L3_CATEGORY_ID = "l3category_id";

    // Collection properties
    public static final String PROPERTY_COLLECTION_NAME = "collection_name";
    public static final String PROPERTY_IMAGE_URL = "image_url";
    public static final String PROPERTY_COLLECTION_TYPE = "collection_type";
    public static final String PROPERTY_COLLECTION_ID = "collection_id";
    public static final String PROPERTY_PRODUCT_SCORE = "product_score";
    public static final String PROPERTY_GROUP_CAT_SELECTED = "group_cat_selected";
    public static final String PROPERTY_GROUP_NAME = "group_name";
    public static final String PROPERTY_REQUEST_VIA = "request_via";

    // Language preference
    public static final String PROPERTY_LANGUAGE_VIEWED = "lang_pref";
    public static final String PROPERTY_LANGUAGE_SAVED = "lang_saved";

    /**
     * User trait keys; USER_PROPERTY_SHOP_NAME and USER_PROPERTY_NAME share their strings
     * "shop_name" and "name" with PROPERTY_SHOP_NAME and PROPERTY_NAME.
     */
    public static final String USER_PROPERTY_PROFILE_TYPE = "profile_type";
    public static final String USER_PROPERTY_SIGNUP_DATE = "signup_date";
    public static final String USER_PROPERTY_SIGNUP_SOURCE = "signup_source";
    public static final String USER_PROPERTY_SIGNIN_DATE = "signin_date";
    public static final String USER_PROPERTY_BUYER_TYPE = "buyer_type";
    public static final String USER_PROPERTY_REFERRAL_LINK = "referral_link";
    public static final String USER_PROPERTY_SHOP_NAME = "shop_name";
    public static final String USER_PROPERTY_USER_STATE = "user_state";
    public static final String USER_PROPERTY_USER_CITY = "user_city";
    public static final String USER_PROPERTY_USER_PINCODE = "user_pincode";
    public static final String USER_PROPERTY_WALLET_CASH = "cash";
    public static final String USER_PROPERTY_WALLET_COINS = "coins";
    public static final String USER_PROPERTY_NAME = "name";

    public static final String PROPERTY_UTM_BRAND = "utm_brand";
    public static final String PROPERTY_UTM_TERMS = "utm_terms";
    public static final String PROPERTY_UTM_CONTENT = "utm_content";
    public static final String PROPERTY_MAIN_CATEGORY = "main_category";
    public static final String PROPERTY_SUB_CATEGORY = "sub_category";
    public static final String PROPERTY_SUPER_CATEGORY = "super_category";

    public static final String PROPERTY_PLP_TYPE = "plp_type";

    public static final String PROPERTY_STRUCTURE_ID = "structure_id";
    public static final String SIGN_UP_SOURCE = "android";

    //Bijnis Home Page
    public static final String PROPERTY_SCREEN_NAME = "screen_name";
    public static final String PROPERTY_CONTAINER = "container";

    // Properties specific to product sample events
    public static final String PROPERTY_SAMPLE_LIST_VIEWED = "Product Sample List Viewed";
    /**
     * PROPERTY_SAMPLE_LIST_VIEWED above holds a Title Case string worded like the event names
     * despite its prefix; this and the lowercase strings after it are the keys grouped with it.
     */
    public static final String PROPERTY_SAMPLE_LIST_VIEWED_IMAGE_URL = "image_url";
    public static final String PROPERTY_SAMPLE_LIST_VIEWED_L3_CAT_ID = "l3category_id";
    public static final String PROPERTY_SAMPLE_LIST_VIEWED_ITEMS = "items";
    public static final String PROPERTY_SAMPLE_LIST_VIEWED_NAME = "name";
    public static final String PROPERTY_SAMPLE_LIST_VIEWED_POSITION = "position";
    public static final String PROPERTY_SAMPLE_LIST_VIEWED_PROD_TIME = "prod_time";
    public static final String PROPERTY_SAMPLE_LIST_VIEWED_PRODUCTS = "products";
    public static final String PROPERTY_SAMPLE_LIST_VIEWED_SAMPLE_ID = "sample_id";
    public static final String PROPERTY_SAMPLE_LIST_VIEWED_SELLER_PRICE = "sellerprice";
    public static final String PROPERTY_SAMPLE_LIST_VIEWED_SK_PRICE = "skprice";
    public static final String PROPERTY_SAMPLE_LIST_VIEWED_SOURCE = "source";
    public static final String PROPERTY_SAMPLE_LIST_VIEWED_SUBCATEGORY = "subcategory";

    /**
     * Another event-style string; the keys after it use camelCase such as "sampleId" and
     * "feedbackId", while the sample groups around it use "sample_id", so the two groups write
     * different keys.
     */
    public static final String PROPERTY_SAMPLE_FEEDBACK_SUBMITTED ="Product Sample Feedback Submitted";
    public static final String PROPERTY_SAMPLE_FEEDBACK_SUBMITTED_SAMPLE_ID = "sampleId";
    public static final String PROPERTY_SAMPLE_FEEDBACK_SUBMITTED_FEEDBACK_ID = "feedbackId";
    public static final String PROPERTY_SAMPLE_FEEDBACK_SUBMITTED_LIKED = "liked";
    /**
     * Same "userId" string as PROPERTY_USERID, camelCase unlike most keys in this class; a
     * snake_case "user_id" would be a different property.
     */
    public static final String PROPERTY_SAMPLE_FEEDBACK_SUBMITTED_USER_ID = "userId";
    public static final String PROPERTY_SAMPLE_FEEDBACK_SUBMITTED_COMMENT = "comments";
    public static final String PROPERTY_SAMPLE_FEEDBACK_SUBMITTED_ADDRESS = "address";

    /**
     * Same form as PROPERTY_SAMPLE_LIST_VIEWED; several keys below repeat strings from that group,
     * such as "sample_id", "sellerprice" and "skprice".
     */
    public static final String PROPERTY_SAMPLE_VIEWED = "Product Sample Viewed";
    public static final String PROPERTY_SAMPLE_VIEWED_IMAGE_URL = "image_url";
    public static final String PROPERTY_SAMPLE_VIEWED_L3_CAT_ID = "l3category_id";
    public static final String PROPERTY_SAMPLE_VIEWED_NAME = "name";
    public static final String PROPERTY_SAMPLE_VIEWED_PROD_TIME = "prod_time";
    public static final String PROPERTY_SAMPLE_VIEWED_SAMPLE_ID = "sample_id";
    public static final String PROPERTY_SAMPLE_VIEWED_SELLER_ID = "seller_id";
    public static final String PROPERTY_SAMPLE_VIEWED_SELLER_PRICE = "sellerprice";
    public static final String PROPERTY_SAMPLE_VIEWED_SK_PRICE = "skprice";
    public static final String PROPERTY_SAMPLE_VIEWED_VIDEO_URL = "video_url";
    public static final String PROPERTY_SAMPLE_VIEWED_ATTRIBUTE = "attributes";


    //Menu item on bottom bar
    public enum BottombarItems {
        /**
         * Plain enum with four constants; no code in this class turns them into the string stored
         * under PROPERTY_BOTTOM_BAR_ICON_CLICKED.
         */
        BRANDS, DASHBOARD, FACTORY, ORDERS
    }
    // Property values for bottombar clicked
    public static final String PROPERTY_BOTTOM_BAR_ICON_CLICKED = "icon_clicked";

    /************************************************************************
     * Values
     ***********************************************************************/

    public enum SOURCE
    {
        /**
         * If a constant is sent through name(), the recorded value is its exact spelling, for
         * example "PRODUCT_LIST", so renaming a constant changes the recorded value.
         */
        RECOMMENDED_PRODUCTS_PDP,
        SELLER_SHOP_PDP,
        PRODUCT_LIST,
        BRAND_SHOP
    }

    /**
     * Shares several names, such as BRAND_SHOP and PRODUCT_LIST, with SOURCE and PAGE_SOURCE, but
     * each enum is its own type, so a constant of one cannot be passed where another is expected.
     */
    public enum PDP_PAGE_SOURCE
    {
        HOME,
        ORDER_DETAILS,
        SELLER_SHOP_PDP,
        BRAND_SHOP,
        COLOR_OPTIONS,
        ENTITY_HOME,
        GROUP_PAGE,
        PRODUCT_LIST,
        RECOMMENDED_PRODUCTS_PDP,
        SERIES_PAGE,
        SUBCAT_PAGE,
        WISHLIST,
        COLLECTIONS,
    }
    /**
     * The trailing comma after the last constant, here and in PDP_PAGE_SOURCE, is allowed by Java
     * and adds no constant.
     */
    public enum PAGE_SOURCE
    {
        RECOMMENDED_PRODUCTS_PDP,
        SELLER_SHOP_PDP,
        PRODUCT_LIST,
        BRAND_SHOP,
        ENTITY_HOME,
        HOME,
        ORDER_DETAILS,
        SEARCH,
        RECOMMENDED_PRODUCTS_SEARCH_PAGE,
    }

    /**
     * Holds one constant; INR.name() yields "INR", the ISO 4217 code for the Indian rupee.
     */
    public enum CURRENCY
    {
        INR
    }

    //Current Screen names
    public static final String SCREEN_BIJNIS_BRANDS_HOME = "Bijnis Brands Home";
    /**
     * Screen name strings; passed as screenName they are recorded unchanged by the screen call.
     */
    public static final String SCREEN_BIJNIS_DASHBOARD = "Bijnis Dashboard";
    public static final String SCREEN_BIJNIS_ORDERS_HOME = "Bijnis Orders Home";
    public static final String SCREEN_BIJNIS_FACTORY_HOME = "Bijnis Factory Home";

    public static final String VALUE_HOME = "Home";


    /*************************
     * Sharable Methods
     ************************/

    /**
     * Maps the "found in" label of a search result to its search mode value.
     */
    public static final String mapFoundInString(String str)
    {
        // A null label maps to "raw_query" before any trimming, so the switch never sees null,
        // which would throw a NullPointerException in a string switch.
        if (str == null) return "raw_query";
        // Input is trimmed and lowercased first, so " Sub Category " becomes "sub category" and
        // maps to "sub-category"; only "brands" and "sub category" change further, since category,
        // seller, keyword and style map to themselves.
        switch (str.trim().toLowerCase())
        {
            case "brands":
                return "brand";
            case "category":
                return "category";
            case "seller":
                return "seller";
            case "keyword":
                return "keyword";
            case "sub category":
                return "sub-category";
            case "style":
                return "style";
            default:
                // Any other label comes back in the same normalised form, for example "Color "
                // becomes "color".
                return str.trim().toLowerCase();
        }
    }

    /**
     * This Method is responsible for handling tracking of segment events on the calling thread
     *
     * @param context   Context object of caller class
     * @param eventName event name to be tracked
     * @param runAsync  passed on, but does not decide the thread
     */
    public static final void sendEvent(final Context context, final String eventName, final boolean runAsync)
    {
        // Properties are null and isAnalyticsContextMap is false, so triggerEvent runs on the
        // calling thread and calls track with the name only.
        sendEvent(eventName, null, runAsync, false);
    }

    /**
     * This Method is responsible for handling screen tracking of segment events on a different thread
     *
     * @param context    Context object of caller class
     * @param screenName screen name to be tracked
     * @param runAsync   passed on, but does not decide the thread
     */
    public static final void sendScreen(final Context context, final String screenName, final boolean runAsync)
    {
        // Forwards with null properties; the four-argument sendScreen starts a thread whatever
        // runAsync holds and calls screen with the name only.
        sendScreen(context, screenName, null, runAsync);
    }

    /**
     * Sends one event whose campaign context carries shareLinkId under "Alias". The Context comes
     * from BriteTroApplication, not from the caller, and here runAsync does decide whether the
     * work runs on a new thread.
     */
    public static final void sendShareEvent(final String eventName, final Properties prop, final boolean runAsync, final String shareLinkId, final String shareLink)
    {
        final Context context = BriteTroApplication.getAppContext();

        // Both checks run on the caller's thread before any thread is made, so a dropped call
        // never starts one and nothing is tracked.
        if (context == null)
        {
            Log.e(TAG, "Context is null, while sending segment event");
            return;
        }

        if (eventName == null)
        {
            Log.e(TAG, "Event Name is null, while sending segment event so ignoring the call");
            return;
        }

        // Each async call starts its own new Thread that nothing joins, so the method returns at
        // once and two async events need not be tracked in call order.
        if (runAsync)
        {
            Thread thread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    triggerShareEvent(context, eventName, prop, shareLinkId, shareLink);
                }
            });
            thread.start();
        }
        else
        {
            // Synchronous path: the caller waits until the campaign is built and track has
            // returned.
            triggerShareEvent(context, eventName, prop, shareLinkId, shareLink);
        }
    }

    /**
     * This method is responsible to perform segment analytics tracking specifically
     *
     * @param context   Context object of caller class
     * @param eventName event name to be tracked
     * @param prop      Properties to be tracked
     */
    private static void triggerEvent(Context context, String eventName, Properties prop)
    {
        // Analytics.with returns the library's shared instance for the application, so the
        // campaign put on its analytics context below applies to that whole instance.
        final Analytics analytics = Analytics.with(context);
        // The campaign is read when this runs, which for a threaded call is when the thread runs,
        // not when sendEvent was called.
        SegmentCampaign camp_object = SegmentSingleton.getInstance().getSegmentCamp();
        // Attach the stored campaign before tracking
        if (camp_object != null)
        {
            AnalyticsContext.Campaign camp = new AnalyticsContext.Campaign();
            // Only non-null fields are copied, so a stored campaign with just a source gives a
            // Campaign holding only that entry.
            if (camp_object.getName() != null) camp.putName(camp_object.getName());
            if (camp_object.getSource() != null) camp.putSource(camp_object.getSource());
            if (camp_object.getMedium() != null) camp.putMedium(camp_object.getMedium());
            // putCampaign writes into the shared analytics context, so this campaign stays on
            // later track and screen calls; when the singleton holds no campaign, any campaign put
            // earlier is left in place.
            analytics.getAnalyticsContext().putCampaign(camp);
        }
        // A null Properties takes the one-argument track, so callers may pass null properties.
        if (prop == null) analytics.track(eventName);
        else
            analytics.track(eventName, prop);
    }

    private static void triggerShareEvent(Context context, String eventName, Properties prop, String shareLinkId, String shareLink)
    {
        // Same shared instance as in triggerEvent, but this method never changes its analytics
        // context.
        final Analytics analytics = Analytics.with(context);
        // The campaign is always built, even with no stored campaign. In that case it holds only
        // the "Alias" entry and replaces any campaign set before, for this event only.
        AnalyticsContext.Campaign ctx = new AnalyticsContext.Campaign();
        // Name, source and medium are copied with the same null skipping as in triggerEvent.
        SegmentCampaign camp_object = SegmentSingleton.getInstance().getSegmentCamp();
        if (camp_object != null)
        {
            if (camp_object.getName() != null) ctx.putName(camp_object.getName());
            if (camp_object.getSource() != null) ctx.putSource(camp_object.getSource());
            if (camp_object.getMedium() != null) ctx.putMedium(camp_object.getMedium());
        }
        // The link id is added after the copied fields, under the literal key "Alias".
        ctx.put("Alias", shareLinkId);
        // The campaign goes into this event's own context rather than the instance's analytics
        // context, so it does not stay on later events.
        // Properties are passed as given, with no null branch as in triggerEvent.
        analytics.track(eventName, prop, new Options().putContext("campaign", ctx));
    }

    /**
     * This Method is responsible for handling tracking of segment events on a different thread
     *
     * @param context   Context object of caller class
     * @param eventName event name to be tracked
     * @param prop      Properties to be tracked
     * @param runAsync  passed on, but does not decide the thread
     */
    public static final void sendEvent(final Context context, final String eventName, final Properties prop, final boolean runAsync)
    {
        // Passes isAnalyticsContextMap as true, so this overload always tracks on a new thread,
        // with the given properties, or with the name only when prop is null.
        sendEvent(eventName, prop, runAsync, true);
    }

    /**
     * @param context               Context object of caller class
     * @param screenName            Name of screen to be tracked
     * @param prop                  Properties to be tracked
     * @param runAsync              not used, the screen is always tracked on a different thread
     *
     *
     * This method is responsible for handling screen tracking of segment events
     */
    public static final void sendScreen(final Context context, final String screenName, final Properties prop, final boolean runAsync)
    {
        // This method uses the caller's context rather than the application one; a null context or
        // screen name logs and returns before any thread starts.
        if (context == null)
        {
            Log.e(TAG, "Context is null, while sending segment event");
            return;
        }

        if (screenName == null)
        {
            Log.e(TAG, "Event Name is null, while sending segment event so ignoring the call");
            return;
        }

        // A new Thread is started for every screen call; the caller does not wait, and two screens
        // sent in a row may be tracked in either order.
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Trigger screen for context
                final Analytics analytics = Analytics.with(context);
                // Same campaign copy as in triggerEvent; the two copies must change together to
                // keep screens and events carrying the same campaign.
                SegmentCampaign camp_object = SegmentSingleton.getInstance().getSegmentCamp();
                // Attach the stored campaign before tracking
                if (camp_object != null)
                {
                    AnalyticsContext.Campaign camp = new AnalyticsContext.Campaign();
                    if (camp_object.getName() != null) camp.putName(camp_object.getName());
                    if (camp_object.getSource() != null) camp.putSource(camp_object.getSource());
                    if (camp_object.getMedium() != null) camp.putMedium(camp_object.getMedium());
                    analytics.getAnalyticsContext().putCampaign(camp);
                }
                // Null properties take the one-argument screen call.
                if (prop == null) analytics.screen(screenName);
                else
                    analytics.screen(screenName, prop);
            }
        });
        thread.start();
    }

    /**
     * This Method is responsible for handling tracking of segment events
     *
     * @param eventName             event name to be tracked
     * @param prop                  Properties to be tracked
     * @param runAsync              not used
     * @param isAnalyticsContextMap whether to run the code on a different thread or not
     */
    public static final void sendEvent(final String eventName, final Properties prop, final boolean runAsync, final boolean isAnalyticsContextMap)
    {

        // The Context comes from BriteTroApplication; if getAppContext returns null, nothing is
        // sent.
        final Context context = BriteTroApplication.getAppContext();

        if (context == null)
        {
            Log.e(TAG, "Context is null, while sending segment event");
            return;
        }

        // Null event names are dropped here, before any thread is created.
        if (eventName == null)
        {
            Log.e(TAG, "Event Name is null, while sending segment event so ignoring the call");
            return;
        }

        // The two context overloads differ only here: the name-only one passes false and runs on
        // the caller's thread, while the one with properties passes true and gets a new Thread.
        // Threads run independently, so events from separate calls may reach track in any order.
        if (isAnalyticsContextMap)
        {
            Thread thread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    triggerEvent(context, eventName, prop);
                }
            });
            thread.start();
        }
        else
        {
            // On the caller's thread, the campaign lookup and the track call finish before
            // sendEvent returns.
            triggerEvent(context, eventName, prop);
        }
    }
}
