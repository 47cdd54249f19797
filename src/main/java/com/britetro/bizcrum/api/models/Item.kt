/*
 * Holds an optional image URL together with a key–value pair of strings.
 */
package com.britetro.bizcrum.api.models

data class Item(
    val imageUrl: String?,
    val key: String?,
    val value: String?
)
