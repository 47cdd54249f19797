/*
 * Holds the nullable collection identifier that a creation response returns inside data.
 */
package com.britetro.bizcrum.api.models

data class CollectionData(
    val collectionId: String?
)
