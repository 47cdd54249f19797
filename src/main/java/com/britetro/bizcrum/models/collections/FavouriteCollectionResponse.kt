/*
 * Wraps an API response holding a nullable list of collections plus nullable info.
 */
package com.britetro.bizcrum.models.collections

import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.models.BaseItem

data class FavouriteCollectionResponse(
    val data: List<ViewCollection>?,
    val info: BaseItem?
): BaseApiResponse()
