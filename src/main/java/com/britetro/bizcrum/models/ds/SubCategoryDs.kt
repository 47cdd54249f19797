/*
 * A HomeContainer that itself holds a list of further HomeContainers.
 */
package com.britetro.bizcrum.models.ds

import com.britetro.bizcrum.models.HomeContainer

data class SubCategoryDs(
    val retailerCategories: List<HomeContainer>
): HomeContainer()
