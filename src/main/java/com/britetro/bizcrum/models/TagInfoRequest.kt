/*
 * An API request carrying an optional id and type string, while TagInfoType names two kinds of id.
 */
package com.britetro.bizcrum.models

import com.britetro.bizcrum.api.models.BaseApiRequest

data class TagInfoRequest(
        val id: Int? = null,
        val type: String? = null
) : BaseApiRequest() {

    enum class TagInfoType {
        variantId, subCategoryId
    }
}
