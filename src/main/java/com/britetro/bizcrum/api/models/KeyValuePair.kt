package com.britetro.bizcrum.api.models

import java.io.Serializable

/**
 * A label and its text, as order screens list them (cancel reasons, payment rows, tracking rows).
 */
data class KeyValuePair(
    var key: String? = null,
    var value: String? = null
) : Serializable
