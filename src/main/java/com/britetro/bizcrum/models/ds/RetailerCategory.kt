/*
 * Carries a category's id, name and image URL, none nullable.
 */
package com.britetro.bizcrum.models.ds

data class RetailerCategory(
    val id: Int,
    val name: String,
    val imageUrl: String
)
