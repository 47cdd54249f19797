/*
 * Holds display text with an optional title, banner, calls to action, thumbnails and raw JSON
 * metadata.
 */
package com.britetro.bizcrum.chat.model.data

import com.google.gson.JsonElement

/**
 * Only displayText is required; every other field defaults to null.
 */
data class Content(
    val displayText: String,
    val title: String? = null,
    val titleColor: String? = null,
    val bannerIcon: String? = null,
    val ctaType: String? = null,
    val ctaList: List<CtaItem>? = null,
    val thumbnails: List<String>? = null,
    val metadata: JsonElement? = null // store as JSON
)
