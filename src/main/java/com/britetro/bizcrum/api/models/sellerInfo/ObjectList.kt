/*
 * Holds a nullable list of BrandCategoryData entries, with no default value.
 */
package com.britetro.bizcrum.api.models.sellerInfo

data class ObjectList(
    val objectList: List<BrandCategoryData>?
)
