/*
 * Carries one page of product videos as a BaseApiResponse payload: a page count and an optional
 * list of ProductDetailsV2.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.productDetail.ProductDetailsV2

data class ProductVideosResponse(
    val data: ProductVideos? = null
) : BaseApiResponse() {
    data class ProductVideos(
        val pageCount: Int,
        val list: ArrayList<ProductDetailsV2>?
    )
}
