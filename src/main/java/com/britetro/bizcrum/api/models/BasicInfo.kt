package com.britetro.bizcrum.api.models

/**
 * Basic information model containing image, title, and optional subtitle
 */
data class BasicInfo(
    var imageUrl: String?= null,
    var title: String?= null,
    var subtitle: String?= null,
    var showSubtitle: Boolean = false
)
