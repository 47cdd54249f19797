/*
 * An API response whose optional data holds a tag's display details: an HTML description, an icon,
 * text with its colours, and a video URL with a thumbnail. Every field may be null.
 */
package com.britetro.bizcrum.models

import com.britetro.bizcrum.api.models.BaseApiResponse

data class TagInfoResponse(
        val data: TagInfoData? = null
) : BaseApiResponse() {

    data class TagInfoData(
            val tagDescHTML: String? = null,
            val tagIcon: String? = null,
            val tagText: String? = null,
            val tagVideoThumbUrl: String? = null,
            val tagTextColor: String? = null,
            val tagTextBgColor: String? = null,
            val tagVideoUrl: String? = null
    )
}
