/*
 * Describes one section of a product-detail page, filled by Gson from JSON (the SerializedName
 * keys map JSON names onto the Kotlin fields), with display, targeting and tracking fields.
 * Instances come from the empty constructor, the tag/api/required/priority constructor or
 * createInstance. convertToBaseItem copies a subset of fields onto a new BaseItem. For Parcelable,
 * the parcel constructor must read values in exactly the order writeToParcel writes them, and
 * every other field comes back with its initializer value.
 */
package com.britetro.bizcrum.models.productDetail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.api.models.TimerConfig
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.Id
import com.britetro.bizcrum.models.PositionInfo

open class ProductDetailContainer() : Id(), Parcelable {

    var _id: String? = null
    var appPageSource: String? = null
    var appendUserId = false
    var autoPlay = false
    var backgroundColor: List<String>? = null
    var backgroundColor2: List<String>? = null
    var backgroundDirection: String? = null
    var backgroundDirection2: String? = null
    var bgImageUrl: String? = null
    var brandCount: Int? = null
    var brandId: Long? = null
    var brandIds: ArrayList<Long>? = null
    var catalogId: String? = null
    var ctrInfo: CtrInfo? = null
    var dataLoaded = false
    var dataNotFound = false
    @SerializedName("descriptionColor") var descColor: String? = null
    var description: String? = null
    var encodedTargetRequest: String? = null
    var entityId = 0
    var entityType: String? = null
    var footer: String? = null
    var footerBackgroundColor: String? = null
    var footerColor: String? = null
    var footerIcon: String? = null
    var fromContainer = false
    var fromPush = false
    var imageUrl: String? = null
    var index = 0
    var isNewItem = false
    var isSelected = false
    var listDaDaLoaded = false
    var loginRestricted = false
    var metaData: JsonElement? = null
    var notificationCount: Int? = null
    var positionInfo: PositionInfo? = null
    var sellerType: String? = null
    var shopType: String? = null
    var showBorder: Boolean? = null
    var sourceType: String? = null
    @SerializedName("subTitleColor") var subTitlColor: String? = null
    var subTitle: String? = null
    var superCategoryId: Long? = null
    var target: String? = null
    var targetContent: String? = null
    var targetObjectId: String? = null
    @SerializedName("targetRequest") var tgtRequest: JsonElement? = null
    var timerConfig: TimerConfig? = null
    @SerializedName("titleColor") var titlColor: String? = null
    /**
     * Gson fills title from either a "title" or a "name" key, so both payload shapes end up here.
     */
    @SerializedName(value = "title", alternate = ["name"]) var title: String? = null
    var type = 0
    var utmBrand: String? = null
    var utmContent: String? = null
    var utmTerms: String? = null
    var videoUrl: String? = null
    /**
     * The default shows when the payload has no ctaText key; convertToBaseItem passes this text on
     * as the item's description.
     */
    var ctaText: String? = "View All Brands"
    var useCdn: Boolean? = false

    @SerializedName("tag") var viewTag: String? = null
    var api: String? = null
    var required = false
    var priority = 0

    /**
     * Because required has a default but priority does not, a Kotlin caller that skips required
     * must name priority, for example ProductDetailContainer("tag", "api", priority = 2), which
     * gives required = false.
     */
    constructor(viewTag: String?, api: String?, required: Boolean = false, priority: Int) : this() {
        this.viewTag = viewTag
        this.api = api
        this.required = required
        this.priority = priority
    }

    /**
     * Reads viewTag, api, required and priority in the same order writeToParcel writes them;
     * changing one side without the other shifts every later value.
     */
    protected constructor(parcel: Parcel) : this() {
        viewTag = parcel.readString()
        api = parcel.readString()
        // Only a byte equal to 1 gives true; 0 or any other value gives false.
        required = parcel.readByte() == 1.toByte()
        priority = parcel.readInt()
    }

    /**
     * Builds a fresh BaseItem from the matching fields; description takes ctaText rather than
     * this.description, and fields such as imageUrl, videoUrl and the colors are not carried over.
     */
    fun convertToBaseItem(): BaseItem {
        val item = BaseItem()
        item.title = title
        item._id = _id
        item.subTitle = subTitle
        item.entityType = entityType
        item.target = target
        item.targetObjectId = targetObjectId
        item.targetContent = targetContent
        item.tgtRequest = tgtRequest
        item.utmTerms = utmTerms
        item.utmContent = utmContent
        item.utmBrand = utmBrand
        item.entityId = entityId
        item.ctrInfo = ctrInfo
        item.metaData = metaData
        item.appPageSource = appPageSource
        item.sellerType = sellerType
        item.superCategoryId = superCategoryId
        item.description = ctaText
        return item
    }

    /**
     * Ignores the receiver's own fields and returns a new container whose priority stays 0, so a
     * caller needs some existing instance only to reach it.
     */
    fun createInstance(viewTag: String?, api: String?, required: Boolean = false): ProductDetailContainer {
        val pair = ProductDetailContainer()
        pair.viewTag = viewTag
        pair.api = api
        pair.required = required
        return pair
    }

    /**
     * Prints only the four tab fields, matching what survives parcelling.
     */
    override fun toString(): String {
        return "ProductDetailContainer(viewTag=$viewTag, api=$api, required=$required, priority=$priority)"
    }

    override fun describeContents(): Int = 0

    // Only the tab fields (tag, api, required, priority) are parcelled
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(viewTag)
        dest.writeString(api)
        dest.writeByte(if (required) 1.toByte() else 0.toByte())
        dest.writeInt(priority)
    }

    /**
     * The companion is named CREATOR so it serves as the Parcelable.Creator field that Android
     * looks up when rebuilding the object.
     */
    companion object CREATOR : Parcelable.Creator<ProductDetailContainer> {
        override fun createFromParcel(parcel: Parcel): ProductDetailContainer {
            return ProductDetailContainer(parcel)
        }

        /**
         * Returns an array of the given size with every slot null; the platform fills the slots
         * itself.
         */
        override fun newArray(size: Int): Array<ProductDetailContainer?> {
            return arrayOfNulls(size)
        }
    }
}
