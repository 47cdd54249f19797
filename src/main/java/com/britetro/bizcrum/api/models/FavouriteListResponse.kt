/*
 * Response whose payload is a mutable list of Favourite entries.
 */
package com.britetro.bizcrum.api.models

data class FavouriteListResponse(
    var payload: MutableList<Favourite>
) : BaseApiResponse()
