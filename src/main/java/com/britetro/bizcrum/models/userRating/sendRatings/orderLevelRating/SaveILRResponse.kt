/*
 * Response type for the save call that adds nothing to BaseApiResponse.
 */
package com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating

import androidx.annotation.Keep
import com.britetro.bizcrum.api.models.BaseApiResponse

@Keep
class SaveILRResponse() : BaseApiResponse()
