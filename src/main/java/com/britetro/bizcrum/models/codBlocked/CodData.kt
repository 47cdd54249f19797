/*
 * Pairs an optional title with an optional list of items, where each item may itself be null.
 */
package com.britetro.bizcrum.models.codBlocked

data class CodData(
    val data: List<DataItem?>? = null,
    val title: String? = null
)
