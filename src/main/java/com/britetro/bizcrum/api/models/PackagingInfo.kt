/*
 * Packaging data whose hasItems is true only when the list is neither null nor empty.
 */
package com.britetro.bizcrum.api.models

data class PackagingInfo(
    val itemCount: Int?,
    val title: String?,
    val list: List<Item>?
){
    fun hasItems(): Boolean {
        return !list.isNullOrEmpty()
    }
}
