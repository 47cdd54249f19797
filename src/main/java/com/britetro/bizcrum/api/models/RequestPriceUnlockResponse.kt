/*
 * Extends BaseApiResponse with a nullable PriceUnlockResponse held in data.
 */
package com.britetro.bizcrum.api.models

data class RequestPriceUnlockResponse(val data: PriceUnlockResponse?) : BaseApiResponse()
