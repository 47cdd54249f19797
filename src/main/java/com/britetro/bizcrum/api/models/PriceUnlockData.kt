/*
 * Pairs a nullable conversation with a nullable price range id.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.chat.model.data.Conversation

data class PriceUnlockData(
    val rmDetails: Conversation?,
    val priceRangeId: Int?
)
