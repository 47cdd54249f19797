/*
 * Holds the data for one item that can be shown and tapped, including its look, its navigation
 * target and its tracking fields, and moves it between JSON, a custom Uri and an Android Parcel.
 * Gson fills it through the no-argument constructor and the @SerializedName fields. fromCustomUri
 * builds it from a Uri path and query. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them, after the Id superclass has handled its own part. makeClone
 * depends on that pairing to copy an item. The targetRequest getter parses encodedTargetRequest on
 * first use, caches the result in tgtRequest and adds a useCdn entry to it.
 */
package com.britetro.bizcrum.models

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.api.models.OrderDetailsRequest
import com.britetro.bizcrum.api.models.TimerConfig
import com.britetro.bizcrum.exceptions.BuildBaseItemException
import com.britetro.bizcrum.tools.Methods
import java.util.Locale
import java.util.regex.Pattern

/**
 * Parcelable support comes through Id: describeContents and writeToParcel are overrides, and
 * CREATOR rebuilds instances with the protected Parcel constructor.
 */
open class BaseItem : Id {
    var isSelected = false
    /**
     * brandIds, brandId, shopType, brandCount, notificationCount, type, superCategoryId and
     * encodedTargetRequest are never written to the parcel. Copies made by makeClone, and items
     * passed through a Parcel, keep their defaults for these fields.
     */
    var brandIds: ArrayList<Long>? = null
    var brandId: Long? = null
    var shopType: String? = null
    var sellerType: String? = null
    var brandCount: Int? = null
    var notificationCount: Int? = null
    var bgImageUrl: String? = null
    var type = 0

    @SerializedName("title")
    var title: String? = null
    var _id: String? = null
    var superCategoryId: Long? = null
    var groupCatId: Int? = null
    var priceRangeId: Int? = null
    var priceRangeText: String? = null

    /**
     * Returns the stored value as it is. Gson writes subTitlColor directly, so a value from JSON
     * has not passed through rectifyColorCode, unlike a value set through setSubTitleColor.
     */
    fun getSubTitleColor(): String? {
        return subTitlColor
    }

    fun setSubTitleColor(subTitleColor: String?) {
        subTitlColor = Methods.rectifyColorCode(subTitleColor)
    }

    /**
     * Applies rectifyColorCode again on read, so a color that Gson put into titlColor directly is
     * still normalized. A null titlColor still goes through rectifyColorCode, so the result is
     * whatever that method returns for null.
     */
    fun getTitleColor(): String {
        return Methods.rectifyColorCode(titlColor)
    }

    fun setTitleColor(titlColor: String?) {
        this.titlColor = Methods.rectifyColorCode(titlColor)
    }

    // Property form of getTitleColor()/setTitleColor(), for Kotlin callers.
    var titleColor: String?
        @JvmName("titleColorValue") get() = getTitleColor()
        /**
         * The JvmName annotations rename the JVM accessors. The default names getTitleColor and
         * setTitleColor would clash with the explicit functions above. The property has no backing
         * field, so Gson never reads or writes it.
         */
        @JvmName("setTitleColorValue") set(value) = setTitleColor(value)

    /**
     * Recomputed from descColor on every read, and there is no setter. Write descColor to change
     * it.
     */
    val descriptionColor: String
        get() = Methods.rectifyColorCode(descColor)
    var pdVariantId: Long? = null
    var subTitle: String? = null
    var entityType: String? = null
    var appPageSource: String? = null

    /**
     * JSON keys map onto these differently spelled fields. The public color accessors read these
     * fields, so the fields themselves must stay the Gson targets.
     */
    @SerializedName("titleColor")
    var titlColor: String? = null

    @SerializedName("subTitleColor")
    var subTitlColor: String? = null
    var backgroundColor: List<String>? = null
    var backgroundDirection: String? = null
    var backgroundColor2: List<String>? = null
    var backgroundDirection2: String? = null
    var description: String? = null

    @SerializedName("descriptionColor")
    var descColor: String? = null
    var footer: String? = null
    var catalogId: String? = null
    var footerColor: String? = null
    var footerBackgroundColor: String? = null
    var footerIcon: String? = null
    var imageUrl: String? = null
    var target: String? = null
    var targetObjectId: String? = null
    var targetContent: String? = null
    var encodedTargetRequest: String? = null

    /**
     * Gson fills this from the "targetRequest" key because the targetRequest property below has no
     * backing field. Read it through targetRequest so that the lazy parse and the useCdn step are
     * applied.
     */
    @SerializedName("targetRequest")
    var tgtRequest: JsonElement? = null

    // Looks for an 11-character video id in the image URL
    fun hasValidImageUrl(): Boolean {
        return if (imageUrl != null) {
            // Match a separator (/, %3D, v= or vi=), then exactly 11 characters from
            // [0-9A-Za-z_-], then end of string or one of %#?&. For example, ".../abcdefghijk"
            // matches. ".../img.png" does not, because the dot breaks the character class.
            val pattern = Pattern.compile("(?:\\/|%3D|v=|vi=)([0-9A-Za-z_-]{11})(?:[%#?&]|$)")
            val matcher = pattern.matcher(
                    imageUrl )
            matcher.find()
        } else {
            false
        }
    }
    var targetRequest: JsonElement?
        get() {
            // This runs only while tgtRequest is null, and the parsed object is cached.
            // encodedTargetRequest must hold a JSON object. A parse error or a value that is not
            // an object is thrown to the caller, because this step is outside the try.
            if (tgtRequest == null && encodedTargetRequest != null) {
                tgtRequest = JsonParser().parse(encodedTargetRequest).asJsonObject
            }
            if (tgtRequest != null && hasUseCdnFlag()) {
                try {
                    val jsonElement = tgtRequest
                    if (jsonElement != null && jsonElement.isJsonObject) {
                        val json = jsonElement.asJsonObject
                        // Changes the cached object in place, and only when no useCdn key is
                        // present yet. Example: with the default useCdn = false, {"id":5} becomes
                        // {"id":5,"useCdn":false}, and later writeToParcel calls serialize the
                        // added key too.
                        if (hasUseCdnFlag() && json != null && !json.has("useCdn")) {
                            json.addProperty("useCdn", useCdn)
                        }
                    }
                } catch (e: Exception) {
                    Log.e(BaseItem::class.java.simpleName, e.toString())
                }
            }
            // Arrays and primitive elements are returned unchanged. Only JSON objects get the
            // useCdn key.
            return tgtRequest
        }
        set(targetRequest) {
            // Assigning null clears the cache, so the next read parses encodedTargetRequest again
            // if it is set.
            tgtRequest = targetRequest
        }

    fun hasUseCdnFlag(): Boolean {
        return useCdn != null
    }

    /**
     * Defaults to false, not null, so hasUseCdnFlag is true and targetRequest adds the key unless
     * useCdn is set to null. The parcel writes null as false, so after a round trip the flag is
     * always present.
     */
    var useCdn: Boolean? = false
    var fromPush = false
    var index = 0
    var appendUserId = false
    var autoPlay = false
    var utmTerms: String? = null
    var utmContent: String? = null
    var utmBrand: String? = null
    var fromContainer = false

    var isNewItem = false
    var showBorder: Boolean? = null
    var timerConfig: TimerConfig? = null
    var loginRestricted = false
    var tag: GTag? = null
    var ctrInfo: CtrInfo? = null
    var positionInfo: PositionInfo? = null
    var sourceType: String? = null
    var entityId = 0
    var priority = 0
    var metaData: JsonElement? = null

    /**
     * Accepts either "locked" or "isLocked" in JSON.
     */
    @SerializedName(value = "locked", alternate = ["isLocked"])
    var isLocked = false
    var mainCatId: Long? = null
    var mainCatName: String? = null

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Returns 0 because this class writes no file descriptors to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    fun isGif(): Boolean {
        // Lowercases with the default locale and then looks for ".gif" anywhere in the URL, not
        // only at the end. For example, "a.GIF?w=2" gives true. A null imageUrl gives false.
        return imageUrl?.lowercase(Locale.getDefault())?.lastIndexOf(
                ".gif", ignoreCase = false )?.let { it != -1 } == true
    }

    fun makeClone(): BaseItem? {
        // Makes the copy by writing to a pooled Parcel, rewinding it and reading it back through
        // CREATOR. The copy is always a plain BaseItem, even when called on a subclass. It carries
        // only the parceled fields and holds newly parsed JSON elements instead of shared ones.
        val parcel = Parcel.obtain()
        writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val item = CREATOR.createFromParcel(parcel)
        parcel.recycle()
        return item
    }

    override fun toString(): String {
        // A null title gives the text "null".
        return "" + title
    }

    /**
     * The order of writes here is the wire format. Every write must match the read at the same
     * position in the Parcel constructor, or every later field is read from the wrong offset.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeByte((if (isSelected) 1 else 0).toByte())
        dest.writeString(bgImageUrl)
        dest.writeString(title)
        dest.writeString(_id)
        dest.writeString(subTitle)
        dest.writeString(entityType)
        // Nullable numbers are written as 0, so null comes back as 0, not null. The same applies
        // to priceRangeId, pdVariantId and mainCatId.
        dest.writeInt(groupCatId ?: 0)
        dest.writeInt(priceRangeId ?: 0)
        dest.writeString(priceRangeText)
        dest.writeLong(pdVariantId ?: 0L)
        dest.writeString(appPageSource)
        dest.writeString(sellerType)
        dest.writeString(titlColor)
        dest.writeString(subTitlColor)
        dest.writeStringList(backgroundColor)
        dest.writeString(backgroundDirection)
        dest.writeStringList(backgroundColor2)
        dest.writeString(backgroundDirection2)
        dest.writeString(description)
        dest.writeString(descColor)
        dest.writeString(footer)
        dest.writeString(catalogId)
        dest.writeString(footerColor)
        dest.writeString(footerBackgroundColor)
        dest.writeString(footerIcon)
        dest.writeString(imageUrl)
        dest.writeString(target)
        dest.writeString(targetObjectId)
        dest.writeString(targetContent)
        // The JSON is written as text and parsed again on read. A null element is written as a
        // null string, which the reader skips.
        dest.writeString(tgtRequest?.toString())
        dest.writeByte((if (fromPush) 1 else 0).toByte())
        dest.writeInt(index)
        dest.writeByte((if (appendUserId) 1 else 0).toByte())
        dest.writeByte((if (autoPlay) 1 else 0).toByte())
        dest.writeString(utmTerms)
        dest.writeString(utmContent)
        dest.writeString(utmBrand)
        dest.writeByte((if (fromContainer) 1 else 0).toByte())
        dest.writeByte((if (isNewItem) 1 else 0).toByte())
        // null and false both become false, so showBorder is never null after a round trip.
        dest.writeByte((if (showBorder == true) 1 else 0).toByte())
        // writeParcelable writes a null marker for null values, so the matching readParcelable
        // returns null.
        dest.writeParcelable(timerConfig, flags)
        dest.writeByte((if (loginRestricted) 1 else 0).toByte())
        dest.writeByte((if (useCdn == true) 1 else 0).toByte())
        dest.writeParcelable(tag, flags)
        dest.writeParcelable(ctrInfo, flags)
        dest.writeParcelable(positionInfo, flags)
        dest.writeString(sourceType)
        dest.writeInt(entityId)
        dest.writeInt(priority)
        dest.writeString(metaData?.toString())
        dest.writeByte((if (isLocked) 1 else 0).toByte())
        dest.writeLong(mainCatId ?: 0L)
        dest.writeString(mainCatName)
    }

    companion object {
        const val CONST_BRAND_AGGR = "BRAND_AGGREGATOR"
        const val CONST_BRAND = "BRAND"
        const val TARGET_SERIES_WEBVIEW = "series-webview"
        const val SM_MY_ORDERS = "my-orders"
        const val SM_MY_ADDRESSES = "my-addresses"
        const val SM_MY_COUPONS = "my-coupons"
        const val SM_MY_OFFERS = "my-offers"
        const val SM_MY_SERIES = "my-series"
        const val SM_MY_FAVOURITES = "my-favourites"
        const val SM_BUY_AGAIN = "buy-again"
        const val SM_BANK_DETAILS = "bank-details"
        const val SM_BIJNIS_SCHOOL = "bijnis-school"
        const val SM_WHATSAPP = "whatsapp"
        const val SM_YOUR_PREF = "your-pref"
        const val SM_SAMPLING = "sampling"
        const val SM_SELL_ON_SK = "sell-on-sk"
        const val SM_PHONE_CALL = "phone-call"
        const val SM_REQUEST_CALLBACK = "request-callback"
        const val SM_NOTIFICATIONS = "notifications"
        const val SM_LANGUAGE = "language"
        const val SM_TRACKING = "tracking"
        const val SM_HEADER = "header"
        const val SM_SETTINGS = "settings"
        const val SM_RAISE_ESCALATION = "escalation"
        const val SM_APP_VERSION = "app-version"
        const val SM_SIGN_OUT = "sign-out"
        const val SM_SUPPORT = "support"
        const val SM_W_WE_OFFER = "w-we-offer"
        const val SM_RETURNS_REFUND = "return-refund"
        const val SM_CALL_US = "call-us"
        const val SM_DND_TOGGLE = "dnd-toggle"
        const val SM_OTHER = "other"

        @JvmField
        val CREATOR: Parcelable.Creator<BaseItem> = object : Parcelable.Creator<BaseItem> {
            override fun createFromParcel(source: Parcel): BaseItem {
                return BaseItem(source)
            }

            override fun newArray(size: Int): Array<BaseItem?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun fromCustomUri(uri: Uri?): BaseItem? {
            if (uri == null) return null
            var baseItem: BaseItem? = null
            try {
                val segments = uri.pathSegments
                // The first path segment becomes the target. An empty path throws here before the
                // item exists, so the method returns null.
                val target = segments[0]
                baseItem = BaseItem()
                baseItem.target = target
                println(
                        uri.getQueryParameter( "r" ) )
                // A valid "r" query parameter is parsed as the target request. Without one, a path
                // such as /order-details/123 gives target "order-details" and a request built from
                // OrderDetailsRequest("123").
                if (Methods.valid(uri.getQueryParameter( "r" ))) {
                    baseItem.targetRequest = JsonParser().parse(
                            uri.getQueryParameter( "r" ) )
                } else if (segments.size >= 2 && BaseItem.TARGET_TYPE_ORDER_DETAILS == target ) {
                    val orderId = segments[1]
                    baseItem.targetRequest = Methods.toJsonElement(OrderDetailsRequest(orderId))
                }
            } catch (e: Exception) {
                // If parsing fails after the item is created, the item is still returned, with its
                // target set but no target request.
                Log.e(BaseItem::class.java.simpleName, e.toString())
            }
            return baseItem
        }

        @JvmStatic
        @Synchronized
        fun toBaseItem(bundle: Bundle?): BaseItem {
            // Requires a non-empty bundle with a "payload" string. Missing input and any Gson
            // failure both end as BuildBaseItemException, so callers handle one exception type.
            if (bundle == null || bundle.isEmpty || bundle.getString( "payload" ) == null) throw BuildBaseItemException()
            return try {
                val g = Gson()
                g.fromJson(
                        bundle.getString("payload"), BaseItem::class.java )
            } catch (e: Exception) {
                Log.e(BaseItem::class.java.simpleName, e.toString())
                throw BuildBaseItemException()
            }
        }

        @JvmStatic
        @Synchronized
        fun toBaseItem(payload: String?): BaseItem {
            // Payloads that Methods.valid rejects fail before Gson runs, with the same exception
            // that parse errors raise.
            if (!Methods.valid(payload)) throw BuildBaseItemException()
            return try {
                Gson().fromJson(payload, BaseItem::class.java)
            } catch (e: Exception) {
                Log.e(BaseItem::class.java.simpleName, e.toString())
                throw BuildBaseItemException()
            }
        }

        /**
         * These are the values compared against target. For example, fromCustomUri checks the
         * first path segment against TARGET_TYPE_ORDER_DETAILS. Some values repeat SM_ constants,
         * such as "my-orders" and "bank-details".
         */
        const val TARGET_TYPE_CATEGORIES = "categories"
        const val TARGET_TYPE_FILTERED_BRAND_LISTING = "filtered-brand-listing"
        const val TARGET_TYPE_BUY_AGAIN_SELLER_LIST = "buy-again-seller-list"
        const val TARGET_TYPE_BUY_AGAIN_SELLER_SHOP = "buy-again-seller-shop"
        const val TARGET_TYPE_BRAND_LISTING = "brand-listing"
        const val TARGET_TYPE_PRODUCT_LISTING = "product-listing"
        const val TARGET_TYPE_BRANCH_IO_SHARE = "branch-io-link-share"
        const val TARGET_TYPE_SHOWCASE_ENTITIES = "showcase-entities"
        const val TARGET_TYPE_DYNAMIC_ENTITY_HOME = "dynamic-entity-home"
        const val TARGET_TYPE_ENTITY_HOME = "entity-home"
        const val TARGET_TYPE_HYBRID_ENTITY_HOME = "hybrid-entity-home"
        const val TARGET_TYPE_DS_CATEGORY = "ds-category"
        const val TARGET_TYPE_BRAND_SHOP = "brand-shop"
        const val TARGET_TYPE_SELLER_SHOP = "seller-shop"
        const val TARGET_TYPE_BOTTOM_SHEET_WEB_VIEW = "bottom-sheet-web-view"
        const val TARGET_TYPE_INTENT_URL = "intent-url"
        const val TARGET_TYPE_CONNECT_TO_EXPERT = "connect-to-expert"
        const val TARGET_TYPE_CHAT_TO_EXPERT = "chat-to-expert"
        const val TARGET_TYPE_RATING_DETAILS = "rating-details"
        const val TARGET_TYPE_PRODUCT_DETAILS = "product-details"
        const val TARGET_TYPE_COLLECTION_PAGE = "collection-page"
        const val TARGET_TYPE_WEB_VIEW = "web-view"
        const val TARGET_TYPE_PRODUCT_SAMPLING = "product-sampling"
        const val TARGET_TYPE_PRODUCT_SAMPLING_DETAIL = "product-sampling-detail"
        const val TARGET_TYPE_LANGUAGE_SELECTION = "switch-lang"
        const val TARGET_TYPE_PULL_STRUCTURE = "pull-structure"
        const val TARGET_TYPE_PULL_OBJECT = "pull-object"
        const val TARGET_TYPE_HOME = "home"
        const val TARGET_TYPE_PROFILE = "profile"
        const val TARGET_TYPE_TRACK_CONSIGNMENTS = "track-consignments"
        const val TARGET_TYPE_DOC_VERIFICATION = "doc-verification"
        const val TARGET_TYPE_REGISTER = "register"
        const val TARGET_TYPE_LOGIN = "login"
        const val TARGET_TYPE_VERIFICATION = "verification"
        const val TARGET_TYPE_MY_ACCOUNT = "my-account"
        const val TARGET_TYPE_MY_ORDERS = "my-orders"
        const val TARGET_TYPE_BROWSER = "browser"
        const val TARGET_TYPE_POPUP_PLAYER = "popup-player"
        const val TARGET_TYPE_SERIES_UPSERT = "hybrid-series-upsert"
        const val TARGET_TYPE_VIEW_COLLECTIONS = "view-collections"
        const val TARGET_TYPE_SELLER_LISTING = "seller-listing"
        const val TARGET_TYPE_MYTRUCK = "mytruck"
        const val TARGET_TYPE_MY_TRUCK = "my-truck"
        const val TARGET_TYPE_ALL_CATEGORIES = "all-categories"
        const val TARGET_TYPE_BANK_DETAILS = "bank-details"
        const val TARGET_TYPE_GST_VERIFICATION = "gst-verification"
        const val TARGET_TYPE_ORDER_DETAILS = "order-details"
        const val TARGET_TYPE_PRICE_LOCKED_BOTTOM_SHEET = "price-locked-bottomsheet"
        const val TARGET_TYPE_PRICE_UNLOCK_REQUESTED_BOTTOM_SHEET = "price-requested-bottomsheet"
        const val TARGET_TYPE_UNLOCK_CATEGORY_PRICE_RANGE = "unlock-cat-price"
        const val TARGET_TYPE_WALLET_TRANSACTION_DETAIL = "wallet-transaction-details"
        const val TARGET_TYPE_WALLET_ORDERS_LIST = "wallet-orders-list"
        const val TARGET_WALLET_HOME = "wallet-home"
        const val TARGET_TYPE_SEARCH_PAGE = "search-page"
        const val TARGET_TYPE_TRIGGER_FORCE_APP_UPDATE = "trigger-force-app-update"
        const val TARGET_TYPE_TRIGGER_FLEXIBLE_APP_UPDATE = "trigger-flexible-app-update"
        const val TARGET_TYPE_RETURNS_AND_REFUNDS = "returns-and-refunds"
        const val TARGET_TYPE_INFINITE_PLP_FOR_DARKSTORE = "infinite-product-list"
        const val TARGET_TYPE_INFINITE_ENTITY_PLP_FOR_DARKSTORE = "infinite-entity-plp"
        const val TARGET_TYPE_COUPON_LIST = "coupon-list"
        const val TARGET_TYPE_BOTTOM_PLAY = "bottom-play"
        const val TARGET_TYPE_FILTER_CONTAINER = "filter-container"
        const val TARGET_TYPE_WALLET_LEDGER = "wallet-ledger"
        const val TARGET_TYPE_PRODUCT_REELS = "product-reels"
        const val TARGET_TYPE_DASHBOARD = "dashboard"
        const val TARGET_TYPE_SELECT_ZIP_CODE = "select-zip-code"
        const val TARGET_TYPE_RE_ORDER = "reorder"
        const val TARGET_TYPE_DEEPLINK = "deep-link"
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, after Id has read its own part.
     */
    protected constructor(`in`: Parcel) : super(`in`) {
        isSelected = `in`.readByte().toInt() != 0
        bgImageUrl = `in`.readString()
        title = `in`.readString()
        _id = `in`.readString()
        subTitle = `in`.readString()
        entityType = `in`.readString()
        // The value is never null here. A null written earlier comes back as 0.
        groupCatId = `in`.readInt()
        priceRangeId = `in`.readInt()
        priceRangeText = `in`.readString()
        pdVariantId = `in`.readLong()
        appPageSource = `in`.readString()
        sellerType = `in`.readString()
        titlColor = `in`.readString()
        subTitlColor = `in`.readString()
        backgroundColor = `in`.createStringArrayList()
        backgroundDirection = `in`.readString()
        backgroundColor2 = `in`.createStringArrayList()
        backgroundDirection2 = `in`.readString()
        description = `in`.readString()
        descColor = `in`.readString()
        footer = `in`.readString()
        catalogId = `in`.readString()
        footerColor = `in`.readString()
        footerBackgroundColor = `in`.readString()
        footerIcon = `in`.readString()
        imageUrl = `in`.readString()
        target = `in`.readString()
        targetObjectId = `in`.readString()
        targetContent = `in`.readString()
        try {
            // The string is read before parsing, so a parse error only leaves tgtRequest null, and
            // the later reads stay aligned.
            val tgt = `in`.readString()
            if (tgt != null) tgtRequest = JsonParser().parse(tgt)
        } catch (ignored: Exception) {
        }
        fromPush = `in`.readByte().toInt() != 0
        index = `in`.readInt()
        appendUserId = `in`.readByte().toInt() != 0
        autoPlay = `in`.readByte().toInt() != 0
        utmTerms = `in`.readString()
        utmContent = `in`.readString()
        utmBrand = `in`.readString()
        fromContainer = `in`.readByte().toInt() != 0
        isNewItem = `in`.readByte().toInt() != 0
        showBorder = `in`.readByte().toInt() != 0
        // Each nested Parcelable is read with its own class's loader, in the order it was written.
        timerConfig = `in`.readParcelable(TimerConfig::class.java.classLoader)
        loginRestricted = `in`.readByte().toInt() != 0
        useCdn = `in`.readByte().toInt() != 0
        tag = `in`.readParcelable(GTag::class.java.classLoader)
        ctrInfo = `in`.readParcelable(CtrInfo::class.java.classLoader)
        positionInfo = `in`.readParcelable(PositionInfo::class.java.classLoader)
        sourceType = `in`.readString()
        entityId = `in`.readInt()
        priority = `in`.readInt()
        try {
            val data = `in`.readString()
            // Works like the target request: malformed JSON leaves metaData null without moving
            // the read position out of step.
            if (data != null) metaData = JsonParser().parse(data)
        } catch (ignored: Exception) {
        }
        isLocked = `in`.readByte().toInt() != 0
        mainCatId = `in`.readLong()
        mainCatName = `in`.readString()
    }

    /**
     * Gson and fromCustomUri use this constructor, so field initializers such as useCdn = false
     * apply to their items.
     */
    constructor() : super()

    fun getInternalUtm(): InternalUtm? {
        // Builds the object only when at least one UTM field passes Methods.valid. It then copies
        // all three fields, including ones that did not pass.
        return if (hasValidInternalUtm()) {
            val payload = InternalUtm()
            payload.utmBrand = utmBrand
            payload.utmContent = utmContent
            payload.utmTerms = utmTerms
            payload
        } else null
    }

    fun hasValidInternalUtm(): Boolean {
        return Methods.valid( utmTerms ) || Methods.valid( utmContent ) || Methods.valid( utmBrand )
    }

    /**
     * Uses the same condition as getInternalUtm and puts the three fields under the keys
     * "utmTerms", "utmContent" and "utmBrand".
     */
    fun getInternalUtmBundle(): Bundle? {
        return if (hasValidInternalUtm()) {
            val payload = Bundle()
            payload.putString( "utmTerms", utmTerms )
            payload.putString( "utmContent", utmContent )
            payload.putString( "utmBrand", utmBrand )
            payload
        } else null
    }
}
