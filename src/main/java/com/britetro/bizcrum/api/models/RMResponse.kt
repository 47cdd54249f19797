/*
 * Response payload holding the requested visit ids plus a display title and subtitle.
 */
package com.britetro.bizcrum.api.models

data class RMResponse(
    val visitRequest: List<Int>?,
    val title: String?,
    val subtitle: String?,
)
