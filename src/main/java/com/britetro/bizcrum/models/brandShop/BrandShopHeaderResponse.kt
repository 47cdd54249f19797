/*
 * Holds a parsed API response whose data is a nullable list of nullable header entries, each
 * carrying icon, value and key strings.
 */
package com.britetro.bizcrum.models.brandShop

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.models.BaseItem
import java.io.Serializable

data class BrandShopHeaderResponse(
    val data: List<BrandShopHeader?>?
) : BaseApiResponse(), Serializable {
    override fun toString(): String {
        return "BrandMallExploreMore(data=$data)"
    }

    /**
     * Gson fills these non-null fields by reflection, so an absent JSON key can still leave one of
     * them null at runtime.
     */
    data class BrandShopHeader(
        @SerializedName("icon")
        val icon: String,
        @SerializedName("value")
        val value: String,
        @SerializedName("key")
        val key: String
    )   : BaseItem() {
        override fun toString(): String {
            return "BrandShopHeader(icon=$icon, value=$value, key=$key)"
        }
    }

}
