/*
 * Models the brand mall API reply as an optional card. The card's nested sections carry the brand
 * header, product counts and margins, sub-category entries and a best-selling products block. Each
 * section reads its JSON "displayName" field into name and extends BaseItem. Only the best-selling
 * block is mutable, so its products, message and status can be set after parsing.
 */
package com.britetro.bizcrum.models.brandMall

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.SkVariant
import java.io.Serializable

data class BrandMallResponse(val data: BrandMallCard?) : BaseApiResponse(), Serializable {
    data class BrandMallCard(
        val aggregatorId: Int,
        val dynamic: Boolean,
        val isGeneric: Boolean,
        val allProductCountDetail: AllProductCountDetail,
        val brandBaseDetail: BrandBaseDetail,
        val subCatDetail: List<SubCatDetail> = arrayListOf(),
        val bestSellingProductDetail: BestSellingProductDetail?
    ) {

        data class AllProductCountDetail(
            @SerializedName("displayName")
            val name: String?,
            val maxMargin: String?,
            val marginIcon: String?,
            val maxMarginAllMssg: String?,
            val totalProductCountMessage: String
        ) : BaseItem()

        /**
         * Status starts at -1, which matches none of the checks below, so the block counts as
         * neither loading, succeeded nor failed until status is set.
         */
        data class BestSellingProductDetail(
            @SerializedName("displayName")
            val name: String?,
            var products: List<SkVariant>? = arrayListOf(),
            var message: String? = null,
            var status: Int? = -1,
        ) : BaseItem() {

            fun isLoading() = status == 51

            /**
             * Either code, 1 or 200, counts as success.
             */
            fun isApiSuccess() = status == 1 || status == 200

            fun isApiError() = status == 0
        }

        data class BrandBaseDetail(
            @SerializedName("displayName")
            val name: String?,
            val brandName: String?,
            val brandLogo: String?,
            val brandMallLogo: String?,
            val brandDescription: String?,
            val brandDescriptionIcon: String?,
        ) : BaseItem()

        data class SubCatDetail(
            @SerializedName("displayName")
            val name: String?,
            val marginInfo: String?
        ) : BaseItem()

        /**
         * Adds nothing to SkVariant; it only gives that type a name inside the card.
         */
        class Product : SkVariant()

    }
}
