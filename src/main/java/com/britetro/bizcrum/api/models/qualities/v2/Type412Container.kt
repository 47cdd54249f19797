/*
 * Carries one optional QualityVideoInfo as a HomeContainer; it defaults to null.
 */
package com.britetro.bizcrum.api.models.qualities.v2

import com.britetro.bizcrum.models.HomeContainer

data class Type412Container(val data: QualityVideoInfo? = null) : HomeContainer()
