/*
 * Response wrapper whose data holds an optional Delivery, null by default.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.Delivery

data class ProductDeliveryDetailsResponse(
    var data: Delivery? = null
): BaseApiResponse() {
}
