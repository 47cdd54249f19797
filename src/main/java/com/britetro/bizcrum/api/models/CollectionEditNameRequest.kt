/*
 * Request body pairing a non-null collection identifier with the name to assign.
 */
package com.britetro.bizcrum.api.models

data class CollectionEditNameRequest(
    val collectionId: String,
    val newCollectionName: String
)
