package com.britetro.bizcrum.models.sampling.sampleFilter

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.BaseApiResponse

/**
 * The filters the sample list can be narrowed by.
 */
data class SamplingFilter(

    @field:SerializedName("data")
    var data: Data? = null
) : BaseApiResponse() {

    data class Data(
        @field:SerializedName("filters")
        var filters: List<FiltersItem>? = null
    )
}
