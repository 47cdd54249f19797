/*
 * Response wrapper whose nullable data carries the created collection's identifier.
 */
package com.britetro.bizcrum.api.models

data class CollectionCreatedResponse(
        val data: CollectionData?
) : BaseApiResponse()
