/*
 * Response carrying a non-null list of ShowcaseCategoryItem entries.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.ShowcaseCategoryItem

data class EntityListResponse(
    val list: List<ShowcaseCategoryItem>
) : BaseApiResponse()
