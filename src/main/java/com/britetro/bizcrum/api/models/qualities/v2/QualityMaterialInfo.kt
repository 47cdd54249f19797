/*
 * Holds one material entry's display fields; only imageType, title and subtitle have no defaults.
 */
package com.britetro.bizcrum.api.models.qualities.v2

data class QualityMaterialInfo(
    var imageType: String?,
    var title: String?,
    var subtitle: String?,
    var type: String? = null,
    var imageUrl: String? = null,
    var details: List<String>? = null,
)
