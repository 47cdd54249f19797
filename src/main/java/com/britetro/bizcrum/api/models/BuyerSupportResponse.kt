/*
 * Response model whose data list of buyer support entries may be null.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.BuyerSupportData

data class BuyerSupportResponse(val data: List<BuyerSupportData>?) : BaseApiResponse()
