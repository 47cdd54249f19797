/*
 * Maps the JSON object keys "1" and "2" onto jsonMember1 and jsonMember2; an absent key leaves its
 * field null.
 */
package com.britetro.bizcrum.api.models.qualities

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class Data(
    @field:SerializedName("1")
    val jsonMember1: JsonMember1? = null,

    @field:SerializedName("2")
    val jsonMember2: JsonMember2? = null
)
