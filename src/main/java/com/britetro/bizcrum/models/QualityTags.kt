/*
 * A tag's key, colour string and icon id, each defaulting to null.
 */
package com.britetro.bizcrum.models

data class QualityTags(
    val key: String? = null,
    val color: String? = null,
    val iconId: Int? = null
)
