/*
 * Holds a rating value with its title, subtitle, subtitle color, description and detail list;
 * every field may be null.
 */
package com.britetro.bizcrum.api.models.sellerInfo

data class RatingInfo(
    val description: String? = null,
    val list: List<RatingDetail>? = null,
    val rating: Double? = null,
    val subTitle: String? = null,
    val subTitleColor: String? = null,
    val title: String? = null,
)
