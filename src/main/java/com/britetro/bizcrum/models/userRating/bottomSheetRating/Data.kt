/*
 * Holds the nullable list of orders inside a rating response.
 */
package com.britetro.bizcrum.models.userRating.bottomSheetRating

data class Data(
    val orders: List<Order>?
)
