/*
 * Home container that carries a list of brand category entries for display.
 */
package com.britetro.bizcrum.api.models.sellerInfo

import com.britetro.bizcrum.models.HomeContainer

open class SellerBrandCategoryHCData constructor(val data: List<BrandCategoryData>) :
    HomeContainer()
