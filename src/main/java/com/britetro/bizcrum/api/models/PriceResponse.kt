/*
 * Price response wrapping an optional payload of selected items, a message and totals.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.SelectedItem

data class PriceResponse(
    var payload: Payload? = null
) : BaseApiResponse() {
    /**
     * Declared inner, so each Payload instance belongs to an enclosing PriceResponse.
     */
    inner class Payload(
        var list: List<SelectedItem>? = null,
        var message: String? = null,
        var attEnabled: Boolean = false,
        var grandTotal: Double = 0.0,
        var grandTotalWithoutGst: Double = 0.0,
        var grandTotalTax: Double = 0.0,
        var totalPairs: String? = null
    )
}
