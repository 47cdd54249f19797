/*
 * Gson model of one series entry, with nullable fields read from their JSON keys; only savedSeries
 * is a var, so it alone can change after parsing. toHomeContainer converts an entry into a
 * HomeContainer carrying its targetRequest JSON, a fixed target and its title.
 */
package com.britetro.bizcrum.api.models.qualities

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.models.HomeContainer

@StabilityInferred(parameters = 0)
data class DataItem(
    @field:SerializedName("series_title")
    val seriesTitle: String? = null,

    @field:SerializedName("series_code")
    val seriesCode: String? = null,

    @field:SerializedName("image_url")
    val imageUrl: String? = null,

    @field:SerializedName("savedSeries")
    var savedSeries: Boolean? = null,

    @field:SerializedName("cat_info")
    val catInfo: List<CatInfoItem>? = null,

    @field:SerializedName("series_description")
    val seriesDescription: String? = null,

    @field:SerializedName("targetRequest")
    val targetRequest: JsonElement? = null,

    @field:SerializedName("quality_tag")
    val qualityTag: String? = null,

    @field:SerializedName("sqs_id")
    val sqsId: Int? = null,

    @field:SerializedName("series_info")
    val seriesInfo: SeriesInfo? = null,
) {

    /**
     * Builds a new container on each call and never returns null despite the nullable type; all
     * other container fields are left as a new HomeContainer sets them.
     */
    fun toHomeContainer(): HomeContainer? {
        val container = HomeContainer()
        container.targetRequest = targetRequest
        // The target is the same constant for every item, whatever its series fields hold.
        container.target = "hybrid-entity-home"
        container.title = seriesTitle
        // The title is null when series_title was absent from the JSON.
        return container
    }

}
