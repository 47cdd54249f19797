package com.britetro.bizcrum.models

/**
 * A category card: its name and the image shown for it.
 */
data class SkCategory(
    var name: String? = null,
    var mediaUrl: String? = null
)
