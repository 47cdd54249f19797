/*
 * Holds the unwrapped main-category list as a HomeContainer. The class is open, so it can be
 * subclassed.
 */
package com.britetro.bizcrum.api.models.sellerInfo.categoryContainer

import com.britetro.bizcrum.models.HomeContainer

open class SellerCategoryHCData(
    val data: List<Data>?
) : HomeContainer()
