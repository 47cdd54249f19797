/*
 * Holds filter values: optional start and end bounds, search type and value, and order status
 * codes.
 */
package com.britetro.bizcrum.api.models

data class FilterData(
    var startDate: Long?,
    var endDate: Long?,
    var searchType: String?,
    var searchval: String?,
    var orderStatus: MutableList<Int>? = null
)
