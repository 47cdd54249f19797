package com.britetro.bizcrum.api.models

import java.io.Serializable

/**
 * One reason a variant of an order may be cancelled for.
 */
data class MyNewOrderCancelReason(
    var key: String? = null,
    var value: String? = null
) : Serializable
