/*
 * Identifies a category by gender, group and numeric id, all nullable.
 */
package com.britetro.bizcrum.api.models.qualities.v2

data class CategoryInfo(
    val gender: String? = null,
    val group: String? = null,
    val categoryId: Int? = null
)
