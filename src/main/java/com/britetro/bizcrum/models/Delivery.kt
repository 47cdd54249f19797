/*
 * Carries a pin code's city, state, dispatch and delivery dates, and serviceability on top of the
 * shared response fields from BaseApiResponse.
 */
package com.britetro.bizcrum.models

import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.StateCityByPinResponse

class Delivery : BaseApiResponse() {
    var zipCode: String? = null
    var city: String? = null
    var state: String? = null
    var ttl:String? = null
    var ttlUpdate=false
    var expDispatchDate:String? =null
    var expDeliveryDate:String? =null
    var deliveryTextInfo:String? =null
    /**
     * These are declared val, so Kotlin code cannot reassign them after construction.
     */
    val isDarkstore = false // initialized to false by default
    val sellerId: Long = 0 // initialized to 0 by default
    var serviceability: StateCityByPinResponse.Serviceability? = null
}
