package com.britetro.bizcrum.models.sampling.sampleList

import com.google.gson.annotations.SerializedName

/**
 * One described attribute of a sample, such as its material. valueId 0 means no value.
 */
data class AttributesItem(

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("value")
    val value: String? = null,

    @field:SerializedName("valueId")
    val valueId: Int = 0
)
