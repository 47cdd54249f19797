/*
 * Carries an API response whose single payload, data, is a nullable Type26Container that callers
 * must null-check before use.
 */
package com.britetro.bizcrum.models.brandShop

import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.models.Type26Container
import java.io.Serializable

data class ShopCategoryResponse(
    val data: Type26Container?
) : BaseApiResponse(), Serializable {
    override fun toString(): String {
        return "BrandMallExploreMore(data=$data)"
    }

}
