/*
 * Holds a series payload that Gson fills from the JSON keys named in each SerializedName; any
 * absent key stays null.
 */
package com.britetro.bizcrum.api.models.qualities

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.models.HomeContainer

data class Payload(

	@field:SerializedName("catInfo")
	val catInfo: List<CatInfoItem?>? = null,

	@field:SerializedName("hasPrebook")
	val hasPrebook: Boolean? = null,

	@field:SerializedName("savedSeries")
	var savedSeries: Boolean? = null,

	@field:SerializedName("remarks")
	val remarks: String? = null

):HomeContainer()
