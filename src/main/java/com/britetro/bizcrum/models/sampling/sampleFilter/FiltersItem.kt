package com.britetro.bizcrum.models.sampling.sampleFilter

import com.google.gson.annotations.SerializedName

/**
 * One sample filter: the key sent back when chosen, and its label.
 */
data class FiltersItem(

    @field:SerializedName("key")
    val key: String? = null,

    @field:SerializedName("label")
    val label: String? = null
)
