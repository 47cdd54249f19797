/*
 * Holds the Segment event names, property keys and small enums used across the app, and sends
 * Segment screen and track calls built from them. Callers go through the public sendEvent,
 * sendScreen and sendShareEvent overloads, which check for a context and a name. Events and share
 * events then move to a Dispatchers.IO coroutine, while screens run on the caller's thread. Before
 * each call, the campaign fields held by SegmentSingleton are copied into the shared analytics
 * context. When a positive dark store id is set, it is added to the caller's Properties object, so
 * that object is changed by the call.
 */
package com.britetro.bizcrum.analytics

import android.content.Context
import android.util.Log

import com.segment.analytics.Analytics
import com.segment.analytics.AnalyticsContext
import com.segment.analytics.Properties
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.models.SegmentSingleton
import com.britetro.bizcrum.tools.Methods

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SegmentHandlerV2 {
    /**
     * Log tag for the error messages below; it is taken from the object's simple class name, so
     * renaming the object changes what shows in logcat.
     */
    val TAG: String = SegmentHandlerV2::class.java.simpleName

    /**
     * Event names passed as the name argument of analytics.track; the string value, not the
     * constant name, is what gets recorded, so editing a value starts a new event name in the
     * data.
     */
    const val EVENT_FIREBASE_SEGMENT_MEMBERSHIP = "Segment Membership"
    const val EVENT_PRODUCT_ADDED = "Product Added"
    const val EVENT_PRODUCT_ADDED_SELECTION = "Product Added Selection"
    const val EVENT_PRODUCT_REMOVED = "Product Removed"
    const val EVENT_PRODUCT_VIEWED = "Product Viewed"
    const val EVENT_PRODUCT_CLICKED = "Product Clicked"
    const val EVENT_PRODUCT_LIST_VIEWED = "Product List Viewed"
    const val EVENT_PRODUCT_LIST_FILTERED = "Product List Filtered"
    const val EVENT_PRODUCT_FILTER_APPLIED = "Filter Applied"
    const val EVENT_PRODUCT_SHARED = "Product Shared"
    const val EVENT_PRODUCT_SEARCHED = "Products Searched"
    const val EVENT_CART_VIEWED = "Cart Viewed"
    const val EVENT_WISHLIST_VIEWED = "Wishlist Viewed"
    const val EVENT_CHECKOUT_FAILED = "Checkout Failed"
    const val EVENT_CHECKOUT_STARTED = "Checkout Started"
    const val EVENT_WALLET_VIEWED = "Wallet Opened"
    const val EVENT_ORDER_DETAILS = "Order Details View"
    const val EVENT_ORDER_CANCELLED = "Order Cancelled"
    const val EVENT_PRODUCT_ADDED_TO_WISH_LIST = "Product Added to Wishlist"
    const val EVENT_PRODUCT_REMOVED_FROM_WISH_LIST = "Product Removed from Wishlist"
    const val EVENT_SIGNED_IN = "Signed In"
    const val EVENT_SIGNED_OUT = "Signed Out"
    const val EVENT_SIGNED_UP = "Signed Up"
    const val EVENT_ONBOARDING_FAILED = "Onboarding failed"
    const val EVENT_CHECKOUT_STEP_COMPLETED = "Checkout Step Completed"
    const val EVENT_CATALOG_SHARED = "Catalog Shared"
    const val EVENT_COUPON_APPLIED = "Coupon Applied"
    const val EVENT_COUPON_DENIED = "Coupon Denied"
    const val EVENT_COUPON_LIST_VIEWED = "Coupon List Viewed"
    const val EVENT_COUPON_ENTERED = "Coupon Entered"
    const val EVENT_COUPON_REMOVED = "Coupon Removed"
    const val EVENT_BEST_PRICE_CLICKED = "Best Price Clicked"
    const val EVENT_ORDER_COMPLETED = "Order Completed"
    const val EVENT_LANGUAGE_PREF_SAVED = "Language Preference Saved"
    const val EVENT_LANGUAGE_PREF_VIEWED = "Language Preference Viewed"
    const val EVENT_CATALOG_SAVED = "Catalog Saved"
    const val EVENT_CATALOG_VIDEO_PLAYED = "Catalog Video Played"
    const val EVENT_CATALOG_UNSAVED = "Catalog Removed from Save"
    const val EVENT_CATALOG_LIST_VIEWED = "Catalog List Viewed"
    const val EVENT_BRAND_MALL_VIEWED = "Brand Mall Viewed"
    const val EVENT_SHOP_VIEWED = "Shop Viewed"
    const val EVENT_BRAND_LISTING_VIEWED = "Brand Listing Viewed"
    const val EVENT_WEBVIEW_OPENED = "Webview Opened"
    const val EVENT_SUBCATEGORY_SELECTED = "Subcategory Selected"
    const val EVENT_PINCODE_UPDATED = "Pincode Updated"
    const val EVENT_PRODUCT_NOTIFY_ME = "Product Notify Me"
    const val EVENT_PRICE_BREAKUP_VIEWED = "Price Breakup Viewed"
    const val EVENT_SUPPORT_CONTACTED = "Support Contacted"
    const val EVENT_HOME_PAGE_CARD_ACTION = "Home Page Card Action"
    const val EVENT_CONTAINER_CLICKED = "Container Clicked"
    const val EVENT_INJECTABLE_CONTAINER_VIEWED = "Injectable Container Viewed"
    const val EVENT_PROMOTION_VIEWED = "Promotion Viewed"
    const val EVENT_CONTAINER_VIEWED = "Container Viewed"
    const val EVENT_FEEDBACK_GIVEN = "Feedback Given"
    const val EVENT_COIN_APPLIED = "Coin Applied"
    const val EVENT_COIN_REMOVED = "Coin Removed"
    const val EVENT_RESEND_OTP_REQUESTED = "Resend Otp Requested"
    const val EVENT_COLLECTION_SHARED = "Collection Shared"
    const val EVENT_NAVIGATION_CLICKED = "Navigation Clicked"
    const val EVENT_COLLECTION_CREATED = "Collection Created"

    //Event for search context switch
    const val EVENT_SEARCH_TAPPED = "Search Tapped"
    const val EVENT_SEARCH_CONTEXT_SWITCHED = "Search Context Switched"
    const val EVENT_SEARCH_FAILED = "Search Failed"
    const val EVENT_SUPER_CATEGORY_UPDATE = "Super Category Updated"

    //bijnis event
    const val EVENT_REORDERS_SCREEN = "Reorders Screen"

    //bijnis events
    const val PROPERTY_RESULT_COUNT = "result_count"

    // Segment ad event for app's launch
    const val EVENT_APPLICATION_LAUNCHED = "Application Launched"

    // sk chatting screen
    const val EVENT_CHAT_VIEW = "Chat Room"

    // sk chat errors
    const val EVENT_CHAT_ERROR = "Chat Error"

    //F2E events
    const val EVENT_COLLECTION_VIEWED = "Collection Viewed"
    const val EVENT_THREAD_LIST_VIEWED = "Thread List View"
    const val EVENT_WELCOME_SCREEN = "Welcome Screen"

    //Dashboard events
    const val EVENT_BOTTOM_BAR_CLICKED = "Bottom Bar Clicked"
    const val EVENT_BOTTOM_CARD_CLICKED = "Bottom card clicked"
    const val EVENT_BOTTOM_CARD_CLOSED = "Bottom card closed"
    const val EVENT_BOTTOM_CARD_VIEWED = "Bottom card viewed"
    const val EVENT_BOTTOM_SHEET_VIEWED = "Bottom sheet viewed"
    const val EVENT_BOTTOM_SHEET_SUBMIT = "Bottom sheet submit"


    /**
     * Keys for user-level values; several share strings with event property keys below, such as
     * "name" and "profile_type".
     */
    const val USER_PROPERTY_SIGNUP_DATE = "signup_date"
    const val USER_PROPERTY_SIGNIN_DATE = "signin_date"
    const val USER_PROPERTY_SHOP_NAME = "shop_name"
    const val USER_PROPERTY_NAME = "name"
    const val USER_PROPERTY_USER_PINCODE = "user_pincode"
    const val USER_PROPERTY_USER_CITY = "user_city"
    const val USER_PROPERTY_USER_STATE = "user_state"
    const val USER_PROPERTY_PROFILE_TYPE = "profile_type"

    const val USER_PROPERTY_WALLET_CASH = "cash"
    const val USER_PROPERTY_WALLET_COINS = "coins"
    const val USER_PROPERTY_SIGNUP_SOURCE = "signup_source"
    /**
     * Unlike its neighbours, this is a value to store under USER_PROPERTY_SIGNUP_SOURCE, not a
     * key.
     */
    const val SIGN_UP_SOURCE = "android"
    const val USER_PROPERTY_REFERRAL_LINK = "referral_link"
    const val USER_PROPERTY_BUYER_TYPE = "buyer_type"

    /**
     * Property keys put into Properties before sendEvent. PROPERTY_COUPON_DISCOUNT and
     * PROPERTY_DISCOUNT both hold "discount", so putting both into one Properties map keeps only
     * the later value.
     */
    const val PROPERTY_COUPON_NAME = "coupon_name"
    const val PROPERTY_COUPON_CODE = "coupon_code"
    const val PROPERTY_COUPON = "coupon"
    const val PROPERTY_COUPON_ID = "coupon_id"
    const val PROPERTY_COUPON_TYPE = "coupon_type"
    const val PROPERTY_COUPON_DISCOUNT = "discount"
    const val PROPERTY_CART_ID = "cart_id"
    const val PROPERTY_QUANTITY = "quantity"
    const val PROPERTY_ORDER_ID = "order_id"
    const val PROPERTY_CHECKOUT_ID = "checkout_id"
    const val PROPERTY_ID = "id"
    const val PROPERTY_NAME = "name"
    const val PROPERTY_CATEGORY = "category"
    const val PROPERTY_IMAGE_URL = "image_url"
    const val PROPERTY_CODE = "code"
    const val PROPERTY_AVAILABLE_COLORS = "available_colors"
    const val PROPERTY_AVAILABLE_SIZES = "available_sizes"
    const val PROPERTY_PRICE = "price"
    const val PROPERTY_PRODUCT_ID = "product_id"
    const val PROPERTY_POSITION = "position"
    const val PROPERTY_LIST_ID = "list_id"
    const val PROPERTY_VARIANT = "variant"
    const val PROPERTY_VARIANT_ID = "variant_id"
    const val PROPERTY_SEARCH_MODE = "search_mode"
    const val PROPERTY_QUERY = "query"
    const val PROPERTY_MESSAGE = "message"
    const val PROPERTY_PRODUCTS = "products"
    const val PROPERTY_TOTAL = "total"
    const val PROPERTY_CATALOGS_LIST = "catalog_list"
    const val PROPERTY_FILTER = "filter"
    const val PROPERTY_DEVICE_ID = "device_id"
    const val PROPERTY_TO_PAY = "to_pay"
    const val PROPERTY_COIN_AVAILABLE = "coins_available"

    /**
     * Cart money and count keys used alongside PROPERTY_TOTAL and PROPERTY_REVENUE on
     * checkout-style events.
     */
    const val PROPERTY_SHIPPING = "shipping"
    const val PROPERTY_TAX = "tax"
    const val PROPERTY_DISCOUNT = "discount"
    const val PROPERTY_COD = "cod"
    const val PROPERTY_CART_COUNT = "cart_count"
    const val PROPERTY_TOTAL_PRICE = "total_price"

    const val PROPERTY_WISH_LIST_ID = "wishlist_id"
    const val PROPERTY_ENTITY_ID = "entity_id"
    const val PROPERTY_ENTITY_TYPE = "entity_type"
    const val PROPERTY_MOV = "mov"
    const val PROPERTY_MOQ = "moq"

    const val PROPERTY_URL = "url"

    const val PROPERTY_STEP = "step"
    const val PROPERTY_REVENUE = "revenue"

    /**
     * PROPERTY_CURRENCY is the key; the CURRENCY enum below supplies the value set.
     */
    const val PROPERTY_SOURCE = "source"
    const val PROPERTY_CURRENCY = "currency"
    const val PROPERTY_OPERATOR = "operator"
    const val PROPERTY_VALUE = "value"
    const val PROPERTY_ORDER_STATUS = "order_status"
    const val PROPERTY_PAYMENT_METHOD = "payment_method"
    const val PROPERTY_PAYMENT_ID = "payment_id"
    const val PROPERTY_TRANSACTION_ID = "transaction_id"
    const val PROPERTY_MAIN_CATEGORY = "main_category"
    const val PROPERTY_SUB_CATEGORY = "sub_category"
    const val PROPERTY_SUPER_CATEGORY = "super_category"

    /**
     * Price component keys. The value "vsc" is kept exactly as written, since it is the stored
     * key.
     */
    const val PROPERTY_SELLING_PRICE = "selling_price"
    const val PROPERTY_SURGE_AMOUNT = "surge"
    const val PROPERTY_BASE_PRICE = "base_price"
    const val PROPERTY_VARIABLE_COST = "vsc"
    const val PROPERTY_CURRENT_PRICE = "current_price"

    const val PROPERTY_ADVANCE = "advance"

    const val PROPERTY_MALL_PRODUCT = "mallProduct"
    const val PROPERTY_PRODUCT_SCORE = "product_score"

    const val PROPERTY_BRAND_COUNT = "brand_count"
    const val PROPERTY_BRAND = "brand"

    //Single product/ group click prop
    const val PROPERTY_DESTINATION = "destination"

    //collection props
    const val PROPERTY_COLLECTION_ID = "collection_id"
    const val PROPERTY_COLLECTION_TYPE = "collection_type"
    const val PROPERTY_COLLECTION_NAME = "collection_name"
    const val PROPERTY_VARIANT_COUNT = "variant_count"

    /**
     * Campaign-style keys sent as ordinary event properties. The campaign object that the trigger
     * functions put into the analytics context is separate from these.
     */
    const val PROPERTY_UTM_BRAND="utm_brand"
    const val PROPERTY_UTM_TERMS="utm_terms"
    const val PROPERTY_UTM_CONTENT="utm_content"

    const val PROPERTY_VARIANT_TAG = "variant_tag"
    const val PROPERTY_QUALITY_TAG = "quality_tag"

    //suport screen
    const val PROPERTY_SUPPORT_TYPE = "support_type"
    const val PROPERTY_CHAT_SESSION_ID = "chat_session_id"
    const val PROPERTY_CHAT_ERROR_ACTIOn = "action"
    /**
     * These two keys contain spaces and capitals, unlike most keys here, and are stored exactly as
     * written.
     */
    const val PROPERTY_TOTAL_CHATS_NUMBER = "Total Chats No"
    const val PROPERTY_UNREAD_CHATS_NUMBER = "Unread Chats No"

    //xmpp props
    const val PROPERTY_XMPP_ERROR = "Xmpp Error"

    const val PROPERTY_XMPP_STATE = "Xmpp State"

    //reorders events
    const val PROPERTY_REORDERS_TAB = "reorders_tab"
    const val PROPERTY_REORDERS_LAST_PURCHASED = "last_purchased"
    const val PROPERTY_REORDERS_LOTS_ORDERED = "lots_ordered"

    //reorders events
    var PROPERTY_REORDERS_PROD_DETAIL: String = "product_detail"
    const val PROPERTY_REORDERS_PROD_IS_DAILY_STOCK = "daily_stock"
//new props
const val PROPERTY_DARK_STORE_ID="darkStoreId"

    //Events props related to dark store home screen
    const val PROPERTY_GROUP = "group"
    const val PROPERTY_GROUP_CAT_SELECTED = "group_cat_selected"

    //pdp seller granularity
    const val PROPERTY_SELLER_ID = "seller_id"
    const val PROPERTY_SELLER_NAME = "seller_name"
    const val PROPERTY_SELLER_TYPE = "seller_type"
    const val PROPERTY_DELIVERY_PINCODE = "delivery_pincode"
    const val PROPERTY_DELIVERY_CITY = "delivery_city"
    const val PROPERTY_DELIVERY_STATE = "delivery_state"
    const val PROPERTY_DELIVERY_ADDRESS = "delivery_address"
    const val PROPERTY_GEO_PRICING = "is_geo_pricing_applicable"

    const val PROPERTY_LANGUAGE_SAVED = "lang_saved"
    const val PROPERTY_LANGUAGE_VIEWED = "lang_pref"
    const val PROPERTY_PRODUCT_NAME = "product_name"

    const val PROPERTY_LIST_OF_BRANDS = "list_of_brands"
    const val PROPERTY_GST_INVOICE = "gst_invoice"
    const val PROPERTY_WHATSAPP_TNC = "whatsapp tnc"
    const val PROPERTY_ENTITY_TYPE_ID = "entity_type_id"


    const val PROPERTY_UNREAD_MSG = "unread_msg"

    //screen related prop
    const val PROPERTY_SCREEN_NAME = "screen_name"
    const val PROPERTY_SHOP_TYPE = "shop_type"

    const val PROPERTY_PHONE = "phone"

    const val SEGMENT_LABELS = "segment_labels"
    const val PROPERTY_PLP_TYPE = "plp_type"
    const val PROPERTY_EDIT_MODE="edit_mode"
    const val PROPERTY_SELLER="seller"
    const val PROPERTY_STRUCTURE_ID="structure_id"
    const val PROPERTY_L3_CATEGORY_ID="l3category_id"
    const val PROPERTY_GROUP_NAME="group_name"
    const val PROPERTY_TRUCK_ID="truck_id"
    const val PROPERTY_TRUCK_ITEM_ID="truck_item_id"
    const val PROPERTY_NOTIFY_ME="notify_me"
    const val PROPERTY_DSSELLER_ID="dsSellerid"
    const val PROPERTY_CORRECTED_QUERY="corrected_query"
    const val PROPERTY_KEY="key"

    const val PROPERTY_PROFILE_TYPE="profile_type"

    const val PROPERTY_MRP="mrp"
    const val PROPERTY_OLD_SUPER_CAT="old_super_cat"
    const val PROPERTY_NEW_SUPER_CAT="new_super_cat"
    const val PROPERTY_PINCODE="pincode"
    const val PROPERTY_OLD_PINCODE="old_pincode"
    const val PROPERTY_NEW_PINCODE="new_pincode"

    const val PROPERTY_RECEIVER_ID="receiverId"
    const val PROPERTY_CARTS="carts"
    const val PROPERTY_SHIPPING_TOTAL="shipping_total"
    const val PROPERTY_EMAIL="email"
    const val PROPERTY_REQUEST_VIA="request_via"
    const val PROPERTY_SENDER_ID="senderId"

    /**
     * Screen name values passed as screenName to sendScreen; SCREEN_BIJNIS_BRANDS_HOME and
     * SCREEN_BIJNIS_ORDERS_HOME further down belong to the same set.
     */
    const val SCREEN_BIJNIS_DASHBOARD = "Bijnis Dashboard"
    const val SCREEN_BIJNIS_FACTORY_HOME="Bijnis Factory Home"
    const val PROPERTY_ERROR_MESSAGE="error_message"
    const val PROPERTY_SHIPPING_CART="cart_shipping_cost"
    const val PROPERTY_LOCKED = "locked"
    const val PROPERTY_DESCRIPTION = "description"
    const val PROPERTY_PRIORITY = "priority"
    const val PROPERTY_VARIANT_COLOR ="variant_color"

    const val PROPERTY_ACTION = "action"
    const val PROPERTY_IS_LOGGED_IN="is_logged_in"
    const val PROPERTY_SHOP_NAME="shop_name"
    const val PROPERTY_DATA="data"
    const val PROPERTY_TYPE="type"

    const val PROPERTY_REASON="reason"
    const val PROPERTY_TITLE="title"
    const val PROPERTY_SUBTITLE="subtitle"
    const val PROPERTY_TEXT="text"
    const val PROPERTY_STATUS="status"
    const val PROPERTY_CONTAINER="container"
    const val PROPERTY_FUNNEL_ID="funnel_id"
    const val PROPERTY_FUNNEL_TYPE="funnel_type"
    const val PROPERTY_BUTTON_TITLE="button_title"
    const val PROPERTY_BUTTON_SUBTITLE="button_subtitle"
    const val PROPERTY_IS_BUTTON_VISIBLE="button_visible"
    const val PROPERTY_BOTTOM_BAR_ICON_CLICKED="icon_clicked"
    const val PROPERTY_CARD_COUNT="card_count"
    const val PROPERTY_CARD_TYPE="card_type"
    const val PROPERTY_PAGE_NAME="page_name"

    /**
     * Keys that carry pincode and city as event properties, separate from
     * USER_PROPERTY_USER_PINCODE and USER_PROPERTY_USER_CITY.
     */
    const val SEGMENT_PINCODE ="segment_pincode"
    const val SEGMENT_CITY ="segment_city"
    const val PROPERTY_SOURCE_NEW_ID = "source_id_new"

    const val PROPERTY_PRICE_BREAKUP = "price_breakup"

    /**
     * The first two are keys; COLOR, POSITIVE, NEGATIVE and SIZE_SET here are values to put under
     * PROPERTY_FEEDBACK_TYPE or PROPERTY_FEEDBACK_VALUE.
     */
    const val PROPERTY_FEEDBACK_TYPE = "feedback_type"
    const val PROPERTY_FEEDBACK_VALUE = "feedback_value"
    const val PROPERTY_FEEDBACK_VALUE_COLOR = "color"
    const val PROPERTY_FEEDBACK_VALUE_POSITIVE = "positive"
    const val PROPERTY_FEEDBACK_VALUE_NEGATIVE = "negative"
    const val PROPERTY_FEEDBACK_VALUE_SIZE_SET = "sizeset"
    const val PROPERTY_COIN_CARD_ID = "cart_id"
    const val PROPERTY_SIZESET_SELECTED_PAIRS = "size_set_selected_pairs"
    const val PROPERTY_COIN_APPLIED = "coins_applied"
    const val PROPERTY_COIN_REMOVED = "coins_removed"

    const val PROPERTY_SIZESET = "size_set"
    const val PROPERTY_SIZE = "size"
    const val PROPERTY_COLOR = "color"

    // share analytics
    const val PROPERTY_OBJECT_ID = "object_id"
    const val PROPERTY_OBJECT_CLICKED = "object_clicked"
    const val PROPERTY_SHARE_CHANNEL = "share_channel"

    //deep links
    const val PROPERTY_SOURCE_TYPE = "source_type"
    const val PROPERTY_SOURCE_ID = "source_id"
    const val PROPERTY_SOURCE_TITLE = "source_title"
    const val PROPERTY_SOURCE_LINK = "source_link"
    const val PROPERTY_SOURCE_FUNNEL_ID = "source_funnel_id"


    const val STOCK_MESSAGE="stock_message"

    const val PROPERTY_SIZE_ID = "size_id"

    const val INSTANCE_ID="instance_id"

    //sample props

    const val PROPERTY_RM_ID="fosId"
    const val PROPERTY_RM_PEERJID="peerJId"
    const val PROPERTY_RETAIL_SHOP="retail_shop"
    const val PROPERTY_SAMPLE_FEEDBACK_SUBMITTED="Product Sample Feedback Submitted"
    const val PROPERTY_SAMPLE_FEEDBACK_SUBMITTED_ADDRESS="address"
    const val PROPERTY_SAMPLE_FEEDBACK_SUBMITTED_COMMENT="comments"
    const val PROPERTY_SAMPLE_FEEDBACK_SUBMITTED_FEEDBACK_ID="feedbackId"
    const val PROPERTY_SAMPLE_FEEDBACK_SUBMITTED_LIKED="liked"
    const val PROPERTY_SAMPLE_FEEDBACK_SUBMITTED_SAMPLE_ID="sampleId"
    const val PROPERTY_SAMPLE_FEEDBACK_SUBMITTED_USER_ID="userId"
    const val PROPERTY_SAMPLE_LIST_VIEWED="Product Sample List Viewed"
    const val PROPERTY_SAMPLE_LIST_VIEWED_IMAGE_URL="image_url"
    const val PROPERTY_SAMPLE_LIST_VIEWED_ITEMS="items"
    const val PROPERTY_SAMPLE_LIST_VIEWED_L3_CAT_ID="l3category_id"
    const val PROPERTY_SAMPLE_LIST_VIEWED_NAME="name"
    const val PROPERTY_SAMPLE_LIST_VIEWED_POSITION="position"
    const val PROPERTY_SAMPLE_LIST_VIEWED_PRODUCTS="products"
    const val PROPERTY_SAMPLE_LIST_VIEWED_PROD_TIME="prod_time"
    const val PROPERTY_SAMPLE_LIST_VIEWED_SAMPLE_ID="sample_id"
    const val PROPERTY_SAMPLE_LIST_VIEWED_SELLER_PRICE="sellerprice"
    const val PROPERTY_SAMPLE_LIST_VIEWED_SK_PRICE="skprice"
    const val PROPERTY_SAMPLE_LIST_VIEWED_SOURCE="source"
    const val PROPERTY_SAMPLE_LIST_VIEWED_SUBCATEGORY="subcategory"
    const val PROPERTY_SAMPLE_VIEWED="Product Sample Viewed"
    const val PROPERTY_SAMPLE_VIEWED_ATTRIBUTE="attributes"
    const val PROPERTY_SAMPLE_VIEWED_IMAGE_URL="image_url"
    const val PROPERTY_SAMPLE_VIEWED_L3_CAT_ID="l3category_id"
    const val PROPERTY_SAMPLE_VIEWED_NAME="name"
    const val PROPERTY_SAMPLE_VIEWED_PROD_TIME="prod_time"
    const val PROPERTY_SAMPLE_VIEWED_SAMPLE_ID="sample_id"
    const val PROPERTY_SAMPLE_VIEWED_SELLER_ID="seller_id"
    const val PROPERTY_SAMPLE_VIEWED_SELLER_PRICE="sellerprice"
    const val PROPERTY_SAMPLE_VIEWED_SK_PRICE="skprice"
    const val PROPERTY_SAMPLE_VIEWED_VIDEO_URL="video_url"
    const val PROPERTY_USERID="userId"
    const val PROPERTY_TIMESTAMP="timestamp"





    /**
     * A value, not a key, to store under keys such as PROPERTY_SOURCE or PROPERTY_PAGE_NAME.
     */
    const val VALUE_HOME="Home"


    const val SCREEN_BIJNIS_BRANDS_HOME="Bijnis Brands Home"
    const val SCREEN_BIJNIS_ORDERS_HOME="Bijnis Orders Home"


    /**
     * The enums below have no fields, so each entry carries only its name and ordinal. Renaming an
     * entry changes its name() string, and reordering entries changes their ordinals.
     */
    enum class BottombarItems {
        BRANDS,
        DASHBOARD,
        FACTORY,
        ORDERS,
        DS_CATEGORY,
        RE_ORDER,
        HOME,
    }

    /**
     * SOURCE, PAGE_SOURCE and PDP_PAGE_SOURCE share some entry names but are different types, so a
     * value of one cannot be passed where another is expected.
     */
    enum class SOURCE {
        RECOMMENDED_PRODUCTS_PDP,
        SELLER_SHOP_PDP,
        PRODUCT_LIST,
        PRODUCT_DETAILS,
        BRAND_SHOP,
    }
    enum class PAGE_SOURCE {
        RECOMMENDED_PRODUCTS_PDP,
        SELLER_SHOP_PDP,
        PRODUCT_LIST,
        BRAND_SHOP,
        ENTITY_HOME,
        HOME,
        ORDER_DETAILS,
        SEARCH,
        RECOMMENDED_PRODUCTS_SEARCH_PAGE
    }

    enum class PDP_PAGE_SOURCE {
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
     * INR is the only entry, so any value of this type is INR.
     */
    enum class CURRENCY {
        INR,
    }

    enum class UserType {
        Migrated,
        New,
    }


    /**
     * Sends a screen call on the caller's thread; no coroutine is started despite the name. It
     * copies the campaign into the shared context first, then sends the screen, optionally tagged
     * with the dark store id.
     */
    private fun sendScreenCoroutine(
        ctx: Context,
        properties: Properties?,
        screenName: String
    ) {

        // Analytics.with returns the app-wide Segment client, so the campaign put below stays on
        // its context for every later screen and track call until replaced.
        val analytics = Analytics.with(ctx)

        // Runs only when both the singleton and its campaign are non-null; otherwise the context
        // keeps whatever campaign an earlier call put there.
        SegmentSingleton.getInstance()?.getSegmentCamp()?.let {

            // Only non-null fields are copied. A campaign whose fields are all null still puts an
            // empty Campaign, which replaces any earlier one.
            AnalyticsContext.Campaign().apply {
                it.name?.let { name -> putName(name) }
                it.source?.let { source -> putSource(source) }
                it.medium?.let { medium -> putMedium(medium) }
                analytics.analyticsContext.putCampaign(this)
            }
        }

        // With null properties the screen goes out bare, so the dark store tag is never added;
        // callers who need the tag must pass a Properties object, even an empty one.
        if (properties == null) {
            analytics.screen(screenName)
        } else {
            // Tag the screen with the dark store seller id when one is set
            val storeLevel = Methods.getIsDarkStore(ctx)
            // Changes the caller's Properties in place. For example, with getIsDarkStore returning
            // 12 the map gains darkStoreSellerId=12, while 0, a negative value or null leaves it
            // unchanged.
            if (storeLevel != null && storeLevel > 0) properties.put("darkStoreSellerId", storeLevel)
            analytics.screen(screenName, properties)
        }
    }



    // Normalises a search "found in" label; unknown labels pass through trimmed and lowercased
    @JvmStatic
    fun mapFoundInString(input: String?): String {
        // A null label maps to "raw_query" rather than failing.
        if(input == null) return "raw_query"
        // trim with it <= ' ' removes spaces and ASCII control characters at both ends.
        // Lowercasing uses the device locale, so the result can differ by locale, for example with
        // the Turkish dotless i.
        return input.trim { it <= ' ' }.lowercase(Locale.getDefault()).run {
            // Worked cases: "  Brands " becomes "brand", and "Sub Category" becomes
            // "sub-category". "Seller" becomes "seller" through its own branch. "Tags" matches
            // nothing and becomes "tags" through else, which gives the same result as the matched
            // receiver.
            when (this) {
                "sub category" -> "sub-category"
                "seller" -> "seller"
                "category" -> "category"
                "brands" -> "brand"
                "style" -> "style"
                "keyword" -> "keyword"
                else -> input.trim { it <= ' ' }.lowercase(Locale.getDefault())
            }
        }
    }

    /**
     * Checks the application context and event name, then hands the call to triggerShareEvent on
     * an IO coroutine and returns at once.
     */
    @JvmStatic
    fun sendShareEvent(
        eventName: String?,
        properties: Properties,
        useThread: Boolean,
        link: String,
        collectionId: String,
    ) {
        // Takes the context from BriteTroApplication rather than from the caller, so it works from
        // places that hold no Context.
        val ctx = BriteTroApplication.getAppContext()
        if (ctx == null) {
            Log.e(TAG, "Context is null, while sending segment event")
            return
        }

        if (eventName == null) {
            Log.e(TAG, "Event Name is null, while sending segment event so ignoring the call")
            return
        }

        // A new CoroutineScope is made per call and is never cancelled, so the send is
        // fire-and-forget. The caller's Properties is read and changed later on another thread, so
        // callers should not reuse or change it after this call.
        CoroutineScope(Dispatchers.IO).launch {
            triggerShareEvent(ctx, eventName, properties, link, collectionId)
        }
    }

    /**
     * Sends a plain event with no properties. It calls the four-argument sendEvent with useThread
     * false, which still goes through the same IO coroutine.
     */
    fun sendEvent(context: Context?, eventName: String?, commonDimensions: Boolean) {
        sendEvent(eventName, null, commonDimensions, false)
    }

    /**
     * Sends a screen with no properties, so sendScreenCoroutine takes its bare-screen branch and
     * adds no dark store tag.
     */
    fun sendScreen(context: Context?, screenName: String?, commonDimensions: Boolean) {
        sendScreen(context, screenName, null, commonDimensions)
    }

    /**
     * Forwards to the four-argument sendEvent with useThread true. That overload gets its context
     * from BriteTroApplication, not from this context argument.
     */
    @JvmStatic
    fun sendEvent(context: Context?, eventName: String?, properties: Properties?, commonDimensions: Boolean) {
        sendEvent(eventName, properties, commonDimensions, true)
    }

    /**
     * Unlike sendEvent, this needs the caller's context and sends on the calling thread.
     */
    @JvmStatic
    fun sendScreen(
        context: Context?,
        screenName: String?,
        properties: Properties?,
        commonDimensions: Boolean
    ) {

        if (context == null) {
            Log.e(TAG, "Context is null, while sending segment event")
            return
        }

        // Checks screenName, although the log text mentions the event name; a null screen name
        // drops the call.
        if (screenName == null) {
            Log.e(TAG, "Event Name is null, while sending segment event so ignoring the call")
            return
        }

        // Both checks have passed here, so screenName is smart-cast to non-null for the call.
        sendScreenCoroutine(context, properties, screenName)
    }

    /**
     * Main event entry point, reached by the other sendEvent overloads. It returns before the
     * track call is made.
     */
    @JvmStatic
    fun sendEvent(
        eventName: String?,
        properties: Properties?,
        commonDimensions: Boolean,
        useThread: Boolean
    ) {
        // A null application context, such as before the application sets it, drops the event
        // after logging.
        val ctx = BriteTroApplication.getAppContext()
        if (ctx == null) {
            Log.e(TAG, "Context is null, while sending segment event")
            return
        }

        if (eventName == null) {
            Log.e(TAG, "Event Name is null, while sending segment event so ignoring the call")
            return
        }

        // Dispatchers.IO keeps the Segment client lookup and enqueue off the caller's thread.
        // Because the call runs later, two quick calls are not guaranteed to enqueue in call
        // order.
        CoroutineScope(Dispatchers.IO).launch {
            triggerEvent(ctx, eventName, properties)
        }
    }


    /**
     * Same steps as sendScreenCoroutine but ends in track: it sets the campaign, adds the optional
     * dark store tag, then sends the event.
     */
    private fun triggerEvent(ctx: Context, name: String, properties: Properties?) {

        val analytics = Analytics.with(ctx)

        SegmentSingleton.getInstance()?.getSegmentCamp()?.let {

            AnalyticsContext.Campaign().apply {
                it.name?.let { name -> putName(name) }
                it.source?.let { source -> putSource(source) }
                it.medium?.let { medium -> putMedium(medium) }
                analytics.analyticsContext.putCampaign(this)
            }
        }

        // Null properties send a bare track, so no darkStoreSellerId is added for events sent
        // through the three-argument sendEvent.
        if (properties == null) {
            analytics.track(name)
        } else {
            // Tag the event with the dark store seller id when one is set
            val storeLevel = Methods.getIsDarkStore(ctx)
            // Uses the key darkStoreSellerId, the same key sendScreenCoroutine uses;
            // triggerShareEvent uses darkStoreId instead.
            if (storeLevel != null && storeLevel > 0) properties.put("darkStoreSellerId", storeLevel)
            analytics.track(name, properties)
        }
    }

    /**
     * Builds one Campaign that always carries the share link, puts it into the shared context, and
     * tracks the event.
     */
    private fun triggerShareEvent(
        ctx: Context,
        name: String,
        properties: Properties,
        link: String,
        collectionId: String,
    ) {

        val analytics = Analytics.with(ctx)
        // Created outside the singleton check, so a campaign is put even when SegmentSingleton or
        // its campaign is null.
        val options = AnalyticsContext.Campaign()
        SegmentSingleton.getInstance()?.getSegmentCamp()?.let {
            it.name?.let { name -> options.putName(name) }
            it.source?.let { source -> options.putSource(source) }
            it.medium?.let { medium -> options.putMedium(medium) }
        }
        // "Alias" holds the link on every share. Because the context is shared, later events and
        // screens still carry this campaign until another call puts a new one.
        options.put("Alias", link)
        analytics.analyticsContext.putCampaign(options)
        // Tag the event with the dark store id when one is set
        val storeLevel = Methods.getIsDarkStore(ctx)
        // The dark store key here is darkStoreId, not darkStoreSellerId, so share events store it
        // under a different name. A value of 0 or less, or null, adds nothing.
        if (storeLevel != null && storeLevel > 0) properties.put("darkStoreId", storeLevel)

        // properties is non-null in this path, so the two-argument track is always used.
        analytics.track(name, properties)
    }



}
