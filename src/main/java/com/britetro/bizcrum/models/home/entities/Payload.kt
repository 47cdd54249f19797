package com.britetro.bizcrum.models.home.entities

/**
 * The home header tabs of one seller type, with the dark-store delivery banner and the rail's
 * orientation; type is the view type given to a payload read back from preferences.
 */
data class Payload(
    var entities: List<HomePageEntity?>? = null,
    var deliveryInfo: DeliveryInfo? = null,
    var tabOrientation: Int? = null,
    var type: Int = 0
)
