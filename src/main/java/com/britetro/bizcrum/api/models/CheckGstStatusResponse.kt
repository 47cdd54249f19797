/*
 * API response with an optional Data record of GST registration fields, all nullable.
 */
package com.britetro.bizcrum.api.models

class CheckGstStatusResponse(
    var data: Data? = null
) : BaseApiResponse() {
    /**
     * Declared inner, so each Data keeps a reference to its enclosing response.
     */
    inner class Data(
        var title: String? = null,
        var address: String? = null,
        var city: String? = null,
        var currentStatus: String? = null,
        var factoryname: String? = null,
        var gstStatus: Int? = null,
        var legalName: String? = null,
        var state: String? = null,
        var tradeName: String? = null
    ) {
    }
}
