package com.britetro.bizcrum.bottomsheet.rating

import androidx.compose.runtime.internal.StabilityInferred

import com.britetro.bizcrum.api.models.BaseApiResponse

/**
 * Response body holding the orders to rate and an optional error message.
 */
@StabilityInferred(parameters =  0)
 data class  RatingBottomSheetResponse(
     var data : List<Order>? = null,
     var error : String? = null,
 ) : BaseApiResponse()
