/*
 * Carries optional variant data on top of BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.FilterTag
import com.britetro.bizcrum.models.VariantColorV2

data class ProductDetailVariantResponse(
    var data: ProductDetailVariantData? = null,
) : BaseApiResponse() {
    /**
     * Both lists default to null and may be missing independently of each other.
     */
    data class ProductDetailVariantData(
        var siblingVariantList: ArrayList<VariantColorV2>? = null,
        var possibleColorSets: ArrayList<FilterTag>? = null,
    )
}
