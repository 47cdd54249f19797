/*
 * One entry with text fields, a type code, links and an optional history list.
 */
package com.britetro.bizcrum.models.codBlocked

data class DataItem(
    val subTitle: String? = null,
    val type: Int? = null,
    val title: String? = null,
    val url: String? = null,
    val thumbnail: String? = null,
    val history: ArrayList<HistoryItem?>? = null
)
