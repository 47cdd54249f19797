/*
 * Carries an order's display texts, id, timestamp, amount and item count as a HomeContainer. Every
 * field is nullable and defaults to null, and the amount and count are kept as strings.
 */
package com.britetro.bizcrum.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class TypeAmountToBePaidContainer(
    var orderDetailText: String? = null,
    var orderLabel: String? = null,
    var companyName: String? = null,
    var buttonText: String? = null,
    var timestamp: Long? = null,
    var orderId: Long? = null,
    var orderAmount: String? = null,
    var itemCount: String? = null,
    var units: String? = null
) : HomeContainer()
