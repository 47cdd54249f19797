/*
 * Holds the display, layout and navigation settings of one page container, together with a shared
 * transparent-color list and a set of integer container-type codes. Some color setters and one
 * color getter pass values through Methods.rectifyColorCode. The nested ContainerConfig holds
 * optional layout values and checks which of them are usable. toBaseItem, toPromoItem and
 * toSkInfoBaseItem each build a fresh item from a different subset of these fields. Only
 * toBaseItem writes to targetRequest: it may add a "type" key to it in place. Every construction
 * ensures the companion's TRANSPARENT_COLOR list holds one transparent entry, under a lock on that
 * list.
 */
package com.britetro.bizcrum.models

import com.google.gson.JsonElement
import com.britetro.bizcrum.api.models.ShareInfo
import com.britetro.bizcrum.api.models.TimerConfig
import com.britetro.bizcrum.models.codBlocked.CodData
import com.britetro.bizcrum.tools.Methods

open class HomeContainer {

    /**
     * Every property is a val with a null or 0f default and no constructor parameter, so the shown
     * code never gives any other value; the hasValid checks tell callers which of the nullable
     * values are present.
     */
    class ContainerConfig {
        val topMargin: Int? = null
        val bottomMargin: Int? = null
        val topPadding: Int? = null
        val bottomPadding: Int? = null
        val listTopMargin: Int? = null
        val listBottomMargin: Int? = null
        val titleMarginTop: Int? = null
        val titleMarginBottom: Int? = null
        val titleAlignment: String? = null
        val fontSize: Int? = null
        val subFontSize: Int? = null
        val fontFamily: String? = null
        /**
         * The corner radii are non-null floats defaulting to 0f, unlike the Int? fields above, so
         * they have no absent state and no hasValid check.
         */
        val cornerRadius: Float = 0f
        val cornerBottomRightRadius: Float = 0f
        val cornerTopLeftRadius: Float = 0f
        val cornerTopRightRadius: Float = 0f
        val cornerBottomLeftRadius: Float = 0f
        val itemSpacing: Int? = null
        val heightRatio: Double? = null
        val widthRatio: Double? = null

        /**
         * Only null is rejected, so an empty alignment string still counts as valid.
         */
        fun hasValidTitleAlignment(): Boolean = titleAlignment != null
        /**
         * Both non-null and positive are required, so 14 passes while 0 or -2 fails.
         */
        fun hasValidFontSize(): Boolean = fontSize != null && fontSize > 0
        fun hasValidSubFontSize(): Boolean = subFontSize != null && subFontSize > 0
        fun hasValidPaddingTop(): Boolean = topPadding != null
        fun hasValidPaddingBottom(): Boolean = bottomPadding != null
        fun hasValidTitleMarginTop(): Boolean = titleMarginTop != null
        fun hasValidTitleMarginBottom(): Boolean = titleMarginBottom != null
        fun hasValidMarginTop(): Boolean = topMargin != null
        fun hasValidMarginBottom(): Boolean = bottomMargin != null
        fun hasValidListMarginTop(): Boolean = listTopMargin != null
        fun hasValidListMarginBottom(): Boolean = listBottomMargin != null
        /**
         * Both checks must pass; because && short-circuits, validateFontPath runs only when
         * Methods.valid accepts the value.
         */
        fun hasValidFontFamily(): Boolean = Methods.valid(fontFamily) && Methods.validateFontPath(fontFamily)
    }

    /**
     * A null here means no layout config, which is what hasValidContainerConfig reports.
     */
    var containerConfig: ContainerConfig? = null
    var id = 0
    /**
     * A string identifier kept apart from the Int id; it defaults to empty, not null, and both are
     * copied by toBaseItem and toPromoItem.
     */
    var _id: String = ""
    var title: String? = null
    var titleColor: String? = null
        set(value) {
            field = Methods.rectifyColorCode(value)
        }
    var titleGravity: Int? = 5
    var titleIcon: String? = null
    var showMetaInfo = false
    /**
     * Two spellings exist side by side. getAppropriateSubtitle prefers subtitle, but toPromoItem
     * and toSkInfoBaseItem copy only subTitle.
     */
    var subTitle: String? = null
    var subtitle: String? = null
    var dataNotFound = false
    var dataLoaded = false
    var subTitleColor: String? = null
        set(value) {
            field = Methods.rectifyColorCode(value)
        }
    var description: String? = null
    var descriptionColor: String? = null
        set(value) {
            field = Methods.rectifyColorCode(value)
        }
    var backgroundColor: List<String>? = null
    var backgroundDirection: String? = null
    var showIndicator = true
    var backgroundColor2: List<String>? = null
    var backgroundDirection2: String? = null
    var bgImageUrl: String? = null
    var bgImageUrl2: String? = null
    var imageUrl: String? = null
    var type = 0
    var footer: String? = null
    var footerColor: String? = null
        get() = Methods.rectifyColorCode(field)
    var footerBackgroundColor: String? = null
    var footerIcon: String? = null
    var isCancellable = false
    var target: String? = null
    var targetObjectId: String? = null
    var targetRequest: JsonElement? = null
    var targetContent: String? = null
    var appendUserId: Boolean = false
    var utmTerms: String? = null
    var utmContent: String? = null
    var utmBrand: String? = null
    var fromContainer: Boolean = false
    var sourceType: String? = null
    var imageId: Int? = null
    var entityId: Int = 0
    var heightRatio: Double? = null
    var widthRatio: Double? = null
    var gridCount: Int? = null
    var priority = 0
    // The container's place on the page; the home list is sorted by it.
    var position = 0

    var timerConfig: TimerConfig? = null
    var index = 0
    /**
     * The default is an empty string rather than null, so toBaseItem copies "" when no shop type
     * was set.
     */
    var shopType: String? = ""

    var brandId: Long? = 0

    var brandIds = arrayListOf<Long>()

    var next = false
    var start = 0
    var useCdn: Boolean? = null
    var isDynamicallyInjected: Boolean = false
    /**
     * Starts at -1 alongside isDynamicallyInjected = false.
     */
    var injectPosition = -1
    var isLocked = false
    var makeSticky : Boolean? = false
    var tag: GTag? = null
    var metaData: JsonElement? = null
    var showFullWidth: Boolean? = true
    var superCategoryId : Long? = null
    var shareInfo: ShareInfo? = null
    var codData: CodData? = null
    var brandCount = 0
    var mainCatId : Long? = 0
    var mainCatName: String? =""
    var mobile: Long? = null
    var catalogId: String? = null
    var lottieUrl: String? = null
    var relativeUrl: String? = null
    var sellerId : Long? = 0

    constructor() {
        // Every construction, including through the secondary constructor, makes sure the shared
        // companion list holds "#00000000", adding it only when it is missing.
        synchronized(TRANSPARENT_COLOR) {
            // The contains check and the add run in the same synchronized block on the list. Two
            // constructions running at once therefore cannot both find the entry missing and add
            // it twice.
            if (!TRANSPARENT_COLOR.contains("#00000000")) {
                TRANSPARENT_COLOR.add("#00000000")
            }
        }
    }

    /**
     * Delegates to the no-argument constructor, so the transparent color entry is ensured here as
     * well.
     */
    constructor(id: Int, title: String?, type: Int) : this() {
        // These assignments run after the delegated constructor has already ensured the
        // transparent color entry.
        this.id = id
        this.title = title
        this.type = type
    }

    /**
     * Mutates the given object in place and returns that same instance, not a copy. A non-object
     * element throws IllegalArgumentException. An existing key is overwritten, so repeated calls
     * leave one "type" entry holding the latest value.
     */
    fun addIntegerKey(jsonElement: JsonElement, key: String?, value: Int): JsonElement? {
        if (!jsonElement.isJsonObject) {
            throw IllegalArgumentException("The provided JsonElement is not a JsonObject")
        }
        val jsonObject = jsonElement.asJsonObject
        jsonObject.addProperty(key, value)

        return jsonObject
    }

    /**
     * Empty strings are skipped like nulls. subtitle = "" with subTitle = "New" gives "New". Both
     * null or empty gives "", never null.
     */
    fun getAppropriateSubtitle(): String {
        return when {
            !subtitle.isNullOrEmpty() -> subtitle!!
            !subTitle.isNullOrEmpty() -> subTitle!!
            else -> ""
        }
    }

    fun hasValidContainerConfig() = containerConfig != null

    /**
     * Any non-empty list counts, so a single-color backgroundColor is a gradient, while
     * isSubGradient needs at least two colors in backgroundColor2.
     */
    fun isGradient(): Boolean = backgroundColor != null && backgroundColor!!.size > 0
    fun isSubGradient(): Boolean = backgroundColor2 != null && backgroundColor2!!.size > 1

    // A target request carrying a shop type also gets the container type added to it
    fun toBaseItem(): BaseItem {
        // The result is either null, when targetRequest is null, or the same JsonElement as
        // targetRequest. When Methods.hasKey finds "shopType", that element itself gains "type".
        // For example, {"shopType":"x"} with type 3 becomes {"shopType":"x","type":3} on this
        // container too.
        val it = targetRequest?.let { t ->
            when {
                Methods.hasKey(t, "shopType") -> {addIntegerKey(t, "type", type)}
                else -> targetRequest
            }
        } ?: targetRequest
        return BaseItem().also { item ->
            item.id = this@HomeContainer.id.toLong()
            item._id = this@HomeContainer._id
            item.title = title
            item.isLocked = isLocked
            item.mainCatId = mainCatId
            item.mainCatName = mainCatName
            item.bgImageUrl = bgImageUrl
            item.backgroundColor = backgroundColor
            // Only this conversion resolves the subtitle through both spellings.
            item.subTitle = getAppropriateSubtitle()
            item.footer = footer
            item.target = target
            item.imageUrl = imageUrl
            // The stored color was already rectified by its setter before being handed to the
            // item's setter.
            item.setTitleColor(titleColor)
            item.setSubTitleColor(subTitleColor)
            item.footerColor = footerColor
            item.description = description
            item.descColor = descriptionColor
            item.targetObjectId = targetObjectId
            // The possibly type-augmented request from above, unlike the other two conversions,
            // which pass targetRequest as it is.
            item.tgtRequest = it
            item.targetContent = targetContent
            item.appendUserId = appendUserId
            item.utmTerms = utmTerms
            item.utmContent = utmContent
            item.utmBrand = utmBrand
            item.fromContainer = fromContainer
            item.timerConfig = timerConfig
            item.index = index
            item.useCdn = useCdn
            item.tag = tag
            item.priority = priority
            item.sourceType = sourceType
            item.catalogId = catalogId
            item.type = type
            item.entityId = entityId
            item.metaData = metaData
            item.shopType = shopType
            item.brandId = brandId
            item.brandIds = brandIds
            item.brandCount = brandCount
        }
    }

    /**
     * Copies fewer fields than toBaseItem: no type, shop, brand, main category, lock or background
     * values. tgtRequest is targetRequest unchanged, though it already carries "type" if
     * toBaseItem ran earlier on a request with a shop type.
     */
    fun toPromoItem(): PromoItem {
        return PromoItem().also { item ->
            item.id = this@HomeContainer.id.toLong()
            item._id = this@HomeContainer._id
            item.title = title
            item.subTitle = subTitle
            item.footer = footer
            item.target = target
            item.imageUrl = imageUrl
            item.setTitleColor(titleColor)
            item.setSubTitleColor(subTitleColor)
            item.footerColor = footerColor
            item.description = description
            item.descColor = descriptionColor
            item.targetObjectId = targetObjectId
            item.tgtRequest = targetRequest
            item.targetContent = targetContent
            item.appendUserId = appendUserId
            item.utmTerms = utmTerms
            item.utmContent = utmContent
            item.utmBrand = utmBrand
            item.fromContainer = fromContainer
            item.timerConfig = timerConfig
            item.index = index
            item.useCdn = useCdn
            item.tag = tag
            item.priority = priority
            item.sourceType = sourceType
            item.catalogId = catalogId
            item.entityId = entityId
            item.metaData = metaData
        }
    }

    /**
     * Sets no id, _id, priority, type, entityId, sourceType or catalogId, so those keep whatever
     * defaults BaseItem gives them.
     */
    fun toSkInfoBaseItem(): BaseItem {
        return BaseItem().also { item ->
            item.title = title
            item.subTitle = subTitle
            item.footer = footer
            item.target = target
            item.imageUrl = imageUrl
            item.setTitleColor(titleColor)
            item.setSubTitleColor(subTitleColor)
            item.footerColor = footerColor
            item.description = description
            item.descColor = descriptionColor
            item.targetObjectId = targetObjectId
            item.tgtRequest = targetRequest
            item.targetContent = targetContent
            item.appendUserId = appendUserId
            item.utmTerms = utmTerms
            item.utmContent = utmContent
            item.utmBrand = utmBrand
            item.fromContainer = fromContainer
            item.timerConfig = timerConfig
            item.index = index
            item.useCdn = useCdn
            item.tag = tag
            item.metaData = metaData
        }
    }

    /**
     * Not every property appears here, for example position, isLocked and mobile are left out.
     * footerColor is read through its getter, and the two gradient flags are computed at call
     * time.
     */
    override fun toString(): String {
        return "HomeContainer(containerConfig=$containerConfig, id=$id, _id='$_id', title=$title, titleColor=$titleColor, titleGravity=$titleGravity, titleIcon=$titleIcon, showMetaInfo=$showMetaInfo, subTitle=$subTitle, dataNotFound=$dataNotFound, dataLoaded=$dataLoaded, subTitleColor=$subTitleColor, description=$description, descriptionColor=$descriptionColor, backgroundColor=$backgroundColor, backgroundDirection=$backgroundDirection, showIndicator=$showIndicator, backgroundColor2=$backgroundColor2, backgroundDirection2=$backgroundDirection2, bgImageUrl=$bgImageUrl, bgImageUrl2=$bgImageUrl2, imageUrl=$imageUrl, type=$type, footer=$footer, footerColor=$footerColor, footerBackgroundColor=$footerBackgroundColor, footerIcon=$footerIcon, isCancellable=$isCancellable, target=$target, targetObjectId=$targetObjectId, targetRequest=$targetRequest, targetContent=$targetContent, appendUserId=$appendUserId, utmTerms=$utmTerms, utmContent=$utmContent, utmBrand=$utmBrand, fromContainer=$fromContainer, sourceType=$sourceType, entityId=$entityId, priority=$priority, timerConfig=$timerConfig, index=$index, shopType='$shopType', brandId=$brandId, brandIds=$brandIds, brandCount=$brandCount, next=$next, start=$start, useCdn=$useCdn, isDynamicallyInjected=$isDynamicallyInjected, injectPosition=$injectPosition, tag=$tag, metaData=$metaData, showFullWidth=$showFullWidth, superCategoryId=$superCategoryId, shareInfo=$shareInfo, gridCount=$gridCount, widthRatio=$widthRatio, heightRatio=$heightRatio, imageId=$imageId, codData=$codData, isGradient=${isGradient()}, isSubGradient=${isSubGradient()})"
    }

    companion object {
        private val TAG = HomeContainer::class.java.getSimpleName()

        @JvmField
        val TRANSPARENT_COLOR: MutableList<String> = mutableListOf()

        /**
         * Every value in this set of constants differs from the others. They are not listed in
         * numeric order, so their order carries no meaning.
         */
        const val CONTAINER_TYPE_INFINITE_LOADER = -1
        const val CONTAINER_TYPE_APP_UPDATE_BANNER = 102
        const val CONTAINER_TYPE_SHOWCASE_ENTITY_FILLED = 104
        const val CONTAINER_TYPE_ORDER_RATINGS = 106
        const val CONTAINER_TYPE_RESCHEDULE_DELIVERY = 107
        const val CONTAINER_TYPE_AMOUNT_TO_BE_PAID = 108
        const val DASHBOARD_CONTAINER_TYPE_MENU = 201
        const val DASHBOARD_CONTAINER_TYPE_WALLET = 202
        const val DASHBOARD_CONTAINER_TYPE_OFFER = 203
        const val DASHBOARD_CONTAINER_TYPE_VIDEO = 204
        const val DASHBOARD_CONTAINER_TYPE_MAIN_CATEGORY = 205
        const val DASHBOARD_CONTAINER_TYPE_YOUTUBE_VIDEO = 209
        const val CONTAINER_TYPE_SUBCAT_HEADER_CONTAINER = 206
        const val CONTAINER_TYPE_DELIVERY_LOCATION = 208

        const val CONTAINER_TYPE_INDICATOR_INSIDE_CAROUSEL = 207
        const val DASHBOARD_CONTAINER_MY_ACCOUNT = 401
        const val CONTAINER_BRAND_MALL_HEADER = 501
        const val CONTAINER_BRAND_MALL_BRAND_COUNT = 502
        const val CONTAINER_BRAND_MALL_BRANDS_HEADER = 503
        const val CONTAINER_BRAND_MALL_BRANDS_COUNT = 504
        const val CONTAINER_BRAND_MALL_BRAND_CARD = 505
        const val CONTAINER_BRAND_MALL_PLP_HEADER = 506
        const val SEARCH_CONTAINER_TYPE_RECOMMENDED_PRODUCTS = 303

        const val CONTAINER_CLUSTER_SHOP_HEADER = 601
        const val CONTAINER_BRAND_SHOP_HEADER = 701
        const val CONTAINER_SELLER_SHOP_HEADER = 507
        const val CONTAINER_SELLER_SHOP_SELLER_DISCOUNT = 508
        const val CONTAINER_SELLER_SHOP_BRANDS_CONTAINER = 509
        const val CONTAINER_SELLER_SHOP_CATEGORIES_CONTAINER = 510
        const val CONTAINER_CONNECT_WITH_RM = 609
        /**
         * Each numbered constant equals the number in its name.
         */
        const val CONTAINER_TYPE_1 = 1
        const val CONTAINER_TYPE_2 = 2
        const val CONTAINER_TYPE_3 = 3
        const val CONTAINER_TYPE_4 = 4
        const val CONTAINER_TYPE_6 = 6
        const val CONTAINER_TYPE_7 = 7
        const val CONTAINER_TYPE_8 = 8
        const val CONTAINER_TYPE_10 = 10
        /**
         * The two no-data codes sit next to each other, at 1000 and 1001.
         */
        const val CONTAINER_PLP_NO_DATA = 1000
        const val CONTAINER_PLP_NO_DATA_AFTER_FILTER_APPLICATION = 1001
        const val CONTAINER_TYPE_11 = 11
        const val CONTAINER_TYPE_12 = 12
        const val CONTAINER_TYPE_14 = 14
        const val CONTAINER_TYPE_16 = 16
        const val CONTAINER_TYPE_24 = 24
        const val CONTAINER_TYPE_25 = 25
        const val CONTAINER_TYPE_26 = 26
        const val CONTAINER_TYPE_27 = 27
        const val CONTAINER_TYPE_28 = 28
        const val CONTAINER_TYPE_29 = 29
        const val DASHBOARD_COD_DISABLE_ALERT = 405

        const val CONTAINER_TYPE_32 = 32

        const val CONTAINER_TYPE_40 = 40

        //filter based on plp
        const val CONTAINER_FILTER_BASED_PLP = 41
        const val CONTAINER_EXPERT_VISIT = 42

        const val CONTAINER_PLP_CARD = 606

        const val CONTAINER_BUYER_BUY_AGAIN = 600
        const val CONTAINER_DAILY_USE = 608

        const val CONTAINER_TYPE_PRICE_UNLOCK = 611
        const val CONTAINER_PLP_TOP_FILTER_FOR_INFINITE_HOME = 604
        const val CONTAINER_PLP_TOP_FILTER = 603
        const val CONTAINER_PLP_FILTER_WITH_MULTIPLE_COMBINATIONS = 607
        const val CONTAINER_PLP_CLUSTER_FILTER_WITH_MULTIPLE_COMBINATIONS = 610
        const val NO_PRODUCTS_FOUND_CONTAINER = 404
        const val CONTAINER_HOME_PAGE_DYNAMIC_HEADER = 69
        const val CONTAINER_QUALITY_INFO_CONTAINER = 410
        const val CONTAINER_QUALITY_MATERIAL_CONTAINER = 411
        const val CONTAINER_QUALITY_VIDEO_CONTAINER = 412
    }
}
