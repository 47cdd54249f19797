/*
 * Holds the data of a shared link, or of a deep link opened from one, and can convert it into a
 * BaseItem. Gson's SerializedName maps keys such as "~referring_link", "$og_title" and "~channel"
 * onto fields, while the other fields use their own names. The hasValid checks combine into two
 * conversion rules: convertToBaseItem needs a target and targetRequest with no valid type, while
 * convertToBaseItemV2 accepts either a type or a target. Both conversions return null when their
 * rule fails.
 */
package com.britetro.bizcrum.analytics.branch_io

import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.tools.Methods
import java.io.Serializable

class ShareBean : Serializable {
    @JvmField
    @SerializedName("~referring_link")
    var referringLink: String? = null
    var shareMsg: String = ""

    @JvmField
    @SerializedName("\$og_title")
    var title: String? = ""

    @JvmField
    var description: String? = ""
    var contentUrl: String = ""

    @JvmField
    var subTitle: String? = null

    @JvmField
    var imageUrl: String? = ""

    @JvmField
    var target: String? = null

    @JvmField
    var sellerType: String? = ""

    @JvmField
    var shopType: String? = null

    @JvmField
    var nid: String? = ""

    @JvmField
    var type: String = ""

    @JvmField
    var canonicalIdentifier: String? = ""

    @JvmField
    var targetRequest: JsonElement? = null

    @SerializedName("~channel")
    var channel: String? = null
        /**
         * Kotlin code outside the class cannot assign this, but Gson still fills it by reflection
         * during deserialization.
         */
        private set

    @SerializedName("~feature")
    var feature: String? = null
        private set

    @SerializedName("~campaign")
    var campaign: String? = null
        private set

    @JvmField
    var brandId: Long = 0

    @JvmField
    var subCatId: Long = 0

    @JvmField
    var mainCatId: Long = 0

    @JvmField
    var brandCount: Int = 0
    var brandIds: ArrayList<Long>? = null
    var deepLinkPath: String? = null
    var deepLinkType: String? = null
    var queryParams: HashMap<String, String>? = null

    @JvmField
    var index: Int = 0

    @JvmField
    var payload: BaseItem? = null

    fun getLongNid(): Long {
        if (this.nid.isNullOrEmpty()) {
            return 0L
        }
        try {
            // Characters at or below a space are trimmed before parsing, so " 42 " gives 42; a
            // null or empty nid gives 0.
            return this.nid?.trim { it <= ' ' }?.toLong() ?: 0L
        } catch (e: Exception) {
            // A non-numeric nid such as "abc" throws NumberFormatException, which is logged here
            // before the method falls through to return 0.
            Log.e(TAG, e.toString(), e)
        }
        return 0L
    }

    fun hasValidTarget(): Boolean {
        return Methods.valid(target)
    }

    fun hasValidType(): Boolean {
        return Methods.valid(type)
    }

    fun hasValidTargetRequest(): Boolean {
        return targetRequest != null
    }

    fun hasFilterTargetRequest(): Boolean {
        // True only when type fails Methods.valid while target passes it and targetRequest is
        // non-null.
        return (!hasValidType()
                && hasValidTarget()
                && hasValidTargetRequest())
    }

    fun convertToBaseItem(): BaseItem? {
        var item: BaseItem? = null
        try {
            if (hasFilterTargetRequest()) {
                item = BaseItem()
                item.title = title
                item.subTitle = subTitle
                item.target = target
                item.tgtRequest = targetRequest
            }
        } catch (e: Exception) {
            // If an exception occurs after BaseItem() is created, the partly filled item is still
            // returned, not null.
            Log.e(TAG, e.toString(), e)
        }
        return item
    }

    fun convertToBaseItemV2(): BaseItem? {
        var item: BaseItem? = null
        try {
            // Unlike convertToBaseItem, a valid type here qualifies the item instead of excluding
            // it.
            if ((hasValidType() || hasValidTarget())
                && hasValidTargetRequest()
            ) {
                item = BaseItem()
                item.title = title
                item.subTitle = subTitle
                // A non-null target takes priority even when only type passed the validity check;
                // for example, a null target with type "shop" produces target "shop".
                item.target = if (target != null) target else type
                item.tgtRequest = targetRequest
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString(), e)
        }
        return item
    }

    companion object {
        private val TAG = ShareBean::class.java.simpleName
    }
}
