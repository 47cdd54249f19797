/*
 * Top-level seller category response. toHomeContainer unwraps the nested list into a
 * SellerCategoryHCData and tags it with a type and an id.
 */
package com.britetro.bizcrum.api.models.sellerInfo.categoryContainer

import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.tools.Methods

data class SellerCategoryContainerData(
    val data: ObjectList? = null
) : BaseApiResponse(){
    fun toHomeContainer(): SellerCategoryHCData {
        // A null data or objectList gives a container whose data is null, not an exception.
        return SellerCategoryHCData(data = this.data?.objectList).apply {
            // Type and id are set in apply because the constructor only takes data. The id is
            // generated on each call, not read from the response.
            this.type = 510
            this.id = Methods.randomIntegerUUID(8)
        }
    }
}
