package com.britetro.bizcrum.api.models

/**
 * The only parameter defaults to null, so an instance can be created without arguments.
 */
data class AddToCollectionResponse(
    val data: String? = null,
    var payload: Payload? = null
) : BaseApiResponse() {
    /**
     * How many of the sent variants were added.
     */
    data class Payload(
        var successfullyAddedCount: Int = 0
    )
}
