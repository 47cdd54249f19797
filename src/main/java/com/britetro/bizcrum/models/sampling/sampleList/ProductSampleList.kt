/*
 * Extends BaseApiResponse with a data list of DataItem records; data stays null when that key is
 * absent.
 */
package com.britetro.bizcrum.models.sampling.sampleList

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.BaseApiResponse

data class ProductSampleList(

    @field:SerializedName("data")
    var data: List<DataItem>? = null
) : BaseApiResponse()
