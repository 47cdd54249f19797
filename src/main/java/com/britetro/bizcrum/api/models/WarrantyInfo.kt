/*
 * Warranty data with a count, a title and a list; hasItems is false when the list is null or
 * empty.
 */
package com.britetro.bizcrum.api.models

data class WarrantyInfo(
    val itemCount: Int?,
    val title: String?,
    val list: List<Item>?
) {

    fun hasItems(): Boolean = list?.run { isNotEmpty() } ?: false
}
