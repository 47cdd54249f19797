/*
 * Holds a product-detail response with optional brand mall display text and images. Every property
 * is a nullable var that defaults to null, so a missing JSON key leaves that value null.
 */
package com.britetro.bizcrum.models.brandMall

import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.models.SkSeller

/**
 * Because data defaults to null, an empty instance can be built and filled in later.
 */
data class ProductDetailBrandMallInfoResponse(
    var data: BrandMallInfo? = null
) : BaseApiResponse(){
    /**
     * maxMargin and movValue are Strings, so they must be parsed before any arithmetic.
     */
    data class BrandMallInfo(
        var brandName: String?= null,
        var brandMallTitle: String?= null,
        var brandDescription: String?= null,
        var brandLogo: String?= null,
        var brandMallLogo: String?= null,
        var maxMargin: String?= null,
        var maxMarginAllMssg: String?= null,
        var movValue: String?= null,
        var movText: String?= null,
        var ctaText: String? = null
    ):SkSeller()
}
