/*
 * Subclass of HomeContainer that declares no fields or methods of its own.
 */
package com.britetro.bizcrum.api.models.brandMall

import androidx.compose.runtime.internal.StabilityInferred
import com.britetro.bizcrum.models.HomeContainer

@StabilityInferred(parameters = 0)
class TypeBrandMall : HomeContainer()
