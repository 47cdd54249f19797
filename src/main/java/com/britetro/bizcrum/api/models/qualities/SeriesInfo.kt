/*
 * Holds a series title, description and reference image URL, each read by Gson from the same-named
 * key and null if absent.
 */
package com.britetro.bizcrum.api.models.qualities

import com.google.gson.annotations.SerializedName

data class SeriesInfo(

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("refImgUrl")
	val refImgUrl: String? = null
)
