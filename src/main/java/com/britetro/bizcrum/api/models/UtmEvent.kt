/*
 * Models one analytics event tagged with UTM campaign fields, an optional order id, free-form
 * attributes and a creation time, and extends BaseApiRequest. Builder creates the event through
 * the one-argument constructor, so createdAt is stamped once at that moment. Each Builder setter
 * then writes onto that single event and returns the builder for chaining. The companion object
 * holds the event-name and attribute-key constants used to fill the event.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.tools.Methods

class UtmEvent(
    var eventName: String? = null,
    var utmSource: String? = null,
    var utmMedium: String? = null,
    var utmCampaign: String? = null,
    var utmTerms: String? = null,
    var utmContent: String? = null,
    var utmBrand: String? = null,
    var orderId: String? = null,
    var createdAt: Long = 0L,
    var attributes: Map<String, Any>? = null
) : BaseApiRequest() {

    /**
     * Passes eventName positionally and createdAt by name, so every UTM field, orderId and
     * attributes stay null while createdAt takes the current epoch milliseconds; the primary
     * constructor otherwise leaves createdAt at 0L.
     */
    constructor(eventName: String?) : this(eventName, createdAt = System.currentTimeMillis())

    fun hasValidEventName(): Boolean {
       return Methods.valid(eventName)
    }

    /**
     * The constant sits on the left of ==, so a null eventName simply yields false.
     */
    fun isInstallEvent() = EVENT_APP_INSTALL == eventName

    /**
     * Holds exactly one UtmEvent, created when the builder is constructed, and mutates it in
     * place.
     */
    class Builder(eventName: String?) {
        private val utmEvent = UtmEvent(eventName)

        /**
         * Returns the held instance itself, not a copy, so setters called after build still change
         * the event that was returned.
         */
        fun build() = utmEvent

        fun orderId(orderId: String?) : Builder {
            utmEvent.orderId = orderId
            return this
        }

        /**
         * Stores the caller's map reference as is, so later changes to that map show up in the
         * event.
         */
        fun setAttributes(attributes: Map<String, Any>) : Builder {
            utmEvent.attributes = attributes
            return this
        }

        fun utmBrand(utmBrand: String?) : Builder {
            utmEvent.utmBrand = utmBrand
            return this
        }

        fun utmCampaign(utmCampaign: String?) : Builder {
            utmEvent.utmCampaign = utmCampaign
            return this
        }

        fun utmContent(utmContent: String?) : Builder {
            utmEvent.utmContent = utmContent
            return this
        }

        fun utmMedium(utmMedium: String?) : Builder {
            utmEvent.utmMedium = utmMedium
            return this
        }

        fun utmSource(utmSource: String?) : Builder {
            utmEvent.utmSource = utmSource
            return this
        }

        fun utmTerms(utmTerms: String?) : Builder {
            utmEvent.utmTerms = utmTerms
            return this
        }
    }

    companion object {
        /**
         * Only EVENT_APP_INSTALL is tested by code in this class, through isInstallEvent; the
         * other names are for callers to pass as eventName.
         */
        const val EVENT_APP_INSTALL: String = "app_install"
        const val EVENT_APP_LAUNCH: String = "app_launch"
        const val EVENT_CONTAINER_CLICK: String = "container_click"
        const val EVENT_PDP_VIEW: String = "pdp_view"
        const val EVENT_SELLER_SHOP_VIEW: String = "sellershop_view"
        const val EVENT_ADD_TO_TRUCK: String = "add_to_truck"
        const val EVENT_CHECKOUT: String = "checkout"
        const val EVENT_LOGIN: String = "login"
        const val EVENT_REGISTRATION: String = "registration"

        /**
         * Keys for the attributes map.
         */
        const val ATTRIBUTE_KEY_SELLER_ID = "sellerId"
        const val ATTRIBUTE_KEY_SELLER_NAME = "sellerName"
        const val ATTRIBUTE_KEY_SELLER_RATING = "sellerRating"
        const val ATTRIBUTE_KEY_PRODUCT_NAME = "productName"
        const val ATTRIBUTE_KEY_PRODUCT_ID = "productId"
        const val ATTRIBUTE_KEY_SK_PRICE = "skPrice"
        const val ATTRIBUTE_KEY_MRP = "mrp"
        const val ATTRIBUTE_KEY_SUB_CATEGORY = "subCategory"
        const val ATTRIBUTE_KEY_PRODUCT_ITEM_RATING = "productItemRating"
        const val ATTRIBUTE_KEY_VARIANT_ID = "variantId"
        const val ATTRIBUTE_KEY_PAGE_SOURCE = "pageSource"
        const val ATTRIBUTE_KEY_MAIN_CATEGORY = "mainCategory"
        const val ATTRIBUTE_KEY_LOT_SIZE = "lotSize"
        const val ATTRIBUTE_KEY_IS_LEATHER = "isLeather"
        const val ATTRIBUTE_KEY_SOLE = "sole"
        const val ATTRIBUTE_KEY_STYLE = "style"

        @JvmStatic
        fun builder(eventName: String?): Builder {
            return Builder(eventName)
        }
    }
}
