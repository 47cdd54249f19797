/*
 * Models a brand mall header API response whose nullable payload holds seller shop details, mall
 * entries and header items. The nested types only hold data; only the shop data adds getters,
 * which supply fallbacks for minimum order fields.
 */
package com.britetro.bizcrum.models.brandMall

import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.FeedbackInfo
import com.britetro.bizcrum.models.RatingInfo
import java.io.Serializable

/**
 * The data field may be null, so callers must check it before reading any shop field.
 */
data class BrandMallHeader(val data: SellerShopData?) : BaseApiResponse(),
    Serializable {

    /**
     * The minimum order fields are private, so callers read them only through the getters below.
     */
    data class SellerShopData(
        val title: String,
        val subTitle: String,
        val mallInfo: List<MallInfo>,
        private val minOrderStr: String? = "Min Order Value is",
        private val sellerMov: String?,
        val city: String,
        val companyName: String,
        val factoryCount: String,
        val orderCount: Int,
        val productInfo: String,
        val ratingColor: String,
        private val sellerMOV: String?,
        val timeSpent: String,
        val brandLogo: String,
        val imageUrl: String?,
        val retailerCount: String?,
        var ratingInfo: RatingInfo? = null,
        var objectList: List<HeaderItems> = ArrayList(),
        val dispatchTime: String? = null
    ) {
        /**
         * The constructor default covers only an omitted argument, while this getter also replaces
         * an explicit null.
         */
        fun getMinOrderStr(): String = minOrderStr ?: "Min Order Value is"

        // Falls back to the alternate "sellerMOV" value when "sellerMov" is absent
        fun getSellerMov(): String? = sellerMov ?: sellerMOV
    }


    data class MallInfo(
        val imageUrl: String,
        val name: String?,
    )

    /**
     * These fields are mutable, so feedback, rating and weight can be filled in after
     * construction.
     */
    data class HeaderItems(
        var feedbackInfo: FeedbackInfo? = null,
        var ratingInfo: RatingInfo? = null,
        var weight: Float? = null
    ) : BaseItem()

    data class BrandInfoCard(
        val icon: String,
        val index: Int,
        val value: String,
        val key: String?,
    )
}
