package com.britetro.bizcrum.models.sampling.sampleFeedback

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.BaseApiRequest

/**
 * The buyer's like or dislike of one product sample.
 */
data class SampleFeedbackRequest(

    @field:SerializedName("sampleId")
    var sampleId: Int = 0,

    @field:SerializedName("like")
    var like: Boolean = false
) : BaseApiRequest()
