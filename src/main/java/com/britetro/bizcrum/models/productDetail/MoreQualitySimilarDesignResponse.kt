/*
 * Wraps an API response holding a named list of quality entries, each a BaseItem with a display
 * name and count strings.
 */
package com.britetro.bizcrum.models.productDetail

import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.models.BaseItem

open class MoreQualitySimilarDesignResponse(
    var data: MoreQualitySimilarDesign? = null
) : BaseApiResponse() {

    inner class MoreQualitySimilarDesign(
        var name: String? = null,
        var objectList: List<Quality>? = null,
    ) {

        inner class Quality(
            var displayName: String? = null,
            var totalCount: String? = null,
            var totalCountText: String? = null,
        ):BaseItem()

        /**
         * False when the list is null or empty; a one-item list gives true.
         */
        fun hasData(): Boolean {
            return objectList != null && objectList?.isNotEmpty() == true
        }
    }
}
