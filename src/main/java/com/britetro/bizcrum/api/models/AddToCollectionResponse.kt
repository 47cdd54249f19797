package com.britetro.bizcrum.api.models

/**
 * The only parameter defaults to null, so an instance can be created without arguments.
 */
data class AddToCollectionResponse(
    val data: String? = null

) : BaseApiResponse()
