package com.britetro.bizcrum.api.models

/**
 * The store-side address an order is served from; only its id travels with the checkout request.
 */
data class ScAddress(
    var id: String = ""
)
