/*
 * Holds a nullable company name as a HomeContainer, and ObjectList holds lists of these.
 */
package com.britetro.bizcrum.api.models.sellerInfo

import com.britetro.bizcrum.models.HomeContainer

data class BrandCategoryData(
    val companyName: String?
) : HomeContainer()
