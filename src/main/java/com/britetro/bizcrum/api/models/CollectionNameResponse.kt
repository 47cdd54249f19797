/*
 * Adds a single nullable field, nothing, to the fields inherited from BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

data class CollectionNameResponse(
    val nothing: String?
) : BaseApiResponse()
