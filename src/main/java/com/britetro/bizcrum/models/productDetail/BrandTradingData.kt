/*
 * Holds a brand's logo string, defaulting to empty, and optional text.
 */
package com.britetro.bizcrum.models.productDetail

data class BrandTradingData(
    var logo:String = "",
    var text:String? = null,
)
