/*
 * Groups nine nullable fields, eight strings and one RatingInfo, into a HomeContainer; each
 * defaults to null, so callers can supply any subset.
 */
package com.britetro.bizcrum.api.models.sellerInfo

import com.britetro.bizcrum.models.HomeContainer

data class Data(
    val city: String? = null,
    val companyName: String? = null,
    val dispatchTime: String? = null,
    val productInfo: String? = null,
    val ratingColor: String?=null,
    val ratingInfo: RatingInfo?=null,
    val retailerCount: String? = null,
    val sellerMOV: String? = null,
    val timeSpent: String? = null
) : HomeContainer()
