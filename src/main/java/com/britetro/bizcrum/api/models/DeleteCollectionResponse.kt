/*
 * Delete-collection response: BaseApiResponse plus one nullable string property.
 */
package com.britetro.bizcrum.api.models

data class DeleteCollectionResponse(
    val nothing: String?
) : BaseApiResponse()
