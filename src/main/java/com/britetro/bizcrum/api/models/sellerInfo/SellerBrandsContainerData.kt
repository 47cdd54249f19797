/*
 * Wraps an API response holding a title and an object list, and converts it into a brand category
 * home container for the home screen.
 */
package com.britetro.bizcrum.api.models.sellerInfo

import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.tools.Methods

data class SellerBrandsContainerData(
    val data: ObjectList?,
    val title: String?
) : BaseApiResponse() {

    fun toHomeContainer(): SellerBrandCategoryHCData? {
        // Stays null when data or its objectList is null, so the type, title and id steps below
        // are skipped and null is returned.
        val containerData: SellerBrandCategoryHCData? =
            data?.objectList?.let { SellerBrandCategoryHCData(it) }
        // Home container view type for the seller brand categories section
        containerData?.type = 509
        containerData?.title = title
        containerData?.id = Methods.randomIntegerUUID(8)

        return containerData
    }
}
