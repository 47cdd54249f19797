/*
 * Request body naming a user, optional category ids and a pincode.
 */
package com.britetro.bizcrum.api.models

data class RMVisitRequest(
    val userId: Long,
    val categoryIds: List<Long>?,
    val pincode: String
)
