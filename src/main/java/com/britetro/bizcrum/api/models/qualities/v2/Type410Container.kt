/*
 * Wraps optional QualitiesInfoData as a HomeContainer; data is null when omitted.
 */
package com.britetro.bizcrum.api.models.qualities.v2

import com.britetro.bizcrum.models.HomeContainer

data class Type410Container(val data: QualitiesInfoData? = null) : HomeContainer()
