/*
 * Carries three nullable identifiers for a price unlock request.
 */
package com.britetro.bizcrum.api.models

data class RequestPriceUnlockRequest(val fosId: Long?, val priceRangeId: Int?, val variantId: Long?)
