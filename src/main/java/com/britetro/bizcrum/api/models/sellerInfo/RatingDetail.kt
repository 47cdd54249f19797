/*
 * Four required non-null fields; subTitle is a Double beside the string title.
 */
package com.britetro.bizcrum.api.models.sellerInfo

data class RatingDetail(
    val rating: Double,
    val subTitle: Double,
    val subTitleColor: String,
    val title: String
)
