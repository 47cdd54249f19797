/*
 * Carries an optional factory-info payload on top of BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.BaseItem

data class ProductDetailFactoryInfoResponse(
    var data: FactoryInfo? = null,
) : BaseApiResponse() {
    /**
     * Being inner, a FactoryInfo can only be built from a response instance.
     */
    inner class FactoryInfo(var objectList: List<BaseItem>) : BaseItem()
}
