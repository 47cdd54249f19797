/*
 * Wraps an API response whose payload is a titled list of variants, each carrying quality
 * attributes that may nest further attribute lists.
 */
package com.britetro.bizcrum.models.productDetail

import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.models.SkVariant

open class MoreQualitySameDesignResponse(
    var data: MoreQualitySameDesign? = null
) : BaseApiResponse() {

    companion object

    inner class MoreQualitySameDesign(
        var title: String? = null,
        var objectList: List<SkVariantV2>? = null,
    ) {
        /**
         * Reports true only for a non-null, non-empty list; it never returns null despite the
         * nullable type.
         */
        fun hasData(): Boolean? {
            return objectList != null && objectList?.isNotEmpty() == true
        }
    }

    inner class SkVariantV2(
        var qualityAttributes: List<ProductAttributed>? = null,
        var designSource: String,
    ): SkVariant(){

        inner class ProductAttributed(
            var name:String? = null,
            var value:String? = null,
            var priority:Int? = null,
            var values: List<ProductAttributed>? = null,
        )
    }
}
