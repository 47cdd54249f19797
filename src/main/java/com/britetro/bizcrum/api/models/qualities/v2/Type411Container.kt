/*
 * Carries a nullable list of QualityMaterialInfo entries as a HomeContainer.
 */
package com.britetro.bizcrum.api.models.qualities.v2

import com.britetro.bizcrum.models.HomeContainer

data class Type411Container(val data: List<QualityMaterialInfo>? = null) : HomeContainer()
