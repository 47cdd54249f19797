/*
 * Request that wraps the selected SKU items in a nested Estimation object.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.SelectedItem

data class EstimationRequest(
    var data: Estimation? = null
) : BaseRequest() {

    data class Estimation(
        var sku: List<SelectedItem>? = null
    )
}
