/*
 * Groups six nullable UTM campaign-tracking values, each defaulting to null when not set.
 */
package com.britetro.bizcrum.api.models

data class UtmData(

    var utmSource: String? = null,

    var utmMedium: String? = null,

    var utmCampaign: String? = null,

    var utmTerms: String? = null,

    var utmContent: String? = null,

    var utmBrand: String? = null

)
