/*
 * Sends app analytics to CleverTap in three ways: user profile properties through pushProfile and
 * onUserLogin, named events through pushEvent, and home-screen containers read back from CleverTap
 * native display units. Methods that reach CleverTap look up CleverTapAPI.getDefaultInstance for
 * the given context at call time and read BUser.currentUser directly; nothing is cached between
 * calls. Profile methods first require a logged-in user, while the fixed success events are built
 * into a map and handed to the private triggerEvent. Both sendEvent overloads add user_id and
 * buyerType from the current user and then refresh lastSeen, so each logged-in event also touches
 * the profile. The companion holds the lazily created shared instance, the string constants used
 * as event names, keys and values, and the display-unit parser.
 */
package com.britetro.bizcrum.analytics

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.clevertap.android.sdk.CleverTapAPI
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.OrderPlacePayload
import com.britetro.bizcrum.api.utils.HomePayloadDeserializer
import com.britetro.bizcrum.models.GTag
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.tools.Methods
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps no per-user state of its own, so one shared object from the companion can serve every
 * screen. Profile updates go out only for a logged-in user, but orderPlaced, checkOutStarted,
 * trackMarkFavourite and trackATTEvent push their events with no login check at all.
 */
class CleverTapHandler {

    /**
     * Common sink for the fixed-name success events: it pushes only when context, event and
     * eventData are all non-null, and otherwise returns without logging anything. The default
     * instance is looked up on each call, and the `!!` throws NullPointerException when CleverTap
     * has no default instance for this context.
     */
    private fun triggerEvent(context: Context?, event: String?, eventData: Map<String, Any?>?) {
        context?.let {
            event?.let { event ->
                eventData?.let { eventData ->
                    val cleverTap = CleverTapAPI.getDefaultInstance(it)
                    cleverTap!!.pushEvent(event, eventData)
                    if (isProduction) Log.d(TAG, "Sending CleverTapEvent Data :$eventData")
                }
            }
        }
    }

    // Builds the onboarding attributes; no event is pushed.
    fun trackOnboard(context: Context?, isBoarded: Boolean) {
        val map = HashMap<String, Any>()
        map[ATTRIBUTE_IS_BOARDED] = isBoarded
        map[ATTRIBUTE_ANDROID_APP_VERSION] = "10.5.2"
        map[ATTRIBUTE_ANDROID_BUILD_NUMBER] = "300"
    }

    /**
     * Stamps the lastSeen profile property with the current time, but only for a user who is
     * logged in and whose login session is valid; any other user gets nothing sent. Both sendEvent
     * overloads push the same property after their events, under a slightly different login test
     * based on sessionToken.
     */
    fun updateLastSeen(context: Context?) {
        val currentUser = BUser.currentUser
        if (currentUser != null && currentUser.isLogin && currentUser.isValidLoginSession) {
            val map = HashMap<String, Any>()
            map[ATTRIBUTE_LAST_SEEN] = Date()
            // Returning when there is no default instance guards the `!!` below, which repeats the
            // same lookup for the actual push.
            if (CleverTapAPI.getDefaultInstance(context) == null) {
                return
            }
            val cleverTap = CleverTapAPI.getDefaultInstance(context)
            cleverTap!!.pushProfile(map)
        }
    }

    /**
     * Updates the city, state and pinCode profile properties. Unlike the other profile methods it
     * requires only isLogin and not a valid login session, and city or state may be null and are
     * still placed in the map as null values.
     */
    fun updateUserGeoInfo(context: Context?, city: String?, state: String?, pinCode: String?) {
        // A pinCode that fails Methods.valid drops the whole update, so valid city and state
        // values are not sent on their own either.
        if (context == null || !Methods.valid(pinCode)) return
        val currentUser = BUser.currentUser
        if (currentUser != null && currentUser.isLogin) {
            val map = HashMap<String, Any?>()
            map[ATTRIBUTE_CITY] = city
            map[ATTRIBUTE_STATE] = state
            map[ATTRIBUTE_PIN_CODE] = pinCode
            // Unlike the `!!` lookups elsewhere in this class, a missing default instance here
            // simply skips the push instead of throwing.
            val cleverTap = CleverTapAPI.getDefaultInstance(context) ?: return
            cleverTap.pushProfile(map)
        }
    }

    /**
     * Sends the full user profile through onUserLogin, with the user's objectId as Identity; it
     * returns with nothing sent unless the user is logged in with a valid session. Passing
     * sourceRegister as true adds signUpDate with the current time, while false leaves that
     * property out of the map entirely.
     */
    fun updateUserProfile(context: Context?, sourceRegister: Boolean) {
        if (context == null) return
        val currentUser = BUser.currentUser
        if (currentUser == null || !currentUser.isLogin || !currentUser.isValidLoginSession) return
        val map = HashMap<String, Any?>()
        map["Name"] = Methods.checkOrMakeEmptyString(currentUser.representativeName)
        // If objectId is null, Kotlin's toString on a nullable value yields the text null, which
        // would then be sent as the identity.
        map["Identity"] = currentUser.objectId.toString()
        map["Email"] = Methods.checkOrMakeEmptyString(currentUser.emailId)
        // The +91 prefix is joined with no separator, so companyPhone "12345" is sent as
        // "+9112345"; the prefix is added whatever Methods.checkOrMakeEmptyString returns,
        // including an empty result.
        map["Phone"] = "+91" + Methods.checkOrMakeEmptyString(currentUser.companyPhone)
        // Reads the app's private preferences file named after the package, only to look up the
        // dndStatus flag below.
        val sharedPreferences =
            Methods.getSharedPreferences(context, context.packageName, Context.MODE_PRIVATE)
        if (sharedPreferences != null) {
            // Each of the four MSG- flags is the negation of dndStatus, which defaults to false:
            // with no stored value all four become true, and a stored true turns all four false.
            // The channels always move together, because no per-channel setting is read here.
            map["MSG-email"] =
                sharedPreferences.getBoolean("dndStatus", false).not()
            map["MSG-push"] =
                sharedPreferences.getBoolean("dndStatus", false).not()
            map["MSG-sms"] =
                sharedPreferences.getBoolean("dndStatus", false).not()
            map["MSG-whatsapp"] =
                sharedPreferences.getBoolean("dndStatus", false).not()
        } else {
            // Without a preferences object the four channels default to allowed, the same result
            // as an unset dndStatus.
            map["MSG-email"] = true
            map["MSG-push"] = true
            map["MSG-sms"] = true
            map["MSG-whatsapp"] = true
        }
        map[ATTRIBUTE_COMPANY_NAME] = currentUser.companyName
        map[ATTRIBUTE_IS_LOGIN] = currentUser.isLogin
        map[ATTRIBUTE_PROFILE_TYPE] = currentUser.profileType
        map[ATTRIBUTE_ORDER_VERIFY_DONE] = currentUser.isOrderVerifyDone
        // Version and build are fixed string literals rather than values read from the package at
        // runtime; 300.toString() produces the same "300" text that the other methods put under
        // this key.
        map[ATTRIBUTE_ANDROID_APP_VERSION] = "10.5.2"
        map[ATTRIBUTE_ANDROID_BUILD_NUMBER] = 300.toString()
        val geoLocation = PreferredGeoLocation.getInstance()
        // Location keys are added only for a valid preferred location, so an invalid or missing
        // one leaves pinCode, city and state out of this push instead of sending empty values.
        if (geoLocation != null && geoLocation.isValidGeoLocation) {
            map[ATTRIBUTE_PIN_CODE] = geoLocation.zipCode
            map[ATTRIBUTE_CITY] = geoLocation.city
            map[ATTRIBUTE_STATE] = geoLocation.state
        }
        // The method already returned when isLogin is false, so the non-logged-in branch is
        // reached here only when sessionToken fails Methods.valid.
        if (Methods.valid(currentUser.sessionToken) && currentUser.isLogin) {
            map["buyerType"] = currentUser.buyerType
        } else {
            map["buyerType"] = "non-logged-in"
        }
        if (sourceRegister) {
            map[ATTRIBUTE_SIGNUP_DATE] = Date()
        }
        // codLimit, isEntitySelected and delOrderCount are copied from the current user exactly as
        // they stand at the moment of the call.
        map[ATTRIBUTE_REMAINING_COD_LIMIT] = currentUser.codLimit
        map[ATTRIBUTE_IS_ENTITY_SELECTED] = currentUser.isEntitySelected
        map[ATTRIBUTE_DEL_ORDER_COUNT] = currentUser.delOrderCount
        // Pushed through onUserLogin rather than pushProfile, so CleverTap uses the Identity value
        // in the map to choose the profile that receives the data; the `!!` throws when no default
        // instance exists.
        val cleverTap = CleverTapAPI.getDefaultInstance(context)
        cleverTap!!.onUserLogin(map)
    }

    // Sends nothing.
    fun signInEvent(context: Context?, pinCode: String) {
    }

    // Sends nothing.
    fun signUpEvent(context: Context?, pinCode: String) {
    }

    /**
     * Fires EVENT_ORDER_PLACE_SUCCESS carrying the version, category, seller and order value keys.
     * The event is still triggered when orderPlacePayload is null or when an exception cuts the
     * collection short; it then carries only the keys set before that point, at least version and
     * build.
     */
    fun orderPlaced(context: Context?, orderPlacePayload: OrderPlacePayload?) {
        val map = HashMap<String, Any?>()
        map[ATTRIBUTE_ANDROID_APP_VERSION] = "10.5.2"
        map[ATTRIBUTE_ANDROID_BUILD_NUMBER] = "300"
        if (orderPlacePayload != null) {
            try {
                val sellers = orderPlacePayload.sellers
                var superCategory: String? = null
                var mainCategory: String? = null
                var subCategory: String? = null
                var groupName: String? = null
                var sellerName: String? = null
                // The sets collect distinct values across every item of every seller. A null
                // category is kept as an element and later shows up as the text null in the joined
                // string, and HashSet order is not insertion order, so the joined list can differ
                // from item order.
                val superCategorySet: MutableSet<Any?> = HashSet()
                val mainCategorySet: MutableSet<Any?> = HashSet()
                val subCategorySet: MutableSet<Any?> = HashSet()
                val groupNameSet: MutableSet<Any?> = HashSet()
                val sellerNameSet: MutableSet<Any?> = HashSet()
                if (sellers != null) {
                    // This inner catch keeps whatever the sets gathered so far: a null seller
                    // throws at the `!!` and ends the loop, and because seller keys are collected
                    // in a second pass, seller_name is then missing while categories from earlier
                    // sellers are still sent.
                    try {
                        for (v in sellers) {
                            if (v!!.items != null) {
                                val listOdItemInfo = v.items
                                if (listOdItemInfo != null) {
                                    for (oiInfo in listOdItemInfo) {
                                        if (oiInfo != null) {
                                            superCategorySet.add(oiInfo.superCategory)
                                            mainCategorySet.add(oiInfo.mainCategory)
                                            subCategorySet.add(oiInfo.subCategory)
                                            groupNameSet.add(oiInfo.groupName)
                                        }
                                    }
                                }
                            }
                        }
                        for (v in sellers) {
                            // Only non-null seller keys are collected, unlike the category sets,
                            // which accept nulls.
                            if (v!!.key != null) sellerNameSet.add(v.key)
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "orderPlaced: eeeee", e)
                    }
                }
                // A set's toString gives text like "[A, B]"; only a non-empty set produces a
                // value, so an empty set leaves its key out rather than sending an empty string.
                if (superCategorySet.isNotEmpty()) superCategory = superCategorySet.toString()
                if (mainCategorySet.isNotEmpty()) mainCategory = mainCategorySet.toString()
                if (subCategorySet.isNotEmpty()) subCategory = subCategorySet.toString()
                if (groupNameSet.isNotEmpty()) {
                    groupName = groupNameSet.toString()
                }
                if (sellerNameSet.isNotEmpty()) {
                    sellerName = sellerNameSet.toString()
                }
                // These literal keys hold the same text as CUSTOM_DIM_SUPER_CATEGORY,
                // CUSTOM_DIM_MAIN_CATEGORY, CUSTOM_DIM_SUB_CATEGORY, CUSTOM_DIM_GROUP_NAME and
                // CUSTOM_DIM_SELLER_NAME but do not reference them, so changing one of those
                // constants does not change what this event sends.
                if (superCategory != null) {
                    // Removing every square bracket turns "[Shoes, Bags]" into "Shoes, Bags"; any
                    // bracket inside a value itself is stripped as well.
                    map["super_category"] = superCategory.replace("[", "").replace("]", "")
                }
                if (mainCategory != null) {
                    map["main_category"] = mainCategory.replace("[", "").replace("]", "")
                }
                if (subCategory != null) {
                    map["sub_category"] = subCategory.replace("[", "").replace("]", "")
                }
                if (groupName != null) {
                    map["group_name"] = groupName.replace("[", "").replace("]", "")
                }
                if (sellerName != null) {
                    map["seller_name"] = sellerName.replace("[", "").replace("]", "")
                }
                // OrderValue is set last, so an exception thrown earlier in this try leaves it out
                // while the event is still sent.
                map["OrderValue"] = orderPlacePayload.grandTotal
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
        }
        // Routed through triggerEvent, so a null context drops the event silently with no log.
        triggerEvent(context, EVENT_ORDER_PLACE_SUCCESS, map)
    }

    /**
     * Pushes a caller-named event after adding user fields, then refreshes lastSeen for a
     * logged-in user. It writes user_id and buyerType straight into the caller's map, so the
     * caller sees those keys afterwards and any buyerType it had set is overwritten. Each missing
     * input is logged and stops the send.
     */
    fun sendEvent(context: Context?, eventName: String, eventData: MutableMap<String, Any?>?, commonDimension: Boolean) {
        if (context == null) {
            Log.e(TAG, "Context is null ignoring GTM Event")
            return
        }
        if (!Methods.valid(eventName)) {
            Log.e(TAG, "Event name is missing")
            return
        }
        // A null map stops the send, but an empty map is accepted and goes out holding at least
        // buyerType.
        if (eventData == null) {
            Log.e(TAG, "event data is missing")
            return
        }
        val currentUser = BUser.currentUser
        // Logged in here means sessionToken passes Methods.valid and isLogin is true;
        // isValidLoginSession, which the profile methods use, is not checked. user_id is added
        // only in this case.
        if (currentUser != null && Methods.valid(currentUser.sessionToken) && currentUser.isLogin) {
            eventData["user_id"] = currentUser.objectId
        }
        if (currentUser != null && Methods.valid(currentUser.sessionToken) && currentUser.isLogin) {
            eventData["buyerType"] = currentUser.buyerType
        } else {
            eventData["buyerType"] = "non-logged-in"
        }
        Log.d(TAG, "Sending CleverTap Event :$eventName")
        // The `!!` throws when there is no default instance, whereas the CleverTapEvent overload
        // uses safe calls and just skips the push.
        val cleverTap = CleverTapAPI.getDefaultInstance(context)
        cleverTap!!.pushEvent(eventName, eventData)
        if (isProduction) Log.d(TAG, "Sending CleverTap Data :$eventData")
        // Same login test again, so every event from a logged-in user also pushes lastSeen to the
        // profile, with the instance fetched a second time for it.
        if (currentUser != null && Methods.valid(currentUser.sessionToken) && currentUser.isLogin) {
            val map = HashMap<String, Any>()
            map[ATTRIBUTE_LAST_SEEN] = Date()
            val cleverTap1 = CleverTapAPI.getDefaultInstance(context)
            cleverTap1!!.pushProfile(map)
        }
    }

    /**
     * Applies the same checks and additions as the other overload but works on a copy of
     * eventData, so the caller's map stays unchanged. It substitutes "unknown" for a null objectId
     * or buyerType and skips the pushes instead of throwing when no default instance exists.
     */
    fun sendEvent(cleverTapEvent: CleverTapEvent?) {
        if (cleverTapEvent == null) {
            Log.e(TAG, "Event is null, ignoring GTM Event")
            return
        }
        if (cleverTapEvent.context == null) {
            Log.e(TAG, "Context is null, ignoring GTM Event")
            return
        }
        if (!Methods.valid(cleverTapEvent.eventName)) {
            Log.e(TAG, "Event name is missing")
            return
        }
        if (cleverTapEvent.eventData == null) {
            Log.e(TAG, "Event data is missing")
            return
        }

        // toMutableMap returns a new map, so user_id and buyerType are added to the copy and never
        // to the map held by cleverTapEvent.
        val eventData: MutableMap<String?, Any?> = cleverTapEvent.eventData.toMutableMap()
        val currentUser = BUser.currentUser

        if (currentUser != null && Methods.valid(currentUser.sessionToken) && currentUser.isLogin) {
            // A null objectId is sent as the text "unknown" rather than as a null value.
            eventData["user_id"] = currentUser.objectId ?: "unknown"
        }

        if (currentUser != null && Methods.valid(currentUser.sessionToken) && currentUser.isLogin) {
            // A logged-in user with no buyerType is sent as "unknown", which keeps this case apart
            // from the "non-logged-in" value.
            eventData["buyerType"] = currentUser.buyerType ?: "unknown"
        } else {
            eventData["buyerType"] = "non-logged-in"
        }

        Log.d(TAG, "Sending CleverTap Event: ${cleverTapEvent.eventName}")

        // With safe calls, a missing default instance sends nothing and raises no exception.
        val cleverTap = cleverTapEvent.context?.let { CleverTapAPI.getDefaultInstance(it) }
        cleverTap?.pushEvent(cleverTapEvent.eventName, eventData)

        if (isProduction) {
            Log.d(TAG, "Sending CleverTap Data: $eventData")
        }

        if (currentUser != null && Methods.valid(currentUser.sessionToken) && currentUser.isLogin) {
            val profileUpdates = hashMapOf<String, Any>(
                    ATTRIBUTE_LAST_SEEN to Date()
            )
            // context was already checked non-null at entry; the second lookup returns the
            // instance used for the lastSeen push, which is skipped if it is null.
            val cleverTap = CleverTapAPI.getDefaultInstance(cleverTapEvent.context!!)
            cleverTap?.pushProfile(profileUpdates)
        }
    }

    /**
     * Compares two identical literals, so it is true in every build and all the event-data log
     * lines guarded by it always run.
     */
    val isProduction: Boolean
        get() = "release".equals("release", ignoreCase = true)

    /**
     * Null data returns before triggerEvent is reached; a null context is left for triggerEvent to
     * drop.
     */
    fun trackMarkFavourite(context: Context?, eventData: Map<String, Any>?) {
        if (eventData == null) return
        triggerEvent(context, EVENT_MARK_FAVOURITE_SUCCESS, eventData)
    }

    /**
     * Same pattern as trackMarkFavourite, except that the map's values may be null.
     */
    fun trackATTEvent(context: Context?, eventData: Map<String, Any?>?) {
        if (eventData == null) return
        triggerEvent(context, EVENT_ATT_SUCCESS, eventData)
    }

    /**
     * Fires EVENT_CHECKOUT_STARTED_SUCCESS with cart totals, pinCode and the fixed version
     * strings, without any login check; totalValue stays a Long and totalUnits an Int in the
     * pushed map.
     */
    fun checkOutStarted(context: Context?, totalValue: Long, totalUnits: Int, pinCode: String) {
        val map = HashMap<String, Any>()
        map[ATTRIBUTE_TOTAL_VALUE] = totalValue
        map[ATTRIBUTE_TOTAL_UNITS] = totalUnits
        map[ATTRIBUTE_PIN_CODE] = pinCode
        map[ATTRIBUTE_ANDROID_APP_VERSION] = "10.5.2"
        map[ATTRIBUTE_ANDROID_BUILD_NUMBER] = "300"
        triggerEvent(context, EVENT_CHECKOUT_STARTED_SUCCESS, map)
    }

    /**
     * Sends the selected entities as profile properties through onUserLogin, only for a logged-in
     * user with a valid session. Entries are copied one by one, and a null key or value throws at
     * its `!!`, is logged, and drops just that entry: {"a" to "x", "b" to null} sends only a. A
     * null or empty selectedEntities still calls onUserLogin with an empty map.
     */
    fun setShowcaseEntities(context: Context?, selectedEntities: Map<String?, String?>?) {
        val currentUser = BUser.currentUser
        if (context == null || currentUser == null || !currentUser.isLogin || !currentUser.isValidLoginSession || !currentUser.isLogin) return
        val map = HashMap<String, Any>()
        if (selectedEntities != null) {
            for ((key, value) in selectedEntities) {
                try {
                    map[key!!] = value!!
                } catch (e: Exception) {
                    Log.e(TAG, e.toString())
                }
            }
        }
        val cleverTap = CleverTapAPI.getDefaultInstance(context)
        cleverTap!!.onUserLogin(map)
    }

    companion object {
        /**
         * The log tag is the simple class name, CleverTapHandler.
         */
        private val TAG = CleverTapHandler::class.java.simpleName
        /**
         * Created on the first read of instance and reused after that; nothing in this class
         * resets it.
         */
        private var sharedInstance: CleverTapHandler? = null

        /**
         * Java-facing accessor that returns the same object as instance.
         */
        @JvmStatic
        fun getInstance(): CleverTapHandler? = instance

        @JvmStatic
        val instance: CleverTapHandler?
            @JvmName("instanceValue") get() {
                // The first access creates the object and later reads return that same one, so the
                // nullable return type never actually yields null here.
                if (sharedInstance == null) {
                    sharedInstance = CleverTapHandler()
                }
                return sharedInstance
            }

        /**
         * Keys for the profile properties and event data built by the methods above; changing a
         * value renames the property that CleverTap receives.
         */
        const val ATTRIBUTE_IS_BOARDED = "isBoarded"
        const val ATTRIBUTE_COMPANY_NAME = "companyName"
        const val ATTRIBUTE_CITY = "city"
        const val ATTRIBUTE_STATE = "state"
        const val ATTRIBUTE_PIN_CODE = "pinCode"
        const val ATTRIBUTE_IS_LOGIN = "isLogin"
        const val ATTRIBUTE_PROFILE_TYPE = "profileType"
        const val ATTRIBUTE_ORDER_VERIFY_DONE = "orderVerifyDone"
        const val ATTRIBUTE_ANDROID_BUILD_NUMBER = "androidBuildNumber"
        const val ATTRIBUTE_ANDROID_APP_VERSION = "androidAppVersion"
        const val ATTRIBUTE_SIGNUP_DATE = "signUpDate"
        const val ATTRIBUTE_REMAINING_COD_LIMIT = "remainingCodLimit"
        const val ATTRIBUTE_IS_ENTITY_SELECTED = "isEntitySelected"
        const val ATTRIBUTE_DEL_ORDER_COUNT = "delOrderCount"
        const val ATTRIBUTE_LAST_SEEN = "lastSeen"
        const val ATTRIBUTE_TOTAL_VALUE = "totalValue"
        const val ATTRIBUTE_TOTAL_UNITS = "totalUnits"
        /**
         * Names of the fixed success events; MARK_FAVOURITE, ORDER_PLACE, ATT and CHECKOUT_STARTED
         * are fired by the methods above through triggerEvent.
         */
        const val EVENT_ONBOARD_SUCCESS = "event_onboard_success"
        const val EVENT_MARK_FAVOURITE_SUCCESS = "event_markfavourite_success"
        const val EVENT_ORDER_PLACE_SUCCESS = "event_orderplace_success"
        const val EVENT_ATT_SUCCESS = "event_addtotruck_success"
        const val EVENT_CHECKOUT_STARTED_SUCCESS = "event_checkoutstarted_success"

        /**
         * No method in this class reads these category strings, so changing one affects only code
         * that places it into an event map.
         */
        const val CATEGORY_ADD_ADDRESS = "Add Address"
        const val CATEGORY_ADD_TO_TRUCK = "Add To Truck"
        const val CATEGORY_APPLY_COUPON = "Apply Coupon"
        const val CATEGORY_BANK_DETAIL = "Bank Detail"
        const val CATEGORY_BOTTOM_BAR = "Bottom Bar"
        const val CATEGORY_BRAND_SHOP = "Brand Shop"
        const val CATEGORY_BRAND_LISTING = "Brand Listing"
        const val CATEGORY_BUY_AGAIN = "Buy Again"
        const val CATEGORY_BUY_AGAIN_DETAILS = "Buy Again Details"
        const val CATEGORY_CATEGORIES = "Categories"
        const val CATEGORY_CHANGE_PASSWORD = "Change Password"
        const val CATEGORY_CHECKOUT = "Checkout"
        const val CATEGORY_CHOOSE_VARIETY = "Choose Variety"
        const val CATEGORY_CONSIGNMENT_DETAIL = "Consignment Detail"
        const val CATEGORY_EDIT_ADDRESS = "Edit Address"
        const val CATEGORY_EDIT_PROFILE = "Edit Profile"
        const val CATEGORY_EDIT_SELLER_ORDER = "Edit Seller Order"
        const val CATEGORY_EDIT_TRUCK = "Edit Truck"
        const val CATEGORY_FILTERED_BRANDS = "Filtered Brands"
        const val CATEGORY_FORGOT_PASSWORD = "Forgot Password"
        const val CATEGORY_GST = "GST"
        const val CATEGORY_MANAGE_ADDRESS = "Manage Address"
        const val CATEGORY_MAP_LOCATION = "Map Location"
        const val CATEGORY_MY_ACCOUNT = "My Account"
        const val CATEGORY_MY_FAVOURITES = "My Favourites"
        const val CATEGORY_MY_NOTIFICATIONS = "My Notifications"
        const val CATEGORY_MY_TRUCK = "My Truck"
        const val CATEGORY_OLD_ORDERS = "Old Orders"
        const val CATEGORY_OLD_ORDER_DETAIL = "Old Order Detail"
        const val CATEGORY_ON_BOARDING = "Onboarding"
        const val CATEGORY_ORDER_CONFIRMATION = "Order Confirmation"
        const val CATEGORY_ORDER_DETAILS = "Order Details"
        const val CATEGORY_ORDER_RATING = "Order Rating"
        const val CATEGORY_ORDER_RATING_BOTTOM_SHEET = "Order Rating Bottom Sheet"
        const val CATEGORY_RATING_AUDIO_FEEDBACK = "Rating Audio Feedback"
        const val CATEGORY_HOME_ORDER_ITEM_RATING = "Home Order Item Rating"
        const val CATEGORY_ORDER_ITEM_RATING = "Order Item Rating"
        const val CATEGORY_WEB_VIEW = "Web View"
        const val CATEGORY_ABOUT_US = "About Us"
        const val CATEGORY_WALLET = "Wallet"
        const val CATEGORY_MYORDERS = "My Orders"
        const val CATEGORY_MYORDER_DETAILS = "My Order Details"
        const val CATEGORY_PINCODE = "Pincode"
        const val CATEGORY_RESET_PASSWORD = "Reset Password"
        const val CATEGORY_SEND_OTP = "Send Otp"
        const val CATEGORY_TRACK_CONSIGNMENTS = "Track Consignments"
        const val CATEGORY_RETURN_REFUND = "Return and Refund"
        const val CATEGORY_INITIATE_RETURN = "Initiate Return"
        const val CATEGORY_UPLOAD_RETURN_IMAGES = "Upload Image & Reasons"
        const val CATEGORY_RETURN_DETAILS = "Return Details"
        const val CATEGORY_WEBVIEW = "Webview"
        const val CATEGORY_SETTINGS = "Settings"
        const val CATEGORY_VERIFICATION = "Verification"
        const val CATEGORY_PAYMENT_FAILED = "Payment Failed"

        const val CATEGORY_HOME = "Home"
        const val CATEGORY_SPLASH = "Splash"
        const val CATEGORY_LOGIN = "Login"
        const val CATEGORY_LOGIN_SWITCH = "Login Switch"
        const val CATEGORY_REGISTRATION = "Registration"
        const val CATEGORY_OTP = "OTP"
        const val CATEGORY_ENTITY_HOME = "Entity Home"
        const val CATEGORY_PRODUCT_LISTING = "Product Listing"
        const val CATEGORY_PRODUCT_DETAILS = "Product Detail"
        const val CATEGORY_SELLER_LISTING = "Seller Listing"
        const val CATEGORY_SELLER_SHOP = "Seller Shop"
        const val CATEGORY_TOOLBAR = "Toolbar"
        const val CATEGORY_OTHER_BRANDS = "Other Brands"
        const val CATEGORY_POPULAR_BRANDS = "Popular Brands"
        const val CATEGORY_SEARCH = "Search"
        const val CATEGORY_SEARCH_RESULT = "Search Result"

        /**
         * Key names for the category, action and label entries of an event map; sendEvent passes
         * on whatever keys a map holds without checking for these.
         */
        const val EVENT_CATEGORY = "event_category"
        const val EVENT_ACTION = "event_action"
        const val EVENT_LABEL = "event_label"

        /**
         * Action strings, mostly snake_case; a few, such as ACTION_CALL_US and ACTION_WHATSAPP,
         * hold display-style text instead.
         */
        const val ACTION_PAGE_LOAD = "page_load"
        const val ACTION_AUTO_FILL_OTP = "autofill_otp"
        const val ACTION_BACK_BUTTON_CLICK = "back_button_click"
        const val ACTION_ON_SCROLL = "on_scroll"
        const val ACTION_TOOLBAR_CLICK = "toolbar_click"
        const val ACTION_SIDE_DRAWER_CLICK = "side_drawer_click"
        const val ACTION_CALL_US_CLICK = "call_us_click"
        const val ACTION_CALL_US_CLICK_ACCOUNT = "callus_click"
        const val ACTION_CATALOG_CLICK = "catalog_click"
        const val ACTION_MAIN_CATEGORY_CLICK = "maincategory_click"
        const val ACTION_GROUP_CAT_CLICK = "groupcat_click"
        const val ACTION_CATOGORIES_BUY_FROM_BRAND_CLICK = "buyfrom_brands_click"
        const val ACTION_YOUR_PREFRENCES_CLICK = "yourpreferences_click"
        const val ACTION_NEWLY_ADDED_CLICK = "newlyadded_click"
        const val ACTION_BEST_PRICE_CLICK = "best_price_click"
        const val ACTION_PRICE_REDUCED_CLICK = "pricereduced_click"
        const val ACTION_DEAL_SIN_CLICK = "dealsin_click"
        const val ACTION_BANNER_CLICK = "banner_click"
        const val ACTION_BIJNIS_SCHOOl_CLICK = "bijnisschool_click"
        const val ACTION_INFO_CLICK = "info_click"
        const val ACTION_TRY_CLICK = "try_click"
        const val ACTION_SKIP_CLICK = "skip_click"
        const val ACTION_SAVE_CLICK = "save_click"
        const val ACTION_VIEW_ALL_SUBCATEGORY_CLICK = "view_all_subcategory_click"
        const val ACTION_SUB_CATEGORY_CLICK = "subcategory_click"
        /**
         * Same text as ACTION_SUB_CATEGORY_CLICK on the line above, so either constant produces an
         * identical action value.
         */
        const val ACTION_SUBCATEGORY_CLICK = "subcategory_click"
        const val ACTION_SUBCAT_CLICK = "subcat_click"
        const val ACTION_SUBCAT_INFO_CLICK = "subcat_info_click"
        const val ACTION_IMAGE_CLICK = "image_click"
        const val ACTION_WISHLIST_CLICK = "wishlist_click"
        const val ACTION_UN_FAVOURITE_CLICK = "un_favourite_click"
        const val ACTION_FAVOURITE_CLICK = "favourite_click"
        const val ACTION_MY_FAVOURITE_CLICK = "myfavourite_click"
        const val ACTION_ADD_COLOR = "add_color"
        const val ACTION_REMOVE_COLOR = "remove_color"
        const val ACTION_CHANGE_COLOR = "change_color"
        const val ACTION_REQUEST_COLOR_CLICK = "request_color_click"
        const val ACTION_NEW_COLOR_CLICK = "newcolor_click"
        const val ACTION_CANCEL_CLICK = "cancel_click"
        const val ACTION_REQUEST_SIZE_CLICK = "request_size_click"
        const val ACTION_SELECT_SET_SIZE = "select_set_size"
        const val ACTION_SELECT_PAIRS = "select_pairs"
        const val ACTION_COMPARE_QUALITIES_CLICK = "compare_qualities_click"
        const val ACTION_SHARE_BUTTON_CLICK = "sharebutton_click"
        const val ACTION_BUY_NOW_CLICK = "buynow_click"
        const val ACTION_ADD_TO_TRUCK_CLICK = "add_to_truck_click"
        const val ACTION_GO_TO_TRUCK_CLICK = "go_to_truck_click"
        const val ACTION_SETTING_CLICK = "setting_click"
        const val ACTION_GO_HOME_CLICK = "gohome_click"
        const val ACTION_LANGUAGE_CHANGE = "language_change"
        const val ACTION_MY_OFFERS_CLICK = "myoffers_click"
        const val ACTION_MY_ORDERS_CLICK = "myorders_click"
        const val ACTION_CASH_ADDED_CLICK = "cashadded_click"
        const val ACTION_CASH_ADDED_STATEMENT_CLICK = "cashaddedstatement_click"
        const val ACTION_CASH_SPENT_CLICK = "cashspent_click"
        const val ACTION_CASH_SPENT_STATEMENT_CLICK = "cashspentstatement_click"
        const val ACTION_TRANSFER_TO_BANK_CLICK = "transfertobank_click"
        const val ACTION_OVERALL_STATEMENT_CLICK = "overallstatement_click"
        const val ACTION_WHAT_WE_OFFER_CLICK = "whatweoffer_click"
        const val ACTION_SELL_ON_BIJNIS_CLICK = "sellonbijnis_click"
        const val ACTION_ADD_PRODUCTS = "add_products"
        const val ACTION_ADD_PRODUCT_CLICK = "addproduct_click"
        const val ACTION_MY_NOTIFICATIONS_CLICK = "mynotifications_click"
        const val ACTION_BUTTON_CLICK = "button_click"
        const val ACTION_VISIT_SHOP_CLICK = "visitshop_click"
        const val ACTION_CONTACT_US_CLICK = "contactus_click"
        const val ACTION_FAQ_CLICK = "faq_click"
        const val ACTION_RETURN_CLICK = "return_click"
        const val ACTION_VIEW_MORE_CLICK = "viewmore_click"
        const val ACTION_VIEW_PRODUCTS_CLICK = "viewproducts_click"
        const val ACTION_TRACKING_CLICK = "tracking_click"
        const val ACTION_SUBMIT_CLICK = "submit_click"
        const val ACTION_DOWNLOAD_NOW_CLICK = "download_now_click"
        const val ACTION_CLOSE_CLICK = "update_close_click"
        const val ACTION_LOGIN_CLICK = "login_click"
        const val ACTION_SIGNUP_CLICK = "signup_click"
        const val ACTION_MARK_FAVOURITE_CLICK = "markfavorite_click"
        const val ACTION_UNMARK_FAVOURITE_CLICK = "unmarkfavorite_click"
        const val ACTION_BRAND_NAME_CLICK = "brandname_click"
        const val ACTION_FACTORY_CLICK = "factory_click"
        const val ACTION_SERIES_CLICK = "series_click"
        const val ACTION_VIEW_TOP_SELLERS_CLICK = "viewtopsellers_click"
        const val ACTION_BUY_AGAIN_CLICK = "buyagain_click"
        const val ACTION_BOUGHT_BY_YOU_CLICK = "boughtbyyou_click"
        const val ACTION_CALL_US = "Call Us"
        const val ACTION_WHATSAPP = "WhatsApp"
        const val ACTION_LOGIN_WITH_OTP_CLICK = "loginwithotp_click"
        const val ACTION_CREATE_ACCOUNT_CLICK = "createaccount_click"
        const val ACTION_SEND_OTP_CLICK = "sendotp_click"
        const val ACTION_RESEND_OTP_CLICK = "resendotp_click"
        const val ACTION_LOGIN_WITH_PASSWORD_CLICK = "loginwithpassword_click"
        const val ACTION_SEND_WRONG_CREDENTIALS = "wrong_credentials"
        const val ACTION_FORGOT_PASSWORD_CLICK = "forgotpassword_click"
        const val ACTION_RESET_PASSWORD_CLICK = "resetpassword_click"
        const val ACTION_RESET_PASSWORD_SUCCESS = "resetpassword_success"
        const val ACTION_SAVE_CONTINUE_BUTTON = "save_continue_button"
        const val ACTION_ADDRESS_LIST_CLICK = "addresslist_click"
        const val ACTION_ADD_NEW_ADDRESS_CLICK = "addnewaddress_click"
        const val ACTION_UPDATE_ADDRESS_CLICK = "updateaddress_click"
        const val ACTION_CHECK_PIN_CODE_CLICK = "checkpincode_click"
        const val ACTION_SET_ON_MAP_CLICK = "setonmap_click"
        const val ACTION_SAVE_LOCATION_CLICK = "saveloacation_click"
        const val ACTION_UPLOAD_DOCUMENT_VERIFICATION = "upload_document_verification"
        const val ACTION_PLACE_ORDER_CLICK = "placeorder_click"
        const val ACTION_RECOMMENDED_PRODUCT_CLICK = "recommendedproducts_click"
        const val ACTION_RECOMMENDED_PRODUCTS_CLICK = "recommended_products_click"
        const val ACTION_BREAK_UP_CLICK = "break_up_click"
        const val ACTION_COUPON_APPLY = "coupon_apply"
        const val ACTION_COUPON_CLEAR = "coupon_clear"
        const val ACTION_COUPON_APPLY_CLICK = "applybutton_click"
        const val ACTION_GIVE_GST = "give_gst"
        const val ACTION_NEXT_BUTTON = "next_button"
        const val ACTION_CANCEL_BUTTON = "cancel_button"
        const val ACTION_FLOATING_BUTTON_CLICK = "floating_button_click"
        const val ACTION_SAVE_GST_CLICK = "savegst_click"
        const val ACTION_NO_GST_CLICK = "nogst_click"
        const val ACTION_VERIFY_NOW = "verify_now"
        const val ACTION_DOWNLOAD_BUTTON = "download_button"
        const val ACTION_BANK_SUBMIT_BUTTON = "bank_submit_button"
        const val ACTION_CLEAR_BUTTON = "clear_button"
        const val ACTION_ADD_TO_TRUCK_MORE_ITEMS_CLICK = "add_to_truck_more_items_click"
        const val ACTION_ADD_TO_TRUCK_BACK_CONFIRM_CLICK = "add_to_truck_back_confirm_click"
        const val ACTION_REMOVED_SELLER = "removed_seller"
        const val ACTION_REMOVE_PRODUCT = "remove_product"
        const val ACTION_EDIT_PRODUCT = "edit_product"
        const val ACTION_PREVIEW_ITEM = "preview_item"
        const val ACTION_GLOBAL_CHECKOUT = "global_checkout"
        const val ACTION_VIEW_ALL_PRODUCTS = "view_allproducts"
        const val ACTION_BUY_AGAIN = "buy_again"
        const val ACTION_SHOW_PACKAGE_INFO = "show_package_info"
        const val ACTION_SELECT_SIZE_AND_QUANTITY_IN_POPUP = "select_size_and_quantity_inpopup"
        const val ACTION_CLOSE_BUTTON_CLICK = "close_button_click"
        const val ACTION_VIDEO_BUTTON_CLICK = "video_button_click"
        const val ACTION_EMAIL_BUTTON = "email_button"
        const val ACTION_CANCEL_ORDER = "cancel_order"
        const val ACTION_TRACK_ORDER_CLICK = "track_order"
        const val ACTION_GET_INVOICE = "get_invoice"
        const val ACTION_EDIT_ORDER_CLICK = "editorder_click"
        const val ACTION_CHANGE_PIN_CODE_CLICK = "changepincode_click"
        const val ACTION_CHANGE_ADDRESS_CLICK = "changeaddress_click"
        const val ACTION_CHOOSE_DOCUMENT = "choose_document"
        const val ACTION_CHOOSE_DOCUMENT_CLICK = "choosedocument_click"
        const val ACTION_GIVE_DOCUMENT = "give_document"
        const val ACTION_PAYMENT_OPTION_CLICK = "payment_option_click"
        const val ACTION_UPLOAD_IMAGE = "upload_image"
        const val ACTION_UPLOAD_IMAGES_REASONS = "upload_images_reasons"
        const val ACTION_RETURN_STATUS_EDIT = "return_status_edit"
        const val ACTION_RETURN_STATUS_VIEW = "return_status_view"
        const val ACTION_AUDIO_RECORD_CLICK = "audio_record_click"
        const val ACTION_START_RECORDING_CLICK = "start_recording_click"
        const val ACTION_STOP_RECORDING_CLICK = "stop_recording_click"
        const val ACTION_SEND_INVOICE = "send_invoice"
        const val ACTION_VIEW_DETAILS = "view_details"
        const val ACTION_SIGN_OUT_CLICK = "signout_click"
        const val ACTION_GST_INVOICE_CLICK = "gstinvoice_click"
        const val ACTION_SAVE_ADDRESS_CLICK = "saveaddress_click"
        const val ACTION_CALL_BUTTON_CLICK = "callbutton_click"
        const val ACTION_DELETE_CLICK = "delete_click"
        const val ACTION_EDIT_CLICK = "edit_click"
        const val ACTION_CROSS_CLICK = "cross_click"
        const val ACTION_EDIT_BUTTON = "edit_button"
        const val ACTION_SHOW_RATING_CLICK = "showrating_click"
        const val ACTION_HIDE_RATING_CLICK = "hiderating_click"
        const val ACTION_SAVE_RATING_SUCCESS = "saverating_success"
        const val ACTION_CLOSE_RATING_SECTION_CLICK = "closeratingsection_click"
        const val ACTION_RATING_PAGE_RATING_INPUT_CLICKED = "ratingpage_ratinginput_click"
        const val ACTION_RATING_PAGE_DISPOSITION_INPUT_CLICK = "ratingpage_dispositioninput_click"
        const val ACTION_RETURNS_REFUND_CLICK = "returns&refunds_click"
        const val ACTION_PRICE_FEEDBACK_SUBMIT = "pricefeedback_submit"
        const val ACTION_VIEW_SIZE_CHART = "view_size_chart"
        const val ACTION_MEDIA_SCROLLED = "media_scrolled"
        const val ACTION_VIEW_POLICY_CLICK = "viewpolicy_click"
        const val ACTION_FILTER_CLICK = "filter_click"
        const val ACTION_FILTER_APPLY = "filter_apply"
        const val ACTION_FILTER_CLEAR = "filter_clear"
        const val ACTION_VIEW_CODE_DETAILS_CLICK = "viewcoddetails_click"
        const val ACTION_EDIT_GEO_ADDRESS_CLICK = "editgeoaddress_click"
        const val ACTION_RAISE_COMPLAIN_CLICK = "raise_complaint_click"
        const val ACTION_ORDER_DETAILS_CLICK = "order_details_click"
        const val ACTION_PRICE_BREAKUP_CLICK = "pricebreakup_click"
        const val ACTION_PROCEED_PAYMENT_CLICK = "proceedpayment_click"
        const val ACTION_VIEW_PAYMENT_SUMMARY = "view_payment_summary"
        const val ACTION_CATEGORY_CLICK = "category_click"
        const val ACTION_LIST_CLICK = "list_click"
        const val ACTION_SELLERTYPE_TOGGLE_CLICK = "sellerType_toggle_click"
        const val ACTION_SUPERCAT_TOGGLE_CLICK = "supercat_toggle_click"
        const val ACTION_SUPER_CATEGORY_CLICK = "supercategory_click"
        const val ACTION_LOCATION_DETECTED = "location_detected"
        const val ACTION_VERIFICATION_CLICK = "verification_click"
        const val ACTION_VERIFICATION_BANK_DETAILS_CLICK = "verification/bankdetails_click"
        const val ACTION_DISPOSITION_INPUT_CLICK = "dispositioninput_click"
        const val ACTION_RATING_INPUT_CLICK = "ratinginput_click"
        const val ACTION_RATING_SUBMIT_CLICK = "ratingsubmit_click"
        const val ACTION_SIZE_AND_QUANTITY_APPLY_CLICK = "size_and_quantity_apply_click"
        const val ACTION_SIZE_AND_QUANTITY_CLEAR_CLICK = "size_and_quantity_clear_click"
        const val ACTION_SIZE_AND_QUANTITY_CLICK = "size_and_quantity_click"
        const val ACTION_SIZE_AND_QUANTITY_OPEN_POPUP = "size_and_quantity_open_popup"
        const val ACTION_SEE_MORE_SPEC_CLICK = "see_more_spec_click"
        const val ACTION_RATING_CLICK = "rating_click"
        const val ACTION_UPDATE_BUTTON_CLICK = "updatebutton_click"
        const val ACTION_SHARE_CLICK = "share_click"
        const val ACTION_WHY_CLICK = "why_click"


        /**
         * Screen-level event names; sendEvent checks only that a name passes Methods.valid, not
         * that it is one of these.
         */
        const val EVENT_ENTITY_HOME = "event_entityhome"
        const val EVENT_HOME = "event_home"
        const val EVENT_BRAND_SHOP = "event_brandshop"
        const val EVENT_BRAND_LIST = "event_brandlist"
        const val EVENT_PRODUCT_LIST = "event_productlist"
        const val EVENT_PRODUCT_DETAILS = "event_productdetail"
        const val EVENT_LOGIN = "event_login"
        const val EVENT_OTP = "event_otp"
        const val EVENT_REGISTER = "event_registration"
        const val EVENT_BOTTOM_BAR = "event_bottombar"
        const val EVENT_PRODUCT_DETAILS_V2 = "event_productdetailv2"
        const val EVENT_SEARCH_RESULT = "event_searchresult"
        const val EVENT_FILTERED_BRANDS = "event_filteredbrands"
        const val EVENT_BUY_AGAIN = "event_buyagain"
        const val EVENT_BUY_AGAIN_DETAILS = "event_buyagaindetail"
        const val EVENT_FILTER = "event_filter"
        const val EVENT_ADD_TO_TRUCK = "event_addtotruck"
        const val EVENT_ADD_TO_TRUCK_NAVIGATION = "event_addtotrucknavigation"
        const val EVENT_ADD_MORE_TO_TRUCK_NAVIGATION = "event_addmorenavigation"
        const val EVENT_APPLY_COUPON = "event_applycoupon"
        const val EVENT_WEBVIEW = "event_webview"
        const val EVENT_CONTAINER_CLICK = "event_containerclick "
        const val EVENT_CHOOSE_VARIETY = "event_choosevariety"
        const val EVENT_SELLER_LIST = "event_sellerlist"
        const val EVENT_SELLER_SHOP = "event_sellershop"
        const val EVENT_MY_TRUCK = "event_mytruck"
        const val EVENT_ADD_ADDRESS = "event_addaddress"
        const val EVENT_EDIT_ADDRESS = "event_editaddress"
        const val EVENT_MANAGE_ADDRESS = "event_manageaddress"
        const val EVENT_MAP_LOCATION = "event_maplocation"
        const val EVENT_ON_BOARDING = "event_onboarding"
        const val EVENT_CATEGORIES = "event_categories"
        const val EVENT_CHECKOUT = "event_checkout"
        const val EVENT_RETURN_DETAILS = "event_returndetails"
        const val EVENT_INITIATE_RETURN = "event_initiatereturn"
        const val EVENT_EDIT_SELLER_ORDER = "event_editsellerorder"
        const val EVENT_FORGOT_PASSWORD = "event_forgotpassword"
        const val EVENT_UPLOAD_IMAGE_REASONS = "event_uploadimagereasons"
        const val EVENT_HOME_ORDER_RATING = "event_homeorderrating"
        const val EVENT_ORDER_CONFIRMATION = "event_orderconfirmation"
        const val EVENT_MY_FAVOURITES = "event_myfavourites"
        const val EVENT_TRACK_CONSIGNMENTS = "event_trackconsignments"
        const val EVENT_RECORD_AUDIO = "event_recordaudio"
        const val EVENT_TRACK_ORDERS = "event_trackorders"
        const val EVENT_ORDER_RATING = "event_orderrating"
        const val EVENT_VERIFICATION = "event_verification"
        const val EVENT_PAYMENT_FAILED = "event_paymentfailed"
        const val EVENT_BIJNIS_CASH = "event_bijniscash"
        const val EVENT_MY_NOTIFICATIONS = "event_mynotifications"
        const val EVENT_MY_ACCOUNT = "event_myaccount"
        const val EVENT_MY_ORDERS = "event_myorders"
        const val EVENT_MY_ORDER_DETAILS = "event_myorderdetails"
        /**
         * Same text as EVENT_MY_ORDER_DETAILS above, so both names send the same event.
         */
        const val EVENT_MYORDERDETAILS = "event_myorderdetails"
        const val EVENT_PINCODE = "event_pincode"
        const val EVENT_TOOLBAR = "event_toolbar"
        const val EVENT_LOGIN_SUCCESS = "event_login_success"
        const val EVENT_REGISTRATION_SUCCESS = "event_registration_success"
        const val EVENT_PRODUCT_VIEW_SUCCESS = "event_productview_success"
        const val EVENT_SCREEN_NAME = "screen_name"
        const val LABEL_CATEGORY = "Category"
        const val EVENT_DETECT_LOCATION = "detect_location"

        /**
         * Custom dimension keys for event data; CUSTOM_DIM_PRO_MOQ here and CUSTOM_DIM_PRODUCT_MOQ
         * further down both hold product_moq.
         */
        const val CUSTOM_DIM_SERIES_NAME = "series_name"
        const val CUSTOM_DIM_PRODUCT_IMAGE = "product_image"
        const val CUSTOM_DIM_PRICE = "price"
        const val CUSTOM_DIM_BRAND_NAME = "brand_name"
        const val CUSTOM_DIM_IS_LEATHER = "is_leather"
        const val CUSTOM_DIM_PRODUCT_TITLE = "product_title"
        const val CUSTOM_DIM_PRO_MOQ = "product_moq"

        /**
         * Builds home containers from the CleverTap native display units whose payload targets
         * [screenTag]; entity home units must also name [entityId].
         */
        @JvmStatic
        fun findCTapNativeUiContainers(context: Context?, screenTag: ScreenTag, entityId: Long): List<HomeContainer>? {
            // A null context gives null rather than an empty list, the same result as when no
            // display unit matches.
            if (context == null) return null
            // The list stays null until the first container parses, so callers get null and never
            // an empty list when nothing matches.
            var containerList: MutableList<HomeContainer>? = null
            try {
                val cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(context)
                // The `!!` sits inside the try, so a missing default instance is caught by the
                // outer catch and also yields null.
                val displayUnits = cleverTapDefaultInstance!!.allDisplayUnits ?: return null
                // Units are scanned in list order, and matching containers are appended in that
                // same order.
                for (i in displayUnits.indices) {
                    var container: HomeContainer
                    val displayUnit = displayUnits[i]
                    if (displayUnit != null) {
                        Log.d(TAG, "Key  found *****")
                        // A unit qualifies only if its custom extras hold both a payload key and a
                        // key equal to the screen's screenType, home or entity-home.
                        if (displayUnit.getCustomExtras() != null &&
                            displayUnit.getCustomExtras().containsKey("payload") && displayUnit.getCustomExtras().containsKey(screenTag.screenType)) {
                            var jsonElement: Any? = null
                            if (screenTag == ScreenTag.ENTITY_HOME_PAGE) {
                                // For entity home the extra stored under entity-home must equal
                                // the id text, ignoring case: entityId 42 matches "42" but not
                                // "042", and a null extra compares as not equal.
                                if (displayUnit.getCustomExtras()[screenTag.screenType].equals(entityId.toString(), ignoreCase = true)) {
                                    // The payload is read from the unit's raw JSON under
                                    // custom_kv, not from the extras map; getJSONObject and get
                                    // throw JSONException when custom_kv or payload is absent.
                                    val customKVJsonObject = displayUnit.getJsonObject().getJSONObject("custom_kv")
                                    jsonElement = customKVJsonObject["payload"]
                                }
                            } else if (screenTag == ScreenTag.HOME_PAGE) {
                                val customKVJsonObject = displayUnit.getJsonObject().getJSONObject("custom_kv")
                                jsonElement = customKVJsonObject["payload"]
                            }
                            // A null element here means the entity-home id did not match, so the
                            // unit is skipped.
                            if (jsonElement == null) {
                                Log.d(TAG, "Payload Not found for Screen Tag:$screenTag AND Id: $entityId")
                                continue
                            } else if (jsonElement is JSONObject) {
                                Log.d(TAG, "Json Object found")
                            } else if (jsonElement is JSONArray) {
                                Log.d(TAG, "Json Object Array found")
                            } else if (jsonElement is String) {
                                Log.d(TAG, "String Object found")
                                try {
                                    // The string is parsed by org.json first, so invalid JSON
                                    // throws into the inner catch and skips only this unit; the
                                    // validated text is then read again by Gson's JsonParser.
                                    val jsonObject = JSONObject(jsonElement)
                                    Log.d(TAG, "Successfully converted to json object")
                                    Log.d(TAG, jsonObject.toString())
                                    val parse = JsonParser().parse(jsonObject.toString())
                                    // HomePayloadDeserializer builds the HomeContainer, and
                                    // lenient mode lets Gson accept relaxed JSON syntax.
                                    val gson = GsonBuilder()
                                            .registerTypeAdapter(HomeContainer::class.java,
                                                    HomePayloadDeserializer())
                                            .setLenient().create()
                                    container = gson.fromJson(parse, HomeContainer::class.java)
                                    Log.i(TAG, container.toString())
                                    // Every container from this method is marked as injected and
                                    // gets a GTag whose id is the display unit's id, with the same
                                    // type and name for all.
                                    container.isDynamicallyInjected = true
                                    val gTag = GTag()
                                    gTag.id = displayUnit.getUnitID()
                                    gTag.type = GTag.TAG_TYPE_CLEVER_TAP
                                    gTag.name = "native_banner"
                                    container.tag = gTag
                                    if (containerList == null) {
                                        containerList = ArrayList()
                                    }
                                    containerList.add(container)
                                } catch (e: Exception) {
                                    Log.e(TAG, e.toString(), e)
                                }
                            } else {
                                Log.e(TAG, "Unsupported Object")
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception outside the per-unit parse ends the scan, such as a missing
                // custom_kv or a missing instance; containers built before it are still returned.
                Log.e(TAG, e.toString())
            }
            return containerList
        }

        /**
         * More custom dimension keys. CUSTOM_DIM_USER_ID and CUSTOM_DIM_BUYER_TYPE match the
         * literal keys sendEvent writes, so a caller value under buyerType is always replaced, and
         * one under user_id is replaced when the user is logged in.
         */
        const val CUSTOM_CURRENT_SUPERCAT = "current_supercat"
        const val CUSTOM_DIM_CONSIGNMENT_ID = "consignment_id"
        const val CUSTOM_DIM_WALLET_BALANCE = "wallet_balance"
        const val CUSTOM_DIM_BIJNIS_CASH = "bijniscash"
        const val CUSTOM_DIM_CONTAINER_ID = "container_id"
        const val CUSTOM_DIM_CATALOG = "catalog"
        const val CUSTOM_DIM_VARIANT_ID = "variant_id"
        const val CUSTOM_DIM_BUYER_TYPE = "buyerType"
        const val CUSTOM_DIM_PRODUCT_COUNT = "product_count"
        const val CUSTOM_DIM_ORDER_COUNT = "order_count"
        const val CUSTOM_DIM_ENTITY_ID = "entity_id"
        const val CUSTOM_DIM_CATALOG_ID = "catalog_id"
        const val CUSTOM_DIM_SELL_TYPE = "sells_type"
        const val CUSTOM_DIM_SELLER_TYPE = "seller_type"
        const val CUSTOM_DIM_GROUP_NAME = "group_name"
        const val CUSTOM_DIM_SUPER_CATEGORY = "super_category"
        const val CUSTOM_DIM_MAIN_CATEGORY = "main_category"
        const val CUSTOM_DIM_SUB_CATEGORY = "sub_category"
        const val CUSTOM_DIM_COLOR_NAME = "color_name"
        const val CUSTOM_DIM_SUBCAT_NAME = "subcat_name"
        const val CUSTOM_DIM_SHIPPING_CHARGES = "shipping_charges"
        const val CUSTOM_DIM_LEAD_TIME = "lead_time"
        const val CUSTOM_DIM_ORDER_ITEM_ID = "orderitem_id"
        const val CUSTOM_DIM_SK_PRICE = "sk_price"
        /**
         * pin_code differs from ATTRIBUTE_PIN_CODE, pinCode, which the profile and checkout
         * methods use, so the two are distinct keys.
         */
        const val CUSTOM_DIM_PIN_CODE = "pin_code"
        const val CUSTOM_DIM_GROUP_CAT = "group_cat"
        const val CUSTOM_DIM_BRAND_TYPE = "brand_type"
        const val CUSTOM_DIM_BIJCOIN_BALANCE = "bijcoin_balance"
        const val CUSTOM_DIM_BIJCASH_BALANCE = "bijcash_balance"
        const val CUSTOM_DIM_ORDER_DATE = "order_date"
        const val CUSTOM_DIM_ORDER_ID = "order_id"
        const val CUSTOM_DIM_ORDER_STATUS = "order_status"
        const val CUSTOM_DIM_COUPON_CODE = "coupon_code"
        const val CUSTOM_DIM_COUPON_COUNT = "coupon_count"
        const val CUSTOM_DIM_USER_ID = "user_id"
        const val CUSTOM_DIM_PAYMENT_OPTION = "payment_option"
        const val CUSTOM_DIM_MEDIA_TYPE = "media_type"
        const val CUSTOM_DIM_PAGE_NUMBER = "page_number"
        const val CUSTOM_DIM_TITLE = "title"
        const val CUSTOM_DIM_PRIORITY = "priority"
        const val CUSTOM_DIM_GROUP_CATEGORY = "group_category"
        const val CUSTOM_DIM_DOCUMENT_TYPE = "document_type"
        const val CUSTOM_DIM_PRODUCT_NAME = "product_name"
        const val CUSTOM_DIM_MRP = "mrp"
        const val CUSTOM_DIM_ATT_AMOUNT = "att_amount"
        const val CUSTOM_DIM_BUTTON_TEXT = "button_text"
        const val CUSTOM_DIM_SEARCH_TEXT = "search_text"
        const val CUSTOM_DIM_DARK_STORE_SELLER_ID = "dark_store_seller_id"
        const val CUSTOM_DIM_SELLER_ID = "seller_id"
        const val CUSTOM_DIM_FACTORY_NAME = "factory_name"
        const val CUSTOM_DIM_DISPATCH_TIME = "dispatch_time"
        const val CUSTOM_DIM_PRODUCT_MOQ = "product_moq"
        const val CUSTOM_DIM_MOV = "mov"
        const val CUSTOM_DIM_RETAIL_MARGIN = "retail_margin"
        const val CUSTOM_DIM_PAGE_TITLE = "page_title"
        const val CUSTOM_DIM_PAGE_SOURCE = "page_source"
        const val CUSTOM_DIM_IS_LOCKED = "product_is_locked"
        const val CUSTOM_DIM_PRODUCT_SCORE = "product_score"
        const val CUSTOM_DIM_PAGE_NO = "page_no"
        const val CUSTOM_DIM_NOTIFICATION_TITLE = "notification_title"
        const val CUSTOM_DIM_FILTER_SOURCE = "filter_source"
        const val CUSTOM_DIM_SELLER_NAME = "seller_name"
        const val CUSTOM_DIM_SELECTED_SIZE_SET = "selected_size_set"
        const val CUSTOM_DIM_CANCELLATION_AMMOUNT = "cancelation_amount"
        const val CUSTOM_DIM_IS_SINGLE_COLOR = "is_singleColor"

        const val SAVE_DOCUMENT_CLICK = "savedocument_click"
        const val SAVE_BANK_DETAILS_CLICK = "savebankdetails_click"
        const val CUSTOM_DIM_OTHER = "Other"
        const val CUSTOM_DIM_POPULAR_BRAND = "Popular"
        const val VALUES_FILTER_SOURCE_EXPOSED = "exposed"
        const val VALUES_FILTER_SOURCE_INPAGE = "inpage"
        const val VALUES_FILTER_SOURCE_UNIVERSAL = "universal"
        const val CATEGORY_TRACK_ORDERS = "Track Orders"
        const val LABEL_SELL_ON_BIJNIS = "Sell on bijnis"
        const val LABEL_SELL_ON_SK = "Sell On SK"
        const val LABEL_WHAT_WE_OFFER = "What We Offer"
        const val LABEL_BIJNIS_SCHOOL = "Bijnis School"
        const val LABEL_VERIFICATION_REQUIRED = "Verification Required"
        const val LABEL_MY_OFFERS = "My Offers"
        const val LABEL_WALLET = "Wallet"
        const val LABEL_WALLET_CASH = "Wallet Cash"
        const val LABEL_WALLET_TRANSACTION = "Wallet Transaction"
        const val LABEL_ORDERS = "Orders"
        const val LABEL_TRACK_ORDER = "Track Order"
        const val LABEL_RETURNS_REFUNDS = "Returns & Refunds"
        const val LABEL_EASY_RETURN_AND_REFUND_PROCESS = "Easy Return/Refund Process"
        const val LABEL_RATING_CLICK = "Rating Click"
        const val LABEL_CALL_US = "Call Us"
        const val LABEL_TRACKING = "Tracking"
        const val LABEL_COD_VIEW_DETAILS = "Cod View Details"
        const val LABEL_VIEW_COD_DETAILS = "View COD Details"
        const val LABEL_RAISE_A_COMPLAINT = "Raise a Complaint / Escalation"
        const val LABEL_MY_ACCOUNT = "My Account"
        const val LABEL_MY_TRUCK = "My Truck"
        const val LABEL_SETTING = "Setting"
        const val LABEL_CHANGE_LANGUAGE = "Change Language"
        const val LABEL_EDIT_PROFILE = "Edit Profile"
        const val LABEL_ADDRESS_LIST = "Address List"
        const val LABEL_YOUR_PREFRENCES = "Your Preferences"
        const val LABEL_VERIFICATION = "Verification"
        const val LABEL_GST = "GST"
        const val LABEL_GST_VERIFICATION = "GST Verification"
        const val LABEL_DOCUMENT_VERIFICATION = "Document Verification"
        const val LABEL_VERIFICATION_BANK_DETAILS = "Verification/Bank Details"
        const val LABEL_BANK_DETAILS = "Bank Details"
        const val LABEL_WEB_VIEW_CLOSE = "Webview close"
        const val LABEL_LOGIN = "Login"
        const val LABEL_SIGN_IN = "SignIn"
        const val LABEL_SIGN_UP = "Signup"
        const val LABEL_REGISTER = "Register"
        const val LABEL_SIGN_OUT = "Signout"
        const val LABEL_HOME = "Home"
        const val LABEL_BACK_BUTTON = "Back Button"
        const val LABEL_BUY_AGAIN = "Buy Again"
        const val LABEL_CLOSE_BUTTON = "Close Button"
        const val LABEL_CLOSE = "Close"
        const val LABEL_SEARCH = "Search"
        const val LABEL_WHATSAPP = "WhatsApp"
        const val LABEL_AUDIO_FEEDBACK = "Audio Feedback"
        const val LABEL_START_RECORDING = "Start Recording"
        const val LABEL_STOP_RECORDING = "Stop Recording"
        const val LABEL_SUBMIT_RATING = "Submit Rating"
        const val LABEL_CLEAR_FILTER = "clear_filter"
        const val LABEL_CLEAR_ALL = "clear_all"
        const val LABEL_MY_NOTIFICATIONS = "My Notifications"
        const val LABEL_SKIP_CLICK = "Skip Click"
        const val LABEL_INN_APP_DOWNLOAD = "Inapp download"
        const val LABEL_SUPERCAT_BOTTOMSHEET = "Supercat Bottomsheet"
        /**
         * Two more event names, placed among the labels instead of the EVENT_ block; where they
         * sit in the companion has no effect.
         */
        const val EVENT_WALLET = "event_wallet"
        const val EVENT_RETURNS_REFUNDS = "event_returnsrefunds"
    }

    /**
     * screenType is both the display text and the custom-extras key that
     * findCTapNativeUiContainers looks for.
     */
    enum class ScreenTag private constructor(val screenType: String) {
        HOME_PAGE("home"),
        ENTITY_HOME_PAGE("entity-home");

        /**
         * Returning screenType makes string templates such as the payload-not-found log print home
         * or entity-home instead of the enum name.
         */
        override fun toString(): String {
            return screenType
        }

        companion object {
            /**
             * Maps text back to a tag by exact, case-sensitive match; null, empty or any other
             * text, such as "Home", gives null.
             */
            fun screenType(type: String?): ScreenTag? {
                if (!TextUtils.isEmpty(type)) {
                    if ("home" == type) {
                        return HOME_PAGE
                    } else if ("entity-home" == type) {
                        return ENTITY_HOME_PAGE
                    }
                }
                return null
            }
        }
    }
}
