/*
 * Pairs two nullable SkVariant values; neither has a default, so every caller must pass both.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.SkVariant

data class TypeProductListContainer(
    var variant1: SkVariant?,
    var variant2: SkVariant?
) : HomeContainer()
