/*
 * Request body naming one collection to delete by string ID.
 */
package com.britetro.bizcrum.api.models

data class DeleteCollectionRequest(
    val collectionId: String
)
