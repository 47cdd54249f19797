package com.britetro.bizcrum.api.models

import java.io.Serializable

/**
 * One reason a variant of an order may be cancelled for: the message and its detail lines.
 */
data class MyNewOrderCancelReason(
    var errorMsg: String? = null,
    var errorDtls: List<String>? = null
) : Serializable
