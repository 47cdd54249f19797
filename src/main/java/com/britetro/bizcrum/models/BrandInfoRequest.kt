/*
 * Wraps one required brand id, with no default and no null allowed.
 */
package com.britetro.bizcrum.models

data class BrandInfoRequest(
    val brandId: Int
)
